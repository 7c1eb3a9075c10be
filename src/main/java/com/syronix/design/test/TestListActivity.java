/*
 * Shows a demo screen of list-item layouts and styles the tag labels inside them.
 * createTestListIntent gives callers a launch intent. initView finds each container in the layout
 * from getLayoutId and hands it to bindTagViews, which gives that container's two tags the same
 * background colour, 2dp radius, text, size and text colour.
 */
package com.syronix.design.test;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;

import androidx.constraintlayout.core.state.UrlIntentHelper;
import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.R;
import com.syronix.design.base.CompatTitleActivity;
import com.syronix.design.tag.TagTextView;

public class TestListActivity extends CompatTitleActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When PatchProxy reports the call as supported, the patch's Intent is returned as is;
     * otherwise an intent for this activity is built through the helper with
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static Intent createTestListIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 35617, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = UrlIntentHelper.a(context, TestListActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_test_list_content;
    }

    /**
     * The view must contain both tag_1 and tag_2: if either is missing, findViewById returns null
     * and the first call on it throws a NullPointerException.
     */
    public final void bindTagViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 35619, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        TagTextView tagView1 = view.findViewById(R.id.tag_1);
        tagView1.bindSolidView(ContextCompat.getColor(this, R.color.color_BFDBFE), TagTextView.TAG_RADIUS_2DP).setText("标签");
        // The text is 10sp.
        tagView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
        tagView1.setTextColor(ContextCompat.getColor(this, R.color.color_1E40AF));
        TagTextView tagView2 = view.findViewById(R.id.tag_2);
        tagView2.bindSolidView(ContextCompat.getColor(this, R.color.color_BFDBFE), TagTextView.TAG_RADIUS_2DP).setText("标签");
        tagView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
        tagView2.setTextColor(ContextCompat.getColor(this, R.color.color_1E40AF));
    }

    @Override
    public final void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35618, new Class[0], void.class).isSupported) {
            return;
        }
        setTitleText("list item");
        bindTagViews(findViewById(R.id.top_layout));
        bindTagViews(findViewById(R.id.normal_layout));
        View middleLayout = findViewById(R.id.middle_layout);
        bindTagViews(middleLayout);
        findViewById(R.id.iv_void);
        bindTagViews(middleLayout);
    }
}
