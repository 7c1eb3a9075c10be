/*
 * Shows a province list with one highlighted row, and reports row taps to a listener. The
 * constructor puts a 不限 entry first unless the first entry already has that name, then removes the
 * 台湾 entry. A row tap reads the row's position from its tag, selects it and refreshes the list,
 * then calls the listener. The highlight is chosen by comparing names with selectedName, not by
 * index. updateData replaces the list and selection without refreshing.
 */
package com.baidu.homework.activity.composition;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.activity.user.address.model.Province;
import com.syronix.knowledge.R;

import java.util.ArrayList;
import java.util.ListIterator;

public class ProvinceAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Province> provinces;// 当前列表adapter中所有的省份
    /**
     * Starts at -1. It is updated by taps, selectPosition and updateData, but getView highlights
     * rows by selectedName instead.
     */
    private int selectedIndex = -1;// 记录用户点击的列表的index
    private OnProvinceClickListener clickListener;
    /**
     * getView compares row names against this, so every row sharing the selected name is
     * highlighted.
     */
    private String selectedName = ""; // 记录选中的省份名称，按名称判断选中状态
    private View.OnClickListener itemClickListener;

    @Override
    public int getCount() {
        return provinces != null ? provinces.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return provinces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * provinceList must be non-null and non-empty, because get(0) is read before any check. The
     * caller's list is changed in place (an entry added with id 0 and an empty city list, and one
     * entry removed) and then kept by reference.
     */
    public ProvinceAdapter(Context con, ArrayList<Province> provinceList) {
        this.context = con;
        if (!TextUtils.equals("不限", provinceList.get(0).n)) {
            Province p = new Province();
            p.n = "不限";
            p.i = 0;
            p.cities = new ArrayList<>();
            provinceList.add(0, p);
        }
        removeTaiwan(provinceList);

        provinces = provinceList;
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the row position that getView stored.
                selectedIndex = (Integer) v.getTag();
                selectPosition(selectedIndex);
                if (clickListener != null) {
                    clickListener.onProvinceClick(v, selectedIndex);
                }
            }
        };
    }

    /**
     * Removes through the iterator so the list can change during the loop, and stops after the
     * first match.
     */
    private void removeTaiwan(ArrayList<Province> provinceList) {//移除台湾
        if (provinceList == null) {
            return;
        }
        ListIterator<Province> iterator = provinceList.listIterator();
        while (iterator.hasNext()) {
            Province pro = iterator.next();
            if ("台湾".equals(pro.n)) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * 更新数据并设置选中项
     *
     * @param parentIndex 选中的item的index
     */
    public void updateData(int parentIndex, ArrayList<Province> provinceList) {
        // removeTaiwan runs before the index is used, so parentIndex refers to the list after
        // removal. selectedName changes only when parentIndex is below the new size. No refresh
        // happens here.
        selectedIndex = parentIndex;
        removeTaiwan(provinceList);

        provinces = provinceList;
        if (provinceList != null && parentIndex < provinceList.size()) {
            selectedName = provinces.get(selectedIndex).n;
        }
    }

    /**
     * @param position 刷新当前list selectedIndex
     */
    public void selectPosition(int position) {
        // Positions at or beyond the list size are ignored and leave the selection unchanged.
        if (provinces != null && position < provinces.size()) {
            selectedIndex = position;
            selectedName = provinces.get(selectedIndex).n;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup vg) {

        // A new row is inflated on every call; the passed-in view is not reused.
        view = LayoutInflater.from(context).inflate(R.layout.adapter_levellistview, vg, false);
        TextView text = view.findViewById(R.id.continent_text);
        ImageView menu_icon = view.findViewById(com.dradenor.jump.R.id.menu_icon);
        String str = provinces.get(position).n;
        text.setText(str);

        if (selectedName != null && selectedName.equals(str)) {
            text.setTextColor(context.getResources().getColor(com.dradenor.jump.R.color.c7_1));
            menu_icon.setSelected(true);
        } else {
            text.setTextColor(context.getResources().getColor(com.dradenor.jump.R.color.c1_2));
            menu_icon.setSelected(false);
        }
        // The position is stored on the row so the shared click listener knows which row was
        // tapped.
        view.setTag(position);
        view.setOnClickListener(itemClickListener);

        return view;
    }

    public void setOnItemClickListener(OnProvinceClickListener listener) {
        clickListener = listener;
    }

    public interface OnProvinceClickListener {
        public void onProvinceClick(View v, int position);
    }

}
