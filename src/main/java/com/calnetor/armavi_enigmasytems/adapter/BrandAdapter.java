/*
 * Feeds a RecyclerView with brand rows, each showing a brand name in a bundled font and an image
 * loaded by Picasso; tapping a row opens the BrandView screen for that brand. onCreateViewHolder
 * inflates rv_brand_item, onBindViewHolder fills the row from the list and stores its BrandModel
 * as the row view's tag, and the click listener, attached once per ViewHolder, reads that tag back
 * at tap time. The list is the caller's own, so the rows change only after the RecyclerView is
 * notified.
 */
package com.calnetor.armavi_enigmasytems.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnetor.armavi_enigmasytems.BrandView;
import com.calnetor.armavi_enigmasytems.R;
import com.calnetor.armavi_enigmasytems.model.BrandModel;
import com.calnetor.armavi_enigmasytems.urlShortner.UrlShortner;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.ViewHolder> {
    private Context context;
    private List<BrandModel> brands;
    private UrlShortner urlShortner;


    /**
     * Keeps the caller's list by reference, so later additions appear only after a notify call; a
     * null list makes getItemCount throw.
     */
    public BrandAdapter(Context context,List items){
        this.context = context;
        this.brands = items;
    }
    public static interface OnItemClickListener{
        void onItemClick(int position);
        void onDeleteClick(int posion);

    }
    private OnItemClickListener mListener;
    public void setOnItemClickListener(OnItemClickListener listener){
        mListener = listener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_brand_item,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BrandAdapter.ViewHolder holder, int position) {
        urlShortner = new UrlShortner();
        Typeface typefaceRegular = Typeface.createFromAsset(context.getAssets(), "montserrat_regular.ttf");
        // Tagging the row with its current model lets the listener, created once in the
        // constructor, find the right brand even after the holder is recycled for another
        // position.
        holder.itemView.setTag(brands.get(position));
        BrandModel model = brands.get(position);
        holder.pBrandName.setText(model.getBrandName());
        holder.pBrandName.setTypeface(typefaceRegular);

        // The address is UrlShortner's base URL followed directly by the model's image path, with
        // no separator added here; Picasso loads it asynchronously and scales it to 400 by 200
        // pixels.
        Picasso.with(context)
                .load(urlShortner.getBaseUrl()+model.getBrandImage())
                .resize(400, 200)
                .into(holder.pBrandImage);
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView pBrandName;
        public ImageView pBrandImage;

        public ViewHolder(View itemView) {
            super(itemView);
            pBrandName = itemView.findViewById(R.id.title_pro_brand);
            pBrandImage = itemView.findViewById(R.id.image_pro_brand);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BrandModel brandModel = (BrandModel) v.getTag();
                    Intent categoryIntent = new Intent(context,BrandView.class);
                    // BrandView has to read these three extras under the same key strings.
                    categoryIntent.putExtra("brand_id_pimp", brandModel.getBrandId());
                    categoryIntent.putExtra("brand_name_pimp", brandModel.getBrandName());
                    categoryIntent.putExtra("brand_image_pimp", brandModel.getBrandImage());
                    context.startActivity(categoryIntent);
                }
            });
        }
    }
}
