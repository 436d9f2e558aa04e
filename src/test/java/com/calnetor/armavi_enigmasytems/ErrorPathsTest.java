package com.calnetor.armavi_enigmasytems;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The rules and error paths that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ErrorPathsTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /** Without Wi-Fi or mobile, an uncancelable dialog offers to connect or to leave. */
    @Test
    public void noNetwork() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Activity.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Panel panel = Shop.launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("Connect Network", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Exit", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Shop.idleUntil(panel::isFinishing);

        // Only Wi-Fi and mobile count. Connect Network opens the Wi-Fi settings; back from them,
        // Home loads again if Wi-Fi is on, and the app leaves if there is still none.
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_ETHERNET}) {
            shadowOf(connectivity).setActiveNetworkInfo(network(ConnectivityManager.TYPE_ETHERNET));
            panel = Shop.launch();
            Fragment home = panel.getFragmentManager().findFragmentById(R.id.container_frag);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent settings = Shop.nextStarted();
            assertEquals(Settings.ACTION_WIFI_SETTINGS, settings.getAction());
            assertFalse(panel.isFinishing());
            shadowOf(connectivity).setActiveNetworkInfo(network(type));
            shadowOf(panel).receiveResult(settings, Activity.RESULT_CANCELED, null);
            panel.getFragmentManager().executePendingTransactions();
            assertEquals(type == ConnectivityManager.TYPE_ETHERNET, panel.isFinishing());
            assertEquals(type == ConnectivityManager.TYPE_WIFI, home != panel.getFragmentManager().findFragmentById(R.id.container_frag));
        }
    }

    static NetworkInfo network(int type) {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
    }

    /** A request that fails leaves its list empty and its progress bar showing. */
    @Test
    public void failedRequest() throws Exception {
        try (ServerSocket closed = new ServerSocket(0)) {
            Shop.proxy(closed.getLocalPort());
        }
        Panel panel = Shop.launch();
        Shop.idleUntil(() -> ShadowLog.getLogsForTag("Volley Error: ").size() == 2);
        for (int[] list : new int[][] {{R.id.recycleViewContainer, R.id.progressBarFeatureRv}, {R.id.recyclerViewCategory, R.id.progressBarCat}}) {
            assertNull(((RecyclerView) panel.findViewById(list[0])).getAdapter());
            assertEquals(View.VISIBLE, panel.findViewById(list[1]).getVisibility());
        }
    }

    /** "N% Off" for a type with p, "৳N" for f, blank where the discount or its type is null. */
    @Test
    public void discountLabels() throws Exception {
        Shop.serve("stubs/data");
        RecyclerView recent = Shop.loaded(Shop.launch(), R.id.recycleViewContainer);
        assertEquals(asList("5% Off", "15% Off", "10% Off", "৳300", "৳500", "", "", ""), Shop.column(recent, R.id.discount_pro));

        Intent brand = new Intent(RuntimeEnvironment.getApplication(), BrandView.class).putExtra("brand_id_pimp", "1");
        RecyclerView products = Shop.loaded(Robolectric.buildActivity(BrandView.class, brand).setup().get(), R.id.recycleViewContainer);
        assertEquals(asList("10% Off", "500% Off", ""), Shop.column(products, R.id.discount_pro));
    }

    /** A category, subcategory or brand entry that lacks a key is listed with what came before it. */
    @Test
    public void entryMissingKeyIsListed() throws Exception {
        write("categories", "id\tname\timage", "1\tPhones\tc/1.png", "2\tNo Picture\t");
        write("subcategories", "id\tcategory_id\tname\timage", "11\t1\tNo Picture\t", "12\t1\tTablets\ts/12.png");
        write("brands", "id\tname\timage", "1\tNo Picture\t");
        Shop.serve(data.getRoot().getPath());

        Panel panel = Shop.launch();
        assertEquals(asList("Phones", "No Picture"), Shop.column(Shop.loaded(panel, R.id.recyclerViewCategory), R.id.cat_grid_text));
        panel.findViewById(R.id.restu_btn_i).performClick();
        assertEquals(asList("No Picture"), Shop.column(Shop.loaded(panel, R.id.recycleViewContainerBrand), R.id.title_pro_brand));
        Intent category = new Intent(RuntimeEnvironment.getApplication(), Category.class).putExtra("cat_id_hsbd", "1");
        Category screen = Robolectric.buildActivity(Category.class, category).setup().get();
        assertEquals(asList("No Picture", "Tablets"), Shop.column(Shop.loaded(screen, R.id.recycleViewContainer), R.id.title_pro_subcat));
    }

    void write(String name, String... lines) throws Exception {
        Files.write(new File(data.getRoot(), name + ".tsv").toPath(), asList(lines), StandardCharsets.UTF_8);
    }
}
