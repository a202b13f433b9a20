/*
 * Builds the tab pager once for each creation. A fresh start takes the tab count from the
 * "chat_tab" preference, a recreation takes it from saved state, and onSaveInstanceState writes
 * the current count back.
 */
package com.weldefen.sufiana_kalam;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Launcher activity: the tabs of tabs_adapter, and a menu that opens settings_activity.
 */
public class main_activity extends FragmentActivity {
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pager);
        pager= findViewById(R.id.pager);
        // A recreated activity keeps the tabs of its restored fragments.
        int chat_tab=PreferenceManager.getDefaultSharedPreferences(this).getInt("chat_tab",1);
        // A chat_tab of 0 gives 2 tabs; any other value, or none, gives 3. Only the count is
        // passed to tabs_adapter.
        int tabs=savedInstanceState!=null ? savedInstanceState.getInt("tabs") : chat_tab==0 ? 2 : 3;
        pager.setAdapter(new tabs_adapter(getSupportFragmentManager(),tabs,this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tabs",pager.getAdapter().getCount());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("Settings");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item opens settings; only one is added.
        startActivity(new Intent(this,settings_activity.class));
        return true;
    }
}
