/*
 * Keeps a static reference to the running Application and creates the shared Volley queue lazily
 * on the first request, so callers only call getInstance() and then addToRequestQueue().
 */
package com.weldefen.sufiana_kalam;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The Application: holds the one Volley queue that the tabs send their requests to.
 */
public class app_controller extends Application {
    private static app_controller mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance() returns null until this has run.
        mInstance=this;
    }

    public static synchronized app_controller getInstance() {
        return mInstance;
    }

    public synchronized <T> void addToRequestQueue(Request<T> req) {
        if(mRequestQueue==null)
        {
            // Using the application context keeps the queue from holding any activity.
            mRequestQueue=Volley.newRequestQueue(getApplicationContext());
        }
        mRequestQueue.add(req);
    }
}
