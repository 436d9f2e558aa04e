/*
 * Shows one brand's products in a two-column grid. onCreate reads the brand id, image path and
 * name from the launching Intent's extras, fills the header title and image, then calls
 * branviewRecycler. That method builds the Volley queue, the grid layout and an empty productList
 * before calling sendRequestProductRV. The GET response for the brand id is turned into
 * BrandViewModel items, handed to a BrandViewAdapter, and the progress bar is hidden. onDestroy
 * stops the queue that branviewRecycler created.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.calnetor.armavi_enigmasytems.adapter.BrandViewAdapter;
import com.calnetor.armavi_enigmasytems.model.BrandViewModel;
import com.calnetor.armavi_enigmasytems.urlShortner.UrlShortner;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrandView extends AppCompatActivity {

    RecyclerView recycleViewContainer;
    RequestQueue rqBrandView;

    List<BrandViewModel> productList;
    RecyclerView.Adapter mAdapterBrandView;
    RecyclerView.LayoutManager layoutManagerBrndViewRV;

    UrlShortner urlShortner;
    ProgressBar progressBarProductRv;

    /**
     * Set from the Intent extras in onCreate. brand_id_slug ends the request URL, and
     * brand_image_slug is appended to the base URL for the header image.
     */
    String brand_id_slug, brand_image_slug, brand_title_slug;

    ImageView appImage;
    TextView appTitleProduct;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_view);

        urlShortner = new UrlShortner();
        recycleViewContainer = findViewById(R.id.recycleViewContainer);
        progressBarProductRv = findViewById(R.id.progressBarProductRv);

        appImage = findViewById(R.id.app_image_product);
        appTitleProduct = findViewById(R.id.app_title_product);

        Typeface montserratMid =Typeface.createFromAsset(getApplicationContext().getAssets(),"montserrat_mid.ttf");

        // The keys must match the ones the launching Intent used. A missing key gives null here.
        brand_id_slug = getIntent().getExtras().getString("brand_id_pimp");
        brand_image_slug = getIntent().getExtras().getString("brand_image_pimp");
        brand_title_slug = getIntent().getExtras().getString("brand_name_pimp");

        appTitleProduct.setText(brand_title_slug);
        appTitleProduct.setTypeface(montserratMid);

        // Picasso loads the image in the background and scales it to 400 by 200 pixels before
        // placing it in appImage.
        Picasso.with(getApplicationContext()).load(urlShortner.getBaseUrl() + brand_image_slug)
                .resize(400,200).into(appImage);

        // Must come after the extras are read, because the request URL built in
        // sendRequestProductRV uses brand_id_slug.
        branviewRecycler();
    }

    public void sendRequestProductRV(){

        // The brand id is joined to the path with no separator added here. For example, id "7"
        // simply becomes the last characters of the URL.
        String request_url = urlShortner.getBaseUrl() + urlShortner.getBrandView() + brand_id_slug;
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, request_url,
                null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                // Volley runs this listener on the main thread, so the views below can be touched
                // directly. An empty array still installs an adapter over an empty list and hides
                // the progress bar.
                for (int i = 0; i < response.length(); i++){
                    BrandViewModel product = new BrandViewModel();

                    // If any key is absent, getString throws. The setters after it are skipped,
                    // and the partly filled model is still added below.
                    try {
                        JSONObject jsonObject = response.getJSONObject(i);
                        product.setName(jsonObject.getString("name"));
                        product.setPrice(jsonObject.getString("product_price"));
                        product.setImage(jsonObject.getString("product_image"));
                        product.setDiscount(jsonObject.getString("product_discount"));
                        product.setSubcategory_id(jsonObject.getString("subcategory_id"));
                        product.setCategory_id(jsonObject.getString("category_id"));
                        product.setId(jsonObject.getString("id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    productList.add(product);
                }
                // The adapter is created only after the whole array is parsed, so every item
                // appears at once.
                mAdapterBrandView = new BrandViewAdapter(getApplicationContext(), productList);
                recycleViewContainer.setAdapter(mAdapterBrandView);
                progressBarProductRv.setVisibility(View.INVISIBLE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the error is only logged, and the progress bar stays visible.
                Log.i("Volley Error: " , error.toString());
            }
        });
        // Queuing the request is what sends it. rqBrandView must already exist, which
        // branviewRecycler ensures by creating it first.
        rqBrandView.add(jsonArrayRequest);

    }
    void branviewRecycler(){

        rqBrandView = Volley.newRequestQueue(getApplicationContext());
        recycleViewContainer.setHasFixedSize(true);
        layoutManagerBrndViewRV = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, true);
        // Two columns per row.
        recycleViewContainer.setLayoutManager(new GridLayoutManager(this, 2));
        // Created before the request is sent, because onResponse appends to this list.
        productList = new ArrayList<>();
        sendRequestProductRV();
    }

    @Override
    protected void onDestroy() {
        // Stops the queue from dispatching further requests once the screen is gone.
        rqBrandView.stop();
        super.onDestroy();
    }
}
