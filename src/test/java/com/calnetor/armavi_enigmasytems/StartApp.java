package com.calnetor.armavi_enigmasytems;

import android.support.v7.widget.RecyclerView;

import com.daimajia.slider.library.SliderAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: the app's start. It opens Panel from the launcher in Robolectric, the Android host
 * here, with the shop stand-in (stubs/) answering for http://shop.example/, and prints what Home
 * shows once its requests are answered. Run it with the README's start command; -Dshop.data picks
 * the stand-in's data folder (stubs/data by default).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Shop.serve(System.getProperty("shop.data", "stubs/data"));
        Panel panel = Shop.launch();
        RecyclerView recent = Shop.loaded(panel, R.id.recycleViewContainer);
        RecyclerView categories = Shop.loaded(panel, R.id.recyclerViewCategory);
        SliderAdapter slides = Shop.slides(panel);
        Shop.idleUntil(3000, () -> slides.getCount() > 0);

        System.out.println("Slides:");
        for (int i = 0; i < slides.getCount(); i++) {
            System.out.println("  " + slides.getSliderView(i).getDescription());
        }
        System.out.println("Recent products:");
        for (int i = 0; i < recent.getAdapter().getItemCount(); i++) {
            System.out.println("  " + String.join("  ", Shop.texts(Shop.row(recent, i), R.id.title_pro, R.id.price_pro, R.id.discount_pro)));
        }
        System.out.println("Categories:");
        for (String name : Shop.column(categories, R.id.cat_grid_text)) {
            System.out.println("  " + name);
        }
    }
}
