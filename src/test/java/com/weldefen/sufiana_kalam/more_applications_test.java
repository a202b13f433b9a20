/*
 * Tests the third tab against the stub server. Online, it expects the app list to be shown, cached
 * in preferences as size, pid_i and img_i, and opened in the store on a tap. An empty reply must
 * keep the cache, and offline it expects the cached list and a toast on a tap.
 */
package com.weldefen.sufiana_kalam;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import apps_example.apps_server;

@RunWith(RobolectricTestRunner.class)
public class more_applications_test {
    /**
     * These are the default preferences of the test application, the same store the activity
     * reads.
     */
    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    ActivityController<main_activity> controller;
    HttpServer server;

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Starts the server on a data file, builds the activity and pages to index 2 so that the tab
     * is created, then runs the main looper once.
     */
    ListView open_tab(String apps) throws Exception {
        server = apps_server.start(0, new File(apps));
        controller = Robolectric.buildActivity(main_activity.class).setup();
        ((ViewPager) controller.get().findViewById(R.id.pager)).setCurrentItem(2);
        shadowOf(getMainLooper()).idle();
        return controller.get().findViewById(R.id.listview);
    }

    @Test
    public void online_lists_and_caches_the_apps_and_a_tap_opens_the_store() throws Exception {
        ListView lv = open_tab("stubs/server/apps.txt");
        // Two rows with the second image drawn means both the list reply and an image reply have
        // been handled.
        idle.until(() -> lv.getChildCount() == 2 && ((ImageView) lv.getChildAt(1)).getDrawable() != null);
        assertEquals(2, sp.getInt("size", 0));
        assertEquals("com.example.quran_reader", sp.getString("pid_0", null));
        assertEquals("http://apps.example/android/advertisement/images/app_2.png", sp.getString("img_1", null));
        // Tapping the second row is expected to open the store page for the second package.
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        assertEquals("market://details?id=com.example.prayer_times", shadowOf(controller.get()).getNextStartedActivity().getDataString());
        controller.recreate();
        // Recreation builds the tab again; the test waits for two log entries under that tag
        // before it counts the rows.
        idle.until(() -> ShadowLog.getLogsForTag("ContentValues").size() == 2);
        assertEquals(2, ((ListView) controller.get().findViewById(R.id.listview)).getCount());
    }

    @Test
    public void an_empty_reply_keeps_the_cache() throws Exception {
        sp.edit().putInt("size", 1).putString("pid_0", "com.example.cached").commit();
        // An empty data file makes the stub answer with an empty array, which is the case that
        // must leave the cache alone.
        File none = File.createTempFile("apps", ".txt");
        open_tab(none.getPath());
        idle.until(() -> ShadowLog.getLogsForTag("ContentValues").size() > 0);
        assertEquals(1, sp.getInt("size", 0));
        assertEquals("com.example.cached", sp.getString("pid_0", null));
    }

    @Test
    public void offline_shows_the_cache_and_a_tap_shows_the_toast() throws Exception {
        sp.edit().putInt("size", 1).putString("pid_0", "com.example.cached").putString("img_0", "http://apps.example/none.png").commit();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With no active network, ConnectionDetector reports offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        open_tab("stubs/server/apps.txt");
        controller.recreate();
        ListView lv = controller.get().findViewById(R.id.listview);
        assertEquals(1, lv.getCount());
        // A tap while offline is expected to show a toast instead of opening the store.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        assertEquals("Please Connect Internet and Try Again", ShadowToast.getTextOfLatestToast());
    }
}
