/*
 * Provides UI helpers for the book tree pager: a description popup, a pulse animation, and the
 * choice and check of a tree row view holder from a node type code. createItem and isItemOfType
 * share one mapping of codes 10, 20 and 30 plus a fallback, except that createItem also looks at
 * showStyle for code 20. The static methods keep no state.
 */
package com.baidu.homework.activity.exercises.newpager;

import app.display2.DisplayUtils;
import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.activity.exercises.newpager.tree.ChapterItemViewHolder;
import com.baidu.homework.activity.exercises.newpager.tree.PointItemViewHolder;
import com.baidu.homework.activity.exercises.newpager.tree.TreeItemViewHolder;
import com.baidu.homework.activity.exercises.newpager.tree.TreePointViewHolder;
import com.baidu.homework.activity.exercises.newpager.tree.TreeUnitViewHolder;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

public class PagerHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Replaces whatever the popup currently shows with the description layout, whose button closes
     * it again; a null popup makes this a no-op.
     */
    public void showDescPopup(DialogUtil popup, Activity activity) {
        if (PatchProxy.proxy(new Object[]{popup, activity}, this, changeQuickRedirect, false, 2714, new Class[]{DialogUtil.class, Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (popup == null) {
            return;
        }
        popup.dismissDialog();
        // Inflating with a null parent leaves the layout root's own layout params unapplied, so
        // the size comes from the width and height set on the dialog below.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.knowledge_des_pop_layout, (ViewGroup) null);
        contentView.findViewById(R.id.kn_kn_btn).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2717, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                popup.dismissDialog();
            }
        });
        // Width is 328 dp converted to pixels for the screen density; -2 is the value of
        // ViewGroup.LayoutParams.WRAP_CONTENT.
        popup.viewDialog(activity).view(contentView).width(DisplayUtils.dpToPx(328.0f)).height(-2).show();
    }

    /**
     * Tests whether a holder is the class createItem makes for a code, and a null holder matches
     * no code. Because createItem turns code 20 with showStyle 40 into a TreePointViewHolder, such
     * a holder matches 30 here, not 20.
     */
    public static boolean isItemOfType(TreeItemViewHolder item, int itemType) {
        if (item == null) {
            return false;
        }
        if (itemType == 10) {
            return item instanceof TreeUnitViewHolder;
        } else if (itemType == 20) {
            return item instanceof ChapterItemViewHolder;
        } else {
            if (itemType == 30) {
                return item instanceof TreePointViewHolder;
            }
            return item instanceof PointItemViewHolder;
        }
    }

    /**
     * Only code 20 consults showStyle: 20 with style 40 gives a TreePointViewHolder, 20 with any
     * other style a ChapterItemViewHolder, and an unlisted code such as 40 a PointItemViewHolder.
     */
    public static TreeItemViewHolder createItem(int type, int showStyle, Activity activity, ViewGroup parent) {
        // Static methods pass a null receiver and true to PatchProxy, and a supported call returns
        // the patch's holder instead.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(type), new Integer(showStyle), activity, parent}, null, changeQuickRedirect, true, 2715, new Class[]{Integer.TYPE, Integer.TYPE, Activity.class, ViewGroup.class}, TreeItemViewHolder.class);
        if (proxyResult.isSupported) {
            return (TreeItemViewHolder) proxyResult.result;
        }
        if (type == 10) {
            return new TreeUnitViewHolder(activity, parent);
        }
        if (type == 20) {
            if (showStyle == 40) {
                return new TreePointViewHolder(activity, parent);
            }
            return new ChapterItemViewHolder(activity, parent);
        } else if (type == 30) {
            return new TreePointViewHolder(activity, parent);
        } else {
            return new PointItemViewHolder(activity, parent);
        }
    }

    /**
     * Builds, but does not start, a 240 ms animator that pulses the view's scale and briefly
     * flickers its alpha.
     */
    public static Animator createScaleAnimator(View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 2716, new Class[]{View.class}, Animator.class);
        if (proxyResult.isSupported) {
            return (Animator) proxyResult.result;
        }
        Keyframe scaleFrame0 = Keyframe.ofFloat(0.0f, 1.0f);
        // Keyframe fractions are of the 240 ms duration: scale rises from 1.0 to 1.2 at 120 ms and
        // is back to 1.0 at the end.
        Keyframe scaleFrame1 = Keyframe.ofFloat(0.5f, 1.2f);
        Keyframe scaleFrame2 = Keyframe.ofFloat(1.0f, 1.0f);
        PropertyValuesHolder scaleXValuesHolder = PropertyValuesHolder.ofKeyframe("scaleX", scaleFrame0, scaleFrame1, scaleFrame2);
        PropertyValuesHolder scaleYValuesHolder = PropertyValuesHolder.ofKeyframe("scaleY", scaleFrame0, scaleFrame1, scaleFrame2);
        Keyframe alphaFrame0 = Keyframe.ofFloat(0.0f, 1.0f);
        // Alpha dips to 0.5 at about 20 ms (0.083 × 240) and is back at 1.0 by 40 ms (0.1667 ×
        // 240), staying opaque after that.
        Keyframe alphaFrame1 = Keyframe.ofFloat(0.083f, 0.5f);
        Keyframe alphaFrame2 = Keyframe.ofFloat(0.1667f, 1.0f);
        Keyframe alphaFrame3 = Keyframe.ofFloat(1.0f, 1.0f);
        PropertyValuesHolder alphaValuesHolder = PropertyValuesHolder.ofKeyframe("alpha", alphaFrame0, alphaFrame1, alphaFrame2, alphaFrame3);
        Animator animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleXValuesHolder, scaleYValuesHolder, alphaValuesHolder);
        animator.setDuration(240L);
        return animator;
    }
}
