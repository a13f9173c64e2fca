/*
 * Validates the question form of QandACreateActivity and starts CreateQandATask to submit it. The
 * title, the content and the department are checked in that order, and the first one missing shows
 * a toast and stops the submission. On success the task receives the activity, the user's id,
 * uuid, full name, unit name and unit id, the title and content, the chosen unit's id,
 * showNameMode as a string, and three picture lists. The progress dialog is shown afterwards.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.Toast;

import com.neusoft.edu.qa.UploadResult;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.database.UnitInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.CreateQandATask;

final class QandASubmitListener
  implements View.OnClickListener
{
  final QandACreateActivity activity;

  QandASubmitListener(QandACreateActivity paramQandACreateActivity)
  {
    this.activity = paramQandACreateActivity;
  }

  public final void onClick(View paramView)
  {
    // The toasts ask in turn for the title, the content and the handling department. A
    // selectedIndex below zero means no department was picked.
    if ((this.activity.nameEdit.getText().toString() == null) || (this.activity.nameEdit.getText().toString().equals("")))
      Toast.makeText(this.activity.getApplicationContext(), "请输入你问我答标题", 0).show();
    else if ((this.activity.contentEdit.getText().toString() == null) || (this.activity.contentEdit.getText().toString().equals("")))
    {
      Toast.makeText(this.activity.getApplicationContext(), "请输入你问我答内容", 0).show();
    }
    else if (this.activity.selectedIndex < 0)
    {
      Toast.makeText(this.activity.getApplicationContext(), "请选择受理部门", 0).show();
    }
    else
    {
      String str1;
      if ((this.activity.pictures != null) && (this.activity.pictures.size() > 0))
      {
        String str4 = "";
        String str5 = "";
        str1 = "";
        // pictures are sent as '|'-terminated lists
        for (int i = 0; i < this.activity.pictures.size(); i++)
        {
          // Example: two pictures with new names a.jpg and b.jpg give "a.jpg|b.jpg|". The old
          // names and relative paths are built the same way and in the same order.
          str4 = str4 + ((UploadResult)this.activity.pictures.get(i)).fileNewName + "|";
          str5 = str5 + ((UploadResult)this.activity.pictures.get(i)).fileOldName + "|";
          str1 = str1 + ((UploadResult)this.activity.pictures.get(i)).relativePath + "|";
        }
        new CreateQandATask().execute(new Object[] { this.activity, this.activity.user.userId, this.activity.user.uuid, this.activity.user.userFullname, this.activity.user.unitName, this.activity.user.unitId, this.activity.nameEdit.getText().toString(), this.activity.contentEdit.getText().toString(), ((UnitInfo)this.activity.choices.get(this.activity.selectedIndex)).id, Integer.valueOf(this.activity.showNameMode).toString(), str4, str5, str1 });
      }
      else
      {
        // Without pictures, the three list parameters are sent as empty strings, which keeps the
        // task's parameter positions unchanged.
        String str2 = "";
        String str3 = "";
        str1 = "";
        new CreateQandATask().execute(new Object[] { this.activity, this.activity.user.userId, this.activity.user.uuid, this.activity.user.userFullname, this.activity.user.unitName, this.activity.user.unitId, this.activity.nameEdit.getText().toString(), this.activity.contentEdit.getText().toString(), ((UnitInfo)this.activity.choices.get(this.activity.selectedIndex)).id, Integer.valueOf(this.activity.showNameMode).toString(), str2, str3, str1 });
      }
      // The progress dialog is shown only after the task has been started.
      this.activity.showProgressDialog(false);
    }
  }
}
