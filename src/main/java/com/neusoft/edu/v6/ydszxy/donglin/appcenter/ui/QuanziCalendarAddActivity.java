/*
 * Creates or edits a calendar event of a circle: title, remark, start and end time, how long
 * before the start to remind, and, for a new event, which calendar holds it. onCreate reads the
 * event from intent extras. A non-empty resource_id means edit mode, which shows the delete button
 * and hides the calendar chooser. Otherwise a CalendarQueryTask is started, and
 * do_calendar_list_result fills calendarList from its answer. Start and end times are picked in a
 * DateTimeWheelView shown in a full-screen PopupWindow. onStartTimeSelected and onEndTimeSelected
 * keep the start no later than the end and keep reminderTime derived from the start. saveArrange
 * validates the input and starts an update or add task. onAddResult, onModifyResult and
 * onDeleteResult close the progress dialog and, on success, finish with result code 100008.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.neusoft.edu.calendar.CalendarInfo;
import com.neusoft.edu.calendar.CalendarInfoList;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.CommonUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.CalendarQueryTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.QuanziCalendarAddTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.QuanziCalendarUpdateTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.DateTimeWheelView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class QuanziCalendarAddActivity extends BaseActivity  {

    private EditText titleEdit;
    private EditText remarkEdit;
    private EditText calendarEdit;
    private EditText startDateEdit = null;
    private EditText endDateEdit = null;
    /** 选择提前提醒时间 */
    private EditText remindEdit = null;

    private Title titleBar;
    private Button deleteButton;
    /** 当前登录用户 */
    private UserInfo userSession;

    // from other activity
    String resourceId = "", circleId,userType;
    /**
     * Title and remark of an existing event as passed in the intent; they only pre-fill the edit
     * fields.
     */
    private String remindTitle = "";
    private String remindRemark = "";
    private long beginMillis;
    private long endMillis;
    /**
     * Minutes before the start at which to remind. It starts from the "premins" extra and
     * afterwards always holds one of the remindValues entries.
     */
    private int remindMinutes = 0;

    /**
     * Index into the two remind arrays. A premins value that is not in remindValues falls back to
     * 0.
     */
    int remindIndex = 0; // 默认
    private PopupWindow popupWindow;

    /**
     * remindLabels and remindValues are parallel arrays, so one index gives both the label and the
     * minutes. For example, index 4 is "1小时前" with 60 minutes, and index 6 is "1天前" with 1440
     * minutes.
     */
    String[] remindLabels = {"事件发生时","5分钟前","15分钟前","30分钟前","1小时前","2小时前","1天前","2天前", };
    private int[] remindValues = {0,5,15,30,60,120,1440,2880};

    /**
     * Shows times to the minute; the weekday name is appended separately by weekdayName.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Seed the start and end pickers and are reset to startTime and endTime after every selection,
     * so a picker reopens at the last accepted value.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;
    private Date startTime;
    private Date endTime;
    private Date reminderTime;

    int flag = 0;
    MyApplication application;
    String[] calendarNames;
    /**
     * resourceId of the chosen calendar. It starts from the cal_id extra, is required when adding,
     * and is also sent with updates.
     */
    private String calId = "";
    /**
     * Raw list holding CalendarInfo objects, so every read casts. It is replaced as a whole when
     * the query result arrives.
     */
    private ArrayList calendarList = new ArrayList<>();

    /**
     * Maps DAY_OF_WEEK to a short Chinese weekday name. A null calendar, or a value that matches
     * no branch, gives "周一".
     */
    private static String weekdayName(Calendar cal) {
        if (cal == null) return "周一";

        if (Calendar.MONDAY == cal.get(Calendar.DAY_OF_WEEK)) {
            return "周一";
        } else if (Calendar.TUESDAY == cal.get(Calendar.DAY_OF_WEEK)) {
            return "周二";
        } else if (Calendar.WEDNESDAY == cal.get(Calendar.DAY_OF_WEEK)) {
            return "周三";
        } else if (Calendar.THURSDAY == cal.get(Calendar.DAY_OF_WEEK)) {
            return "周四";
        } else if (Calendar.FRIDAY == cal.get(Calendar.DAY_OF_WEEK)) {
            return "周五";
        } else if (Calendar.SATURDAY == cal.get(Calendar.DAY_OF_WEEK)) {
            return "周六";
        } else if (Calendar.SUNDAY == cal.get(Calendar.DAY_OF_WEEK)) {
            return "周日";
        }

        return "周一";
    }

    /** 构造日记事项数据的日历名称的名字列表 */
    private void buildCalendarNames() {
        // calendarNames keeps the order of calendarList, so index i chosen from the names maps
        // back to the same calendar in selectCalendar(i).
        calendarNames = new String[calendarList.size()];
        for ( int i = 0 ; i< calendarList.size() ; i++) {
            // 将日历名插入calendarNames
            calendarNames[i] = ((CalendarInfo)calendarList.get(i)).calName;
        }
    }

    /** 根据提前提醒选择的索引，设置提前提醒时间
     * index :　提前提醒选项的索引
     * */
    final void selectRemindOption(int index) {
        // An out-of-range index falls back to option 0, which reminds at the event's start.
        if (index >= 0 && index < remindValues.length) {
            remindMinutes = remindValues[index];
            remindEdit.setText(remindLabels[index]);
        } else {
            remindMinutes = 0;
            remindEdit.setText(remindLabels[0]);
        }
        // reminderTime is startTime minus remindMinutes, with seconds cleared. For example, a
        // start of 10:30:20 with index 2 (15 minutes) gives 10:15:00. startTime must already be
        // set; onCreate assigns it just before calling this.
        Calendar cal = Calendar.getInstance();
        cal.setTime(startTime);
        cal.add(Calendar.MINUTE, -remindMinutes);
        cal.set(Calendar.SECOND, 0);
        reminderTime = cal.getTime();
    }

    /** 根据选择的索引设置日历 */
    final void selectCalendar(int index) {
        // An out-of-range index clears both calId and the field, so saveArrange then refuses to
        // add a new event.
        if (index >= 0 && index < calendarList.size()) {
            calId = ((CalendarInfo) calendarList.get(index)).resourceId;
            calendarEdit.setText(((CalendarInfo) calendarList.get(index)).calName);
        } else {
            calId = "";
            calendarEdit.setText("");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calender_add_activity);
        // The user loaded here is used for the calendar query; saveArrange loads the current user
        // again through application.
        userSession= ((MyApplication) this.getApplication()).loadCurrentUser();

        Intent intent = getIntent();
        resourceId = intent.getStringExtra("resource_id");
        remindTitle = intent.getStringExtra("remind_title");
        remindRemark = intent.getStringExtra("remind_remark");
        // Missing time extras default to 0, that is, the epoch instant.
        beginMillis = intent.getLongExtra("long_begin_time", 0);
        endMillis = intent.getLongExtra("long_end_time", 0);
        remindMinutes = intent.getIntExtra("premins",0);
        circleId = intent.getStringExtra("circle_id");
        userType = intent.getStringExtra("get_user_type");
        calId = intent.getStringExtra("cal_id");

        titleBar = (Title) findViewById(R.id.title_layout);
        deleteButton = (Button) findViewById(R.id.btn_delete_arrange);

        // A non-empty resourceId means an existing event is being edited, so the delete button is
        // shown.
        if (!resourceId.equals("")) {
            titleBar.setTitleText("编辑日历事件");
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            titleBar.setTitleText("添加日历事件");
            deleteButton.setVisibility(View.GONE);
        }

        titleBar.setBackText("取消");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setHomeIcon(R.drawable.prev);
        titleBar.setHomeText("完成");
        titleBar.setHomeVisibility(View.VISIBLE);
        titleBar.setBackClickListener(new QuanziCalendarAddFinishClickListener(this));
        titleBar.setHomeClickListener(new QuanziCalendarAddSaveClickListener(this));
        application = (MyApplication) getApplication();
        titleEdit = (EditText) findViewById(R.id.calender_title);
        titleEdit.setText(remindTitle);
        remarkEdit = (EditText) findViewById(R.id.calender_remark);
        remarkEdit.setText(remindRemark);

        deleteButton.setOnClickListener(new QuanziCalendarAddDeleteClickListener(this));

        // 根据传来的premins从索引数组里找出相等的索引值
        int i = 0;
        for ( ; i < remindValues.length; ++i) {
            if (remindValues[i] == remindMinutes)
                break;
        }
        if (i >= remindValues.length)
            i = 0;
        remindIndex = i;
        startDateEdit = (EditText) findViewById(R.id.calender_date);
        startDateEdit.setOnClickListener(new QuanziCalendarAddEnableClickListener(this));
        endDateEdit = (EditText) findViewById(R.id.calender_end_date);
        endDateEdit.setOnClickListener(new QuanziCalendarAddDisableClickListener(this));
        remindEdit = (EditText) findViewById(R.id.calender_pre_remind_time);
        remindEdit.setOnClickListener(new QuanziCalendarAddChoiceDialogClickListener(this));

        // startTime is assigned before selectRemindOption below because that method derives
        // reminderTime from it.
        startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(beginMillis);
        startTime = startCalendar.getTime();
        selectRemindOption(remindIndex);

        // The field shows the formatted time, a space, then the weekday name.
        startDateEdit.setText(dateFormat.format(startTime) + " " + weekdayName(startCalendar));

        endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(endMillis);
        endTime = endCalendar.getTime();

        endDateEdit.setText(dateFormat.format(endTime) + " " + weekdayName(endCalendar));

        // Edit mode hides the calendar chooser, and calendarEdit is only looked up in add mode.
        if (null != resourceId && !resourceId.equals("")) {
            findViewById(R.id.calender_name_main_layout).setVisibility(View.GONE);
        }else{
            findViewById(R.id.calender_name_main_layout).setVisibility(View.VISIBLE);
            //查询日历
            CalendarQueryTask calendarQueryTask = new CalendarQueryTask();
            // The progress dialog is closed in do_calendar_list_result once the query answers.
            calendarQueryTask.execute(this, userSession.userId, circleId,userSession.uuid,userType);
            this.showProgressDialog(false);
            calendarEdit = (EditText) findViewById(R.id.calender_name_text);
            // TYPE_NULL keeps the soft keyboard from opening, so the value is set only through
            // selectCalendar.
            calendarEdit.setInputType(InputType.TYPE_NULL);// 只可选择
            calendarEdit.setOnClickListener(new QuanziCalendarAddSecondChoiceClickListener(this));
        }
    }
    /** 服务端异步返回的calendar_list结果 */
    @Override
    public void do_calendar_list_result(boolean requestResult, CalendarInfoList cal) {
        closeProgressDialog();
        if (requestResult) {
            // Only a non-empty list replaces calendarList and rebuilds calendarNames; a null or
            // empty answer leaves the previous list in place.
            if (null != cal && null != cal.calendars && cal.calendars.size()>0) {
                calendarList = new ArrayList<CalendarInfo>();

                calendarList.addAll(cal.calendars);

                buildCalendarNames();
            } else {
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 设置起始时间
     * */
    public final void onStartTimeSelected(Calendar startCal) {
        // A start equal to the end is accepted. A later start is rejected with a toast, and
        // startTime keeps its old value.
        if (startCal.getTime().getTime() <= endTime.getTime()) {
            startTime = startCal.getTime();
            startDateEdit.setText(dateFormat.format(startTime) + " " + weekdayName(startCal));

            // startCal is changed only after it has been formatted, so the caller's Calendar ends
            // up holding the reminder time. For example, a 09:00 start with 30 minutes gives
            // 08:30.
            startCal.add(Calendar.MINUTE, -remindMinutes);
            startCal.set(Calendar.SECOND, 0);
            reminderTime = startCal.getTime();
        } else {
            Toast.makeText(this, "起始时间不能大于结束时间！", Toast.LENGTH_SHORT).show();
        }
        // Runs on both paths, so after a rejection the start picker reopens at the last accepted
        // start.
        startCalendar.setTimeInMillis(startTime.getTime());

        dismissPicker();
    }

    /**
     * 设置结束时间
     * */
    public final void onEndTimeSelected(Calendar endCal) {
        // An end equal to the start is accepted. Changing the end does not touch reminderTime,
        // which depends only on the start.
        if (endCal.getTime().getTime() >= startTime.getTime()) {
            endTime = endCal.getTime();
            endDateEdit.setText(dateFormat.format(endTime) + " " + weekdayName(endCal));

        } else {
            Toast.makeText(this, "结束时间不能小于起始时间！", Toast.LENGTH_SHORT).show();
        }
        // Resynced on both paths, as for the start time.
        endCalendar.setTimeInMillis(endTime.getTime());

        dismissPicker();
    }

    /** 创建设置日期对话框，精确到分钟 */
    public final void showDatePicker(boolean isStart) {
        DateTimeWheelView datePickerView = null;

        if (isStart) {
            datePickerView = new DateTimeWheelView(this, startCalendar,isStart);
        } else {
            datePickerView = new DateTimeWheelView(this, endCalendar,isStart);
        }

        // 设置弹出窗口的View
        datePickerView.setFocusable(true);
        datePickerView.setFocusableInTouchMode(true);
        datePickerView.setOnKeyListener(new QuanziCalendarAddBackKeyListener(this));

        // 实例化弹出窗口
        popupWindow = new PopupWindow(datePickerView,LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT, true);

        // 点击弹出窗口内容的事件
        popupWindow.getContentView().setOnClickListener(new QuanziCalendarAddViewClickListener(this, datePickerView));

        popupWindow.setFocusable(true);
        // 显示窗口
        popupWindow.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER,0, 0);
    }

    /** 关闭时间选择弹窗 */
    public final void dismissPicker() {
        // Safe to call when no popup was created or it is already closed.
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /** 提交数据 */
    public final boolean saveArrange() {
        // The title is checked before the remark, and only the first failure focuses its field and
        // shows a toast. The method returns false on any failed check, including a missing
        // calendar in add mode, and true once a task has started.
        boolean canSubmit = true;

        String titleStr = titleEdit.getText().toString();
        if (CommonUtil.isBlank(titleStr)) {
            canSubmit = false;
            titleEdit.requestFocus();
            Toast.makeText(this, "请输入事件标题！", Toast.LENGTH_SHORT).show();
        }

        String remarkStr = remarkEdit.getText().toString();
        if (canSubmit && CommonUtil.isBlank(remarkStr)) {
            canSubmit = false;
            remarkEdit.requestFocus();
            Toast.makeText(this, "请输入备注！", Toast.LENGTH_SHORT).show();
        }

        // 如果可以提交，提交数据
        if (canSubmit) {
            // Update arguments: activity, user id, circle id, event id, title, remark, reminder
            // minutes, start and end in milliseconds as strings, scope, and calId. The scope is
            // "group" for userType "2" and "unit" otherwise.
            if (null != resourceId && !resourceId.equals("")) {// 修改原有calendar
                QuanziCalendarUpdateTask calendarUpdateTask = new QuanziCalendarUpdateTask();
                if(userType!=null&&userType.equals("2")){
                    calendarUpdateTask.execute(this, application.loadCurrentUser().userId,circleId,
                            resourceId, titleEdit.getText().toString(),remarkEdit.getText().toString(), String.valueOf(remindMinutes),
                            String.valueOf(startTime.getTime()), String.valueOf(endTime.getTime()), "group", calId);
                }else{
                    calendarUpdateTask.execute(this, application.loadCurrentUser().userId,circleId,
                            resourceId, titleEdit.getText().toString(),remarkEdit.getText().toString(), String.valueOf(remindMinutes),
                            String.valueOf(startTime.getTime()), String.valueOf(endTime.getTime()), "unit", calId);
                }
            } else {// 创建新calendar
                // A new event needs a chosen calendar; this returns before any task or dialog
                // starts.
                if (CommonUtil.isBlank(calId)) {
                    Toast.makeText(this, "请选择日历名称！", Toast.LENGTH_SHORT).show();
                    return false;
                }
                QuanziCalendarAddTask calendarAddTask = new QuanziCalendarAddTask();
                if(userType!=null&&userType.equals("2")){
                    // The add task takes scope and calId before the title, an order that differs
                    // from the update task.
                    calendarAddTask.execute(this, application.loadCurrentUser().userId,circleId,"group",calId,
                            titleEdit.getText().toString(),remarkEdit.getText().toString(), String.valueOf(remindMinutes),
                            String.valueOf(startTime.getTime()), String.valueOf(endTime.getTime()));
                }else{
                    calendarAddTask.execute(this, application.loadCurrentUser().userId,circleId,"unit",calId,
                            titleEdit.getText().toString(),remarkEdit.getText().toString(), String.valueOf(remindMinutes),
                            String.valueOf(startTime.getTime()), String.valueOf(endTime.getTime()));
                }
            }

            // Shown only when a task was started; the matching result callback closes it.
            this.showProgressDialog(false);
        }

        return canSubmit;
    }


    /** 添加Calendar的异步任务返回，关闭此Activity */
    public final void onAddResult(boolean requestResult, boolean insertResult) {
        closeProgressDialog();

        if (requestResult) {

            if (insertResult) {
                try{
                    // The result code is set before finish so the caller receives 100008.
                    setResult(100008);
                    Toast.makeText(this, "添加成功！", Toast.LENGTH_SHORT).show();
                    finish();
                }catch(Exception e){
                    Toast.makeText(this, "添加失败！", Toast.LENGTH_SHORT).show();
                }

            } else {
                try{
                    Toast.makeText(this, "添加失败！", Toast.LENGTH_SHORT).show();
                }catch(Exception e){
                    Toast.makeText(this, "添加失败！", Toast.LENGTH_SHORT).show();
                }

            }
        } else {
            Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT).show();
        }
    }


    /** 修改Calendar的异步任务返回，关闭此Activity */
    public final void onModifyResult(boolean requestResult, boolean updateResult) {
        closeProgressDialog();
        if (requestResult) {
            if (updateResult) {
                setResult(100008);

                Toast.makeText(this, "修改成功！", Toast.LENGTH_SHORT).show();

                finish();
            } else {
                Toast.makeText(this, "修改失败！", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /** 删除Calendar的异步任务返回，关闭此Activity */
    public final void onDeleteResult(boolean requestResult, boolean deleteResult) {
        closeProgressDialog();
        if (requestResult) {
            if (deleteResult) {
                // The event's alarm is cancelled by its resourceId before the screen closes.
                application.cancelAlarm(resourceId);
                Toast.makeText(this, "删除成功！", Toast.LENGTH_SHORT).show();

                setResult(100008);
                finish();
            } else {
                Toast.makeText(this, "删除失败！", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT).show();
        }
    }

}
