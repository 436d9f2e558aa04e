/*
 * Hosts a fragment container and a bottom bar of five buttons: home and brand swap a fragment into
 * the container, while account, phone and laundry each inflate a layout into a full-width dialog
 * pinned to the screen bottom. onCreate checks connectivity through the nested InternetConnection
 * helper. When offline, it shows a dialog that either opens Wi-Fi settings or finishes the
 * activity. Returning from settings lands in onActivityResult, which checks again and either
 * reloads the home fragment or closes. The account and contact dialogs both feed a SettingAdapter
 * with parallel name and icon arrays and map row positions to Webwork pages or the dialer. Fields
 * such as listViewSetting, settingTitle and urlShortner are reassigned by whichever dialog opened
 * last.
 */
package com.calnetor.armavi_enigmasytems;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnetor.armavi_enigmasytems.adapter.SettingAdapter;
import com.calnetor.armavi_enigmasytems.fragments.BrandFrag;
import com.calnetor.armavi_enigmasytems.fragments.HomeFrag;
import com.calnetor.armavi_enigmasytems.urlShortner.UrlShortner;
import com.calnetor.armavi_enigmasytems.webWork.Webwork;

public class Panel extends AppCompatActivity {
    //    Typeface configurations start
    TextView callNowTxt;
    TextView settingTitle,versionTitle;
    TextView phone_text, booking_pan_txt, home_pan_txt, laundry_txt, call_pan_txt;
    /**
     * Parallel to imageid: index i of each array forms row i of the account dialog list. The two
     * arrays must keep the same length and order, and the row click handler relies on index 0
     * being login and index 1 register.
     */
    private String[] settingNames = {"Login","Register",};

    private Integer[] imageid = {
            R.drawable.login,
            R.drawable.register,
    };
    ListView listViewSetting;
    RelativeLayout home, brand, account, phone, laundry;

    CardView laundryCallBtn;
    TextView laundryDialogtxt;
//    End

//    Contact info
    private String[] infoName = {"Call Now","info@shop.example","12 Example Road\nSample City-0000",};

    private Integer[] infoImg = {
            R.drawable.phone_rdl_green,
            R.drawable.email,
            R.drawable.drop_ins_ndl,

    };
    /**
     * Created again by the account and phone listeners before use. It supplies the base URL, page
     * paths and phone number.
     */
    UrlShortner urlShortner;

    /**
     * Stays null until the contact dialog opens and reads it from the package info.
     */
    String versionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panel);
        urlShortner = new UrlShortner();

        //    Start Typeface config
        Typeface monreg = Typeface.createFromAsset(getApplicationContext().getAssets(), "montserrat_regular.ttf");
        call_pan_txt = findViewById(R.id.call_pan_txt);
        call_pan_txt.setTypeface(monreg);
        phone_text = findViewById(R.id.phone_btn_text);
        phone_text.setTypeface(monreg);
        booking_pan_txt = findViewById(R.id.booking_pan_txt);
        booking_pan_txt.setTypeface(monreg);
        home_pan_txt = findViewById(R.id.home_pan_txt);
        home_pan_txt.setTypeface(monreg);
        laundry_txt = findViewById(R.id.laundry_txt);
        laundry_txt.setTypeface(monreg);
        home = findViewById(R.id.home_btn_t);
        brand = findViewById(R.id.restu_btn_i);
        account = findViewById(R.id.cart_btn_i);
        phone = findViewById(R.id.phone_btn_i);
        laundry = findViewById(R.id.laundry_btn_i);


//        Laundry Button On click Dialog

        laundry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Context context = view.getContext();
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
                // Inflated with a null parent because the view is handed to the Dialog below,
                // which supplies its own window.
                final View dialogViewLaundry = layoutInflater.inflate(R.layout.laundry_prompt, null);

                Typeface monreg = Typeface.createFromAsset(getApplicationContext().getAssets(), "montserrat_regular.ttf");
                callNowTxt = dialogViewLaundry.findViewById(R.id.callNowTxt);
                callNowTxt.setTypeface(monreg);
                laundryDialogtxt = dialogViewLaundry.findViewById(R.id.laundryServicePromptTxt);
                laundryDialogtxt.setTypeface(monreg);
                laundryCallBtn = dialogViewLaundry.findViewById(R.id.laundryDialogCallBtn);
//                laundry Call Now button click event

                laundryCallBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialContactPhone("+15550100000");
                    }
                });

                // The MaterialDialogSheet style, bottom gravity and a match-parent width with
                // wrap-content height make the dialog sit as a sheet at the screen bottom. The
                // account and phone listeners repeat the same setup.
                final Dialog mBottomSheetDialogSetting = new Dialog(context, R.style.MaterialDialogSheet);
                mBottomSheetDialogSetting.setContentView(dialogViewLaundry); // your custom view.
                mBottomSheetDialogSetting.setCancelable(true);
                mBottomSheetDialogSetting.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mBottomSheetDialogSetting.getWindow().setGravity(Gravity.BOTTOM);
                mBottomSheetDialogSetting.show();

            }
        });
//        End Laundry Button Click Listener

//        Check Internet Connection
        boolean connection = InternetConnection.checkConnection(getApplicationContext());
        if (!connection) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.custom_dialog, null);
            builder.setView(view);
            // Non-cancelable, so back presses and outside taps cannot dismiss it and the user must
            // choose one of the two buttons.
            builder.setCancelable(false);
            builder.setPositiveButton("Connect Network", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Request code 0 sends the return from settings through onActivityResult,
                    // which checks connectivity again.
                    startActivityForResult(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS), 0);
                }
            });
            builder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            final AlertDialog dialog = builder.create();
            dialog.show();
        }

//        Start Home Fragment
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment(new HomeFrag());
            }
        });

//        Start Brand Fragment Click Event
        brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment(new BrandFrag());
            }
        });
//        Start Account Click Event Call setting Dialog

        account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Context context = v.getContext();
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
                final android.view.View dialogViewSetting = layoutInflater.inflate(R.layout.setting_prompt, null);
                // A new instance is made on every tap; the row click handler below reads URLs from
                // whichever instance the field holds at click time.
                urlShortner = new UrlShortner();

//        Setting Type face
                Typeface monreg = Typeface.createFromAsset(getApplicationContext().getAssets(), "montserrat_regular.ttf");
                settingTitle = dialogViewSetting.findViewById(R.id.setting_title);
                versionTitle = dialogViewSetting.findViewById(R.id.version_tits);
                settingTitle.setTypeface(monreg);

                listViewSetting = dialogViewSetting.findViewById(R.id.listViewrSetting);
                // Feeds the adapter the login and register names with their icons as parallel
                // arrays.
                SettingAdapter settingList = new SettingAdapter(Panel.this,settingNames, imageid);
                listViewSetting.setAdapter(settingList);

                listViewSetting.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, android.view.View view, int i, long l) {
                        // i is the row position and matches the index into settingNames.
                        if (i == 0){
                            Intent loginHsbdProfile = new Intent(getApplicationContext(), Webwork.class);
                            // Each row sends its full URL, built as base plus page path, under its
                            // own extra key, so whatever reads the extra must look up the key
                            // matching the row clicked.
                            loginHsbdProfile.putExtra("login_hsbd_pimp", urlShortner.getBaseUrl()+urlShortner.getLoginUrl());
                            startActivity(loginHsbdProfile);
                        }
                        else if (i == 1){
                            Intent mobileReg = new Intent(getApplicationContext(), Webwork.class);
                            mobileReg.putExtra("register_hsbd_pimp", urlShortner.getBaseUrl()+urlShortner.getRegisterUrl());
                            startActivity(mobileReg);
                        }
                    }
                });


                final Dialog mBottomSheetDialogSetting = new Dialog(context, R.style.MaterialDialogSheet);
                mBottomSheetDialogSetting.setContentView(dialogViewSetting); // your custom view.
                mBottomSheetDialogSetting.setCancelable(true);
                mBottomSheetDialogSetting.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mBottomSheetDialogSetting.getWindow().setGravity(Gravity.BOTTOM);
                mBottomSheetDialogSetting.show();

            }
        });
//        End Account Click Event Call setting Dialog

//        Contact Start Phone Dialer
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Context context = view.getContext();
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
                final android.view.View dialogViewSetting = layoutInflater.inflate(R.layout.info_prompt, null);
                urlShortner = new UrlShortner();

//        Setting Type face
                Typeface monreg = Typeface.createFromAsset(getApplicationContext().getAssets(), "montserrat_regular.ttf");
                settingTitle = dialogViewSetting.findViewById(R.id.setting_title);
                versionTitle = dialogViewSetting.findViewById(R.id.version_tits);
                // If the lookup throws, the stack trace is printed, the label keeps its layout
                // text and the dialog still opens.
                try {
                    versionName = getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                    versionTitle.setText("version " +versionName);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                settingTitle.setTypeface(monreg);

                listViewSetting = dialogViewSetting.findViewById(R.id.listViewrSetting);
                // Reuses the same adapter class as the account dialog, here with the contact names
                // and icons.
                SettingAdapter customInfoList = new SettingAdapter(Panel.this, infoName, infoImg);
                listViewSetting.setAdapter(customInfoList);

                listViewSetting.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, android.view.View view, int i, long l) {
                        // Only position 0 dials; taps on any other row fall through with no
                        // action.
                        if (i == 0){
                            dialContactPhone(urlShortner.getPhonenummber());
                        }
                    }
                });


                final Dialog mBottomSheetDialogSetting = new Dialog(context, R.style.MaterialDialogSheet);
                mBottomSheetDialogSetting.setContentView(dialogViewSetting); // your custom view.
                mBottomSheetDialogSetting.setCancelable(true);
                mBottomSheetDialogSetting.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mBottomSheetDialogSetting.getWindow().setGravity(Gravity.BOTTOM);
                mBottomSheetDialogSetting.show();

            }
        });
//        Contact End Phone Dialer

//        Start Load Fragment on MainActivity Start
        loadFragment(new HomeFrag());
    }

    /**
     * replace removes whatever fragment sits in container_frag, and without addToBackStack a back
     * press does not return to the earlier fragment. commit schedules the change rather than
     * running it at once. Each home or brand tap creates a new instance even when that fragment is
     * already showing.
     */
    private void loadFragment(Fragment fragment) {
        FragmentManager fm = getFragmentManager();
        android.app.FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.container_frag, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Back from the Wi-Fi settings that the no-network dialog opened.
        if (InternetConnection.checkConnection(getApplicationContext())) {
            loadFragment(new HomeFrag());
        } else {
            finish();
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call.
     * Uri.fromParts builds a tel: URI with the number as its scheme-specific part.
     */
    private void dialContactPhone(final String phoneNumber) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)));
    }
    /**
     * Stateless helper. It returns true only when an active network exists and its type is Wi-Fi
     * or mobile. Any other type, a null active network and a missing ConnectivityManager all count
     * as offline.
     */
    public static class InternetConnection {
        public static boolean checkConnection(Context context){
            final ConnectivityManager connMgr = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connMgr != null) {
                final NetworkInfo activeNetworkInfo = connMgr.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    return activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI || activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
                }
            }
            return false;
        }
    }


}
