/*
 * Builds the rows of a playback-speed picker: each row shows a label from speeds with an "X"
 * suffix, and a row is highlighted when its entry in speedValues is the currently selected Float.
 * Tapping a row stores that index's value and label and asks the list to rebind, so every row
 * recomputes its colour. It then calls the registered listener, which can read the choice back
 * through getSelectedSpeed and getSelectedSpeedText. The two arrays are matched by index, so they
 * must keep the same length and order.
 */
package com.baidu.homework.common.video.multiple;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.helper.device.DeviceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

public class SpeedSelectAdapter extends BaseListAdapter2<Object, BaseListAdapter2.ViewHolder2> {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 播放开始倍速打底1.0
    private Float selectedSpeed;
    /**
     * Label of the current choice; it starts as "1.0", the label at index 2, which matches the
     * default value.
     */
    private String selectedSpeedText = "1.0";
    /**
     * Display labels, highest speed first; getItem returns these, so bindView receives one of them
     * as its data.
     */
    private String[] speeds = new String[]{"2.0", "1.5", "1.0", "0.8"};
    /**
     * Set in the constructor; when DeviceUtils.isOppoDevice() is true, index 0 holds 1.8f, while
     * its label in speeds stays "2.0".
     */
    private Float[] speedValues;

    public String getSpeedAt(int i) {
        return speeds[i];
    }

    public Float getSelectedSpeed() {
        return selectedSpeed;
    }

    public String getSelectedSpeedText() {
        return selectedSpeedText;
    }

    @Override
    public int getCount() {
        // speeds is non-empty as initialised, so this returns 4.
        return speeds.length > 0 ? speeds.length : 0;
    }

    public SpeedSelectAdapter(Context mContext) {
        super(mContext, R.layout.mn_play_base_speed_item);
        // 选中倍速与 speedValues 共用同一个 Float 对象，按引用比较
        Float defaultSpeed = 1.0f;
        // Float.valueOf does not cache, so a separately boxed 1.0f would never be the same object;
        // reusing defaultSpeed is what makes row 2 highlighted on the first bind.
        selectedSpeed = defaultSpeed;
        this.context = mContext;
        if (DeviceUtils.isOppoDevice()) {
            speedValues = new Float[]{1.8f, 1.5f, defaultSpeed, 0.8f};
        } else {
            speedValues = new Float[]{2.0f, 1.5f, defaultSpeed, 0.8f};
        }
    }

    private OnSpeedChangeListener listener;

    public interface OnSpeedChangeListener {
        void onSpeedSelected();
    }

    /**
     * Must be set before any row is tapped, because the click handler calls the listener directly.
     */
    public void setOnSpeedChangeListener(OnSpeedChangeListener listener) {
        this.listener = listener;
    }

    private Context context;

    @Override
    public Object getItem(int position) {
        // When a patch is registered for this method, PatchProxy returns its result and the normal
        // body is skipped; each method below starts with the same check under its own id.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 18942, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return (Object) result.result;
        }
        return getSpeedAt(position);
    }

    @Override
    public ViewHolder2 onCreateViewHolder(View view, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(viewType)}, this, changeQuickRedirect, false, 18943, new Class[]{View.class, Integer.TYPE}, ViewHolder2.class);
        if (result.isSupported) {
            return (ViewHolder2) result.result;
        }
        return createViewHolder(view, viewType);
    }

    @Override
    public void bindView(int position, ViewHolder2 viewHolder2, Object data) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), viewHolder2, data}, this, changeQuickRedirect, false, 18944, new Class[]{Integer.TYPE, ViewHolder2.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both casts hold because getItem returns the String label and createViewHolder builds a
        // SpeedViewHolder.
        bindSpeedItem(position, (SpeedViewHolder) viewHolder2, (String) data);
    }

    public void bindSpeedItem(final int position, final SpeedViewHolder holder, String data) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), holder, data}, this, changeQuickRedirect, false, 18940, new Class[]{Integer.TYPE, SpeedViewHolder.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        holder.textView.setText(speeds[position] + "X");
        // This is an identity comparison: it is true only for the row whose Float object
        // selectedSpeed points to, for example index 2 before any tap.
        holder.selected = getSelectedSpeed() == speedValues[position] ? true : false;
        holder.textView.setTextColor(getSelectedSpeed() == speedValues[position] ? context.getResources().getColor(com.dradenor.jump.R.color.speed_item_selected) : Color.WHITE);
        holder.textView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18945, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // This colour is only momentary: notifyDataSetChanged below rebinds every row and
                // recolours it from selectedSpeed, so the tapped row ends up highlighted either
                // way.
                if (holder.selected) {
                    holder.textView.setTextColor(Color.WHITE);
                } else {
                    holder.setSelected(true);
                    holder.textView.setTextColor(context.getResources().getColor(com.dradenor.jump.R.color.speed_item_selected));
                }
                // 设置当前选中的速度
                selectedSpeed = speedValues[position];
                selectedSpeedText = speeds[position];
                // Rebinding all rows clears the highlight and the selected flag of the previously
                // chosen row, since bindSpeedItem recomputes both.
                notifyDataSetChanged();

                // 通知选中速度变化
                listener.onSpeedSelected();
            }
        });
    }

    public SpeedViewHolder createViewHolder(View view, int viewType) {
        SpeedViewHolder holder;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(viewType)}, this, changeQuickRedirect, false, 18941, new Class[]{View.class, Integer.TYPE}, SpeedViewHolder.class);
        if (result.isSupported) {
            return (SpeedViewHolder) result.result;
        }
        holder = new SpeedViewHolder();
        // The item layout must contain tv_play_speed; selected starts false until bindSpeedItem
        // sets it.
        holder.textView = view.findViewById(R.id.tv_play_speed);
        return holder;
    }

    public class SpeedViewHolder implements ViewHolder2 {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView textView;
        /**
         * Holds the result of the last bind's identity check; the click handler reads it to pick
         * the immediate text colour.
         */
        public boolean selected;

        SpeedViewHolder() {
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
