/*
 * Builds a debug menu screen: initView sets the title and adds one tappable text row per
 * walk-through screen to the layout's entries container, and each row starts that screen's Intent
 * when tapped.
 */
package com.syronix.design.test;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.R;
import com.syronix.design.base.CompatTitleActivity;

/**
 * The entry of the design components' walk-through screens (debug menu): one row a screen.
 */
public class MainTestActivity extends CompatTitleActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Intent createMainTestIntent(Context context) {
        return new Intent(context, MainTestActivity.class);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_design_main_test;
    }

    @Override
    public final void initView() {
        // When a Robust patch has set changeQuickRedirect and claims this method, the patched code
        // runs and isSupported ends this body early; otherwise the rows are built below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35580, new Class[0], void.class).isSupported) {
            return;
        }
        setTitleText("组件走查");
        LinearLayout entries = findViewById(R.id.design_test_entries);
        addEntry(entries, "颜色", TestColorsActivity.createTestColorsIntent(this));
        addEntry(entries, "资源组件", TestCommonActivity.createTestCommonIntent(this));
        addEntry(entries, "弹窗", new Intent(this, TestDialogActivity.class));
        addEntry(entries, "圆角", TestFilletActivity.createTestFilletIntent(this));
        addEntry(entries, "列表", TestListActivity.createTestListIntent(this));
        addEntry(entries, "菜单", TestMenuActivity.createTestMenuIntent(this));
        addEntry(entries, "文字", TextViewActivity.createTextViewIntent(this));
    }

    private void addEntry(LinearLayout entries, String title, Intent intent) {
        TextView row = new TextView(this);
        // The 16dp padding is turned into pixels and rounded, e.g. 16 × 2.75 = 44px at density
        // 2.75, and the same value pads all four sides.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setTextSize(16);
        row.setText(title);
        // Each row's lambda keeps its own Intent, so a tap starts the screen that was paired with
        // that row's title.
        row.setOnClickListener(v -> startActivity(intent));
        entries.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
