/*
 * A runnable check with no assertion: it pages to the chat tab, lets network replies land for
 * three seconds, then prints the pager's view tree.
 */
package com.weldefen.sufiana_kalam;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apps_example.apps_server;

/** The README's start: the stub server and the launcher activity, printing its tabs' views. */
@RunWith(RobolectricTestRunner.class)
public class start_app {
    @Test
    public void start() throws Exception {
        // The server is never stopped; it and the proxy setting last until the JVM exits.
        apps_server.start(0, new File("stubs/server/apps.txt"));
        main_activity activity = Robolectric.buildActivity(main_activity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        long end = System.currentTimeMillis() + 3000;
        // The condition depends only on time, so idle.until just runs the looper until three
        // seconds have passed.
        idle.until(() -> System.currentTimeMillis() > end);
        print(activity.findViewById(R.id.pager), "");
    }

    /**
     * Prints each view's class, a TextView's text and an AdapterView's item count, indenting two
     * spaces per level.
     */
    static void print(View v, String indent) {
        System.out.println(indent + v.getClass().getSimpleName() + (v instanceof TextView ? " " + ((TextView) v).getText() : "")
                + (v instanceof AdapterView ? ", items: " + ((AdapterView<?>) v).getCount() : ""));
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            print(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
