/*
 * Shows the products of one subcategory. onCreate reads the subcategory image path, name and id
 * from the launching intent and shows the name and image as a header. productRecycler then sets a
 * two-column grid, an empty list and a Volley queue, and calls sendRequestProductRV. The response
 * handler parses each JSON object into a ProductModel, appends it to productList, sets a
 * ProductAdapter over the whole list and hides the progress bar. onDestroy stops the queue created
 * in productRecycler.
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
import com.calnetor.armavi_enigmasytems.adapter.ProductAdapter;
import com.calnetor.armavi_enigmasytems.model.ProductModel;
import com.calnetor.armavi_enigmasytems.urlShortner.UrlShortner;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Products extends AppCompatActivity {

    List<ProductModel> productList;
    RecyclerView.Adapter mAdapterProductRV;
    RequestQueue rqProductRV;
    RecyclerView.LayoutManager layoutManagerProductRV;
    RecyclerView recycleViewContainer;
    ProgressBar progressBarProductRv;
    UrlShortner urlShortner;

    TextView app_title_product;
    ImageView app_image_product;

    /**
     * Set from intent extras in onCreate. sub_cat_id is appended to the product URL, so it must be
     * read before productRecycler runs.
     */
    String subcat_image_slug, subcat_name_slug,sub_cat_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products);

        app_title_product = findViewById(R.id.app_title_product);
        app_image_product = findViewById(R.id.app_image_product);
        recycleViewContainer = findViewById(R.id.recycleViewContainer);
        progressBarProductRv = findViewById(R.id.progressBarProductRv);
        urlShortner = new UrlShortner();

//        End Declaration

//        Typefaces
        Typeface monmid = Typeface.createFromAsset(getApplicationContext().getAssets(), "montserrat_mid.ttf");

//        Read the subcategory passed in the intent extras
        subcat_image_slug = getIntent().getExtras().getString("product_image_pimp");
        subcat_name_slug = getIntent().getExtras().getString("product_name_pimp");
        sub_cat_id = getIntent().getExtras().getString("product_id_pimp");
        app_title_product.setText(subcat_name_slug);
        app_title_product.setTypeface(monmid);

        // The image URL is the base URL followed by the slug, and the image is resized to 400 by
        // 200 pixels before it is shown.
        Picasso.with(getApplicationContext()).load(urlShortner.getBaseUrl()+subcat_image_slug).
                resize(400,200).
                into(app_image_product);
        productRecycler();
    }
////        Helper function
public void sendRequestProductRV() {
    // Joined with no separator added, so any slash between the product path and the id must
    // already be part of one of them.
    final String request_url = urlShortner.getBaseUrl() + urlShortner.getProductUrl()+sub_cat_id;
    JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, request_url, null,
            new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    // An empty array leaves productList empty, yet the adapter is still set and
                    // the progress bar hidden.
                    for (int i = 0; i < response.length(); i++) {
                        ProductModel product = new ProductModel();

                        // If a key is missing, getString throws and the remaining setters are
                        // skipped. The product is still added with only the fields set before the
                        // failure.
                        try {
                            JSONObject jsonObject = response.getJSONObject(i);
                            product.setName(jsonObject.getString("name"));
                            product.setPrice(jsonObject.getString("product_price"));
                            product.setImage(jsonObject.getString("product_image"));
                            product.setDiscount(jsonObject.getString("product_discount"));
                            product.setSubcategory_id(jsonObject.getString("subcategory_id"));
                            product.setCategory_id(jsonObject.getString("category_id"));
                            product.setId(jsonObject.getString("id"));
                            product.setDiscountType(jsonObject.getString("discount_type"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        productList.add(product);

                    }
                    // The adapter is built once after the whole array is parsed, rather than
                    // notified per item.
                    mAdapterProductRV = new ProductAdapter(getApplicationContext(),productList);
                    recycleViewContainer.setAdapter(mAdapterProductRV);
                    progressBarProductRv.setVisibility(View.INVISIBLE);
                }
            },

            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Only a log line is written; the list stays empty and no adapter is set.
                    Log.i("Volley Error: ", error.toString());
                }
            });
    rqProductRV.add(jsonArrayRequest);
}
    /**
     * Order matters: the queue and the list must exist before sendRequestProductRV adds to them.
     */
    void productRecycler() {
        rqProductRV = Volley.newRequestQueue(getApplicationContext());
        recycleViewContainer.setHasFixedSize(true);
        layoutManagerProductRV = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, true);
        // The RecyclerView lays out its items in a two-column grid.
        recycleViewContainer.setLayoutManager(new GridLayoutManager(this, 2));
        productList = new ArrayList<>();
        sendRequestProductRV();
    }

    @Override
    protected void onDestroy() {
        // Stops dispatch of pending requests when the activity goes away. It needs productRecycler
        // to have run, since rqProductRV is created there.
        rqProductRV.stop();
        super.onDestroy();
    }
}
