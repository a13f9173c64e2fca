/*
 * Shows a paged list of people the current user can add as friends, in either a recommended mode
 * or a search by name and gender. onCreate wires the title, the pull-to-refresh view, the list
 * adapter, the gender tabs and the search button to listener objects, then starts a
 * FriendAddListTask for page 1 when the network is up. Refresh gestures start FriendAddListTask or
 * FriendAddListExtTask depending on isRecommendMode, passing the activity itself along. The public
 * show methods take the outcomes back: showSearchResult merges pages into friends, and
 * showRequestResult and showAddResult report friend-request and add results. pageIndex,
 * hasNextPage and friends are the shared paging state that these methods read and rewrite.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.friend.FriendPage;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.FriendAddListAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.FriendAddListExtTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.FriendAddListTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.FriendRequestTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.FooterRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HeaderRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.PullToRefreshView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友添加页面
 */
public class FriendAddListActivity extends BaseActivity implements HeaderRefreshListener,
        FooterRefreshListener {

    private PullToRefreshView refreshView;
    private ListView listView;

    private FriendAddListAdapter adapter;

    private Title title;

    /**
     * Set only by showSearchResult after a non-empty page. While it is false, onHeaderRefresh only
     * ends the refresh animation instead of asking for another page. It starts false, so no
     * further page is requested before a first result has arrived.
     */
    private boolean hasNextPage;

    // 当前页
    int pageIndex = 1;

    /**
     * Holds every loaded entry across pages and is handed whole to the adapter by refreshList. It
     * is replaced with a new list rather than cleared when page 1 arrives, when a load fails, or
     * when clearResults runs.
     */
    List friends = new ArrayList();

    // 是否为推荐模式（否则为查询模式）
    boolean isRecommendMode = true;

    // 查询模式的查询信息
    String gender = "0";

    // 当前用户
    UserInfo appConfig;

    private RadioGroup genderGroup;
    RadioButton radioAll;
    RadioButton radioMale;
    RadioButton radioFemale;
    EditText nameEdit;
    private Button searchButton;

    private TextView countText;

    private View noDataView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friend_add_listview);
        // Every task below sends this user's uuid and userId, so loadCurrentUser must return a
        // user before any load, refresh or request can work.
        appConfig = ((MyApplication) getApplication()).loadCurrentUser();

        title = (Title) findViewById(R.id.title_layout);
        title.setTitleText("添加好友");
        title.setBackClickListener(new FriendAddListBackListener(this));
        title.setBackVisibility(View.VISIBLE);
        title.setHomeVisibility(View.INVISIBLE);

        noDataView = findViewById(R.id.no_date_view);

        refreshView = (PullToRefreshView) findViewById(R.id.refresh_view);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        listView = (ListView) findViewById(R.id.list_content);
        adapter = new FriendAddListAdapter(this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new FriendAddListItemClickListener(this));

        // 查询模式的查询条件---------------------------------
        countText = (TextView) findViewById(R.id.add_list_text);
        // Starts with the recommendation caption; showSearchResult overwrites it with the found
        // count once a result arrives.
        countText.setText("可能认识的人");

        // 设置按钮状态
        Resources r = getResources();
        // White is used for the selected tab's text and bottom_menu_hover for the others. Both are
        // also handed to the radio listener so it can repaint the tabs on each change.
        ColorStateList cl = r.getColorStateList(R.color.white);
        ColorStateList clColor = r.getColorStateList(R.color.bottom_menu_hover);
        genderGroup = (RadioGroup) findViewById(R.id.radioGroup);
        radioAll = (RadioButton) findViewById(R.id.radioAll);
        radioMale = (RadioButton) findViewById(R.id.radioMale);
        radioFemale = (RadioButton) findViewById(R.id.radioFemale);
        nameEdit = (EditText) findViewById(R.id.name_edit);
        searchButton = (Button) findViewById(R.id.search_btn);
        // Sets the initial look before any check change has fired: the first tab gets the _p
        // background and white text, and the other two get _n backgrounds and the hover colour.
        radioAll.setBackgroundResource(R.drawable.tag_three_first_p);
        radioMale.setBackgroundResource(R.drawable.tag_three_second_n);
        radioFemale.setBackgroundResource(R.drawable.tag_three_third_n);
        radioAll.setTextColor(cl);
        radioMale.setTextColor(clColor);
        radioFemale.setTextColor(clColor);
        genderGroup.setOnCheckedChangeListener(new FriendAddListTagRadioListener(this, cl, clColor));

        searchButton.setOnClickListener(new FriendAddListSearchListener(this));
        // 查询------------------End------------------

        if (isNetworkAvailable(this)) {
            new FriendAddListTask().execute(this, appConfig.uuid, pageIndex, appConfig.userId);
            showProgressDialog();
        } else {
            showNetworkErrorDialog();
        }
    }

    /**
     * 刷新列表
     */
    private void refreshList() {
        // Passes the mode along with the list so the adapter can draw entries for recommendation
        // or for search; it is called after every change to friends.
        adapter.setItems(friends, isRecommendMode);
    }

    // 下拉刷新
    @Override
    public final void onHeaderRefresh() {
        // 推荐模式下，获取下一页信息
        if (isRecommendMode) {
            // Loads the next page in whichever mode is active. Only a true hasNextPage from the
            // last result lets a request go out.
            if (hasNextPage) {
                // The next page is requested without raising the counter; showSearchResult then
                // sets it from the server's pageNo.
                new FriendAddListTask().execute(this, appConfig.uuid, pageIndex + 1, appConfig.userId);
            } else {
                refreshView.onFooterRefreshComplete();
            }
        } else {
            // 查询模式下，获取下一页信息
            if (hasNextPage) {
                // Search mode re-reads the name field's current text and the gender field. Editing
                // them before pulling again therefore changes the query used for later pages.
                new FriendAddListExtTask().execute(this, nameEdit.getText().toString(), gender,
                        appConfig.uuid, pageIndex + 1, appConfig.userId);
            } else {
                refreshView.onFooterRefreshComplete();
            }
        }

    }

    // 上拉刷新
    @Override
    public final void onFooterRefresh() {
        // 推荐模式下，获取最新信息
        if (isRecommendMode) {
            // Page 1 is requested again. When it comes back with pageNo 1, showSearchResult starts
            // a fresh list rather than appending to the old one.
            pageIndex = 1;
            new FriendAddListTask().execute(this, appConfig.uuid, pageIndex, appConfig.userId);
        } else {
            // 查询模式下，获取最新信息
            pageIndex = 1;
            new FriendAddListExtTask().execute(this, nameEdit.getText().toString(), gender,
                    appConfig.uuid, pageIndex, appConfig.userId);
        }

    }

    // 切换到查询模式并清空列表
    final void clearResults() {
        // Switches to search mode; nothing in this class sets isRecommendMode back to true. The
        // visible list is emptied at once, before any search result arrives.
        isRecommendMode = false;
        friends = new ArrayList();
        refreshList();
    }

    final void resetPageIndex() {
        // Lets a new query start from page 1, since next-page requests are built from pageIndex +
        // 1.
        pageIndex = 1;
    }

    public final void sendFriendRequest(String userId) {
        // Sends the target's userId together with the current user's uuid and userId. The progress
        // dialog stays up until one of the show methods closes it.
        new FriendRequestTask().execute(this, userId, appConfig.uuid, appConfig.userId);
        showProgressDialog();
    }

    /**
     * 显示搜索结果数据
     * 
     * @param result
     *            数据OK
     * @param searchResult
     *            好友一览查询结果数据
     */
    public final void showSearchResult(boolean result, FriendPage searchResult) {
        // Every outcome first closes the dialog and ends both refresh animations, so a failed or
        // empty load does not leave a spinner running.
        closeProgressDialog();
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
        if (result) {
            if (isRecommendMode) {
                countText.setText("共为您找到" + (searchResult != null ? searchResult.totalCount : 0) + "名好友");
            } else {
                countText.setText("共为您找到" + (searchResult != null ? searchResult.totalCount : 0) + "名好友");
            }
            // The server's pageNo becomes the current page. If searchResult is null, the previous
            // pageIndex is kept, and when that value is 1 the list is still reset.
            if (searchResult != null) pageIndex = searchResult.pageNo;
            if (pageIndex == 1) {
                friends = new ArrayList();
            }

            if (searchResult != null && searchResult.list != null && searchResult.list.size() > 0) {

                // Assumes 10 entries per page to judge whether more remain. For example, on page 2
                // with totalCount 25, loadedNum is 20, and 25 > 20 makes hasNextPage true; with
                // totalCount 20 it becomes false.
                int loadedNum = pageIndex * 10;
                friends.addAll(searchResult.list);
                if (searchResult.totalCount > loadedNum)
                    hasNextPage = true;
                else
                    hasNextPage = false;

                noDataView.setVisibility(View.GONE);
            } else {
                // An empty or missing page shows the no-data view and leaves hasNextPage as it
                // was. Entries loaded earlier stay in friends unless this was page 1.
                noDataView.setVisibility(View.VISIBLE);
            }
            refreshList();
        } else {
            // On failure the count, the list and the no-data view are all reset. A failed
            // next-page load therefore also drops the pages already shown.
            countText.setText("共为您找到0名好友");
            friends = new ArrayList();
            noDataView.setVisibility(View.VISIBLE);
            refreshList();
            Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示好友请求后的结果数据
     * 
     * @param result
     *            数据OK
     * @param myResult
     *            已处理标志 1:请求成功 0:已经发送过好友请求 -1:此人已经是您的好友 2:此人已抢先向您发送了好友请求
     */
    public final void showRequestResult(boolean result, String myResult) {
        closeProgressDialog();
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
        if (result) {
            // The codes follow the javadoc above, and any other value shows no message. myResult
            // must be non-null when result is true, because equals is called on it.
            if (myResult.equals("1")) {

                Toast.makeText(FriendAddListActivity.this, "请求成功，待对方同意。", Toast.LENGTH_SHORT).show();
            } else if (myResult.equals("0")) {
                Toast.makeText(FriendAddListActivity.this, "您已经发送过好友请求。", Toast.LENGTH_SHORT).show();
            } else if (myResult.equals("-1")) {
                Toast.makeText(FriendAddListActivity.this, "此人已经是您的好友。", Toast.LENGTH_SHORT).show();
            }else if (myResult.equals("2")) {
                // Uses the long duration because this message is longer and points the user to
                // another page.
                Toast.makeText(FriendAddListActivity.this, "此人已抢先向您发送了好友请求，请赶快到【好友申请】页面查看吧！", Toast.LENGTH_LONG).show();
            }

        } else {
            Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示添加后的结果数据
     * 
     * @param result
     *            数据OK
     * @param myResult2
     *            处理结果 1:成功 2:需要验证信息 3:拒绝任何人加自己为好友
     * @param userId
     *            验证信息的被添加人ID
     */
    public final void showAddResult(boolean result, String myResult2, String userId) {
        closeProgressDialog();
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
        if (result) {
            // On code 1 the list is reloaded from page 1 in the current mode so it reflects the
            // addition; no progress dialog is shown for this reload.
            if (myResult2.equals("1")) {
                Toast.makeText(FriendAddListActivity.this, "您已成功将当前人加为好友。", Toast.LENGTH_SHORT)
                        .show();

                // 刷新列表------Start---------
                if (isRecommendMode) {
                    pageIndex = 1;
                    new FriendAddListTask().execute(this, appConfig.uuid, pageIndex, appConfig.userId);
                } else {
                    pageIndex = 1;
                    new FriendAddListExtTask().execute(this, nameEdit.getText().toString(), gender,
                            appConfig.uuid, pageIndex, appConfig.userId);
                }
                // 刷新列表------End------------

            } else if (myResult2.equals("2")) {
                // 定义自定义的dialog样式
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                // The dialog layout is inflated without a parent. Its searchC field and its send
                // and cancel buttons are looked up after show(), and the submit listener receives
                // the field, userId and the dialog.
                LinearLayout popLayout = (LinearLayout) inflater.inflate(R.layout.dialogview, null);
                AlertDialog a = new AlertDialog.Builder(this).setView(popLayout)
                        .setTitle("当前人需要提供验证信息").create();
                a.show();
                EditText editText = (EditText) popLayout.findViewById(R.id.searchC);
                Button sendBtn = (Button) popLayout.findViewById(R.id.send_btn);
                Button cancelBtn = (Button) popLayout.findViewById(R.id.cancel_btn);
                // 验证信息提交按钮的点击事件
                sendBtn.setOnClickListener(new FriendAddSubmitListener(this, editText, userId, a));
                // 验证信息提交取消按钮的点击事件
                cancelBtn.setOnClickListener(new DialogDismissListener(this, a));

            } else if (myResult2.equals("3")) {
                // Code 3 only shows a message and leaves the list untouched, as do any codes not
                // handled here.
                Toast.makeText(FriendAddListActivity.this, "当前人拒绝任何人加自己为好友。",
                        Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT).show();
        }
    }

}
