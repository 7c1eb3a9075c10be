/*
 * Shows a share dialog with a Lottie animation for the correction search screen. The singleton
 * inflates the animation layout and wraps the activity, the view and the animation view in a
 * ShareLottieCallback. It then gets the animation zip from a cache file named after the MD5 of its
 * URL if that file exists, or downloads it to that same path if not. Both routes pass
 * shareCallback on, and it builds the dialog from the parsed composition.
 */
package com.baidu.homework.activity.search.correct;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.R;
import com.baidu.homework.activity.search.newsearchv3.correct.NewV2CorrectSearchActivity;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.utils.ZipDownloadCallback;
import com.baidu.homework.common.utils.ZipResourceLoader;
import com.baidu.homework.widget.SecureLottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.adid.Md5Utils;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public final class CorrectShareDialogHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final CorrectShareDialogHelper instance = new CorrectShareDialogHelper();

    /**
     * Each call inflates a new content view and a new callback, so nothing is reused between share
     * requests.
     */
    public final void showShareDialog(@NotNull NewV2CorrectSearchActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 6485, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        View contentView = View.inflate(activity, R.layout.correct_share_lottie_layout, null);
        SecureLottieAnimationView animationView = contentView.findViewById(R.id.correct_share_lottie_animation);
        animationView.useHardwareAcceleration(true);
        ShareLottieCallback shareCallback = new ShareLottieCallback(activity, contentView, animationView);
        String url = "https://cdn.example/x/app-adx/android/lottie/correct_share_lottie.zip";
        if (PatchProxy.proxy(new Object[]{url, shareCallback}, null, ZipResourceLoader.changeQuickRedirect, true, 21012,
                new Class[]{String.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cache name is the MD5 of the URL plus ".zip", so the same URL always maps to the
        // same file and a later call finds the earlier download instead of fetching it again.
        String fileName = androidx.concurrent.futures.SuffixText.d(Md5Utils.md5(url), ".zip");
        ZipResourceLoader loader = ZipResourceLoader.INSTANCE;
        File file = new File(loader.getCacheDirectory(), fileName);
        // 已缓存则直接加载，否则先下载
        if (file.exists()) {
            loader.parseZipAsync(file, shareCallback);
            return;
        }
        NetRequest.getInstance().download(file.getAbsolutePath(), url, new ZipDownloadCallback(shareCallback));
    }

}
