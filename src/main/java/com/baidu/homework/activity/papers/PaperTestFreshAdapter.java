/*
 * Adds nothing to PaperBaseAdapter with Object items beyond the Robust redirect field.
 */
package com.baidu.homework.activity.papers;

import com.meituan.robust.ChangeQuickRedirect;

public class PaperTestFreshAdapter extends PaperBaseAdapter<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
}
