/*
 * Displays featured products in a RecyclerView. Each row shows a name capped at 12 characters, a
 * ৳-prefixed price, a discount label worked out from the discount value and its type, and an image
 * scaled to 400 by 300. Binding stores the FeatureModel as the row's tag, and the click listener
 * set up in the ViewHolder reads it back to open Webwork with that product's id. Rows come from
 * the list given to the constructor, kept by reference.
 */
package com.calnetor.armavi_enigmasytems.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnetor.armavi_enigmasytems.R;
import com.calnetor.armavi_enigmasytems.model.FeatureModel;
import com.calnetor.armavi_enigmasytems.urlShortner.UrlShortner;
import com.calnetor.armavi_enigmasytems.webWork.Webwork;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FeatureAdapter extends RecyclerView.Adapter<FeatureAdapter.ViewHolder> {
    private Context context;
    private List<FeatureModel> features;
    private UrlShortner urlShortner;
    /**
     * Cap on the name length applied through InputFilter.LengthFilter in onBindViewHolder;
     * "Wireless Headset" shows as "Wireless Hea".
     */
    int maxLength = 12;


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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_feature_item,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }
    public FeatureAdapter(Context context,List items){
        this.context = context;
        this.features = items;
    }
    @Override
    public void onBindViewHolder(FeatureAdapter.ViewHolder holder, int position) {
        holder.itemView.setTag(features.get(position));
        // All three fonts are loaded from assets again on every bind, before any view is filled.
        Typeface typefaceRegular = Typeface.createFromAsset(context.getAssets(), "montserrat_regular.ttf");
        Typeface typefaceBold = Typeface.createFromAsset(context.getAssets(), "montserrat_bold.ttf");
        Typeface typefaceMid = Typeface.createFromAsset(context.getAssets(), "montserrat_mid.ttf");
        FeatureModel model = features.get(position);
        urlShortner = new UrlShortner();
        holder.pName.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
        holder.pName.setText(model.getName());
        holder.pPrice.setText("৳"+model.getPrice());
        // The label stays blank when either the value or the type contains "null"; both getters
        // must return non-null strings or contains throws.
        if (model.getDiscount().contains("null") || model.getDiscountType().contains("null")) {
            holder.pDiscount.setText("");
            }
        else {
            // "p" is tested before "f", so a type containing both letters shows a percentage. For
            // discount "10", type "p" gives "10% Off", type "f" gives "৳10", and any other type
            // gives a blank label.
            if (model.getDiscountType().contains("p")) {holder.pDiscount.setText(model.getDiscount()+"% Off");}
            else if (model.getDiscountType().contains("f")) { holder.pDiscount.setText("৳"+model.getDiscount()); }
            else { holder.pDiscount.setText(""); }
        }

        // This list requests 400 by 300 pixels, taller than the 400 by 200 used by the other
        // product lists.
        Picasso.with(context)
                .load(urlShortner.getBaseUrl()+ urlShortner.getImageDoc()+model.getImage())
                .resize(400, 300)
                .into(holder.pImage);
        holder.pName.setTypeface(typefaceMid);
        holder.pPrice.setTypeface(typefaceRegular);

        holder.pDiscount.setTypeface(typefaceBold);
    }

    @Override
    public int getItemCount() {
        return features.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView pName;
        public ImageView pImage;
        public TextView pPrice;
        public TextView pDiscount;

        public ViewHolder(View itemView) {
            super(itemView);
            pName = itemView.findViewById(R.id.title_pro);
            pImage = itemView.findViewById(R.id.image_pro);
            pPrice = itemView.findViewById(R.id.price_pro);
            pDiscount = itemView.findViewById(R.id.discount_pro);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeatureModel featureModel = (FeatureModel) v.getTag();
                    // No NEW_TASK flag is set, so this launch relies on context being an Activity.
                    Intent categoryIntent = new Intent(context,Webwork.class);
                    categoryIntent.putExtra("feature_id_pimp",featureModel.getId());
                    context.startActivity(categoryIntent);
                }
            });
        }
    }
}
