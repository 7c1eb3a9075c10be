/*
 * Runnable that performs one of several unrelated deferred actions on a single target object,
 * chosen by taskType. Each case casts target to the class it expects, so the type given to the
 * constructor must match the object or run throws ClassCastException. Case 0 offers the user tab
 * fragment to a hotfix hook. Case 1 decodes and saves pending image data on a search activity
 * before loading results. Cases 2, 4 and 5 delegate to static helpers, and any unlisted type
 * reports an OAID failure to a callback.
 */
package com.baidu.homework.activity.index;

import androidx.fragment.app.Fragment;

import com.baidu.homework.activity.search.newsearchv3.correct.NewV2CorrectSearchActivity;
import com.baidu.homework.activity.search.newsearchv3.utils.BitmapDecoder;
import com.baidu.homework.activity.user.user_tab.UserTabRedirectHolder;
import com.baidu.homework.common.photo.core.ImageProcessor;
import com.baidu.homework.common.utils.FileUtils;
import com.alrato.api.reward.RewardAd3Activity;
import com.meituan.robust.PatchProxy;
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager;
import com.dradenor.camera.entity.PhotoId;
import com.dradenor.camera.util.CameraWrongDemoViewController;
import com.dradenor.oaid.OaidCallack;
import com.dradenor.oaid.impl.OaidProviderImpl;

/**
 * <p/>
 * 分发逻辑task
 */
public final class DispatchTask implements Runnable {

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                IndexActivity activity = (IndexActivity) target;
                // The body runs only when no patch handled this call and the activity still has a
                // fragment manager.
                if (!PatchProxy.proxy(new Object[0], activity, IndexActivity.changeQuickRedirect, false, 3318, new Class[0], Void.TYPE).isSupported
                        && activity.getSupportFragmentManager() != null) {
                    // 仅供热修复拦截，无默认逻辑
                    PatchProxy.proxy(new Object[]{activity.getSupportFragmentManager()
                                    .findFragmentByTag(IndexActivity.getTabTag(2))}, null,
                            UserTabRedirectHolder.changeQuickRedirect, true, 12871,
                            new Class[]{Fragment.class}, Void.TYPE);
                }
                break;
            }
            case 1: {
                NewV2CorrectSearchActivity activity = (NewV2CorrectSearchActivity) target;
                // This is a static patch hook: when it reports the call handled, none of the image
                // work or loading happens.
                if (!PatchProxy.proxy(new Object[]{activity}, null, NewV2CorrectSearchActivity.changeQuickRedirect,
                        true, 7612, new Class[]{NewV2CorrectSearchActivity.class}, Void.TYPE).isSupported) {
                    byte[] imageData = activity.imageData;
                    // With no image data, the decode and save are skipped, but handleImageData and
                    // loadSearchData still run.
                    if (imageData != null) {
                        activity.decodedBitmap = BitmapDecoder.decodeBitmap(imageData);
                        // The raw bytes are written to the ASK photo file only when photoInfo is
                        // set; the decoded bitmap is kept either way.
                        if (activity.photoInfo != null) {
                            FileUtils.writeBytes(ImageProcessor.getPhotoFile(PhotoId.ASK).getAbsolutePath(),
                                    activity.imageData);
                        }
                    }
                    activity.handleImageData();
                    activity.loadSearchData();
                }
                break;
            }
            case 2:
                RewardAd3Activity.handleRewardTask((RewardAd3Activity) target);
                break;
            case 3:
                throw new UnsupportedOperationException("type 3 stands inline in PaperClearMarkView.save and back (their postDelayed lambdas)");
            case 4:
                BluetoothManager.handleConnect((BluetoothManager) target);
                break;
            case 5:
                CameraWrongDemoViewController.invokeRemoveDemoLayout((CameraWrongDemoViewController) target);
                break;
            // Reached for every taskType outside 0 to 5, so target must then be an OaidCallack.
            default:
                OaidProviderImpl.notifyFailed((OaidCallack) target);
                break;
        }
    }

    /**
     * The type is fixed at construction and must agree with the target; for example, type 4 needs
     * a BluetoothManager.
     */
    public DispatchTask(Object t, int type) {
        this.taskType = type;
        this.target = t;
    }

    /**
     * 分发逻辑task类型
     */
    public final int taskType;
    public final Object target;
}
