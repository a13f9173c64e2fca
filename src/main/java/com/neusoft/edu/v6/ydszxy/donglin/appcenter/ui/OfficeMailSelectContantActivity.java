/*
 * Lets the user search for mail recipients and pick them from a list. Typing goes to
 * ContactSearchTextWatcher and the keyboard action goes to MailSearchActionListener, both of which
 * hold this activity. checkReceiverInput requires a non-blank keyword before a search.
 * onReceiversLoaded puts the returned users into a MailContactAdapter, with
 * MailContactSelectionListener handling picks. The back button cancels and the home button
 * confirms, each through its own listener.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.email.MailUsers;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.MailContactAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.CommonUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

/**
 * 收件人选择界面
 */
public class OfficeMailSelectContantActivity extends BaseActivity {

    // 顶部的标题控件
    private Title titleBar;

    Context context;

    RelativeLayout clearLayout;

    private ListView contactList;

    String keyword;

    private TextWatcher searchWatcher = new ContactSearchTextWatcher(this);

    EditText searchEdit;

    private MailContactAdapter contactAdapter;

    /**
     * The last non-empty result; it is kept when a later search returns no users.
     */
    MailUsers receiverList;

    String userCode;

    private MyApplication app;

    String lastKeyword = "";

    String pendingKeyword = "";

    int selectedCount = 0;

    ContactSelectionListener selectListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.officemail_select_contant);
        context = OfficeMailSelectContantActivity.this;
        app = (MyApplication) getApplication();
        userCode = app.loadCurrentUser().userId;
        selectListener = new MailContactSelectionListener(this);

        titleBar = (Title) findViewById(R.id.title_layout);
        titleBar.setTitleText("站内信");
        titleBar.setTitleVisibility(View.VISIBLE);
        titleBar.setBackText("取消");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setHomeIcon(R.drawable.prev);
        titleBar.setHomeText("添加");
        titleBar.setHomeVisibility(View.VISIBLE);
        titleBar.setBackClickListener(new MailSelectBackListener(this));
        titleBar.setHomeClickListener(new MailSelectConfirmListener(this));

        clearLayout = (RelativeLayout) findViewById(R.id.clear_layout);
        // Hidden at start; a click on it goes to MailSearchClearListener.
        clearLayout.setVisibility(View.GONE);
        clearLayout.setOnClickListener(new MailSearchClearListener(this));
        searchEdit = (EditText) findViewById(R.id.officeMail_selectContant_edit);
        contactList = (ListView) findViewById(R.id.officeMail_content_list);
        searchEdit.addTextChangedListener(searchWatcher);
        searchEdit.setOnEditorActionListener(new MailSearchActionListener(this));
    }

    public final boolean checkReceiverInput() {
        // Stores the text in keyword for later use. A blank entry moves focus back to the field,
        // shows a toast and returns false.
        keyword = searchEdit.getText().toString();
        if (CommonUtil.isBlank(keyword)) {
            searchEdit.requestFocus();
            Toast.makeText(context, "请输入收件人！", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    public final void onReceiversLoaded(boolean success, MailUsers receiver) {
        closeProgressDialog();
        if (success) {
            try {
                // An empty user list keeps the old list and adapter. A null receiver or a null
                // users list throws inside the try, which ends in the failure toast.
                if (receiver.users.size() != 0) {
                    this.receiverList = receiver;
                    // A new adapter is built for each result, and every adapter shares the single
                    // selectListener.
                    contactAdapter = new MailContactAdapter(
                            context,
                            this.receiverList.users,
                            selectListener);
                    contactList.setAdapter(contactAdapter);
                }
            } catch (Exception e) {
                Toast.makeText(context, "获取收件人失败！", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, R.string.network_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
