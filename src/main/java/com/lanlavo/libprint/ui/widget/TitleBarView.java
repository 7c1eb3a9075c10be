/*
 * Custom title bar that inflates a fixed layout holding a left icon, a right menu text and a
 * title, and fills them from three XML attributes when built from XML. Clicks on the icon and menu
 * reach onClick, which routes them by view id to the single IBaseTitleBarClickListener kept in
 * callback. DefaultTitleBarClickListener handles clicks until a caller installs its own: the left
 * icon triggers back navigation in a BaseActivity, and the right menu does nothing.
 */
package com.lanlavo.libprint.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanlavo.libprint.ui.module.base.BaseActivity;
import com.syronix.knowledge.R;

public class TitleBarView extends FrameLayout implements View.OnClickListener {
    private ImageView ivLeftIcon;
    private TextView tvRightMenu;
    private TextView tvTitle;
    /**
     * Receives icon and menu clicks; it is set to DefaultTitleBarClickListener at the end of
     * initLayout and replaced through setOnClickListener(IBaseTitleBarClickListener).
     */
    private IBaseTitleBarClickListener callback;

    public TitleBarView(Context context) {
        super(context);
        initLayout(context, null);
    }

    public TitleBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs);
    }

    public TitleBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context, attrs);
    }

    private void initLayout(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(2131493853, this);
        ivLeftIcon = findViewById(R.id.ivLeftIcon);
        tvRightMenu = findViewById(R.id.tvRightMenu);
        tvTitle = findViewById(com.syronix.knowledge.R.id.tv_title);
        if (ivLeftIcon != null) {
            ivLeftIcon.setOnClickListener(this);
        }
        if (tvRightMenu != null) {
            tvRightMenu.setOnClickListener(this);
        }
        if (attrs != null) {
            // left icon, right menu text, title text
            TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{2130969663, 2130970109, 2130970535});
            // Indices follow the order of the attribute array above. A missing icon reads as 0,
            // which setLeftIcon ignores, so the layout's own image stays; a missing string reads
            // as null.
            int leftIcon = ta.getResourceId(0, 0);
            String rightMenu = ta.getString(1);
            String title = ta.getString(2);
            // Recycling is done only after all three values are read, since the setters below need
            // only the copied values.
            ta.recycle();
            setLeftIcon(leftIcon);
            setRightMenu(rightMenu);
            setTitle(title);
        }
        // The argument is not a View.OnClickListener, so this call resolves to the overload below
        // and sets callback rather than a click handler on the bar itself.
        setOnClickListener(new DefaultTitleBarClickListener());
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            int viewId = v.getId();
            if (viewId == R.id.ivLeftIcon) {
                callback.onLeftIconClick(v);
            } else if (viewId == R.id.tvRightMenu) {
                callback.onRightMenuClick(v);
            }
        }
    }

    public void setLeftIcon(int leftIconId) {
        if (leftIconId == 0) {
            return;
        }
        ivLeftIcon.setImageResource(leftIconId);
    }

    public void setOnClickListener(IBaseTitleBarClickListener listener) {
        this.callback = listener;
    }

    public void setRightMenu(String rightMenu) {
        if (TextUtils.isEmpty(rightMenu)) {
            // Empty or null text hides the menu with GONE, so it takes no space in the bar.
            tvRightMenu.setVisibility(GONE);
        } else {
            tvRightMenu.setText(rightMenu);
            tvRightMenu.setVisibility(VISIBLE);
        }

    }

    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            tvTitle.setText("");
        } else {
            tvTitle.setText(title);
        }
    }

    public interface IBaseTitleBarClickListener {
        void onLeftIconClick(View view);

        void onRightMenuClick(View view);
    }

    public static class DefaultTitleBarClickListener implements IBaseTitleBarClickListener {

        @Override
        public void onLeftIconClick(View view) {
            Context context = view.getContext();
            if (context instanceof BaseActivity) {
                BaseActivity activity = (BaseActivity) context;
                if (!activity.isInactivation()) {
                    activity.onBackPress();
                }
            }
        }

        @Override
        public void onRightMenuClick(View view) {
        }
    }
}
