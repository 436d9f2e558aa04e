/*
 * Shows a list of brands fetched from the server. onCreateView inflates the layout and calls
 * brandRecycler, which builds the request queue, the layout manager and the empty list before
 * calling sendRequestBrand. That order matters because the response handler adds to brandList and
 * the request goes through rqBRand. The response fills one BrandModel per JSON element, installs a
 * new BrandAdapter and hides the progress bar, and onDestroyView stops the queue.
 */
package com.calnetor.armavi_enigmasytems.fragments;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.calnetor.armavi_enigmasytems.R;
import com.calnetor.armavi_enigmasytems.adapter.BrandAdapter;
import com.calnetor.armavi_enigmasytems.model.BrandModel;
import com.calnetor.armavi_enigmasytems.urlShortner.UrlShortner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrandFrag extends Fragment{
    TextView appTitle;
    RecyclerView recycleViewContainerBrand;
    List<BrandModel> brandList;
    RecyclerView.Adapter mAdapterBrand;
    RecyclerView.LayoutManager layoutManagerBrand;
    UrlShortner urlShortner;
    RequestQueue rqBRand;
    ProgressBar progressBarBrandRv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.brand_frag, container, false);

        Typeface fontMulish = Typeface.createFromAsset(getActivity().getAssets(), "montserrat_regular.ttf");
        urlShortner = new UrlShortner();

        progressBarBrandRv = v.findViewById(R.id.progressBarBrandRv);
        recycleViewContainerBrand = v.findViewById(R.id.recycleViewContainerBrand);
        appTitle = v.findViewById(R.id.appTitle);
        appTitle.setTypeface(fontMulish);

        brandRecycler();

        return v;
    }

    public void sendRequestBrand() {
        String request_url = urlShortner.getBaseUrl() + urlShortner.getBrandUrl();
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET,request_url,null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Each element becomes a BrandModel even if parsing fails partway: with no
                        // "image" key, the name is set, the image and id stay at their defaults,
                        // and the brand is still added.
                        for(int i = 0; i < response.length(); i++){
                            BrandModel brand = new BrandModel();
                            try {
                                JSONObject jsonObject = response.getJSONObject(i);
                                brand.setBrandName(jsonObject.getString("name"));
                                brand.setBrandImage(jsonObject.getString("image"));
                                brand.setBrandId(jsonObject.getString("id"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            brandList.add(brand);
                        }
                        // The adapter is built only after the loop, so the list shows all brands
                        // at once; on an error response nothing here runs and the progress bar
                        // stays visible.
                        mAdapterBrand = new BrandAdapter(getActivity(),brandList);
                        recycleViewContainerBrand.setAdapter(mAdapterBrand);
                        progressBarBrandRv.setVisibility(View.INVISIBLE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("Volley Error: ", error.toString());
            }
        });

        rqBRand.add(jsonArrayRequest);
    }
    void brandRecycler(){
        rqBRand = Volley.newRequestQueue(getActivity());
        recycleViewContainerBrand.setHasFixedSize(true);
        // With reverseLayout true, item 0 is laid out at the bottom and later items above it, so
        // brands A, B, C read C, B, A from the top.
        layoutManagerBrand = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,true);
        recycleViewContainerBrand.setLayoutManager(layoutManagerBrand);

        brandList = new ArrayList<>();

        sendRequestBrand();
    }

    @Override
    public void onDestroyView() {
        // Stopping the queue on view teardown halts its dispatch threads, so pending requests are
        // no longer processed once the view is gone.
        rqBRand.stop();
        super.onDestroyView();
    }
}
