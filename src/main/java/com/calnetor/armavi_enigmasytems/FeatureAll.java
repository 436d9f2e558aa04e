/*
 * Shows the list of recent products in a two-column grid. Unlike the brand and category screens,
 * it reads no Intent extras, and the request URL is fixed. onCreate sets the title font and finds
 * the views, then calls featureRVRecycler. That method creates the Volley queue, the grid and an
 * empty featureList before sendRequestFeatureRV runs. The response is turned into FeatureModel
 * items, including the discount type, shown through a FeatureAllAdapter, and the progress bar is
 * hidden. onDestroy stops the queue.
 */
package com.calnetor.armavi_enigmasytems;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.calnetor.armavi_enigmasytems.adapter.FeatureAllAdapter;
import com.calnetor.armavi_enigmasytems.model.FeatureModel;
import com.calnetor.armavi_enigmasytems.urlShortner.UrlShortner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeatureAll extends AppCompatActivity {
    RequestQueue rqFeatureRV;

    List<FeatureModel> featureList;
    RecyclerView.Adapter mAdapterFeatureRV;
    RecyclerView.LayoutManager layoutManagerFeaturemRV;

    UrlShortner urlShortner;
    ProgressBar progressBarFeaturemmRv;

    TextView appTitleFeature;

    RecyclerView recyclerViewFeature;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_all);

        urlShortner = new UrlShortner();

        Typeface montserratMid =Typeface.createFromAsset(getApplicationContext().getAssets(),"montserrat_mid.ttf");

        appTitleFeature = findViewById(R.id.app_title_feature);
        appTitleFeature.setTypeface(montserratMid);

        // The layout id is shared in name with the other screens, but here it is stored in
        // recyclerViewFeature.
        recyclerViewFeature = findViewById(R.id.recycleViewContainer);
        progressBarFeaturemmRv = findViewById(R.id.progressBarFeatureRv);

        // Places the vertical scrollbar on the right edge of the list.
        recyclerViewFeature.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_RIGHT);

        // Called last, so that recyclerViewFeature and the progress bar are found before the
        // request listener uses them.
        featureRVRecycler();
    }

    public void sendRequestFeatureRV(){

        // The URL is base plus the recent-product path, with no id appended.
        String request_url = urlShortner.getBaseUrl() + urlShortner.getRecentProductUrl();
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, request_url,
                null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                // The listener runs on the main thread, so views can be updated directly. Each
                // element becomes one FeatureModel, in array order.
                for (int i = 0; i < response.length(); i++){
                    FeatureModel feature = new FeatureModel();

                    // If a key such as discount_type is absent, getString throws and later setters
                    // are skipped. The partly filled model is still added.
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
                // The adapter is built only after the loop, so the grid shows every item at once.
                // An empty array still hides the progress bar.
                mAdapterFeatureRV = new FeatureAllAdapter(getApplicationContext(), featureList);
                recyclerViewFeature.setAdapter(mAdapterFeatureRV);
                progressBarFeaturemmRv.setVisibility(View.INVISIBLE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only a log entry is written, and the progress bar remains visible.
                Log.i("Volley Error: " , error.toString());
            }
        });
        // Queuing sends the request. rqFeatureRV is created at the start of featureRVRecycler,
        // before this call.
        rqFeatureRV.add(jsonArrayRequest);

    }
    void featureRVRecycler(){

        rqFeatureRV = Volley.newRequestQueue(getApplicationContext());
        recyclerViewFeature.setHasFixedSize(true);
        layoutManagerFeaturemRV = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, true);
        // Two items per row.
        recyclerViewFeature.setLayoutManager(new GridLayoutManager(this, 2));
        // Created before the request, because onResponse appends to it.
        featureList = new ArrayList<>();
        sendRequestFeatureRV();
    }

    @Override
    protected void onDestroy() {
        // Stops the queue so no further requests are dispatched after the screen is destroyed.
        rqFeatureRV.stop();
        super.onDestroy();
    }
}
