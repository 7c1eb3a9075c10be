/*
 * A TextView that shows a user badge: each setter chooses a background drawable and a label, and
 * some also set the text color. setSystemBg delegates to setCustomContent and then overrides the
 * color, while setLevel and setIdentity style the view themselves. Each public method first offers
 * its call to PatchProxy.proxy and returns early when the result reports isSupported.
 */
package com.baidu.homework.common.ui.widget;

import android.view.Gravity;
import com.baidu.homework.R;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HeaderLevelTextView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect = null;
    /**
     * Identity codes for setIdentity, though its branches compare against the literal values 2, 1
     * and 3 rather than these names, so renumbering a constant would not change which badge is
     * chosen.
     */
    public static final int USER_IDENTITY_NORMAL = 0;
    public static final int USER_IDENTITY_SCHOOLDASHI = 3;
    public static final int USER_IDENTITY_TEACHER = 2;
    public static final int USER_IDENTITY_XUEBA = 1;

    /**
     * i is a drawable resource id applied as the background before the text; no color is set here,
     * so the view keeps whatever text color it already had.
     */
    public void setCustomContent(int i, String str) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, 20110, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        setBackgroundResource(i);
        setText(str);
    }

    public HeaderLevelTextView(Context context) {
        super(context);
    }

    public HeaderLevelTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public HeaderLevelTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public void setLevel(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 20113, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The color is passed to setTextColor as a packed ARGB int, and the label is "LV " plus
        // the raw number, so setLevel(5) shows "LV 5".
        setTextColor(-12202497);
        setText("LV " + i);
        setBackgroundResource(R.drawable.iknow_exp_btn_bg);
    }

    public void setSystemBg() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20111, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setCustomContent(R.drawable.user_level_bg_system, "系统");
        // Applied after setCustomContent because that method leaves the text color unchanged.
        setTextColor(Color.parseColor("#afafaf"));
    }

    public void setIdentity(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 20112, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Gravity.CENTER, which centers the label inside the badge background.
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#ffffff"));
        if (i == 2) {
            setBackgroundResource(R.drawable.user_lbs_bg_teacher);
            setText(" 教师 ");
        } else if (i == 1) {
            setBackgroundResource(R.drawable.user_lbs_bg_xueba);
            setText(" 学霸 ");
        } else if (i == 3) {
            setBackgroundResource(R.drawable.user_lbs_bg_schooldashi);
            setText("校园大使");
        } else {
            // Any other code, including USER_IDENTITY_NORMAL (0), reuses the user_lbs_bg_xueba
            // background with a fallback label.
            setBackgroundResource(R.drawable.user_lbs_bg_xueba);
            setText("未知");
        }
    }
}
