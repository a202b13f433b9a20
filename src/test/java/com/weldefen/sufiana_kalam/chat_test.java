/*
 * Drives the chat tab against the stub server, which is started on a free port. A message posted
 * beforehand over HTTP must show up, a blank send must only toast, a real send must add a row, and
 * a long press on the first row must block that sender.
 */
package com.weldefen.sufiana_kalam;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apps_example.apps_server;

@RunWith(RobolectricTestRunner.class)
public class chat_test {
    main_activity activity;

    /**
     * The fields are looked up from the activity, because the chat fragment's views sit in its
     * view tree.
     */
    void send(String name, String message) {
        ((EditText) activity.findViewById(R.id.name)).setText(name);
        ((EditText) activity.findViewById(R.id.message)).setText(message);
        activity.findViewById(R.id.send).performClick();
    }

    @Test
    public void two_senders_show_an_empty_message_is_not_sent_and_blocking_hides_a_sender() throws Exception {
        HttpServer server = apps_server.start(0, new File("stubs/server/apps.txt"));
        // The host is reached through the proxy that apps_server.start set, so this post lands in
        // the stub's in-memory list before the activity starts.
        HttpURLConnection c = (HttpURLConnection) new URL("http://apps.example/android/chat/chat.php").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write("name=Ali&message=Salam".getBytes());
        // Reading the reply makes sure the POST has completed.
        c.getInputStream().close();
        activity = Robolectric.buildActivity(main_activity.class).setup().get();
        ListView lv = activity.findViewById(R.id.chat_list);
        // The first GET must bring back the one message posted above before any send is tried.
        idle.until(() -> lv.getCount() == 1);
        send("Bilal", " ");
        assertEquals("Please Write a Message", ShadowToast.getTextOfLatestToast());
        send("Bilal", "Hello");
        idle.until(() -> lv.getCount() == 2);
        assertEquals("Ali: Salam", lv.getItemAtPosition(0));
        assertEquals("Bilal: Hello", lv.getItemAtPosition(1));
        // Calls the listener directly; a null view is enough because chat's handler uses only the
        // position.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals("Ali", sp.getString("Status_0", null));
        assertEquals(1, sp.getInt("Status_size", 0));
        assertEquals(1, lv.getCount());
        assertEquals("Bilal: Hello", lv.getItemAtPosition(0));
        server.stop(0);
    }
}
