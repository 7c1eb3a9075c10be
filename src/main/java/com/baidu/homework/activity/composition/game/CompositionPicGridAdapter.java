/*
 * Builds one grid tile per map in the supplied list, showing the image held under that map's "PIC"
 * key. The tile's height is derived from the screen width. getCount and getItem tolerate a null
 * list, but getView reads the list directly, so it needs a non-null list with a map at each
 * position.
 */
package com.baidu.homework.activity.composition.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.baidu.homework.common.ui.widget.ListImageView;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.syronix.knowledge.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CompositionPicGridAdapter extends BaseAdapter {
    List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
    private Context context;

    public CompositionPicGridAdapter(List<Map<String, Object>> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A position past the end returns null rather than throwing.
        return data != null && data.size() > position ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // convertView is ignored, so a new tile is inflated on every call and no view is recycled.
        View convertViewI = LayoutInflater.from(context).inflate(R.layout.composition_pic_grid_item, null);
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Example: a 1080-pixel-wide screen gives (1080 - 90) / 2 = 495.
        int width = (wm.getDefaultDisplay().getWidth() - 30 * 3) / 2;

        convertViewI.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, width));
        ListImageView imageView = convertViewI.findViewById(R.id.im_grid_item);
        // a String is a local picture path, anything else a drawable resource id
        Object object = data.get(position).get("PIC");
        if (object instanceof String) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The decode is bounded by the tile size on both sides, and CENTER_CROP fills the
            // tile.
            imageView.setImageBitmap(BitmapUtils2.decodeScaledBitmap(new File(object.toString()), width,
                            width));
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // A value that is neither a String nor an Integer throws ClassCastException here. A
            // null value fails when it is unboxed.
            imageView.setImageResource((Integer) object);
        }
        return convertViewI;
    }
}
