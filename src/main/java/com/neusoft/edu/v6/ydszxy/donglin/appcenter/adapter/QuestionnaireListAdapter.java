/*
 * Lists questionnaires. setItems swaps the list and redraws, and getView inflates a new row per
 * position and fills a QuestionnaireViewHolder from the QuestionInfo there. The name goes in as
 * is. Creator and the two module values sum1 and sum2 get fixed Chinese labels, and the
 * participant count is shown as given or as "0" when missing.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

import java.util.List;

/**
 * 问卷列表适配器
 * 
 */
public final class QuestionnaireListAdapter extends BaseAdapter {

    private Context context;

    private List items;

    /**
     * 构造函数(初始化)
     * 
     * @param context
     *            上下文
     */
    public QuestionnaireListAdapter(Context context) {
        this.context = context;
    }

    public final void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // Returns 0 for both a null and an empty list.
        return (items != null && items.size() > 0) ? items.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position, not anything taken from the questionnaire.
        return position;
    }

    /**
     * 获取问卷列表的Cell项视图
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (items != null && items.size() > 0) {
            convertView = ((Activity) context).getLayoutInflater().inflate(
                    R.layout.questionnaire_list_item, parent, false);
            QuestionnaireViewHolder viewHolder = new QuestionnaireViewHolder(
                    convertView);
            convertView.setTag(viewHolder);

            com.neusoft.edu.question.QuestionInfo questionnaire = (com.neusoft.edu.question.QuestionInfo) items
                    .get(position);

            viewHolder.nameText.setText(questionnaire.questionName);

            viewHolder.endTimeText
                    .setText("发起人：" + questionnaire.userName);

            // String concatenation labels the value: sum1 of 12 shows as "问卷模块1：12". sum2 below is
            // built the same way.
            viewHolder.placeText.setText("问卷模块1："
                    + questionnaire.sum1);

            viewHolder.unitText.setText("问卷模块2："
                    + questionnaire.sum2);

            // A missing or empty participant count shows "0".
            if (questionnaire.participantCount != null
                    && !questionnaire.participantCount.equals("")) {
                viewHolder.joinNumberText
                        .setText(questionnaire.participantCount);
            } else {
                viewHolder.joinNumberText.setText("0");
            }

        }

        return convertView;
    }

}
