/*
 * Older title-page base that builds a fixed frame around a page's layout. setContentView(int)
 * installs activity_base_title, fills content_frame with the default content layout, looks up the
 * title buttons, and adds the page's own layout on top of it with a top margin. rightViewMode
 * records which title button getActiveButtonView returns, setRightButtonView adds a custom view to
 * the title bar and selects it, and initRightButton shows that button and sends its clicks to
 * onRightButtonClicked. setSwapBackEnabled and getSwapBackLayout use the swap-back layout found
 * during setContentView, so they depend on that call coming first.
 */
package com.baidu.homework.activity.base;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

/**
 * 带快速返回的Activity
 */
@Deprecated
public class TitleActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View titleBar;
    public Button leftTextButton;
    public ImageButton leftImageButton;
    public View rightButtonView;
    public TextView rightTextView;
    public SwapBackLayout swapBackLayout;
    /**
     * Fixed at -1, which makes setContentView fall back to activity_base_content_layout.
     */
    public final int contentLayoutId = -1;
    public FrameLayout contentLayout;
    public View contentView;
    /**
     * -1 means no active button, and values 1 to 4 select the left text, left image, right custom
     * and right text views; any other value falls back to rightButtonView.
     */
    public int rightViewMode = -1;

    /**
     * 设置当前标题.
     */
    public final void setTitleText(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 367, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        TextView titleText = findViewById(R.id.title_text);
        titleText.setText(title);
        // The title is forced to VISIBLE every time its text is set.
        titleText.setVisibility(View.VISIBLE);
    }

    public final void hideDivider() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 395, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // patch point of the inlined divider visibility setter, called with false
        if (PatchProxy.proxy(new Object[]{new Byte((byte) 0)}, this, changeQuickRedirect, false, 396, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        View divider = findViewById(R.id.title_divider);
        // A null check lets layouts without a divider pass.
        if (divider != null) {
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * 返回左边View.
     */
    public final View getLeftView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 392, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Returns null when the current layout has no view with that id, a case that
        // showLeftButton checks.
        return findViewById(2131301677);
    }

    /**
     * 返回右边或左边被激活的按钮.
     */
    public final View getActiveButtonView() {
        // Example: after setRightButtonView the mode is 3, so the custom view is returned, and an
        // unknown mode such as 5 returns the same view.
        int i = this.rightViewMode;
        if (-1 == i) {
            return null;
        }
        if (1 == i) {
            return this.leftTextButton;
        }
        if (2 == i) {
            return this.leftImageButton;
        }
        if (3 == i) {
            return this.rightButtonView;
        }
        if (4 == i) {
            return this.rightTextView;
        }
        return this.rightButtonView;
    }

    /**
     * 返回可以快速返回的Layout.
     */
    @Override
    public final SwapBackLayout getSwapBackLayout() {
        // Stays null until setContentView(int) has run.
        return this.swapBackLayout;
    }

    @Override
    public final void setContentView(int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 357, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // resId is not installed here; the fixed frame replaces it, and resId is inflated further
        // down.
        super.setContentView(R.layout.activity_base_title);

        this.contentLayout = findViewById(R.id.content_frame);
        this.swapBackLayout = findViewById(R.id.swap_back_layout);

        int contLayout = this.contentLayoutId;
        if (-1 == contLayout) {
            contLayout = R.layout.activity_base_content_layout;
        }
        LayoutInflater factory = LayoutInflater.from(this);
        // Inflating with contentLayout as the root attaches the default layout inside it.
        factory.inflate(contLayout, this.contentLayout);

        this.leftTextButton = findViewById(2131301682);
        this.leftImageButton = findViewById(R.id.btnBack);
        ImageButton btnShowSearch = findViewById(R.id.btnShowSearch);
        this.rightTextView = findViewById(R.id.right_text_button);
        TextView titleText = findViewById(R.id.title_text);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent, then added with MATCH_PARENT size, bottom gravity and a top
        // margin read from a dimension resource.
        this.contentView = inflater.inflate(resId, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
        params.setMargins(0, (int) getResources().getDimension(2131165353), 0, 0);
        this.contentLayout.addView(this.contentView, params);
        titleBar = findViewById(R.id.title_bar);
    }

    public void setRightButtonView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 380, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.rightViewMode = 3;
        this.rightButtonView = view;
        RelativeLayout.LayoutParams btnParams = BaseActivityUtils.createLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT, 11, -1);
        btnParams.addRule(15, -1);
        // The view is added with RelativeLayout params, so title_bar has to be a RelativeLayout
        // for this lookup and addView to work.
        RelativeLayout base = findViewById(R.id.title_bar);
        base.addView(view, btnParams);
    }

    /**
     * Shows the right button of the current rightViewMode and sends its clicks to
     * onRightButtonClicked. Callers may set their own listener on getActiveButtonView() after it.
     */
    public void initRightButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 381, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View view = getActiveButtonView();
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            // This replaces any click listener already set on the active button.
            view.setOnClickListener(this::onRightButtonClicked);
        }
    }

    /**
     * 显示左边的返回按钮.
     */
    public final void showLeftButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 393, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View left = getLeftView();
        if (left != null) {
            left.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void setSwapBackEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 358, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // swapBackLayout is found in setContentView(int), so that call has to come first.
        this.swapBackLayout.setEnabled(enabled);
    }

    public void onLeftButtonClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 386, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Closes the activity directly with finish() rather than going through back handling.
        finish();
    }

    /**
     * Empty hook for subclasses, which receives the clicks that initRightButton wires up.
     */
    public void onRightButtonClicked(View view) {
    }

    /**
     * Empty hook, and nothing in this class calls it.
     */
    public void onRightTextSecondClicked(View view) {
    }
}
