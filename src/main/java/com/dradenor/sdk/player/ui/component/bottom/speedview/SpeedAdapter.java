/*
 * Backs a playback-speed list of five rows, where each position pairs a label in mVideoSpeedString
 * with a value in mStreamSpeedValue. A row is highlighted when its value equals the current speed.
 * A tap stores that row's value and label, rebinds all rows and calls the listener, which reads
 * the choice back through getPlaySpeed and getVideoSpeed.
 */
package com.dradenor.sdk.player.ui.component.bottom.speedview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.base.BaseListAdapter2;
import com.dradenor.sdk.player.R;
import com.dradenor.sdk.player.ui.util.BrandUtils;

import java.util.Objects;

public class SpeedAdapter extends BaseListAdapter2<String, SpeedAdapter.SpeedViewHolder> {

    private SpeedListener mSpeedListener;
    /**
     * Labels and values are paired by index, so both arrays must keep the same length and order.
     */
    private String[] mVideoSpeedString = new String[]{"2.0", "1.5", "1.25", "1.0", "0.8"};
    private Float[] mStreamSpeedValue;
    private Float mStreamSpeed = 1f;
    private String mVideoSpeed = "1.0";
    private int mSelectColor;
    private int mUnSelectColor;

    public SpeedAdapter(Context context) {
        super(context, R.layout.dradenor_speed_cell);
        this.context = context;
        if (BrandUtils.isOPPO()) {
            // When the brand check is true, the top row still reads "2.0X" but selects 1.8.
            mStreamSpeedValue = new Float[]{1.8f, 1.5f, 1.25f, 1.0f, 0.8f};
        } else {
            mStreamSpeedValue = new Float[]{2.0f, 1.5f, 1.25f, 1.0f, 0.8f};
        }
        mSelectColor = context.getResources().getColor(R.color.speed_cell_select);
        mUnSelectColor = context.getResources().getColor(R.color.speed_cell_unselect);
    }

    public interface SpeedListener {
        void click();
    }

    public void setListener(SpeedListener listener) {
        this.mSpeedListener = listener;
    }

    @Override
    public int getCount() {
        // This is always 5, the number of labels.
        return mVideoSpeedString.length > 0 ? mVideoSpeedString.length : 0;
    }

    @Override
    public SpeedViewHolder onCreateViewHolder(View convertView, int viewType) {
        SpeedViewHolder holder = new SpeedViewHolder();
        holder.speedTxt = convertView.findViewById(R.id.dradenor_speed_cell_txt);
        return holder;
    }

    @Override
    public String getItem(int position) {
        return mVideoSpeedString[position];
    }

    @Override
    public void bindView(final int position, final SpeedViewHolder holder, String itemData) {

        holder.speedTxt.setText(mVideoSpeedString[position] + "X");
        // Float.equals compares exact values, so 1.0f, set at start or by a reset, highlights the
        // "1.0X" row.
        holder.checked = Objects.equals(getPlaySpeed(), mStreamSpeedValue[position]);

        holder.speedTxt.setTextColor(Objects.equals(getPlaySpeed(), mStreamSpeedValue[position]) ? mSelectColor : mUnSelectColor);

        holder.speedTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The color and checked flag flip at once, then notifyDataSetChanged rebinds every
                // row from the new speed.
                holder.speedTxt.setTextColor(holder.checked ? mUnSelectColor : mSelectColor);
                holder.setChecked(!holder.checked);
                mStreamSpeed = mStreamSpeedValue[position];
                mVideoSpeed = mVideoSpeedString[position];
                notifyDataSetChanged();
                // setListener must be called before any row is tapped, because the listener is
                // invoked without a check.
                mSpeedListener.click();
            }
        });
    }


    public void resetPlaySpeed() {
        // Only the value resets; getVideoSpeed keeps returning the last tapped label.
        mStreamSpeed = 1.0f;
    }

    public Float getPlaySpeed() {
        return mStreamSpeed;
    }

    public String getVideoSpeed() {
        return mVideoSpeed;
    }

    public class SpeedViewHolder implements BaseListAdapter2.BaseViewHolder2 {
        /**
         * Set at bind time to whether this row's value matches the current speed.
         */
        public boolean checked;
        public TextView speedTxt;

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
