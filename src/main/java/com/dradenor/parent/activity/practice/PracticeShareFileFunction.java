/*
 * Kotlin Function1 that forwards a ready file to one of two static share handlers by kind: 0 goes
 * to PracticeRankShareActivity.qqFriendFileReady, and any other value goes to
 * CustomLetteringShareAction.onShareFileReady.
 */
package com.dradenor.parent.activity.practice;

import android.view.View;

import com.dradenor.parent.activity.web.actions.CustomLetteringShareAction;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class PracticeShareFileFunction implements Function1 {
    public final int kind;
    /**
     * Typed as a click listener but cast in invoke to the activity or to the share action, so the
     * object passed in must be the one that matches kind.
     */
    public final View.OnClickListener listener;

    public PracticeShareFileFunction(int kind, View.OnClickListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object file) {
        switch(this.kind) {
            case 0:
                return PracticeRankShareActivity.qqFriendFileReady((PracticeRankShareActivity)this.listener, (File) file);
            default:
                return CustomLetteringShareAction.onShareFileReady((CustomLetteringShareAction)listener, (File)file);
        }
    }
}
