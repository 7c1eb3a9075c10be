/*
 * Share-dialog callback bound to the composition search activity, which it keeps in a final field
 * set by its constructor.
 */
package com.homework.composition;

import com.homework.composition.helper.ShareDialogHelper;
import com.meituan.robust.ChangeQuickRedirect;

public final class CompositionSearchCallback implements ShareDialogHelper.ShareCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final CompositionSearchActivity activity;

    public CompositionSearchCallback(CompositionSearchActivity activity) {
        this.activity = activity;
    }
}
