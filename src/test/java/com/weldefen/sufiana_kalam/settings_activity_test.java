/*
 * Checks the two settings controls by their effect on default preferences. The toggle writes
 * chat_tab as 0 and then 1, and the clear button removes every Status_i key and resets Status_size
 * to 0.
 */
package com.weldefen.sufiana_kalam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class settings_activity_test {
    /**
     * JUnit makes a new instance for each test, so each test builds its own activity.
     */
    settings_activity activity = Robolectric.buildActivity(settings_activity.class).setup().get();
    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);

    @Test
    public void toggle_flips_chat_tab_both_ways() {
        activity.findViewById(R.id.toggleButton).performClick();
        // With no stored value, the first click turns the chat tab off.
        assertEquals(0, sp.getInt("chat_tab", -1));
        assertEquals("Group Chat Off Successfully. Please Restrat App Thank You", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.toggleButton).performClick();
        assertEquals(1, sp.getInt("chat_tab", -1));
    }

    @Test
    public void clear_button_empties_the_blocked_list() {
        // Two blocked names, stored the way chat stores them, check that clearing walks every
        // index.
        sp.edit().putString("Status_0", "a").putString("Status_1", "b").putInt("Status_size", 2).commit();
        activity.findViewById(R.id.clear_blocked_user).performClick();
        assertFalse(sp.contains("Status_0"));
        assertFalse(sp.contains("Status_1"));
        assertEquals(0, sp.getInt("Status_size", -1));
    }
}
