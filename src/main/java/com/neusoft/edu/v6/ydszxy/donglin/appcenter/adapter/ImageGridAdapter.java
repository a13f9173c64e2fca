/*
 * Grid adapter that shows the photo160 image of each EventPhoto in a list fixed at construction.
 * Each image is loaded through the application's small image cache with album_loading as the
 * placeholder. Views are recycled: a new activities_photo_grid_item is inflated only when no
 * convertView is supplied, and its ImageView is kept in an ImageHolder tag.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.neusoft.edu.activity.request.EventPhoto;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MyApplication;

import java.util.List;

public final class ImageGridAdapter extends BaseAdapter
{
    /**
     * Every element must be an EventPhoto, because getView casts it; the field is never reassigned
     * after construction.
     */
    private List    items;
    
    private Context                                context;
    
    public ImageGridAdapter(Context context, List items)
    {
        this.context = context;
        this.items = items;
    }
    
    @Override
    public final int getCount()
    {
        // items must be non-null; the constructor does not check it.
        int count = items.size();
        return count;
    }
    
    @Override
    public final Object getItem(int position)
    {
        return null;
    }
    
    @Override
    public final long getItemId(int position)
    {
        return items.size();
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        ImageHolder holder;
        // A new view is inflated only when there is no convertView to reuse; the image is loaded
        // for the current position either way.
        if (convertView == null)
        {
            holder = new ImageHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activities_photo_grid_item, null,
                false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ImageHolder) convertView.getTag();
        }
        ((MyApplication) ((Activity) context).getApplication()).getSmallImageCache().loadImage(
            ((EventPhoto) items.get(position)).photo160,
            holder.imageView,
            R.drawable.album_loading
        );
        // The returned view is either the recycled one or the new one, now bound to this
        // position's photo.
        return convertView;
    }
    
}
