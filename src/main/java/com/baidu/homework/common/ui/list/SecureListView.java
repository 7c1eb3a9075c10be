/*
 * A ListView whose two accessibility hooks catch any Exception from the platform implementation
 * and print it. createAccessibilityNodeInfo then returns null in place of a node.
 */
package com.baidu.homework.common.ui.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ListView;

/**
 * 系统的ListView在无障碍相关方法中可能抛出异常，我们通过try-catch避过异常。
 */
public class SecureListView extends ListView {

    public SecureListView(Context context) {
        super(context);
    }

    public SecureListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecureListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo() {
        try {
            return super.createAccessibilityNodeInfo();
        } catch (Exception e) {
            e.printStackTrace();
            // Callers receive null instead of a node whenever the superclass call throws.
            return null;
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        try {
            super.onInitializeAccessibilityNodeInfo(info);
        } catch (Exception e) {
            // If the superclass throws partway through, info is left only partly filled.
            e.printStackTrace();
        }
    }
}
