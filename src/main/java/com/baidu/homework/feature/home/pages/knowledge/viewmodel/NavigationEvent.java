/*
 * Defines navigation events delivered through IUiEvent. ActivityLaunch pairs an activity with a
 * request code, FragmentHost carries a fragment activity, and ResultCode carries a bare integer
 * code. Every instance field is final and set once in its constructor, so events cannot change
 * after they are built.
 */
package com.baidu.homework.feature.home.pages.knowledge.viewmodel;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.dradenor.base.ui.mvi.IUiEvent;

import org.jetbrains.annotations.Nullable;

public abstract class NavigationEvent implements IUiEvent {

    public static final class ActivityLaunch extends NavigationEvent {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Nullable
        public final Activity activity;
        public final int requestCode;

        /**
         * Accepts a FragmentActivity but stores it as a plain Activity, so getActivity returns the
         * wider type. Null is allowed and passed straight through.
         */
        public ActivityLaunch(@Nullable FragmentActivity fragmentActivity, int i) {
            this.activity = fragmentActivity;
            this.requestCode = i;
        }

        @Nullable
        public final Activity getActivity() {
            return this.activity;
        }
    }

    public static final class FragmentHost extends NavigationEvent {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Nullable
        public final FragmentActivity fragmentActivity;

        public FragmentHost(@Nullable FragmentActivity fragmentActivity) {
            this.fragmentActivity = fragmentActivity;
        }

        @Nullable
        public final FragmentActivity getActivity() {
            return this.fragmentActivity;
        }
    }

    public static final class ResultCode extends NavigationEvent {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final int code;

        /**
         * The code is stored exactly as given, with no range check.
         */
        public ResultCode(int i) {
            this.code = i;
        }
    }
}
