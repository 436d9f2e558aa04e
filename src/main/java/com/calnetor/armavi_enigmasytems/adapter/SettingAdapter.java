/*
 * Supplies rows for a list of settings, each showing a title from settingNames in the Montserrat
 * asset font and an icon resource from imageid at the same position. The base ArrayAdapter
 * receives settingNames, so the row count is the number of names.
 */
package com.calnetor.armavi_enigmasytems.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnetor.armavi_enigmasytems.R;

/**
 * Each row pairs settingNames[i] with imageid[i], so imageid must be at least as long as
 * settingNames; getView indexes both arrays by the same position.
 */
public class SettingAdapter extends ArrayAdapter{
    private Activity context;
    private String [] settingNames;
    private Integer[] imageid;

    public SettingAdapter(Activity context,String[] settingNames, Integer[] imageid) {
        super(context, R.layout.listview_item_setting,settingNames);
        this.context = context;
        this.settingNames = settingNames;
        this.imageid = imageid;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row from the list is reused as is; only when none is given is a fresh row
        // inflated, without attaching it to a parent.
        View row = convertView;
        LayoutInflater inflater = context.getLayoutInflater();
        if (convertView == null){
            row = inflater.inflate(R.layout.listview_item_setting,null,true);
        }
        TextView settingTitle = row.findViewById(R.id.setting_title);
        ImageView settingImage = row.findViewById(R.id.settting_icon);


        // The font file is read from the app's assets on each call, then applied to the title.
        Typeface fontMulish = Typeface.createFromAsset(context.getAssets(), "montserrat_regular.ttf");

        settingTitle.setTypeface(fontMulish);
        settingTitle.setText(settingNames[position]);
        settingImage.setImageResource(imageid[position]);

        return row;
    }
}
