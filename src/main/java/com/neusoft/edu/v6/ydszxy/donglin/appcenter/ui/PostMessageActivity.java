/*
 * Composes an in-app message to one recipient, either as a new message (type 1) or as a reply
 * (type 2). The type comes from the intent's "type" extra and defaults to 1. onCreate reads the
 * recipient data from the intent and sets up the title bar, giving it a different home-click
 * listener for each type. send validates the content, starts PostMessageTask with the current
 * user's details and shows a progress dialog. onReplyResult closes the dialog and finishes the
 * screen only when the post succeeded.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DeviceUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.PostMessageTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

public class PostMessageActivity extends BaseActivity {
    private EditText titleEdit;
    EditText contentEdit;
    private Title title;
    private String friendId;// 收件人id
    private String friendName;// 收件人Name
    /**
     * Values other than 1 or 2 leave friendId, friendName, the title text and the home-click
     * listener unset.
     */
    public int type = 1;
    private TextView recipientTips; // 显示收件人
    private String messageTitle = "";
    private String messageId = "";

    /**
     * Only gives feedback, either the empty-content toast or the network error dialog; it starts
     * no request.
     */
    void checkMessage() {
        if (contentEdit.getText().toString() != null && !contentEdit.getText().toString().equals("")) {
            if (!isNetworkAvailable(this)) {
                showNetworkErrorDialog();
            }
        } else {
            Toast.makeText(this, "请输入站内信内容", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The array order is what PostMessageTask receives. messageTitle and messageId are only read
     * from the intent in type 2, so in type 1 they stay empty.
     */
    protected final void send() {
        // Empty content returns early with focus on the field, so no task runs and no progress
        // dialog is shown.
        if (contentEdit.getText().toString() == null || contentEdit.getText().toString().equals("")) {
            contentEdit.requestFocus();
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }

        new PostMessageTask().execute(new Object[]{this,messageTitle, contentEdit.getText().toString(), friendId,
                getCurrentUser().userId, getCurrentUser().uuid, getCurrentUser().userFullname, getCurrentUser().unitId, getCurrentUser().unitName,messageId});
        showProgressDialog();
    }

    public final void onReplyResult(boolean succeed, boolean result) {
        closeProgressDialog();
        // succeed false reports a network failure; result false reports a completed but refused
        // send, which keeps the draft open.
        if (succeed) {
            if (result) {
                Toast.makeText(this, "回复成功", Toast.LENGTH_SHORT).show();
                // Result code 100000 goes to the caller before the screen closes.
                setResult(100000);
                finish();
                overridePendingTransition(R.anim.nothing, R.anim.slide_out_top);
            } else {
                Toast.makeText(this, "回复失败！", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_top);
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.reply);
        // Both known types read the recipient extras; only the reply type also reads the original
        // message id and title that send passes on.
        type = getIntent().getIntExtra("type", 1);
        switch (type) {
            case 1:
                friendId = getIntent().getStringExtra("friend_id");
                friendName = getIntent().getStringExtra("friend_name");
                break;
            case 2:
            	messageId=getIntent().getStringExtra("messageID");
                friendId = getIntent().getStringExtra("friend_id");
                friendName = getIntent().getStringExtra("friend_name");
                messageTitle = getIntent().getStringExtra("title");
                break;
            default:
                break;
        }
        title = (Title) findViewById( R.id.title_layout);
        title.setBackVisibility(View.VISIBLE);
        title.setBackClickListener(new PostMessageBackListener(this));
        title.setHomeVisibility(View.VISIBLE);
        title.setHomeIcon(R.drawable.prev);
        title.setHomeText("发送");
        titleEdit = (EditText) findViewById(R.id.edit_title);
        // The title field stays hidden in every type; messages carry messageTitle instead, which
        // is empty for new messages.
        titleEdit.setVisibility(View.GONE);
        contentEdit = (EditText) findViewById( R.id.edit_content);
        DeviceUtil.limitInputLength(contentEdit);
        recipientTips = (TextView) findViewById(R.id.text_number_tips);
        // A missing friend_name extra leaves friendName null, which string concatenation shows as
        // the text null.
        recipientTips.setText("收件人：" + friendName);
        Button goodBtn = (Button) findViewById(R.id.btn_first);
        goodBtn.setVisibility(View.GONE);
        Button lostBtn = (Button) findViewById(R.id.btn_second);
        lostBtn.setVisibility(View.GONE);
        // The type decides the heading, the hint and which listener handles the home button.
        switch (type) {
            case 1:
                title.setTitleText("发站内信");
                contentEdit.setHint("请输入日志内容");
                title.setHomeClickListener(new PostMessageRefreshListener(this));
                break;
            case 2:
                title.setTitleText("回复站内信");
                titleEdit.setVisibility(View.GONE);
                contentEdit.setHint("请输入回复内容");
                title.setHomeClickListener(new PostMessageSendListener(this));
                break;
            default:
                break;
        }
    }
}
