/*
 * Checks the tabs main_activity builds, by adapter count and by each fragment's class. Also checks
 * that the chat_tab preference takes effect only on a fresh start, not on a recreation.
 */
package com.weldefen.sufiana_kalam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class main_activity_test {
    main_activity activity;

    /**
     * Builds a new activity on each call, so it sees the preferences as they are at that moment.
     */
    void assert_tabs(Class<?>... tabs) {
        activity = Robolectric.buildActivity(main_activity.class).setup().get();
        tabs_adapter adapter = (tabs_adapter) ((ViewPager) activity.findViewById(R.id.pager)).getAdapter();
        assertEquals(tabs.length, adapter.getCount());
        for (int i = 0; i < tabs.length; i++) {
            // getItem is called directly, so each fragment's class is checked without paging to
            // it.
            assertEquals(tabs[i], adapter.getItem(i).getClass());
        }
    }

    @Test
    public void shows_book_chat_and_more_apps_and_the_menu_opens_settings() {
        assert_tabs(apni_namaz.class, chat.class, more_applications.class);
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        // The RoboMenu holds the one item that onCreateOptionsMenu added.
        activity.onOptionsItemSelected(menu.getItem(0));
        assertEquals(settings_activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chat_tab_off_keeps_three_tabs_until_a_restart_leaves_book_and_more_apps() {
        ActivityController<main_activity> controller = Robolectric.buildActivity(main_activity.class).setup();
        PreferenceManager.getDefaultSharedPreferences(controller.get()).edit().putInt("chat_tab", 0).commit();
        ((ViewPager) controller.get().findViewById(R.id.pager)).setCurrentItem(2);
        // Recreation passes saved state, so the saved count of 3 wins over a chat_tab of 0.
        controller.recreate();
        assertEquals(3, ((ViewPager) controller.get().findViewById(R.id.pager)).getAdapter().getCount());
        // A fresh build has no saved state, so a chat_tab of 0 now gives 2 tabs.
        assert_tabs(apni_namaz.class, more_applications.class);
    }
}
