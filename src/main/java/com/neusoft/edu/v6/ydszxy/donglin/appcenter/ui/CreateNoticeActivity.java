/*
 * Activity screen for writing a new notice or editing an existing one, picking its type, audience,
 * flags and publish time before sending it. Edit mode holds whenever the intent's "jsonObject"
 * extra is non-empty; that JSON is parsed into noticeDetail, which prefills the title, content,
 * type, audience, radio flags and date. onCreate starts a type-loading task and a member-loading
 * task and shows a progress dialog. onTypesLoaded and onMembersLoaded close the dialog and build
 * the label arrays that the selection listeners read. The listeners and the date picker write into
 * shared fields such as selectedTypeId, targetIds, targetNames, departFlag, replyFlag and
 * publishDateText, which validateAndSubmit later reads to start either the edit task or the add
 * task.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.notice.model.ContentTypeInfo;
import com.neusoft.edu.notice.model.ContentTypeList;
import com.neusoft.edu.notice.model.IdTypeList;
import com.neusoft.edu.notice.model.PimDetail;
import com.neusoft.edu.notice.model.PimScope;
import com.neusoft.edu.notice.target.Affix;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.CommonUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.CreateNoticeTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.CreateNoticeTask2;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.CreateNoticeTask3;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.NoticeLoadTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.DateTimeWheelView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateNoticeActivity extends BaseActivity {

	private Title titleBar;

	private EditText typeEdit;

	private EditText titleEdit;

	private EditText contentEdit;

	private RadioGroup departGroup;
	RadioButton departNoButton;
	RadioButton departYesButton;

	private RadioGroup replyGroup;
	RadioButton replyNoButton;
	RadioButton replyYesButton;

	String[] typeNames;
	private ArrayList typeList = new ArrayList();
	int selectedTypeIndex = 0;
	private String selectedTypeId = "";

	String[] memberNames;
	ArrayList memberList = new ArrayList();

	TextView scopeText;
	String targetIds = "";
	String targetNames = "";

	boolean[] memberSelected;
	int departFlag = 0;
	int replyFlag = 0;

	String noticeTitle;
	String noticeContent;

	private EditText dateEdit = null;
	private PopupWindow datePopup;
	private Calendar calendar;
	String publishDateText;

	private Date publishDate;

	private String circleId;

	private String jsonObject;
	private MyApplication app;
	String userId;

	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	Context context;
	PimDetail noticeDetail;

	String targetIdList = "";
	String targetNameList = "";
	String targetScopeList = "";

	/**
	 * Maps Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday, to a Chinese weekday label;
	 * for example 4 gives "周三". A null calendar falls back to the Monday label.
	 */
	private static String weekdayName(Calendar c) {
		return c == null ? "周一" : 2 == c.get(Calendar.DAY_OF_WEEK) ? "周一"
				: 3 == c.get(Calendar.DAY_OF_WEEK) ? "周二" : 4 == c
						.get(Calendar.DAY_OF_WEEK) ? "周三" : 5 == c
						.get(Calendar.DAY_OF_WEEK) ? "周四" : 6 == c
						.get(Calendar.DAY_OF_WEEK) ? "周五" : 7 == c
						.get(Calendar.DAY_OF_WEEK) ? "周六" : 1 == c
						.get(Calendar.DAY_OF_WEEK) ? "周日" : "周一";
	}

	/**
	 * Builds the labels for the type dialog. In edit mode it preselects the type whose
	 * resourceId equals the notice's contentSort. If none matches, selectedTypeId stays "" and
	 * submission asks for a type.
	 */
	private void fillTypeNames() {
		typeNames = new String[typeList.size()];
		for (int i = 0; i < typeList.size(); i++) {
			typeNames[i] = ((ContentTypeInfo) typeList.get(i)).typeName;
			// Matching runs only in edit mode and compares resource ids, not names; if several
			// types match, the last one wins, and its index is kept so the type dialog opens on
			// it.
			if (!jsonObject.equals("")) {
				if (noticeDetail.contentSort
						.equals(((ContentTypeInfo) typeList.get(i)).resourceId)) {
					typeEdit.setText(((ContentTypeInfo) typeList.get(i)).typeName);
					selectedTypeId = noticeDetail.contentSort;
					selectedTypeIndex = i;
				}
			}
		}
	}

	/**
	 * Builds the audience labels from memberList, then in edit mode rebuilds the comma-joined
	 * targetIds and targetNames from the stored scopes and ticks the matching entries in
	 * memberSelected, so memberSelected must already be sized to memberList.
	 */
	private void fillMemberNames() {
		memberNames = new String[memberList.size()];
		for (int i = 0; i < memberList.size(); i++) {
			memberNames[i] = ((PimScope) memberList.get(i)).typeName;
		}

		// 若是修改则显示原始以选的发布对象
		if (!jsonObject.equals("")) {
			if (noticeDetail.scopes != null) {
				// Each scope appends its id and name plus a comma, so names A and B give "A,B,"
				// and the trailing comma is cut below to leave "A,B".
				for (int j = 0; j < noticeDetail.scopes.size(); j++) {
					targetIds = targetIds
							+ ((PimScope) (noticeDetail.scopes).get(j)).scopeId
							+ ",";
					targetNames = targetNames
							+ ((PimScope) (noticeDetail.scopes).get(j)).scopeIdName
							+ ",";
				}
				if (targetIds.endsWith(",")) {
					targetIds = targetIds.substring(0, targetIds.length() - 1);
				}
				if (targetNames.endsWith(",")) {
					targetNames = targetNames.substring(0,
							targetNames.length() - 1);
				}
				targetIds.split(",");
				// Preselection matches by display name, not by id, so a stored scope whose name is
				// not among the loaded labels stays unticked but still appears in targetNames.
				for (int j = 0; j < targetNames.split(",").length; j++) {
					String o = targetNames.split(",")[j];

					for (int k = 0; k < memberNames.length; k++) {
						if (o.equals(memberNames[k])) {
							memberSelected[k] = true;
						}
					}
				}
				scopeText.setText("发布对象：" + targetNames);
			}
		}

	}

	/**
	 * Opens a full-screen, focusable popup holding a wheel view bound to the shared calendar, so
	 * it starts on the last chosen or loaded time. Focus is needed for the key listener to receive
	 * key events, and the popup is anchored to the first child of the content root and centered.
	 */
	public final void showDatePicker() {
		DateTimeWheelView v = new DateTimeWheelView(context, calendar, true);
		v.setFocusable(true);
		v.setFocusableInTouchMode(true);
		v.setOnKeyListener(new CreateNoticeKeyListener(this));
		datePopup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		datePopup.getContentView().setOnClickListener(
				new CreateNoticeActionListener(this, v));
		datePopup.setFocusable(true);
		datePopup.showAtLocation(
				((ViewGroup) findViewById(android.R.id.content)).getChildAt(0),
				Gravity.CENTER, 0, 0);
	}

	/**
	 * Returns without effect when no popup was ever created or it is already hidden, so this can
	 * be called from any path.
	 */
	public final void dismissDatePicker() {
		if (null == datePopup || !datePopup.isShowing()) {
			return;
		}
		datePopup.dismiss();
	}

	/**
	 * Stores the picked moment and its "yyyy-MM-dd HH:mm:ss" text, which is the value submitted,
	 * and shows that text followed by the weekday label before closing the picker.
	 */
	public final void onDateSelected(Calendar c) {
		publishDate = c.getTime();
		publishDateText = dateFormat.format(publishDate);
		dateEdit.setText(publishDateText + " " + weekdayName(c));
		dismissDatePicker();
	}

	/**
	 * An index outside typeList, for example -1, clears both the id and the field, so
	 * validateAndSubmit will then refuse to submit and ask for a type.
	 */
	final void selectType(int index) {
		if (index < 0 || index >= typeList.size()) {
			selectedTypeId = "";
			typeEdit.setText("");
		} else {
			selectedTypeId = ((ContentTypeInfo) typeList.get(index)).resourceId;
			typeEdit.setText(((ContentTypeInfo) typeList.get(index)).typeName);
		}
	}

	/**
	 * A false result means the request failed and shows the network message. A successful but
	 * empty list shows a load-failure toast and keeps the previous typeList. Otherwise typeList is
	 * replaced by a fresh copy and the labels are rebuilt.
	 */
	public final void onTypesLoaded(boolean result, ContentTypeList contentList) {
		closeProgressDialog();
		if (result) {

			if (contentList != null && contentList.items != null
					&& contentList.items.size() > 0) {
				typeList = new ArrayList();
				typeList.addAll(contentList.items);
				fillTypeNames();
			} else {
				Toast.makeText(context, "获取公告类型失败", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(context, R.string.network_failed,
					Toast.LENGTH_SHORT).show();
		}
	}

	public final void onMembersLoaded(boolean result, IdTypeList idtypeList) {
		closeProgressDialog();
		if (result) {
			if (idtypeList != null && idtypeList.items != null
					&& idtypeList.items.size() > 0) {
				memberList = new ArrayList();
				memberList.addAll(idtypeList.items);
				// memberSelected is reallocated to match the new list before fillMemberNames
				// writes ticks into it by index.
				memberSelected = new boolean[memberList.size()];
				fillMemberNames();
			} else {
				Toast.makeText(context, "获取全部人员类型失败", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(context, R.string.network_failed,
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * On success the result code 100008 tells the launching screen that a notice was added, and
	 * the screen closes. A false addResult or any exception in that branch shows the add-failure
	 * toast and leaves the form open for another try.
	 */
	public final void onAddResult(boolean result, boolean addResult) {
		closeProgressDialog();
		if (result) {
			try {
				if (addResult) {
					this.setResult(100008);
					Toast.makeText(context, "添加成功！", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					Toast.makeText(context, "添加失败！", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				Toast.makeText(context, "添加失败！", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(context, R.string.network_failed,
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Same pattern as onAddResult but for edits, using result code 100006 for the caller.
	 */
	public final void onEditResult(boolean result, boolean editResult) {
		closeProgressDialog();
		if (result) {

			try {
				if (editResult) {
					this.setResult(100006);
					Toast.makeText(context, "修改成功！", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					Toast.makeText(context, "修改失败！", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				Toast.makeText(context, "修改失败！", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(context, R.string.network_failed,
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Checks title, type, content and audience in that order; the first failing field gets focus
	 * and a toast, and false is returned without sending anything. True only means a task was
	 * started, not that the server accepted the notice.
	 */
	public final boolean validateAndSubmit() {
		// 验证标题
		noticeTitle = titleEdit.getText().toString();
		if (CommonUtil.isBlank(noticeTitle)) {
			titleEdit.requestFocus();
			Toast.makeText(context, "请输入公告标题！", Toast.LENGTH_SHORT).show();
			return false;
		}
		// 验证类型
		if (CommonUtil.isBlank(selectedTypeId)) {
			typeEdit.requestFocus();
			Toast.makeText(context, "请选择公告类型！", Toast.LENGTH_SHORT).show();
			return false;
		}
		// 验证内容
		noticeContent = contentEdit.getText().toString();
		if (CommonUtil.isBlank(noticeContent)) {
			contentEdit.requestFocus();
			Toast.makeText(context, "请输入公告内容！", Toast.LENGTH_SHORT).show();
			return false;
		}
		// 验证范围
		if (CommonUtil.isBlank(targetNames)) {
			scopeText.requestFocus();
			Toast.makeText(context, "请选择发布对象！", Toast.LENGTH_SHORT).show();
			return false;
		}
		// Edit mode rebuilds three parallel comma lists from the notice's affixes, resetting them
		// first so a second submit does not append duplicates. Each affix adds, at the same
		// position, its name to targetIdList, its type to targetNameList and its otherName to
		// targetScopeList; two affixes named a and b give targetIdList "a,b".
		if (!jsonObject.equals("")) {
			// 列表附加字段
			targetIdList = "";
			targetNameList = "";
			targetScopeList = "";
			ArrayList affixList = noticeDetail.affixes;
			for (int j = 0; j < affixList.size(); j++) {
				targetIdList = targetIdList
						+ ((Affix) (noticeDetail.affixes).get(j)).name + ",";
				targetNameList = targetNameList
						+ ((Affix) (noticeDetail.affixes).get(j)).type + ",";
				targetScopeList = targetScopeList
						+ ((Affix) (noticeDetail.affixes).get(j)).otherName
						+ ",";
			}
			if (targetIdList.endsWith(",")) {
				targetIdList = targetIdList.substring(0,
						targetIdList.length() - 1);
			}
			if (targetNameList.endsWith(",")) {
				targetNameList = targetNameList.substring(0,
						targetNameList.length() - 1);
			}
			if (targetScopeList.endsWith(",")) {
				targetScopeList = targetScopeList.substring(0,
						targetScopeList.length() - 1);
			}

			CreateNoticeTask3 editTask = new CreateNoticeTask3();
			// The edit task takes targetIds before targetNames, while the add task below takes
			// targetNames before targetIds.
			editTask.execute(context, noticeDetail.resourceId, selectedTypeId,
					departFlag, replyFlag, noticeContent, publishDateText,
					targetIds, targetNames, circleId, noticeDetail.isPublic,
					noticeTitle, userId, targetNameList, targetIdList,
					targetScopeList);
			showProgressDialog(false);
		} else {
			CreateNoticeTask2 addTask = new CreateNoticeTask2();
			addTask.execute(context, selectedTypeId, departFlag, replyFlag,
					noticeContent, publishDateText, targetNames, targetIds,
					circleId, noticeTitle, userId);
			showProgressDialog(false);
		}

		return true;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_notice_activity);

		context = this;

		app = (MyApplication) getApplication();
		// The current user's id is read once here and sent with every add or edit request.
		userId = app.loadCurrentUser().userId;

		Intent intentget = getIntent();

		circleId = intentget.getStringExtra("circle_id");
		// An empty extra selects add mode; every later edit-mode branch repeats this same check.
		jsonObject = intentget.getStringExtra("jsonObject");
		if (!jsonObject.equals("")) {
			Log.e("notice", jsonObject);
			noticeDetail = new PimDetail();
			try {
				// If parsing fails, the stack trace is printed and noticeDetail keeps whatever
				// fields were filled before the error.
				noticeDetail.hydrate(new JSONObject(jsonObject));
				noticeTitle = noticeDetail.title;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		titleBar = (Title) findViewById(R.id.title_layout);
		if (!jsonObject.equals("") && jsonObject != null) {
			titleBar.setTitleText("修改公告");
		} else {
			titleBar.setTitleText("发出公告");
		}
		titleBar.setBackText("取消");
		titleBar.setBackVisibility(View.VISIBLE);
		titleBar.setHomeIcon(R.drawable.prev);
		titleBar.setHomeText("完成");
		titleBar.setHomeVisibility(View.VISIBLE);
		titleBar.setBackClickListener(new CreateNoticeBackListener(this));
		titleBar.setHomeClickListener(new CreateNoticeSubmitListener(this));

		// 加载公告类型
		typeEdit = (EditText) findViewById(R.id.contenttype_name_text);
		// TYPE_NULL keeps the soft keyboard away, so the field works only as a tap target that
		// opens the type dialog.
		typeEdit.setInputType(InputType.TYPE_NULL);
		NoticeLoadTask typeTask = new NoticeLoadTask();
		// The type list is loaded for the current circle, and the progress dialog stays up until a
		// load callback closes it.
		typeTask.execute(context, circleId);
		showProgressDialog(false);

		// 文字的单击响应跳出菜单栏
		typeEdit.setOnClickListener(new CreateNoticeTypeDialogListener(this));

		// 加载发布范围
		scopeText = (TextView) findViewById(R.id.scope_text);
		// 加载全部人员
		CreateNoticeTask addTask = new CreateNoticeTask();
		// A second progress dialog is requested for the member list, which onMembersLoaded closes.
		addTask.execute(context);
		showProgressDialog(false);

		// 发布范围点击事件
		scopeText.setOnClickListener(new CreateNoticeTargetDialogListener(this));

		departGroup = (RadioGroup) findViewById(R.id.isdepartgroup);
		departNoButton = (RadioButton) findViewById(R.id.isdepart_no);
		departYesButton = (RadioButton) findViewById(R.id.isdepart_yes);

		replyGroup = (RadioGroup) findViewById(R.id.ispermreplygroup);
		replyNoButton = (RadioButton) findViewById(R.id.ispermreply_no);
		replyYesButton = (RadioButton) findViewById(R.id.ispermreply_yes);

		// White is used for the checked button's text and the hover color for the unchecked one,
		// and both lists are handed to the tag listeners for later toggles.
		Resources resources_selected = getResources();
		@SuppressWarnings("deprecation")
		ColorStateList colorStateList = resources_selected
				.getColorStateList(R.color.white);
		Resources resources_default = getResources();
		@SuppressWarnings("deprecation")
		ColorStateList colorStateListBlue = resources_default
				.getColorStateList(R.color.bottom_menu_hover);

		// 若是修改默认选中的情况
		if (!jsonObject.equals("")) {
			// Only "0" and "1" are recognised; any other stored value leaves both buttons
			// unchecked and departFlag at 0.
			if (noticeDetail.isDepart.equals("0")) {
				departNoButton.setChecked(true);
				departFlag = 0;
				departNoButton
						.setBackgroundResource(R.drawable.tag_three_first_p);
				departYesButton
						.setBackgroundResource(R.drawable.tag_three_third_n);
				departNoButton.setTextColor(colorStateList);
				departYesButton.setTextColor(colorStateListBlue);
			} else if (noticeDetail.isDepart.equals("1")) {
				departYesButton.setChecked(true);
				departFlag = 1;
				departNoButton
						.setBackgroundResource(R.drawable.tag_three_first_n);
				departYesButton
						.setBackgroundResource(R.drawable.tag_three_third_p);
				departNoButton.setTextColor(colorStateListBlue);
				departYesButton.setTextColor(colorStateList);
			}
		} else {
			// 默认初始化
			departNoButton.setChecked(true);
			departNoButton.setBackgroundResource(R.drawable.tag_three_first_p);
			departYesButton.setBackgroundResource(R.drawable.tag_three_third_n);
			departNoButton.setTextColor(colorStateList);
			departYesButton.setTextColor(colorStateListBlue);
			departFlag = 0;
		}

		// 若是修改默认选中的情况
		if (!jsonObject.equals("")) {
			// Same rule for the reply flag: only "0" or "1" checks a button, and anything else
			// leaves replyFlag at 0.
			if (noticeDetail.isPermReply.equals("0")) {
				replyNoButton.setChecked(true);
				replyFlag = 0;
				replyNoButton
						.setBackgroundResource(R.drawable.tag_three_first_p);
				replyYesButton
						.setBackgroundResource(R.drawable.tag_three_third_n);
				replyNoButton.setTextColor(colorStateList);
				replyYesButton.setTextColor(colorStateListBlue);
			} else if (noticeDetail.isPermReply.equals("1")) {
				replyYesButton.setChecked(true);
				replyFlag = 1;
				replyNoButton
						.setBackgroundResource(R.drawable.tag_three_first_n);
				replyYesButton
						.setBackgroundResource(R.drawable.tag_three_third_p);
				replyNoButton.setTextColor(colorStateListBlue);
				replyYesButton.setTextColor(colorStateList);
			}
		} else {
			// 默认初始化状态
			replyNoButton.setChecked(true);
			replyFlag = 0;
			replyNoButton.setBackgroundResource(R.drawable.tag_three_first_p);
			replyYesButton.setBackgroundResource(R.drawable.tag_three_third_n);
			replyNoButton.setTextColor(colorStateList);
			replyYesButton.setTextColor(colorStateListBlue);

		}

		// The listeners are attached after the initial setChecked calls, so presetting the buttons
		// does not fire them; from here on they keep the flags and button styling in step with the
		// user's choice.
		departGroup
				.setOnCheckedChangeListener(new CreateNoticeFirstTagListener(
						this, colorStateList, colorStateListBlue));
		replyGroup
				.setOnCheckedChangeListener(new CreateNoticeSecondTagListener(
						this, colorStateList, colorStateListBlue));

		contentEdit = (EditText) findViewById(R.id.pim_content_edit);
		// 若为修改，则显示以前内容
		if (!jsonObject.equals("")) {
			// The stored content is also copied into noticeContent, although validateAndSubmit
			// reads the field again before sending.
			noticeContent = noticeDetail.content;
			contentEdit.setText(noticeContent);
		}

		titleEdit = (EditText) findViewById(R.id.pim_title_edit);
		titleEdit.setText(noticeTitle);

		dateEdit = (EditText) findViewById(R.id.publish_date);
		calendar = Calendar.getInstance();

		// In edit mode the notice's createTime becomes the publish text and is parsed into the
		// calendar so the picker opens there. On a parse error the stack trace is printed, the
		// field stays blank and publishDateText keeps the raw createTime.
		if (!jsonObject.equals("")) {
			try {
				publishDateText = noticeDetail.createTime;
				calendar.setTime(dateFormat.parse(publishDateText));
				dateEdit.setText(publishDateText + " " + weekdayName(calendar));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			// A new notice defaults to the current time, shown with its weekday, until the user
			// picks another one.
			calendar.setTimeInMillis(System.currentTimeMillis());
			publishDate = calendar.getTime();
			publishDateText = dateFormat.format(publishDate);
			dateEdit.setText(publishDateText + " " + weekdayName(calendar));
		}

		// Tapping the date field is handled by a listener that receives this activity.
		dateEdit.setOnClickListener(new CreateNoticeSaveListener(this));

	}
}
