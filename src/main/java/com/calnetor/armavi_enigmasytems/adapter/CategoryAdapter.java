/*
 * Shows categories as grid cells, each with a name in the mid-weight bundled font and an image
 * loaded by Picasso, and opens the Category screen when a cell is tapped. Cells are inflated from
 * grid_item_category. Binding sets the text and the image and stores the CategoryModel as the
 * cell's tag, and the click listener created in the ViewHolder reads that tag back at tap time to
 * build the Intent.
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

import com.calnetor.armavi_enigmasytems.Category;
import com.calnetor.armavi_enigmasytems.R;
import com.calnetor.armavi_enigmasytems.model.CategoryModel;
import com.calnetor.armavi_enigmasytems.urlShortner.UrlShortner;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    private Context context;
    private List<CategoryModel> categories;
    private UrlShortner urlShortner;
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_category,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }
    /**
     * Stores the caller's list by reference; an empty list gives an empty grid.
     */
    public CategoryAdapter(Context context,List items){
        this.context = context;
        this.categories = items;
    }
    @Override
    public void onBindViewHolder(CategoryAdapter.ViewHolder holder, int position) {
        // The tag must be refreshed on every bind because recycled cells keep the listener from
        // their first creation.
        holder.itemView.setTag(categories.get(position));
        // The font is read from assets on every bind, so a missing montserrat_mid.ttf fails here,
        // during binding.
        Typeface typefaceMid = Typeface.createFromAsset(context.getAssets(), "montserrat_mid.ttf");
        CategoryModel model = categories.get(position);
        urlShortner = new UrlShortner();
        holder.pName.setText(model.getName());
        // The image path is appended straight to the base URL, without the getImageDoc() segment
        // the product adapters insert.
        Picasso.with(context)
                .load(urlShortner.getBaseUrl()+model.getImage())
                .resize(400, 200)
                .into(holder.pImage);
        holder.pName.setTypeface(typefaceMid);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView pName;
        public ImageView pImage;

        public ViewHolder(View itemView) {
            super(itemView);
            pName = itemView.findViewById(R.id.cat_grid_text);
            pImage = itemView.findViewById(R.id.cat_grid_image);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CategoryModel categoryModel = (CategoryModel) v.getTag();
                    Intent categoryIntent = new Intent(context,Category.class);
                    // Category must read these three extras under the same keys.
                    categoryIntent.putExtra("cat_id_hsbd", categoryModel.getId());
                    categoryIntent.putExtra("cat_name_hsbd", categoryModel.getName());
                    categoryIntent.putExtra("cat_image_hsbd", categoryModel.getImage());
                    context.startActivity(categoryIntent);
                }
            });
        }
    }
}
