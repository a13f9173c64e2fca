/*
 * Builds a lost-and-found posting form. The user picks lost or found, chooses a goods type from a
 * sliding panel and types a remark, and the entry is then sent to the server. onCreate wires the
 * views and starts a fetch of goods types. onGoodsTypesLoaded stores the list that showGoodsTypes
 * needs before the panel can open, and selectGoodsType closes the panel and records the choice.
 * postLostInfo checks the inputs and starts the upload, and onPostResult reports the outcome and
 * closes the screen on success; while the panel is open both text fields are disabled and Back
 * closes the panel instead of the screen.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.neusoft.edu.lostfound.GoodsTypeListResponse;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.PostLostInfoFetchTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.PostLostInfoTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.LostGoodsTypeView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

public class PostLostInfoActivity extends BaseActivity {
	/**
	 * Stays null until a successful fetch, and showGoodsTypes refuses to open the panel while it
	 * is null or empty.
	 */
	private GoodsTypeListResponse goodsList;
	private LostGoodsTypeView goodsTypeView;
	private Title title;
	private RadioGroup typeGroup;
	/**
	 * Sent to the server as an Integer; it starts at 0 together with the checked lost button.
	 */
	int type = 0;
	/**
	 * Id of the chosen goods type; in this class it only changes together with goodsTypeEdit's
	 * text, inside selectGoodsType.
	 */
	String goodsTypeId = "";
	UserInfo user;
	EditText goodsTypeEdit;
	EditText remarkEdit;
	RadioButton lostButton;
	RadioButton foundButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When isFromOnrestore reports true, onCreate returns before any view is bound, so every
		// view field here stays null.
		if (isFromOnrestore(savedInstanceState)) {
			return;
		}
		setContentView(R.layout.create_lost_activity);
		user = ((MyApplication) getApplication()).loadCurrentUser();
		goodsTypeView = (LostGoodsTypeView) findViewById(R.id.goodsTypeView);
		// An empty list is shown first; the fetched list replaces it in onGoodsTypesLoaded.
		goodsTypeView.setData(new GoodsTypeListResponse());
		title = (Title) findViewById(R.id.title_layout);
		title.setBackVisibility(View.VISIBLE);
		title.setTitleText("失物招领");
		title.setBackClickListener(new PostLostInfoBackListener(this));
		title.setHomeVisibility(View.VISIBLE);
		title.setHomeIcon(R.drawable.prev);
		title.setHomeText("创建");
		title.setHomeClickListener(new PostLostInfoRefreshListener(this));

		typeGroup = (RadioGroup) findViewById(R.id.typegroup);
		lostButton = (RadioButton) findViewById(R.id.lost);
		foundButton = (RadioButton) findViewById(R.id.found);
		// Initial state is lost selected, with the pressed background and white text, while found
		// gets the plain background and hover colour; the listener receives the same two colours
		// to swap this styling on change.
		lostButton.setChecked(true);
		type = 0;
		final Resources resources = getResources();
		final ColorStateList white = resources.getColorStateList(R.color.white);
		final ColorStateList hover = resources
				.getColorStateList(R.color.bottom_menu_hover);
		lostButton.setBackgroundResource(R.drawable.tag_three_first_p);
		foundButton.setBackgroundResource(R.drawable.tag_three_third_n);
		lostButton.setTextColor(white);
		foundButton.setTextColor(hover);
		typeGroup
				.setOnCheckedChangeListener(new PostLostInfoTypeListener(this,
						white, hover));
		goodsTypeEdit = (EditText) findViewById(R.id.goods_type_edit);
		// TYPE_NULL keeps the soft keyboard from opening, so the field's text only changes through
		// code such as selectGoodsType.
		goodsTypeEdit.setInputType(InputType.TYPE_NULL);
		goodsTypeEdit.setOnClickListener(new PostLostInfoSendListener(this));
		remarkEdit = (EditText) findViewById(R.id.lost_info_remark_edit);
		// The fetch uses the current user's credentials and its result arrives later, so the goods
		// panel cannot open until then.
		new PostLostInfoFetchTask().execute(this, user.userId, user.password,
				user.uuid);
		showProgressDialog(false);
	}

	@Override
	public void onBackPressed() {
		if (goodsTypeView.getVisibility() == View.VISIBLE) {
			// Empty id and name close the panel without changing the current selection, because
			// selectGoodsType only stores a choice when both are non-empty.
			selectGoodsType("", "");
		} else {
			finish();
			overridePendingTransition(R.anim.nothing, R.anim.slide_out_top);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled as in onBackPressed. Every other key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (goodsTypeView.getVisibility() == View.VISIBLE) {
				selectGoodsType("", "");
			} else {
				return super.onKeyDown(keyCode, event);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Checks run in the order goods type, remark, network, so with both fields empty only the
	 * goods-type toast appears; nothing is sent and no progress dialog opens unless all three
	 * pass.
	 */
	void postLostInfo() {
		if (goodsTypeEdit.getText().toString() != null
				&& !goodsTypeEdit.getText().toString().equals("")) {
			if (remarkEdit.getText().toString() != null
					&& !remarkEdit.getText().toString().equals("")) {
				if (isNetworkAvailable(this)) {
					new PostLostInfoTask().execute(this, user.userId,
							user.password, user.uuid, Integer.valueOf(type),
							goodsTypeId, remarkEdit.getText().toString());
					showProgressDialog();
				} else {
					showNetworkErrorDialog();
				}
			} else {
				Toast.makeText(this, "请输入丢失备注", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, "请选择物品类型", Toast.LENGTH_SHORT).show();
		}
	}

	public final void showGoodsTypes() {
		// Without a loaded, non-empty list this does nothing, so clicks before the fetch completes
		// or after a failed fetch leave the panel closed.
		if (goodsList != null && goodsList.goodsTypes != null
				&& goodsList.goodsTypes.size() > 0) {
			goodsTypeView.setAnimation(AnimationUtils.loadAnimation(
					PostLostInfoActivity.this, R.anim.slide_in_bottom));
			goodsTypeView.setData(goodsList);
			goodsTypeView.setVisibility(View.VISIBLE);
			// Both fields are disabled so they cannot be edited under the open panel;
			// selectGoodsType enables them again.
			remarkEdit.setEnabled(false);
			goodsTypeEdit.setEnabled(false);
		}
	}

	public final void selectGoodsType(String id, String name) {
		goodsTypeView.setAnimation(AnimationUtils.loadAnimation(
				PostLostInfoActivity.this, R.anim.slide_out_bottom));
		goodsTypeView.setVisibility(View.GONE);
		remarkEdit.setEnabled(true);
		goodsTypeEdit.setEnabled(true);
		// Focus moves to the remark with the cursor at its end, ready for typing.
		remarkEdit.requestFocus();
		remarkEdit.setSelection(remarkEdit.getText().length());
		// For example ("12", "Keys") sets the field text to Keys and goodsTypeId to 12, while ("",
		// "") or a null in either argument only hides the panel.
		if (null != name && !name.equals("") && null != id && !id.equals("")) {
			goodsTypeEdit.setText(name);
			goodsTypeId = id;
		}
	}

	public final void onGoodsTypesLoaded(boolean succeed, GoodsTypeListResponse result) {
		closeProgressDialog();
		if (succeed) {
			// Keeping the result lets showGoodsTypes open the panel; on failure goodsList keeps
			// whatever it held before.
			goodsList = result;
			goodsTypeView.setData(goodsList);
		} else {
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT)
					.show();
		}
	}

	public final void onPostResult(boolean succeed, boolean result) {
		closeProgressDialog();
		// succeed false means the request itself failed; result false means it completed but the
		// post was refused, so the form stays open for another try.
		if (succeed) {
			if (result) {
				Toast.makeText(this, "失物招领信息发布成功", Toast.LENGTH_SHORT).show();
				// Result code 10003 is handed to the starting activity before the screen closes.
				setResult(10003);
				finish();
				overridePendingTransition(R.anim.nothing, R.anim.slide_out_top);
			} else {
				Toast.makeText(this, "失物招领信息发布失败，请稍后再试！", Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT)
					.show();
		}
	}
}
