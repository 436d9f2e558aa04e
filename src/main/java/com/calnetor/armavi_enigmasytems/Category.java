/*
 * Lists the subcategories of one category. onCreate reads the category name and id from the Intent
 * extras, applies the bold and regular fonts to the two title views, then calls subcatRecycler.
 * That method creates the Volley queue, a vertical linear layout and an empty subcategoryList
 * before calling sendRequestSubcat. The GET request for the category id fills SubCategoryModel
 * items, installs a SubcatAdapter and hides the progress bar. onDestroy stops the queue.
 */
package com.calnetor.armavi_enigmasytems;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.calnetor.armavi_enigmasytems.adapter.SubcatAdapter;
import com.calnetor.armavi_enigmasytems.model.SubCategoryModel;
import com.calnetor.armavi_enigmasytems.urlShortner.UrlShortner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Category extends AppCompatActivity {

    RecyclerView recycleViewContainer;
    RequestQueue rqSubcat;
    List<SubCategoryModel> subcategoryList;
    RecyclerView.Adapter mAdapterSubcat;
    RecyclerView.LayoutManager layoutManagerSubcat;
    UrlShortner urlShortner;
    ProgressBar progressBarCategoryRv;
    String cat_name_slug, cat_id_slug, cat_image_slug;
    TextView appTitleCatgory, appTitle;
    ImageView categoryImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);


        urlShortner = new UrlShortner();

        Typeface montserratBold =Typeface.createFromAsset(getApplicationContext().getAssets(),"montserrat_bold.ttf");
        Typeface montserratReg =Typeface.createFromAsset(getApplicationContext().getAssets(),"montserrat_regular.ttf");

        appTitleCatgory = findViewById(R.id.app_title_category);
        appTitle = findViewById(R.id.appTitle);

        recycleViewContainer = findViewById(R.id.recycleViewContainer);
        progressBarCategoryRv = findViewById(R.id.progressBarCategoryRv);

        // The keys must match those set by the launching Intent. cat_id_slug becomes the last part
        // of the request URL.
        cat_name_slug = getIntent().getExtras().getString("cat_name_hsbd");
        cat_id_slug = getIntent().getExtras().getString("cat_id_hsbd");

        // appTitle only gets the font here, while appTitleCatgory also shows the category name.
        appTitle.setTypeface(montserratReg);
        appTitleCatgory.setText(cat_name_slug);
        appTitleCatgory.setTypeface(montserratBold);



        // Called last, so that cat_id_slug is already set when the URL is built.
        subcatRecycler();
    }

    public void sendRequestSubcat(){

        // The category id is appended with no separator added here. For example, id "3" becomes
        // the final characters of the URL.
        String request_url = urlShortner.getBaseUrl() + urlShortner.getSubCatUrl() + cat_id_slug;
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, request_url,
                null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                // Each array element becomes one model, in array order. Volley delivers this on
                // the main thread, so setting the adapter below is allowed.
                for (int i = 0; i < response.length(); i++){
                    SubCategoryModel subcategory = new SubCategoryModel();

                    // A missing key throws at that getString. The remaining setters are skipped,
                    // and the partial model is still added.
                    try {
                        JSONObject jsonObject = response.getJSONObject(i);
                        subcategory.setSubcatName(jsonObject.getString("name"));
                        subcategory.setSubcatImage(jsonObject.getString("image"));
                        subcategory.setId(jsonObject.getString("id"));
                        subcategory.setCategoryId(jsonObject.getString("category_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    subcategoryList.add(subcategory);
                }
                // A new adapter is built over the fully filled list, and the progress bar is then
                // hidden. On an empty array this still happens.
                mAdapterSubcat = new SubcatAdapter(getApplicationContext(), subcategoryList);
                recycleViewContainer.setAdapter(mAdapterSubcat);
                progressBarCategoryRv.setVisibility(View.INVISIBLE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged, and the progress bar keeps showing.
                Log.i("Volley Error: " , error.toString());
            }
        });
        // Adding to rqSubcat sends the request. The queue is created in subcatRecycler before this
        // call.
        rqSubcat.add(jsonArrayRequest);

    }

    void subcatRecycler(){

        rqSubcat = Volley.newRequestQueue(getApplicationContext());
        recycleViewContainer.setHasFixedSize(true);
        // reverseLayout is true, so the list fills from the bottom. The first subcategory in the
        // response appears at the bottom end.
        layoutManagerSubcat = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, true);
        recycleViewContainer.setLayoutManager(layoutManagerSubcat);
        // Must exist before sendRequestSubcat, whose listener appends to it.
        subcategoryList = new ArrayList<>();
        sendRequestSubcat();
    }

    @Override
    protected void onDestroy() {
        // Stops further dispatch from the queue made in subcatRecycler.
        rqSubcat.stop();
        super.onDestroy();
    }
}
