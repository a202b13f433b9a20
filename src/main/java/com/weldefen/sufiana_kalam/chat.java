/*
 * Fetches the whole message list when the view is created and gets it again as the reply to each
 * post, keeping the last JSON array in messages. show_messages() rebuilds names and lines from
 * that array and skips any sender in the blocked list, which is kept in default preferences under
 * indexed Status_ keys plus "Status_size". names and lines stay index-aligned, so a list position
 * also gives the sender.
 */
package com.weldefen.sufiana_kalam;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Group chat. The server answers with all the messages; those of "Status_" senders are left out.
 */
public class chat extends Fragment {
    ListView lv;
    EditText name;
    EditText message;
    ArrayList<String> names=new ArrayList<String>();
    ArrayList<String> lines=new ArrayList<String>();
    ArrayAdapter<String> array_adapter;
    JSONArray messages=new JSONArray();
    String url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment instance survives rotation, and with it messages and both lists; the view
        // and adapter are still rebuilt each time.
        setRetainInstance(true);
        View view=inflater.inflate(R.layout.chat,container,false);
        lv= view.findViewById(R.id.chat_list);
        name= view.findViewById(R.id.name);
        message= view.findViewById(R.id.message);
        // The adapter shares lines, so clearing and refilling that list and then notifying is
        // enough to redraw.
        array_adapter=new ArrayAdapter<String>(getActivity(),android.R.layout.simple_list_item_1,lines);
        lv.setAdapter(array_adapter);
        url="http://apps.example/android/chat/chat.php?pack_id="+config.app_package;
        // One listener serves the first GET and every POST, because each reply carries the full
        // list, which replaces messages.
        final Response.Listener<String> on_messages=new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    messages=new JSONArray(response);
                    show_messages();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
                // Appends at index Status_size: with two senders already blocked, this one is
                // stored as Status_2 and the size becomes 3.
                int size=sp.getInt("Status_size", 0);
                SharedPreferences.Editor mEdit1 = sp.edit();
                mEdit1.putString("Status_" + size, names.get(position));
                mEdit1.putInt("Status_size", size + 1);
                mEdit1.commit();
                Toast.makeText(getActivity(), "User Blocked Successfully", Toast.LENGTH_SHORT).show();
                // Redraws from the cached array, so the sender's lines disappear without a new
                // request.
                show_messages();
                return true;
            }
        });
        view.findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String text=message.getText().toString();
                // Whitespace-only text is rejected, but the text that is sent keeps its spaces.
                if(text.trim().length()==0)
                {
                    Toast.makeText(getActivity(), "Please Write a Message", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The box is cleared before the reply arrives; getParams sends the text captured
                // above.
                message.setText("");
                app_controller.getInstance().addToRequestQueue(new StringRequest(Request.Method.POST, url, on_messages, null) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("name", name.getText().toString());
                        params.put("message", text);
                        return params;
                    }
                });
            }
        });
        // A plain GET to the same address loads the list when the tab is created.
        app_controller.getInstance().addToRequestQueue(new StringRequest(url, on_messages, null));
        return view;
    }

    void show_messages() {
        ArrayList<String> blocked=new ArrayList<String>();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Status_size is read on each pass; keys 0 to size-1 hold the blocked names.
        for (int i = 0; i < sp.getInt("Status_size", 0); i++) {
            blocked.add(sp.getString("Status_" + i, null));
        }
        names.clear();
        lines.clear();
        for (int i = 0; i < messages.length(); i++) {
            JSONObject item = messages.optJSONObject(i);
            // Matching is exact, so a name that differs in case or spacing stays visible.
            if(!blocked.contains(item.optString("name")))
            {
                names.add(item.optString("name"));
                lines.add(item.optString("name") + ": " + item.optString("message"));
            }
        }
        array_adapter.notifyDataSetChanged();
    }
}
