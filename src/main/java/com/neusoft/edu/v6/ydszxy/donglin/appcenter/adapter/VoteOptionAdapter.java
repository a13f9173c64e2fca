/*
 * Lists the options of a vote, each with its text, an optional picture, a result bar sized by the
 * option's percentage, and a check box in multi-choice mode. checkStates holds one Boolean per
 * option, created unchecked in the constructor. Together with selectedCount and maxChoices, it is
 * read and changed by OptionCheckClickListener, which redraws the list after each tap. getView
 * rebuilds each row from scratch, so the check box state comes back from checkStates rather than
 * from the view.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.neusoft.edu.vote.VoteItem;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MyApplication;

import java.util.ArrayList;
import java.util.List;

public final class VoteOptionAdapter extends BaseAdapter {
    Context context;
    /**
     * Upper bound on checked options, enforced by OptionCheckClickListener against selectedCount.
     */
    int maxChoices = 1;
    int selectedCount = 0;
    private List options;
    // 单选多选标识
    private boolean multiChoice = true;
    /**
     * Indexed by position. Its size is fixed by the option count at construction, so if options
     * later grows, positions past the original count have no entry.
     */
    public List checkStates = new ArrayList();

    public VoteOptionAdapter(Context context, List options_, int maxChoices_, boolean multiChoice_) {
        this.context = context;
        this.options = options_;
        this.maxChoices = maxChoices_;
        this.multiChoice = multiChoice_;
        for (int i = 0; i < this.options.size(); i++) {
            this.checkStates.add(false);
        }
    }

    public final int getCount() {
        return this.options.size();
    }

    public final Object getItem(int position) {
        return this.options.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated on every call without reusing convertView.
        View view = LayoutInflater.from(this.context).inflate(R.layout.vote_option_list_item, null);
        VoteOptionHolder holder = new VoteOptionHolder(view);
        view.setTag(holder);

        final VoteItem optionIn = (VoteItem) this.options.get(position);
        holder.text.setText(optionIn.candidateContents);

        // 设置图片和长度
        if ((optionIn.photoId != null) && (!optionIn.photoId.equals(""))) {
            ((MyApplication) ((Activity) this.context).getApplication()).getSmallImageCache().loadImage(
                    optionIn.urlPrefix + optionIn.photoId, holder.image, R.drawable.album_loading);
            // Tapping the picture opens urlPrefix plus photoBaseId, not the photoId thumbnail
            // loaded here.
            holder.image.setOnClickListener(new OptionImageClickListener(this, optionIn));
        } else {
            holder.image.setVisibility(8);
        }

        // 切换行颜色
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Odd positions use the green bar and even positions the orange one, so row colours
        // alternate.
        if (position % 2 == 1) {
            holder.orangeLayout.setVisibility(8);
            holder.greenLayout.setVisibility(0);

            String percentStr = optionIn.percentage.replace("%", "");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            params.height = 20;
            // widthPixels / 160 is integer division before the conversion to float, so with 1080
            // pixels the ratio is 6 and a "37.5%" option gets a bar 225 pixels wide. A 0% option
            // gets width 0 and its bar is hidden. percentage must parse as a float once "%" is
            // removed.
            float ratio = dm.widthPixels / 160;
            params.width = (int) (ratio * Float.valueOf(percentStr).floatValue());
            params.rightMargin = 10;
            holder.greenProgress.setLayoutParams(params);
            if (params.width == 0) {
                holder.greenProgress.setVisibility(8);
            }
            holder.greenText.setText(optionIn.recordNum + "(" + optionIn.percentage + ")");
        } else {
            holder.orangeLayout.setVisibility(0);
            holder.greenLayout.setVisibility(8);

            String percentStr = optionIn.percentage.replace("%", "");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            params.height = 20;
            // The same width rule as the green bar: with 720 pixels the ratio is 4, so "50%" gives
            // 200 pixels.
            float ratio = dm.widthPixels / 160;
            params.width = ((int) (ratio * Float.valueOf(percentStr).floatValue()));
            params.rightMargin = 10;
            holder.orangeProgress.setLayoutParams(params);
            if (params.width == 0) {
                holder.orangeProgress.setVisibility(8);
            }
            holder.orangeText.setText(optionIn.recordNum + "(" + optionIn.percentage + ")");
        }

        // 设置单选多选
        holder.checkBox.setVisibility(8);
        // The check box is shown only in multi-choice mode; in single-choice mode it is hidden,
        // but its state and listener are still set below.
        if (this.multiChoice) {
            holder.checkBox.setVisibility(0);
        } else {
            holder.checkBox.setVisibility(8);
        }

        // 设置已选中的checkBox
        holder.checkBox.setChecked(((Boolean) this.checkStates.get(position)).booleanValue());

        // 加入check点击监听
        holder.checkBox.setOnClickListener(new OptionCheckClickListener(this, position));

        return view;
    }
}
