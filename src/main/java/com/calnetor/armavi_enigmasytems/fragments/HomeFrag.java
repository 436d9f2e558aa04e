/*
 * Builds the home screen: an auto-cycling image slider, a horizontal strip of recent products and
 * a three-column category grid, plus a button that opens FeatureAll. Each of the three is filled
 * from its own Volley GET request against a path joined to the base URL. onCreateView looks up the
 * views, then calls sendRequestSlider, featureRVRecycler and catRVRecycler. Each recycler method
 * creates its queue and empty list before sending, since the response handler depends on both.
 * Slider cycling is tied to onStart and onStop, and onDestroyView stops all four request queues.
 */
package com.calnetor.armavi_enigmasytems.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.calnetor.armavi_enigmasytems.FeatureAll;
import com.calnetor.armavi_enigmasytems.R;
import com.calnetor.armavi_enigmasytems.adapter.CategoryAdapter;
import com.calnetor.armavi_enigmasytems.adapter.FeatureAdapter;
import com.calnetor.armavi_enigmasytems.model.CategoryModel;
import com.calnetor.armavi_enigmasytems.model.FeatureModel;
import com.calnetor.armavi_enigmasytems.urlShortner.UrlShortner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFrag extends Fragment implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {

    TextView appTitle, showAllFeatureBtn,featureTitle;
    /**
     * Rebuilt for every slider element and holds just that element's name and full image URL.
     */
    HashMap<String, String> HashMapForURL;
    SliderLayout sliderLayout;
    UrlShortner urlShortner;
    private RequestQueue requestQueue,requestQueueSlider;
    String sliderName, sliderUrl, sliderNameTact, sliderLink;

    RecyclerView recyclerViewFeature,recyclerViewCat;
    List<FeatureModel> featureList;
    List<CategoryModel> categoryList;
    RecyclerView.Adapter mAdapterFeatureRV,mAdapterCat;
    RecyclerView.LayoutManager layoutManagerFeaturemRV,layoutManagerCat;
    ProgressBar progressBarFeaturemmRv,progressBarCat;
    RequestQueue rqFeatureRV,rqCat;

    private ArrayList<CategoryModel> mGridData;
    private CategoryAdapter mGridAdapter;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them after a
     * configuration change or process restart.
     */
    public HomeFrag() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.home_frag, container, false);
        urlShortner = new UrlShortner();

        // The font is read from assets once here and applied to the title, the show-all button and
        // the section title.
        Typeface fontMulish = Typeface.createFromAsset(getActivity().getAssets(), "montserrat_regular.ttf");

        requestQueue = Volley.newRequestQueue(getActivity());
        requestQueueSlider = Volley.newRequestQueue(getActivity());
        sliderLayout = root.findViewById(R.id.slider);
        appTitle = root.findViewById(R.id.appTitle);
        appTitle.setTypeface(fontMulish);
        showAllFeatureBtn = root.findViewById(R.id.showAllFeatureBtn);
        showAllFeatureBtn.setTypeface(fontMulish);
        featureTitle = root.findViewById(R.id.feature_title);
        featureTitle.setTypeface(fontMulish);

        recyclerViewFeature = root.findViewById(R.id.recycleViewContainer);
        progressBarFeaturemmRv = root.findViewById(R.id.progressBarFeatureRv);

        recyclerViewCat = root.findViewById(R.id.recyclerViewCategory);
        progressBarCat = root.findViewById(R.id.progressBarCat);



        // The three loads run independently; their responses may arrive in any order, and each
        // updates only its own view and progress bar.
        sendRequestSlider();
        featureRVRecycler();
        catRVRecycler();

        showAllFeatureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full list of featured items in FeatureAll, with no extras.
                Intent allfeatureIntent = new Intent(getActivity(),FeatureAll.class);
                startActivity(allfeatureIntent);
            }
        });

        return root;
    }
    public void sendRequestFeatureRV() {
        String request_url = urlShortner.getBaseUrl() + urlShortner.getRecentProductUrl();
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET,request_url,null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // A FeatureModel is added for every element; if a key is missing, fields
                        // read before it are set and the rest keep their defaults, so a partial
                        // item still appears.
                        for(int i = 0; i < response.length(); i++){
                            FeatureModel feature = new FeatureModel();
                            try {
                                JSONObject jsonObject = response.getJSONObject(i);
                                feature.setName(jsonObject.getString("name"));
                                feature.setPrice(jsonObject.getString("product_price"));
                                feature.setImage(jsonObject.getString("product_image"));
                                feature.setDiscount(jsonObject.getString("product_discount"));
                                feature.setSubcategory_id(jsonObject.getString("subcategory_id"));
                                feature.setCategory_id(jsonObject.getString("category_id"));
                                feature.setId(jsonObject.getString("id"));
                                feature.setDiscountType(jsonObject.getString("discount_type"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            featureList.add(feature);
                        }
                        // A fresh FeatureAdapter replaces any previous one once all items are
                        // parsed, and only then is the spinner hidden; an error response leaves
                        // the spinner showing.
                        mAdapterFeatureRV = new FeatureAdapter(getActivity(),featureList);
                        recyclerViewFeature.setAdapter(mAdapterFeatureRV);
                        progressBarFeaturemmRv.setVisibility(View.INVISIBLE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("Volley Error: ", error.toString());
            }
        });

        // Queued on rqFeatureRV, created in featureRVRecycler just before this call.
        rqFeatureRV.add(jsonArrayRequest);
    }

    public void sendRequestCat() {
        String request_url = urlShortner.getBaseUrl() + urlShortner.getCategoryUrl();
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET,request_url,null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Same parsing rule as the feature list: each element yields one
                        // CategoryModel with name, image and id, partial on a missing key.
                        for(int i = 0; i < response.length(); i++){
                            CategoryModel category = new CategoryModel();
                            try {
                                JSONObject jsonObject = response.getJSONObject(i);
                                category.setName(jsonObject.getString("name"));
                                category.setImage(jsonObject.getString("image"));
                                category.setId(jsonObject.getString("id"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            categoryList.add(category);
                        }
                        mAdapterCat = new CategoryAdapter(getActivity(),categoryList);
                        recyclerViewCat.setAdapter(mAdapterCat);
                        progressBarCat.setVisibility(View.INVISIBLE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("Volley Error: ", error.toString());
            }
        });

        rqCat.add(jsonArrayRequest);
    }

    void featureRVRecycler(){
        rqFeatureRV = Volley.newRequestQueue(getActivity());
        recyclerViewFeature.setHasFixedSize(true);
        layoutManagerFeaturemRV = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
        recyclerViewFeature.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
        recyclerViewFeature.setLayoutManager(layoutManagerFeaturemRV);

        featureList = new ArrayList<>();

        sendRequestFeatureRV();

    }
    void catRVRecycler(){
        rqCat = Volley.newRequestQueue(getActivity());
        recyclerViewCat.setHasFixedSize(true);
        layoutManagerCat = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
        recyclerViewCat.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
        // The GridLayoutManager with 3 columns is the one attached to the view; seven categories,
        // for example, fill rows of 3, 3 and 1.
        recyclerViewCat.setLayoutManager(new GridLayoutManager(getActivity(),3));

        categoryList = new ArrayList<>();

        sendRequestCat();

    }




    private void sendRequestSlider(){
        // This JsonArrayRequest constructor issues a GET for the slider list.
        JsonArrayRequest arrayreq = new JsonArrayRequest(urlShortner.getBaseUrl() + urlShortner.getImageSlider(),
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // A JSONException aborts the whole loop because the try wraps it, so
                            // slides added before the bad element stay and later ones are never
                            // added.
                            for(int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject = response.getJSONObject(i);
                                sliderNameTact = jsonObject.getString("name");
                                sliderLink= jsonObject.getString("image");


                                // The map holds one entry per element, so the inner loop runs
                                // exactly once, adding one slide whose caption is the name and
                                // whose image is the base URL plus the image path. Equal names
                                // across elements still each get their own slide.
                                HashMapForURL = new HashMap<String, String>();
                                HashMapForURL.put(sliderNameTact,urlShortner.getBaseUrl()+ sliderLink);

                                for(String name : HashMapForURL.keySet()){
                                    TextSliderView textSliderView = new TextSliderView(getActivity());
                                    textSliderView
                                            .description(name)
                                            .image(HashMapForURL.get(name))
                                            .setScaleType(BaseSliderView.ScaleType.Fit)
                                            .setOnSliderClickListener(HomeFrag.this);
                                    // The name is also stored under "extra" in the slide's bundle
                                    // so onSliderClick can show it.
                                    textSliderView.bundle(new Bundle());
                                    textSliderView.getBundle()
                                            .putString("extra",name);
                                    sliderLayout.addSlider(textSliderView);
                                }

                                // These settings are reapplied for each element: fade transition,
                                // indicator at the bottom right, and 3000 ms per slide.
                                sliderLayout.setPresetTransformer(SliderLayout.Transformer.Fade);
                                sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
                                sliderLayout.setCustomAnimation(new DescriptionAnimation());
                                sliderLayout.setDuration(3000);
                                sliderLayout.addOnPageChangeListener(HomeFrag.this);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Volley","Error");
            }
        });

        // Sent on its own queue, which onDestroyView stops.
        requestQueueSlider.add(arrayreq);
    }

    @Override
    public void onStop() {
        // Auto-cycling is stopped before the fragment leaves the screen and resumed in onStart
        // after super.onStart, so slides only advance while visible.
        sliderLayout.stopAutoCycle();
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        sliderLayout.startAutoCycle();
    }

    @Override
    public void onDestroyView() {
        // Every queue created in onCreateView is stopped here; each is recreated when the view is
        // built again.
        requestQueue.stop();
        requestQueueSlider.stop();
        rqFeatureRV.stop();
        rqCat.stop();
        super.onDestroyView();
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // The toast shows the slide's caption from its bundle; concatenating an empty string turns
        // the stored value, or null, into text.
        Toast.makeText(getActivity(),slider.getBundle().get("extra") + "",Toast.LENGTH_SHORT).show();
    }

    /**
     * Scroll and scroll-state callbacks are required by the listener interface and do nothing.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only logs the index of the newly shown slide, starting at 0.
        Log.d("Slider Demo","Page Changed: "+position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
