/*
 * Shows one row of the static page-image table in a ViewPager, with the row chosen by the intent's
 * one-based "book" extra. The adapter builds a plain ImageView for a position when the pager asks
 * for one, and removes that view when the pager drops it.
 */
package com.weldefen.sufiana_kalam;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Pages of book "book", one to a screen, opening at page "index".
 */
public class apni_namaz_pages extends Activity {
    // Page scans of each book; book 1 is the first row.
    static final int[][] books={{R.drawable.page_1,R.drawable.page_2,R.drawable.page_3}};
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pager);
        // A missing "book" extra defaults to 1, which selects row 0; pages is final so that the
        // adapter below can capture it.
        final int[] pages=books[getIntent().getIntExtra("book",1)-1];
        pager= findViewById(R.id.pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page=new ImageView(apni_namaz_pages.this);
                page.setImageResource(pages[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The view itself is the key that instantiateItem returned for its page.
                return view==object;
            }
        });
        // This must follow setAdapter, because a pager with no adapter ignores the move; index 1
        // opens the second page.
        pager.setCurrentItem(getIntent().getIntExtra("index",0));
    }
}
