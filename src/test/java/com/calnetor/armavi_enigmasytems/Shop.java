package com.calnetor.armavi_enigmasytems;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daimajia.slider.library.SliderAdapter;
import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import shop.ShopStub;

/**
 * The host's part for the tests and the start: the shop stand-in behind the JVM's proxy, the
 * launcher's start of Panel, and the main looper run until the app's requests are answered.
 */
final class Shop {
    static final String BASE = "http://shop.example/";
    private static final Map<String, Integer> PORTS = new HashMap<>();
    /** The last Panel that launch() started, to take it through its lifecycle. */
    static ActivityController<Panel> launched;

    /** Serves the data folder (one stand-in per folder) and points http.proxyHost/Port at it. */
    static void serve(String folder) throws IOException {
        Integer port = PORTS.get(folder);
        if (port == null) {
            port = ShopStub.start(0, Paths.get(folder)).getAddress().getPort();
            PORTS.put(folder, port);
        }
        proxy(port);
    }

    static void proxy(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** Starts the activity that the manifest gives the launcher, the way a user opens the app. */
    static Panel launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Panel.class.getName(), intent.getComponent().getClassName());
        launched = Robolectric.buildActivity(Panel.class, intent).setup();
        return launched.get();
    }

    /** Runs the main looper until done holds, for at most millis; says whether it came to hold. */
    static boolean idleUntil(long millis, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        if (!idleUntil(15000, done)) {
            throw new AssertionError("the app's requests were not answered in time");
        }
    }

    /** The list once its response has given it an adapter. */
    static RecyclerView loaded(Activity screen, int id) throws InterruptedException {
        idleUntil(() -> screen.findViewById(id) != null && ((RecyclerView) screen.findViewById(id)).getAdapter() != null);
        return screen.findViewById(id);
    }

    /** A row of the list, made and bound by its own adapter. */
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The slides that the slider holds, in their order. */
    static SliderAdapter slides(Activity screen) {
        ViewPagerEx pager = screen.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_viewpager);
        return ((InfinitePagerAdapter) pager.getAdapter()).getRealAdapter();
    }

    static List<String> texts(View root, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            texts.add(((TextView) root.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The text with the given id in each row of the list. */
    static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.addAll(texts(row(list, i), id));
        }
        return texts;
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the activity that the app has just started, with the intent it started it with. */
    static <T extends Activity> T follow(Class<T> type) {
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void assertDials(String number) {
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
        assertEquals(number, dial.getData().getSchemeSpecificPart());
    }
}
