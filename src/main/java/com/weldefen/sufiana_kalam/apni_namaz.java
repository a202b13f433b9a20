/*
 * Shows a one-book screen whose cover image and button both open apni_namaz_pages at book 1, index
 * 0, with an interstitial ad shown first when one is ready. onCreateView inflates the layout,
 * creates the interstitial with the configured unit id and starts loading it. Each click handler
 * reloads the ad if it is neither loading nor loaded. It then either shows the loaded ad and opens
 * the pages once the ad is closed, or opens the pages at once. request_new_add is called again
 * after each close, so a later click can find a fresh ad.
 */
package com.weldefen.sufiana_kalam;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class apni_namaz extends Fragment {
    ImageView book_one;
    Button book_one_button;
    InterstitialAd interstitial;
    AdRequest adRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps this fragment instance, and with it the interstitial, across configuration
        // changes.
        setRetainInstance(true);
        View view=inflater.inflate(R.layout.ebook_list,container,false);
        book_one= view.findViewById(R.id.book_one);
        book_one_button= view.findViewById(R.id.book_onebtn);
        interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId(config.inter_id);
        request_new_add();
        book_one_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading is asynchronous, so an ad requested on this line is not yet loaded at
                // the check below; this click goes straight to the pages and the ad serves a later
                // click.
                if (!interstitial.isLoading() && !interstitial.isLoaded()) {
                    request_new_add();
                }
                if(interstitial.isLoaded())
                {
                    interstitial.show();
                    // Navigation waits for onAdClosed, so the pages open only after the user
                    // dismisses the ad; the reload there prepares the next one.
                    interstitial.setAdListener(new AdListener(){
                        public void onAdClosed(){
                            request_new_add();
                            Bundle bundle = new Bundle();
                            // Book 1 and index 0 are sent on every path from this screen, with or
                            // without an ad.
                            bundle.putInt("book",1);
                            bundle.putInt("index",0);
                            Intent in=new Intent(getActivity(),apni_namaz_pages.class);
                            in.putExtras(bundle);
                            startActivity(in);
                        }
                    });
                }
                else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("book",1);
                    bundle.putInt("index",0);
                    Intent in=new Intent(getActivity(),apni_namaz_pages.class);
                    in.putExtras(bundle);
                    startActivity(in);
                }
            }
        });
        // Tapping the cover image behaves exactly like the button above.
        book_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!interstitial.isLoading() && !interstitial.isLoaded()) {
                    request_new_add();
                }
                if(interstitial.isLoaded())
                {
                    interstitial.show();
                    interstitial.setAdListener(new AdListener(){
                        public void onAdClosed(){
                            request_new_add();
                            Bundle bundle = new Bundle();
                            bundle.putInt("book",1);
                            bundle.putInt("index",0);
                            Intent in=new Intent(getActivity(),apni_namaz_pages.class);
                            in.putExtras(bundle);
                            startActivity(in);
                        }
                    });
                }
                else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("book",1);
                    bundle.putInt("index",0);
                    Intent in=new Intent(getActivity(),apni_namaz_pages.class);
                    in.putExtras(bundle);
                    startActivity(in);
                }
            }
        });
        return view;
    }
    public void request_new_add()
    {
        // Each call builds a new request that marks the emulator as a test device, then starts an
        // asynchronous load into the shared interstitial.
        adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        interstitial.loadAd(adRequest);
    }

}
