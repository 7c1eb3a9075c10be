/*
 * Common RecyclerView holder for home list rows: inflates the row layout and keeps the context,
 * position and list item of the last bind.
 */
package com.baidu.homework.activity.newhomepage.a_home.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.newhomepage.a_home.bean.HPListItem;
import com.baidu.homework.activity.newhomepage.d_home.helper.DHPHomeTabHelper;

public abstract class AHPBaseHolder extends RecyclerView.ViewHolder {

    public AHPBaseHolder(Context context, int viewId, ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view to its parent itself;
        // parent still supplies the layout params.
        super(LayoutInflater.from(context).inflate(viewId, parent, false));
        this.context = context;
    }

    public Context context;
    public int position;
    public int viewType;
    public DHPHomeTabHelper.HomeTabBean homeTabBean;

    public void bindData(int position, HPListItem itemData) {
        this.listItem = itemData;
        this.position = position;
    }

    /**
     * Empty hook; subclasses free their resources here.
     */
    public void release() {
    }

    public HPListItem listItem;

}
