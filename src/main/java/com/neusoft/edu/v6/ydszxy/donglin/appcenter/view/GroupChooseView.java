/*
 * Loads the current user's groups and shows them in an expandable list. If the network is up, the
 * constructor starts HomeDataTask with this view and the user's userId and uuid, under a progress
 * dialog. onGroupsLoaded takes the result, closes the dialog, drops empty groups and hands the
 * rest to QuanziExpandableAdapter.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.net.model.ChannelItem;
import com.neusoft.edu.net.model.ItemResponse;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.QuanziExpandableAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.HomeDataTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MyApplication;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.NewHomeActivity;

import java.util.ArrayList;
import java.util.List;

public final class GroupChooseView extends RelativeLayout {

    private NewHomeActivity activity;

    private QuanziExpandableAdapter adapter;

    private ItemResponse groups;

    private ExpandableListView listView;

    private UserInfo session = new UserInfo();

    public GroupChooseView(Context context) {
        super(context);

        // The context must be a NewHomeActivity. The placeholder UserInfo in session is replaced
        // by the stored current user.
        this.activity = (NewHomeActivity) context;
        session = ((MyApplication) activity.getApplication())
                .loadCurrentUser();

        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.quanzi_group_choose_view, this);

        listView = (ExpandableListView) findViewById(R.id.expandableListView);
        adapter = new QuanziExpandableAdapter(activity);

        listView.setAdapter(adapter);
        // A null indicator hides the default expand arrow on group headers.
        listView.setGroupIndicator(null);

        if (activity.isNetworkAvailable(activity)) {
            new HomeDataTask().execute(activity, this, session.userId, session.uuid);
            activity.showProgressDialog();
        } else {
            activity.showNetworkErrorDialog();
        }
    }

    /**
     * On failure a toast is shown and the adapter keeps its previous groups. A null items list
     * also leaves the adapter unchanged.
     */
    public void onGroupsLoaded(boolean success, ItemResponse response) {
        this.activity.closeProgressDialog();

        if (success) {
            this.groups = response;
        } else {
            Toast.makeText(this.activity, R.string.network_failed,
                    Toast.LENGTH_SHORT).show();
            return;
        }

         this.groups = response;
        if (groups.items == null)
            return;

        List<ChannelItem> myGroups = new ArrayList<ChannelItem>();
        for (int i = 0; i < this.groups.items.size(); i++) {
            // An item is kept when its orderId is not "999" and it has circles, or its orderId is
            // "999" and it has friends. The two tests exclude each other, so no item is added
            // twice. For example, orderId "3" with 2 circles is kept, while "999" with 0 friends
            // is dropped. orderId must be non-null.
            if(!((ChannelItem)this.groups.items.get(i)).orderId.equals("999")&&((ChannelItem)this.groups.items
                    .get(i)).circles!=null&&((ChannelItem)this.groups.items
                            .get(i)).circles.size()>0){
            myGroups.add((ChannelItem)this.groups.items
                            .get(i));
            }
            if(((ChannelItem)this.groups.items.get(i)).orderId.equals("999")&&((ChannelItem)this.groups.items
                    .get(i)).friends!=null&&((ChannelItem)this.groups.items
                            .get(i)).friends.size()>0){
            myGroups.add((ChannelItem)this.groups.items
                            .get(i));
            }
        }


        adapter.setGroups(myGroups);
        // Only the first group is expanded, and only when at least one group passed the filter.
        if (adapter.getGroupCount() > 0) {
            listView.expandGroup(0);
        }
    }

}
