/*
 * Stand-in for the ad service's AdListener, with the member apni_namaz calls.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
