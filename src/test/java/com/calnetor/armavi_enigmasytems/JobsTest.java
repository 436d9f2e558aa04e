package com.calnetor.armavi_enigmasytems;

import static com.calnetor.armavi_enigmasytems.Shop.BASE;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calnetor.armavi_enigmasytems.fragments.BrandFrag;
import com.calnetor.armavi_enigmasytems.fragments.HomeFrag;
import com.calnetor.armavi_enigmasytems.urlShortner.UrlShortner;
import com.calnetor.armavi_enigmasytems.webWork.Cart;
import com.calnetor.armavi_enigmasytems.webWork.Webwork;
import com.daimajia.slider.library.SliderAdapter;
import com.daimajia.slider.library.SliderLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** One test per job of the app, each started where its user starts it, against stubs/data. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    @Before
    public void serve() throws Exception {
        Shop.serve("stubs/data");
    }

    @Test
    public void openTheApp() {
        Panel panel = Shop.launch();
        for (int button : new int[] {R.id.home_btn_t, R.id.restu_btn_i, R.id.cart_btn_i, R.id.phone_btn_i, R.id.laundry_btn_i}) {
            assertTrue(panel.findViewById(button).isShown());
        }
        assertEquals(asList("Home", "Brands", "Account", "Contact", "Laundry"), Shop.texts(panel.getWindow().getDecorView(),
                R.id.home_pan_txt, R.id.booking_pan_txt, R.id.call_pan_txt, R.id.phone_btn_text, R.id.laundry_txt));
        assertTrue(panel.getFragmentManager().findFragmentById(R.id.container_frag) instanceof HomeFrag);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void homeSlider() throws Exception {
        Panel panel = Shop.launch();
        SliderAdapter slides = Shop.slides(panel);
        Shop.idleUntil(() -> slides.getCount() == 3);
        List<String> captions = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            captions.add(slides.getSliderView(i).getDescription());
        }
        assertEquals(asList("Winter Sale", "New Phones", "Free Delivery"), captions);
        assertEquals(BASE + "uploads/slider/new-phones.png", slides.getSliderView(1).getUrl());
        slides.getSliderView(1).getView().performClick();
        assertEquals("New Phones", ShadowToast.getTextOfLatestToast());

        // The slides stop turning while the app is away, and turn again once it is back.
        SliderLayout slider = panel.findViewById(R.id.slider);
        Shop.launched.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        int shown = slider.getCurrentPosition();
        assertEquals(shown, turned(slider));
        Shop.launched.start().resume();
        assertEquals((shown + 1) % 3, turned(slider));
    }

    /** The slide shown once the slider's timer, 1 s to its first turn, has had 1.5 s. */
    static int turned(SliderLayout slider) throws InterruptedException {
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        return slider.getCurrentPosition();
    }

    @Test
    public void recentProducts() throws Exception {
        RecyclerView recent = Shop.loaded(Shop.launch(), R.id.recycleViewContainer);
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) recent.getLayoutManager()).getOrientation());
        assertEquals(8, recent.getAdapter().getItemCount());
        View first = Shop.row(recent, 0);
        assertEquals(asList("Orion AirBoo", "৳89000", "5% Off"), Shop.texts(first, R.id.title_pro, R.id.price_pro, R.id.discount_pro));
        first.performClick();
        assertProductPage(Shop.follow(Webwork.class), "104");
    }

    @Test
    public void browseByCategory() throws Exception {
        RecyclerView categories = Shop.loaded(Shop.launch(), R.id.recyclerViewCategory);
        assertEquals(3, ((GridLayoutManager) categories.getLayoutManager()).getSpanCount());
        assertEquals(asList("Phones", "Laptops", "Home Appliances", "Fashion"), Shop.column(categories, R.id.cat_grid_text));
        Shop.row(categories, 0).performClick();

        Category category = Shop.follow(Category.class);
        assertEquals("Phones", ((TextView) category.findViewById(R.id.app_title_category)).getText().toString());
        RecyclerView subcategories = Shop.loaded(category, R.id.recycleViewContainer);
        assertEquals(asList("Smartphones", "Feature Phones"), Shop.column(subcategories, R.id.title_pro_subcat));
        Shop.row(subcategories, 0).performClick();

        Products products = Shop.follow(Products.class);
        assertHeader(products, "Smartphones");
        RecyclerView grid = Shop.loaded(products, R.id.recycleViewContainer);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(asList("Nimbus X5 Sm", "Nimbus Lite"), Shop.column(grid, R.id.title_pro));
        Shop.row(grid, 1).performClick();
        assertProductPage(Shop.follow(Webwork.class), "102");
    }

    @Test
    public void allRecentProducts() throws Exception {
        Shop.launch().findViewById(R.id.showAllFeatureBtn).performClick();
        RecyclerView grid = Shop.loaded(Shop.follow(FeatureAll.class), R.id.recycleViewContainer);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(asList("Orion AirBoo", "Stride Runni", "Nimbus X5 Sm", "Orion Rice C", "Nimbus Lite",
                "Nimbus Class", "Orion Electr", "Stride Sanda"), Shop.column(grid, R.id.title_pro));
        Shop.row(grid, 1).performClick();
        assertProductPage(Shop.follow(Webwork.class), "107");
    }

    @Test
    public void browseByBrand() throws Exception {
        Panel panel = Shop.launch();
        panel.findViewById(R.id.restu_btn_i).performClick();
        RecyclerView brands = Shop.loaded(panel, R.id.recycleViewContainerBrand);
        assertTrue(panel.getFragmentManager().findFragmentById(R.id.container_frag) instanceof BrandFrag);
        assertEquals(asList("Nimbus", "Orion Home", "Stride"), Shop.column(brands, R.id.title_pro_brand));
        Shop.row(brands, 1).performClick();

        BrandView brand = Shop.follow(BrandView.class);
        assertHeader(brand, "Orion Home");
        RecyclerView grid = Shop.loaded(brand, R.id.recycleViewContainer);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        View first = Shop.row(grid, 0);
        assertEquals(asList("Orion AirBook 14 Ult", "৳89000", "5% Off"), Shop.texts(first, R.id.title_pro, R.id.price_pro, R.id.discount_pro));
        assertEquals(3, grid.getAdapter().getItemCount());
        first.performClick();
        assertProductPage(Shop.follow(Webwork.class), "104");
    }

    @Test
    public void productPageAndCart() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Webwork.class).putExtra("feature_id_pimp", "103");
        Webwork page = Robolectric.buildActivity(Webwork.class, open).setup().get();
        WebView web = assertProductPage(page, "103");

        shadowOf(web).pushEntryToHistory(BASE + "single-product/103");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, BASE + "viewcart");
        assertEquals(BASE + "viewcart", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory(BASE + "viewcart");
        assertTrue(back(page));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        back(page);
        assertTrue(page.isFinishing());

        shadowOf(web).getWebViewClient().onPageFinished(web, "tel:+8801700000000");
        Shop.assertDials("+8801700000000");
        // A tapped phone link opens the dialer; the WebView cannot load it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:+8801800000000"));
        Shop.assertDials("+8801800000000");
        assertEquals(BASE + "viewcart", shadowOf(web).getLastLoadedUrl());

        page.findViewById(R.id.fab).performClick();
        Cart cart = Shop.follow(Cart.class);
        assertEquals(BASE + "viewcart", shadowOf((WebView) cart.findViewById(R.id.webCart)).getLastLoadedUrl());
        back(cart);
        assertTrue(cart.isFinishing());
    }

    @Test
    public void logInAndRegister() {
        Panel panel = Shop.launch();
        panel.findViewById(R.id.cart_btn_i).performClick();
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.listViewrSetting);
        assertEquals(asList("Login", "Register"), rowTexts(rows));

        shadowOf(rows).performItemClick(0);
        assertWebPage(Shop.follow(Webwork.class), BASE + "login/home");
        shadowOf(rows).performItemClick(1);
        assertWebPage(Shop.follow(Webwork.class), BASE + "register");
    }

    @Test
    public void contact() {
        Shop.launch().findViewById(R.id.phone_btn_i).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("version 1.0", ((TextView) sheet.findViewById(R.id.version_tits)).getText().toString());
        ListView rows = sheet.findViewById(R.id.listViewrSetting);
        assertEquals(asList("Call Now", "info@shop.example", "12 Example Road\nSample City-0000"), rowTexts(rows));
        shadowOf(rows).performItemClick(0);
        Shop.assertDials(new UrlShortner().getPhonenummber());
    }

    @Test
    public void laundry() {
        Panel panel = Shop.launch();
        panel.findViewById(R.id.laundry_btn_i).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        TextView prompt = sheet.findViewById(R.id.laundryServicePromptTxt);
        assertFalse(prompt.getText().toString().isEmpty());
        TextView callNow = sheet.findViewById(R.id.callNowTxt);
        assertEquals("Call Now", callNow.getText().toString());
        assertEquals(Typeface.createFromAsset(panel.getAssets(), "montserrat_regular.ttf"), callNow.getTypeface());
        sheet.findViewById(R.id.laundryDialogCallBtn).performClick();
        Shop.assertDials("+15550100000");
    }

    static WebView assertProductPage(Webwork page, String id) {
        assertEquals(id, page.getIntent().getStringExtra("feature_id_pimp"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.fab).getVisibility());
        WebView web = page.findViewById(R.id.web_copper);
        assertEquals(BASE + "single-product/" + id, shadowOf(web).getLastLoadedUrl());
        return web;
    }

    static void assertWebPage(Webwork page, String url) {
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_copper)).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.fab).getVisibility());
    }

    /** The title shows the name, and the image loads from base + the path that was handed on. */
    static void assertHeader(Activity screen, String name) throws InterruptedException {
        assertEquals(name, ((TextView) screen.findViewById(R.id.app_title_product)).getText().toString());
        ImageView image = screen.findViewById(R.id.app_image_product);
        Shop.idleUntil(() -> image.getDrawable() != null);
    }

    static boolean back(Activity screen) {
        return screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    static List<String> rowTexts(ListView rows) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            texts.addAll(Shop.texts(rows.getAdapter().getView(i, null, rows), R.id.setting_title));
        }
        return texts;
    }
}
