/*
 * A lost-item category picker. An ExpandableListView shows goods classes as groups and their goods
 * as children through LostGoodsTypeAdapter. Child clicks, the cancel button and the finish button
 * are each handled by a separate listener class that is given this view. setData turns a
 * GoodsTypeListResponse into two parallel lists: group names and, at the same index, a list of
 * goods names. The context must be a PostLostInfoActivity, because initView casts it.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.neusoft.edu.lostfound.GoodsClass;
import com.neusoft.edu.lostfound.GoodsItem;
import com.neusoft.edu.lostfound.GoodsTypeListResponse;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.PostLostInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 文件名：LostGoodsTypeView.java
 * 描 述：失物类型默认画面
 * 
 */
public class LostGoodsTypeView extends RelativeLayout {
    ExpandableListView listView;

    LostGoodsTypeAdapter adapter;

    List groups;

    List children;

    GoodsTypeListResponse data;

    PostLostInfoActivity activity;

    /**
     * -1 means no group is chosen; selectedChild uses the same convention.
     */
    int selectedGroup = -1;

    int selectedChild = -1;

    String selectedGroupId;

    String selectedChildId;

    String groupName;

    String childName;

    /**
     * 构造方法1
     */
    public LostGoodsTypeView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * 构造方法2
     */
    public LostGoodsTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 初始化View
     */
    private void initView(Context context) {
        // The cast throws ClassCastException for any other context type.
        this.activity = (PostLostInfoActivity) context;
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.lost_goods_type_view, this);

        // 查找ExpandableListView实例对象
        listView = (ExpandableListView) findViewById(R.id.expandableListView);

        // 为ExpandableListView绑定数据
        this.adapter = new LostGoodsTypeAdapter(this, activity);
        listView.setAdapter(this.adapter);

        // 去除分组指示器
        listView.setGroupIndicator(null);

        // 为ExpandableListView绑定点击事件监听器
        listView.setOnChildClickListener(new LostGoodsChildClickListener(this));

        // 绑定取消按钮的点击事件监听器
        findViewById(R.id.goods_type_view_cancel).setOnClickListener(new LostGoodsQueryClickListener(this));

        //绑定完成按钮的点击事件监听器
        findViewById(R.id.goods_type_view_finish).setOnClickListener(new LostGoodsSubmitClickListener(this));
    }

    /**
     * 设置数据
     */
    public final void setData(GoodsTypeListResponse data) {
        // 将数据暂存
        this.data = data;
        int i;
        int j;
        // Both lists are replaced before the null check, so null data or null goodsTypes leaves
        // them empty rather than keeping earlier entries.
        this.groups = new ArrayList();
        this.children = new ArrayList();
        if (this.data == null || this.data.goodsTypes == null) {
            return;
        }
        // children.get(i) lines up with groups.get(i). For example, two classes with 3 and 1 goods
        // give 2 group names and children of [3 names] and [1 name].
        for (i = 0; i < this.data.goodsTypes.size(); i++) {
            this.groups.add(((GoodsClass) this.data.goodsTypes.get(i)).className);
            List childNames = new ArrayList();
            for (j = 0; j < ((GoodsClass) this.data.goodsTypes.get(i)).goodsList.size(); j++) {
                childNames.add(((GoodsItem) ((GoodsClass) this.data.goodsTypes.get(i)).goodsList.get(j)).goodsName);
            }
            this.children.add(childNames);
        }
    }
}
