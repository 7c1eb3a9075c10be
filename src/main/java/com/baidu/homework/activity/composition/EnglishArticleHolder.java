package com.baidu.homework.activity.composition;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.base.BaseListAdapter2;

/**
 * Views for articleType 0 rows, filled in onCreateViewHolder and read in bindArticleView.
 */
public class EnglishArticleHolder implements BaseListAdapter2.ViewHolder2 {

    TextView a; //分类
    TextView b; //标签
    TextView c; //标题
    TextView d; //年级
    TextView e; //类型
    TextView f; //字数
    TextView g; //内容

    View h; //顶部分割线
    View i; //底部分割线
    View j;  //查看全部分割线
    View k; //查看全部
    LinearLayout l; //内容区域

    EnglishArticleHolder() {
    }
}
