/*
 * Binds a list of SubCategoryModel items to RecyclerView cards showing each subcategory's name in
 * the Montserrat asset font and its picture, fetched by Picasso from the base URL joined with the
 * item's image path. Each bound view carries its model as a tag. The click listener is set once
 * per ViewHolder and reads that tag, so a recycled holder opens whichever item it currently shows.
 * A tap starts the Products activity with the item's id, name and image path as extras.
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

import com.calnetor.armavi_enigmasytems.Products;
import com.calnetor.armavi_enigmasytems.R;
import com.calnetor.armavi_enigmasytems.model.SubCategoryModel;
import com.calnetor.armavi_enigmasytems.urlShortner.UrlShortner;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SubcatAdapter extends RecyclerView.Adapter<SubcatAdapter.ViewHolder>{
    private OnItemClickListener mListener;
    private List<SubCategoryModel> subCategories;
    private Context context;
    private UrlShortner urlShortner;

    public interface OnItemClickListener{
        void onItemClick(int position);
        void onDeleteClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        mListener = listener;
    }
    /**
     * The raw List is stored unchecked; every element must be a SubCategoryModel or binding fails
     * with a ClassCastException.
     */
    public SubcatAdapter(Context context, List subCategories){
        this.context = context;
        this.subCategories = subCategories;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_subcat_item,parent,false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        urlShortner = new UrlShortner();
        Typeface fontMulish = Typeface.createFromAsset(context.getAssets(), "montserrat_regular.ttf");
        // The click listener in ViewHolder relies on this tag holding the current model; without
        // it the listener would find no model to read.
        holder.itemView.setTag(subCategories.get(position));
        SubCategoryModel category = subCategories.get(position);
        holder.pSubcatdName.setText(category.getSubcatName());
        holder.pSubcatdName.setTypeface(fontMulish);
        // Picasso resizes the download to 400 by 200 pixels before placing it in the image view;
        // the URL is the base URL plus the stored relative image path.
        Picasso.with(context).load(urlShortner.getBaseUrl()+category.getSubcatImage()).resize(400,200).into(holder.pSubcatImage);
    }

    @Override
    public int getItemCount() {
        return subCategories.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView pSubcatdName;
        public ImageView pSubcatImage;

        public ViewHolder(View itemView) {
            super(itemView);
            pSubcatdName = itemView.findViewById(R.id.title_pro_subcat);
            pSubcatImage = itemView.findViewById(R.id.image_pro_subcat);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SubCategoryModel category = (SubCategoryModel) view.getTag();
                    Intent productIntent = new Intent(context,Products.class);
                    productIntent.putExtra("product_id_pimp",category.getId());
                    productIntent.putExtra("product_name_pimp",category.getSubcatName());
                    productIntent.putExtra("product_image_pimp",category.getSubcatImage());
                    // NEW_TASK lets the activity start when context is not an Activity, such as an
                    // application context.
                    productIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(productIntent);

                }
            });
        }
    }
}
