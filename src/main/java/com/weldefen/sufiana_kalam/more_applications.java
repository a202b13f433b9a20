/*
 * Lists other apps as images and opens a tapped app's store page. The list comes from a JSON web
 * service when online, and from a copy cached in default shared preferences when offline. pid and
 * img are parallel lists, so entry i of each describes the same app; custom_adapter is built over
 * img, while clicks read pid at the same position. Online, get_custom queues a Volley request
 * whose response replaces both lists, rewrites the cache as size plus pid_i/img_i keys, and
 * refreshes the adapter. Offline, onCreateView rebuilds the lists from those keys.
 */
package com.weldefen.sufiana_kalam;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class more_applications extends Fragment {
    ListView lv;
    ArrayList<String> pid=new ArrayList<String>();
    ArrayList<String> img=new ArrayList<String>();
    custom_adapter array_adapter;
    String url;
    ConnectionDetector ci;
    Boolean connection_status=false;
    private String jsonResponse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setRetainInstance(true);
        View view=inflater.inflate(R.layout.more_applications,container,false);
        lv= view.findViewById(R.id.listview);
        array_adapter=new custom_adapter(getActivity(),img);
        lv.setAdapter(array_adapter);
        // The service is asked for the list belonging to this app's package, sent as pack_id.
        url="http://apps.example/android/advertisement/check_app.php?check=custom&pack_id="+config.app_package;
        ci=new ConnectionDetector(getActivity());
        connection_status=ci.isConnectingToInternet();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Connectivity is checked again on each tap, because the result from creation may
                // be stale.
                ci=new ConnectionDetector(getActivity());
                connection_status=ci.isConnectingToInternet();
                if(connection_status) {
                    Intent myIntent = new Intent(Intent.ACTION_VIEW);
                    myIntent.setData(Uri.parse("market://details?id=" + pid.get(position)));
                    if (!MyStartActivity(myIntent)) {
                        myIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + pid.get(position)));
                        if (!MyStartActivity(myIntent)) {
                        }
                    }
                }
                else
                {
                    Toast.makeText(getActivity(), "Please Connect Internet and Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        });
        if(connection_status) {
            new get_custom().execute();
        }
        else
        {
            // Rebuilds the list from the last saved response; for example, size 2 reads pid_0,
            // img_0, pid_1 and img_1. With nothing saved, size is 0 and the list stays empty.
            SharedPreferences mSharedPreference1 = PreferenceManager.getDefaultSharedPreferences(getActivity());
            int size = mSharedPreference1.getInt("size", 0);
            pid.clear();
            img.clear();
            for (int i = 0; i < size; i++) {
                pid.add(mSharedPreference1.getString("pid_" + i, null));
                img.add(mSharedPreference1.getString("img_" + i, null));
            }
            array_adapter.notifyDataSetChanged();
        }
        return view;
    }
    private class get_custom extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
            final SharedPreferences.Editor mEdit1 = sp.edit();

            JsonArrayRequest req = new JsonArrayRequest(url,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            Log.d("ContentValues", response.toString());
                            try {
                                // Parsing json array response
                                // loop through each json object
                                jsonResponse = "";
                                // An empty array leaves the lists and the cache untouched, so the
                                // previous apps stay shown. Otherwise keys 0 to 49 are cleared
                                // first, so that 5 apps arriving after 8 leave no pid_5 to pid_7
                                // behind.
                                if(response.length()>0)
                                {
                                    mEdit1.putInt("size", 0);
                                    for (int i = 0; i < 50; i++) {
                                        mEdit1.remove("pid_" + i);
                                        mEdit1.remove("img_" + i);
                                    }
                                    pid.clear();
                                    img.clear();
                                }
                                for (int i = 0; i < response.length(); i++) {

                                    // Written on every pass with the same value; for 3 apps, size
                                    // ends as 3 and keys 0 to 2 are filled.
                                    mEdit1.putInt("size", response.length());
                                    JSONObject app = (JSONObject) response.get(i);
                                    pid.add(app.getString("package"));
                                    img.add(app.getString("app_image"));
                                    mEdit1.remove("pid_" + i);
                                    mEdit1.putString("pid_" + i, app.getString("package"));
                                    mEdit1.remove("img_" + i);
                                    mEdit1.putString("img_" + i, app.getString("app_image"));
                                }
                                // If a JSONException stops the loop, this commit and the refresh
                                // are skipped: the stored cache stays as it was, while the
                                // in-memory lists may hold a partial set.
                                mEdit1.commit();
                                array_adapter.notifyDataSetChanged();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });

            // Adding request to request queue
            app_controller.getInstance().addToRequestQueue(req);

            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

        }
    }
    /**
     * Returns false instead of throwing when no installed activity can handle the intent, so the
     * caller can try another URI.
     */
    private boolean MyStartActivity(Intent aIntent) {
        try
        {
            startActivity(aIntent);
            return true;
        }
        catch (ActivityNotFoundException e)
        {
            return false;
        }
    }
}
