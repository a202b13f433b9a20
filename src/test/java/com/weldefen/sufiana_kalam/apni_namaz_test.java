/*
 * Checks how the book tab opens the page viewer with the ad stub, where finishing a load and
 * firing the close each take one main-looper task, and checks that the page viewer honours its
 * index extra.
 */
package com.weldefen.sufiana_kalam;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class apni_namaz_test {

    /**
     * Both entry points must start apni_namaz_pages at book 1, page 0; the -1 defaults expose a
     * missing extra.
     */
    static void assert_opens_first_page(Intent in) {
        assertEquals(apni_namaz_pages.class.getName(), in.getComponent().getClassName());
        assertEquals(1, in.getIntExtra("book", -1));
        assertEquals(0, in.getIntExtra("index", -1));
    }

    @Test
    public void tap_opens_the_pages_at_once_or_after_a_loaded_ad_closes() {
        main_activity activity = Robolectric.buildActivity(main_activity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // A loaded ad shows; the pages open when it closes.
        shadowOf(getMainLooper()).idle();
        // The idle() above runs the stub's posted load task, so isLoaded() is already true when
        // this tap happens.
        activity.findViewById(R.id.book_one).performClick();
        assertNull(shadow.getNextStartedActivity());
        // Runs the one task that show() posted, which calls onAdClosed and so starts the pages.
        shadowOf(getMainLooper()).runOneTask();
        assert_opens_first_page(shadow.getNextStartedActivity());
        // The next ad is loading: the pages open at once.
        activity.findViewById(R.id.book_onebtn).performClick();
        assert_opens_first_page(shadow.getNextStartedActivity());
    }

    @Test
    public void pages_open_at_the_given_index() {
        Intent in = new Intent().putExtra("book", 1).putExtra("index", 1);
        apni_namaz_pages pages = Robolectric.buildActivity(apni_namaz_pages.class, in).setup().get();
        ViewPager pager = pages.findViewById(R.id.pager);
        // Index 1 with book 1 opens the second of that book's three pages.
        assertEquals(1, pager.getCurrentItem());
    }
}
