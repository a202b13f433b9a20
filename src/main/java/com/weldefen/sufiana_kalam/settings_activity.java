/*
 * Settings screen with a toggle for the group chat tab and a button that clears the blocked-user
 * list, both kept in default shared preferences. The toggle starts out matching the stored
 * chat_tab, and each click flips that stored value between 0 and 1. The list button deletes the
 * Status_ entries and resets their count. Changes are committed at once, but the screen only asks
 * the user to restart.
 */
package com.weldefen.sufiana_kalam;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;
import android.widget.ToggleButton;

public class settings_activity extends Activity {
    Button clear_list;
    ToggleButton chat_btn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        clear_list= findViewById(R.id.clear_blocked_user);
        chat_btn= findViewById(R.id.toggleButton);
        // A missing "chat_tab" counts as 1 (on), the same default main_activity uses.
        int chat_tab=PreferenceManager.getDefaultSharedPreferences(this).getInt("chat_tab",1);
        // Any nonzero stored value shows as on, not just 1.
        if(chat_tab==0)
        {
            chat_btn.setChecked(false);
        }
        else
        {
            chat_btn.setChecked(true);
        }
        chat_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new value comes from what is stored, not from the button's checked state; a
                // stored value other than 0 or 1 makes a click change nothing.
                int chat_tab=PreferenceManager.getDefaultSharedPreferences(settings_activity.this).getInt("chat_tab",1);
                if(chat_tab==0)
                {
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(settings_activity.this);
                    SharedPreferences.Editor mEdit1 = sp.edit();
                    mEdit1.putInt("chat_tab", 1);
                    mEdit1.commit();
                    // main_activity reads this key when it starts, so the tabs change after a
                    // restart.
                    Toast.makeText(settings_activity.this, "Group Chat On Successfully. Please Restrat App Thank You",Toast.LENGTH_LONG).show();
                }
                else if(chat_tab==1)
                {
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(settings_activity.this);
                    SharedPreferences.Editor mEdit1 = sp.edit();
                    mEdit1.putInt("chat_tab", 0);
                    mEdit1.commit();
                    Toast.makeText(settings_activity.this, "Group Chat Off Successfully. Please Restrat App Thank You",Toast.LENGTH_LONG).show();
                }
            }
        });
        clear_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status_size gives the number of indexed entries; for example, size 3 removes
                // Status_0, Status_1 and Status_2 before the count is set to 0.
                int size=PreferenceManager.getDefaultSharedPreferences(settings_activity.this).getInt("Status_size", 0);
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(settings_activity.this);
                SharedPreferences.Editor mEdit1 = sp.edit();
                for(int i=0;i<size;i++)
                {
                    mEdit1.remove("Status_" + i);
                }
                mEdit1.putInt("Status_size", 0);
                // commit writes synchronously, so the values are saved before the toast appears.
                mEdit1.commit();
                Toast.makeText(settings_activity.this, "User Blocked List Cleared Successfully. Please Restrat App Thank You",Toast.LENGTH_LONG).show();
            }
        });
    }
}
