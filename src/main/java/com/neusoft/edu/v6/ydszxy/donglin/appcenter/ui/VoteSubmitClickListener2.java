/*
 * Submit handler for voting. It joins the resourceId32 of every checked candidate into one
 * comma-separated string and sends it with VoteDetailTask3, or shows a toast and stops when
 * nothing is checked.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.Toast;

import com.neusoft.edu.vote.VoteItem;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.VoteDetailTask3;

class VoteSubmitClickListener2 implements View.OnClickListener{
	
	final VoteDetailActivity activity;
	
	VoteSubmitClickListener2(VoteDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// 获取所有被选中的选项的编号，并以逗号隔开
		String ds = "";
		// checkStates must hold an entry for each candidate index; each chosen id gets a trailing
		// comma, so checked ids a and c give "a,c,".
		for(int i = 0 ; i < activity.voteDetail.candidates.size() ; i ++){
			if(activity.optionAdapter != null && activity.optionAdapter.checkStates !=null && ((Boolean) activity.optionAdapter.checkStates.get(i)).booleanValue())
			ds += ((VoteItem) activity.voteDetail.candidates.get(i)).resourceId32 + ",";
		}
		
		if(ds == null || ds.equals("")){
			Toast.makeText(activity, "请选择你要投票的选项！", 0).show();
			return;
		}
		
		// 开始执行投票请求，并正在等待数据加载完成
		VoteDetailTask3 task = new VoteDetailTask3();
		task.execute(activity, activity.loginUser.userId, activity.resourceId, ds, "1");
		activity.showProgressDialog(false);
	}
}
