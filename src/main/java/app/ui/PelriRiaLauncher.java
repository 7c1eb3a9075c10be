/*
 * Starts PelriRiaLoadingActivity from an activity, passing the optional image bytes and the
 * current grade. A single instance is created when the class loads. The static entry point and the
 * instance method build the same intent, and the instance method also finishes the caller. Each
 * entry first offers the call to PatchProxy and returns early when a patch handles it.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.homework.record.errors.PelriRiaLoadingActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 录错题入口类
 */
public final class PelriRiaLauncher {

    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final PelriRiaLauncher INSTANCE;

    @JvmStatic
    public static final void startPelriRia(@NotNull Activity activity, @Nullable byte[] imgData) {
        Object[] args = new Object[]{activity, imgData};
        ChangeQuickRedirect changeQuickRedirect = PelriRiaLauncher.changeQuickRedirect;
        Class[] clazz = new Class[]{Activity.class, byte[].class};

        if (PatchProxy.proxy(args, null, changeQuickRedirect, true, 9602, clazz, Void.TYPE).isSupported) {
            return;
        }

        // A second hook keyed to the singleton instance, so either a static-level or an
        // instance-level patch can take over the call.
        if (PatchProxy.proxy(new Object[]{activity, imgData}, PelriRiaLauncher.INSTANCE, PelriRiaLauncher.changeQuickRedirect, false, 9605, new Class[]{Activity.class, byte[].class}, Void.TYPE).isSupported) {
            return;
        }

        // 创建录错题意图
        Intent intent = PelriRiaLoadingActivity.Companion.createIntent(activity, imgData, "", 2, GradeHelper.getCurrentGrade());
        // imgData may be null and is passed through unchanged. The empty string and 2 are fixed
        // arguments to createIntent.
        activity.startActivity(intent);
    }
    /**
     * Builds the same intent as startPelriRia, then finishes the calling activity after the
     * launch.
     */
    public final void startPelriRiaAndFinish(Activity activity, byte[] imgData) {
        if (PatchProxy.proxy(new Object[]{activity, imgData}, this, changeQuickRedirect, false, 9604, new Class[]{Activity.class, byte[].class}, Void.TYPE).isSupported) {
            return;
        }

        // 创建录错题意图
        Intent intent = PelriRiaLoadingActivity.Companion.createIntent(activity, imgData, "", 2, GradeHelper.getCurrentGrade());
        activity.startActivity(intent);
        // Runs after startActivity, so the launch is issued before the caller closes.
        activity.finish();
    }

    static {
        INSTANCE = new PelriRiaLauncher();
    }
}
