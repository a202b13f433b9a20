/*
 * Each row is an ImageView whose tag records the address it should show. getView inflates a row
 * only when none is recycled, then starts a Volley image request unless the tag already matches.
 */
package com.weldefen.sufiana_kalam;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;

import java.util.ArrayList;

/**
 * Shows the image at each address of the list, loaded through app_controller's queue.
 */
public class custom_adapter extends ArrayAdapter<String> {

    public custom_adapter(Context context, ArrayList<String> img) {
        super(context, R.layout.custom_adapter, img);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null)
        {
            convertView=LayoutInflater.from(getContext()).inflate(R.layout.custom_adapter,parent,false);
        }
        final ImageView image= convertView.findViewById(R.id.app_image);
        final String url=getItem(position);
        // A row showing or loading this address stays; a recycled row shows its latest one.
        if(url.equals(image.getTag()))
        {
            return convertView;
        }
        image.setTag(url);
        // Clearing first stops a recycled row from showing the previous address's image while the
        // new one loads.
        image.setImageDrawable(null);
        // Zero width and height ask Volley for the image at full size.
        app_controller.getInstance().addToRequestQueue(new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                // By the time the bitmap arrives, the row may have been reused for another
                // address; that reply is then dropped.
                if(url.equals(image.getTag()))
                {
                    image.setImageBitmap(response);
                }
            }
        }, 0, 0, Bitmap.Config.ARGB_8888, null));
        return convertView;
    }
}
