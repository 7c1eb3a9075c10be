/*
 * Supplies the picture grid of CompositionPicContributeActivity. The items list holds one Map per
 * cell; getCount and getItem read that list, and getView builds a square cell from the entry's PIC
 * value. A String PIC is treated as a file path and decoded to a bitmap scaled to the cell size;
 * any other value is cast to an Integer drawable resource id. The activity field supplies the
 * Context and must be set before getView runs.
 */
package app.composition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.baidu.homework.R;
import com.baidu.homework.activity.composition.game.CompositionPicContributeActivity;
import com.baidu.homework.common.ui.widget.ListImageView;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * CompositionPicContributeActivity 的图片网格适配器。
 */
public final class PicGridAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CompositionPicContributeActivity activity;
    /**
     * Raw list of Map entries keyed by PIC; getCount and getItem treat null as an empty list.
     */
    public ArrayList items;

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1402, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 1403, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // A null list or an index at or past the end yields null rather than throwing.
        if (items == null || items.size() <= i) {
            return null;
        }
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int index, View view, ViewGroup viewGroup) {
        Context ccontext = activity;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index), view, viewGroup}, this, changeQuickRedirect, false, 1404, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Each call inflates a new cell; the passed-in view is not reused.
        View parent = LayoutInflater.from(ccontext).inflate(R.layout.item_grid_game_pic_select, null);
        WindowManager wm = (WindowManager) ccontext.getSystemService(Context.WINDOW_SERVICE);
        // 两列正方形格子
        int ps = (wm.getDefaultDisplay().getWidth() - 90) / 2;
        // Cell height is half of the display width minus 90 px. For example, a 1080 px wide
        // display gives (1080 - 90) / 2 = 495. The width fills the column, since -1 is
        // MATCH_PARENT.
        parent.setLayoutParams(new AbsListView.LayoutParams(-1, ps));
        ListImageView imageView = parent.findViewById(R.id.item_game_pic_img);
        Object picObj = ((Map) items.get(index)).get("PIC");
        // String values are decoded from the file at the cell size and center-cropped. Other
        // values are cast to an Integer resource id and shown centered without upscaling; the cast
        // throws for any other type.
        if (picObj instanceof String) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageBitmap(BitmapUtils2.decodeScaledBitmap(new File(picObj.toString()), ps, ps));
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setImageResource(((Integer) picObj).intValue());
        }
        return parent;
    }
}
