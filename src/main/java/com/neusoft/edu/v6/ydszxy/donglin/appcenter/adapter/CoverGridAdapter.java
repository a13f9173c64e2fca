/*
 * Grid adapter that shows one image per string in items, loaded through the application's small
 * image cache. A row holding the sentinel value gets one of five fixed image addresses chosen by
 * its position. Any other row passes the item itself to loadImage, with album_loading as the
 * loading image. The coverCount parsed in the constructor only affects position 3, whose cover
 * overlay becomes visible when the count exceeds 4. Views are recycled through CoverItemHolder
 * tags.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MyApplication;

import java.util.List;

public final class CoverGridAdapter extends BaseAdapter
{
    /**
     * getView casts each element to String for the sentinel check, so every element must be a
     * non-null String.
     */
    private List    items;
    /**
     * Parsed once from the constructor's string and compared against 4 to decide whether the
     * overlay on position 3 shows.
     */
    private int coverCount;
    
    private Context                                context;
    
    public CoverGridAdapter(Context context, List items,String coverCount)
    {
        this.context = context;
        this.items = items;
        // new Integer(String) parses decimal text, so a null or non-numeric coverCount throws
        // NumberFormatException here.
        this.coverCount = new Integer(coverCount);
    }
    
    @Override
    public final int getCount()
    {
        // The count follows the list passed in at construction, so items must be non-null.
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
        CoverItemHolder holder;
        // Views are inflated only when none is recycled; every returned view is bound for its
        // position.
        if (convertView == null)
        {
            holder = new CoverItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.photo_grid_item, null, false);
            holder.photoView = (ImageView) convertView.findViewById(R.id.iv);
            holder.coverLayout = (RelativeLayout) convertView.findViewById(R.id.cover_layout);
            convertView.setTag(holder);
        }
        else
        {
            holder = (CoverItemHolder) convertView.getTag();
        }
            
            // "123123" marks placeholder data that is shown with fixed sample images
            if(((String)items.get(position)).equals("123123")){
            	// Positions 0 to 4 each map to a fixed address, and positions 1 and 4 share the
            	// same one; any higher position clears the image.
            	switch(position){
	            	case 0:
	            		((MyApplication) ((Activity) context).getApplication()).getSmallImageCache().loadImageNoPlaceholder(
			                "http://h.hiphotos.baidu.com/image/w%3D2048/sign=709be2c585d6277fe91235381c001e30/4e4a20a4462309f767c8db6c700e0cf3d7cad62d.jpg",
			                holder.photoView);
	            		break;
	            	case 1:
	            		((MyApplication) ((Activity) context).getApplication()).getSmallImageCache().loadImageNoPlaceholder(
			                "http://g.hiphotos.baidu.com/image/w%3D2048/sign=8488206960d0f703e6b292dc3cc2503d/6159252dd42a28343a00407559b5c9ea15cebf2d.jpg",
			                holder.photoView);
	            		break;
	            	case 2:
	            		((MyApplication) ((Activity) context).getApplication()).getSmallImageCache().loadImageNoPlaceholder(
			                "http://f.hiphotos.baidu.com/image/w%3D2048/sign=089d549ad739b6004dce08b7dd68342a/b90e7bec54e736d1327ddb7199504fc2d5626958.jpg",
			                holder.photoView);
	            		break;
	            	case 3:
	            		((MyApplication) ((Activity) context).getApplication()).getSmallImageCache().loadImageNoPlaceholder(
			                "http://e.hiphotos.baidu.com/image/w%3D2048/sign=d579f055b251f819f125044aee8c4bed/908fa0ec08fa513dcafc1aa03f6d55fbb2fbd97e.jpg",
			                holder.photoView);
	            		break;
		            case 4:
	            		((MyApplication) ((Activity) context).getApplication()).getSmallImageCache().loadImageNoPlaceholder(
			                "http://g.hiphotos.baidu.com/image/w%3D2048/sign=8488206960d0f703e6b292dc3cc2503d/6159252dd42a28343a00407559b5c9ea15cebf2d.jpg",
			                holder.photoView);
	            		break;
	            	default:
	            		// Clearing the image keeps a recycled view from still showing the picture
	            		// of its previous position.
	            		holder.photoView.setImageDrawable(null);
	            		break;
            	}
            	
            }else{
            	((MyApplication) ((Activity) context).getApplication()).getSmallImageCache().loadImage(
	            	items.get(position),
	                holder.photoView,
	                R.drawable.album_loading
	            );
            	// Example: with coverCount 7, position 3 shows the overlay; with coverCount 4, or
            	// at any other position, it is set to GONE, which also resets a recycled view.
            	if(position == 3 && coverCount > 4){
            		holder.coverLayout.setVisibility(View.VISIBLE);
            	}else{
            		holder.coverLayout.setVisibility(View.GONE);
            	}
            }
            
            
        return convertView;
    }
}
