/*
 * Lists VoteInfo entries, each with ignore and agree buttons whose visibility depends on a mode
 * passed along with the list. Every row gets fresh listeners bound to its own VoteInfo. The
 * context must be an Activity for inflation, and a VoteCheckListActivity for the buttons to work.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.vote.VoteInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

import java.util.List;

/**
 * Vote的Adapter
 *
 */
public final class VoteCheckListAdapter extends BaseAdapter {
	Context context;

	private List items;
	
	/**
	 * 0 shows both buttons, 1 shows only ignore and 2 shows only agree; any other value hides
	 * both.
	 */
	private int mode;

	public VoteCheckListAdapter(Context _context) {
		context = _context;
	}
	
	/**
	 * The list and the mode are replaced together, so a new mode always arrives with a refresh.
	 */
	public final void setItems(List listContent, int t) {
		items = listContent;
		mode = t;
		this.notifyDataSetChanged();
	}
	
	@Override
	public final int getCount() {
		if (items != null && items.size() > 0) {
			return items.size();
		} else {
			return 0;
		}
	}

	@Override
	public final Object getItem(int position) {		
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		// A null or empty list leaves convertView as passed in; otherwise a new row is inflated
		// each time.
		if (items != null && items.size() > 0) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			convertView = inflater.inflate(R.layout.vote_check_list_item, parent, false);
            VoteCheckListViewHolder holder = new VoteCheckListViewHolder(convertView);
            convertView.setTag(holder);
            
            VoteInfo item = (VoteInfo) items.get(position);
			
			holder.ignoreButton.setOnClickListener(new VoteIgnoreClickListener(this, item));			
			holder.agreeButton.setOnClickListener(new VoteAgreeClickListener(this, item));			
			
			// 按模式显示忽略/同意按钮
			if ( mode == 0) {
				holder.ignoreButton.setVisibility(View.VISIBLE);
				holder.agreeButton.setVisibility(View.VISIBLE);			
			}else if ( mode == 1) {
				holder.ignoreButton.setVisibility(View.VISIBLE);
				holder.agreeButton.setVisibility(View.GONE);			
			}else if ( mode == 2) {
				holder.ignoreButton.setVisibility(View.GONE);
				holder.agreeButton.setVisibility(View.VISIBLE);			
			}else {
				holder.ignoreButton.setVisibility(View.GONE);
				holder.agreeButton.setVisibility(View.GONE);				
			}
			
			holder.nameText.setText(item.voteName);
			// endTimeText receives voteIntro and unitText receives userName.
			holder.endTimeText.setText(item.voteIntro);
			holder.unitText.setText(item.userName);
		}

		return convertView;
	}
}
