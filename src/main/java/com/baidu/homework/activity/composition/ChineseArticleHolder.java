package com.baidu.homework.activity.composition;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.base.BaseListAdapter2;

/**
 * Views of a Chinese article row (hot list and expanded reading), filled in onCreateViewHolder and
 * read when the row is bound.
 */
public class ChineseArticleHolder implements BaseListAdapter2.ViewHolder2 {
    public TextView classifyNameView; //分类
    public TextView labelView; //标签
    public TextView titleView; //标题
    public TextView gradeView; //年级
    public TextView typeView; //类型
    public TextView contentView; //内容
    public View topDivider; //顶部分割线
    public View bottomDivider; //底部分割线
    public View seeAllDivider; //查看全部分割线
    public View seeAllView; //查看全部
    public LinearLayout contentLayout; //内容区域
}
