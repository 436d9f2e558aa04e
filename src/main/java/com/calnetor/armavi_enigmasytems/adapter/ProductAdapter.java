/*
 * Binds general product rows for a RecyclerView. Each row shows a name capped at 12 characters, a
 * bold ৳-prefixed price, a discount label chosen by discount type, and a Picasso-loaded image.
 * onBindViewHolder fills the row and stores its ProductModel as the view's tag, and the click
 * listener made once per ViewHolder reads that tag to open Webwork with the product id and
 * NEW_TASK. The backing list is the constructor argument, used by reference, and its size is the
 * row count.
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
import com.calnetor.armavi_enigmasytems.model.ProductModel;
import com.calnetor.armavi_enigmasytems.urlShortner.UrlShortner;
import com.calnetor.armavi_enigmasytems.webWork.Webwork;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {
    private Context context;
    private List<ProductModel> products;
    private UrlShortner urlShortner;
    int maxLength = 12;

    /**
     * BrandViewAdapter also declares its listener field with this interface type.
     */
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_product_item,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }
    /**
     * The raw List is assigned to a List of ProductModel without any check, so a wrong element
     * type only surfaces as a ClassCastException in onBindViewHolder.
     */
    public ProductAdapter(Context context,List items){
        this.context = context;
        this.products = items;
    }
    @Override
    public void onBindViewHolder(ProductAdapter.ViewHolder holder, int position) {
        holder.itemView.setTag(products.get(position));
        Typeface typefaceBold = Typeface.createFromAsset(context.getAssets(), "montserrat_bold.ttf");
        Typeface typefaceMid = Typeface.createFromAsset(context.getAssets(), "montserrat_mid.ttf");
        ProductModel model = products.get(position);
        urlShortner = new UrlShortner();
        // The length filter shortens the text given to setText next, so a 15-character name shows
        // only 12.
        holder.pName.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
        holder.pName.setText(model.getName());
        holder.pPrice.setText("৳"+model.getPrice());
        // A discount or type containing "null" blanks the label, and both getters need non-null
        // results for contains to run.
        if (model.getDiscount().contains("null") || model.getDiscountType().contains("null")) {
            holder.pDiscount.setText("");
        }
        else {
            // The "p" test comes first: "5" with type "p" gives "5% Off", with "f" gives "৳5", and
            // with any other type gives an empty label.
            if (model.getDiscountType().contains("p")) {holder.pDiscount.setText(model.getDiscount()+"% Off");}
            else if (model.getDiscountType().contains("f")) { holder.pDiscount.setText("৳"+model.getDiscount()); }
            else { holder.pDiscount.setText(""); }
        }

        // Picasso builds the address from the base URL, the getImageDoc() value and the image
        // name, then scales the result to 400 by 200.
        Picasso.with(context)
                .load(urlShortner.getBaseUrl()+urlShortner.getImageDoc()+model.getImage())
                .resize(400, 200)
                .into(holder.pImage);

        holder.pName.setTypeface(typefaceMid);
        // Price and discount share the bold face here, while the name uses the mid weight.
        holder.pPrice.setTypeface(typefaceBold);
        holder.pDiscount.setTypeface(typefaceBold);
    }

    @Override
    public int getItemCount() {
        return products.size();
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
                    ProductModel productModel = (ProductModel) v.getTag();
                    Intent categoryIntent = new Intent(context,Webwork.class);
                    // Webwork reads the id under the same key that the feature adapters use.
                    categoryIntent.putExtra("feature_id_pimp",productModel.getId());
                    categoryIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(categoryIntent);
                }
            });
        }
    }
}
