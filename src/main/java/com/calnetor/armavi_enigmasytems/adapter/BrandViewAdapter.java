/*
 * Lists one brand's products in a RecyclerView. Each row shows a name cut to 20 characters, a
 * price prefixed with ৳, an optional percent discount and a Picasso-loaded image, and a tap opens
 * Webwork for that product. onBindViewHolder fills the row and tags it with its BrandViewModel,
 * and the click listener attached in each ViewHolder reads that tag back when the row is tapped.
 * The backing list is the one given to the constructor, kept by reference.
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
import com.calnetor.armavi_enigmasytems.model.BrandViewModel;
import com.calnetor.armavi_enigmasytems.urlShortner.UrlShortner;
import com.calnetor.armavi_enigmasytems.webWork.Webwork;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BrandViewAdapter extends RecyclerView.Adapter<BrandViewAdapter.ViewHolder> {
    private Context context;
    private List<BrandViewModel> items;
    private UrlShortner urlShortner;
    /**
     * Character cap for the name view, enforced through an InputFilter, so a 25-character name
     * shows only its first 20.
     */
    int maxLength = 20;

    public BrandViewAdapter(Context context,List items){
        this.context = context;
        this.items = items;
    }
    public static interface OnItemClickListener{
        void onItemClick(int position);
        void onDeleteClick(int posion);
    }
    /**
     * The listener type is ProductAdapter's interface, not the one declared just above.
     */
    private ProductAdapter.OnItemClickListener mListener;
    public void setOnItemClickListener(ProductAdapter.OnItemClickListener listener){
        mListener = listener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_brand_view_item,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BrandViewAdapter.ViewHolder holder, int position) {
        holder.itemView.setTag(items.get(position));
        Typeface typefaceMid = Typeface.createFromAsset(context.getAssets(), "montserrat_mid.ttf");
        Typeface typefaceBold = Typeface.createFromAsset(context.getAssets(), "montserrat_bold.ttf");
        BrandViewModel model = items.get(position);
        urlShortner = new UrlShortner();

        // The filter is set before setText on every bind, so the text assigned next is cut by it.
        holder.pName.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
        holder.pName.setText(model.getName());
        holder.pPrice.setText("৳"+model.getPrice());
        // Any discount string containing "null", including the literal text "null", leaves the
        // label blank; otherwise "15" becomes "15% Off". getDiscount must not return a Java null,
        // because contains is called on it directly.
        if (model.getDiscount().contains("null")) {
            holder.pDiscount.setText("");
        }
        else holder.pDiscount.setText(model.getDiscount()+"% Off");
        // Here UrlShortner's getImageDoc() value sits between the base URL and the image name.
        Picasso.with(context)
                .load(urlShortner.getBaseUrl()+ urlShortner.getImageDoc()+model.getImage())
                .resize(400, 200)
                .into(holder.pImage);

        holder.pName.setTypeface(typefaceMid);
        holder.pPrice.setTypeface(typefaceMid);
        holder.pDiscount.setTypeface(typefaceBold);
    }

    @Override
    public int getItemCount() {
        return items.size();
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
                    BrandViewModel brandViewModel = (BrandViewModel) v.getTag();
                    Intent categoryIntent = new Intent(context,Webwork.class);
                    // Webwork reads the product id under this key, which the feature and product
                    // adapters also use.
                    categoryIntent.putExtra("feature_id_pimp",brandViewModel.getId());
                    // NEW_TASK lets this launch succeed even when context is not an Activity.
                    categoryIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(categoryIntent);
                }
            });
        }
    }
}
