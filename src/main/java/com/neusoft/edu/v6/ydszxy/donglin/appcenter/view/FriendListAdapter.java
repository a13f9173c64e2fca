/*
 * Turns a list of Reminder objects into rows that show each reminder's template text.
 * Friend-request reminders also get accept and ignore buttons, whose listeners act on the row
 * through this adapter's items and its RefreshListLayout. setItems swaps the list and redraws.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.neusoft.edu.reminder.Reminder;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

import java.util.List;

public final class FriendListAdapter extends BaseAdapter {
    private Context context;

    /**
     * Package-private and untyped: each element is cast to Reminder, and the button listeners read
     * it by position.
     */
    List items;
    final RefreshListLayout layout;

    public FriendListAdapter(RefreshListLayout refreshListLayout,
                             Context context, List items) {
        layout = refreshListLayout;
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 rows, so getView is only called while items holds entries.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        if (items != null && items.size() > 0) {
            // A new row is inflated on each call instead of reusing convertView, so the button
            // bar's visibility is set fresh for every row.
            rowView = ((Activity) context).getLayoutInflater().inflate(
                    R.layout.simple_list_item_1, parent, false);

            TextView textView = (TextView) rowView.findViewById(R.id.text1);
            textView.setText(((Reminder) items.get(position)).moduleShowTemplate);

            // Only a reminder whose remindContent equals "好友请求" shows the button bar. Every other
            // row hides it with GONE, so it takes no space.
            if (items.get(position) != null && ((Reminder) items.get(position)).remindContent != null
                    && ((Reminder) items.get(position)).remindContent.equals("好友请求")) {
                rowView.findViewById(R.id.req_btn_layout).setVisibility(View.VISIBLE);
                Button buttonAgree = (Button) rowView.findViewById(R.id.agree_btn);
                buttonAgree.setOnClickListener(new AgreeButtonListener(FriendListAdapter.this, position));

                Button buttonIgnore = (Button) rowView.findViewById(R.id.ingore_btn);
                buttonIgnore.setOnClickListener(new IgnoreButtonListener(FriendListAdapter.this, position));
            } else {
                rowView.findViewById(R.id.req_btn_layout).setVisibility(View.GONE);
            }
        }

        return rowView;
    }

    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
