/*
 * Supplies the fragment for each tab of a pager. With two tabs these are apni_namaz and
 * more_applications; with any other count they are apni_namaz, chat and more_applications. The tab
 * count is fixed at construction and returned by getCount.
 */
package com.weldefen.sufiana_kalam;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class tabs_adapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;
    Context mcontext;

    public tabs_adapter(FragmentManager fm, int NumOfTabs,Context context) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        mcontext=context;
    }

    @Override
    public Fragment getItem(int position) {
        // The layout the tab count was built for: a "chat_tab" changed since waits for a restart.
        int chat_tab=mNumOfTabs==2 ? 0 : 1;

        // A position outside the chosen layout matches no case, so null is returned.
        Fragment fragment=null;
        if(chat_tab==0){
        switch (position) {
            case 0:
                fragment = new apni_namaz();
                break;
            case 1:
                return new more_applications();
        }
        }
        else
        {
            switch (position){
                case 0:
                    fragment=new apni_namaz();
                    break;
                case 1:
                    return new chat();
                case 2:
                    return new more_applications();
            }
        }
            return fragment;
    }

    @Override
    public int getCount() {
        // The pager asks getItem only for positions below this count.
        return mNumOfTabs;
    }
}
