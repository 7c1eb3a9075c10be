/*
 * Opens a system picker for one image, and the choice comes back to the caller's activity under
 * request code 1001. On MIUI it targets the MIUI gallery's picker component through a chooser;
 * elsewhere it sends a plain pick request for images. A null activity opens nothing.
 */
package app.gallery;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.baidu.homework.common.utils.DeviceUtils;
import com.baidu.homework.common.utils.RomUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * <p>Description: 第三方相册 </p>
 */
public final class GalleryPicker {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NotNull
    public static final GalleryPicker INSTANCE = new GalleryPicker();


    /**
     * 打开第三方相册选择照片
     */
    public final void openGallery(@Nullable Activity activity) {
        // The activity's onActivityResult must match request code 1001 to receive the picked
        // image.
        if (PatchProxy.proxy(new Object[]{activity, new Integer(1001)}, this, changeQuickRedirect, false, 33613,
                new Class[]{Activity.class, int.class}, void.class).isSupported) {
            return;
        }
        Intent intent;
        PatchProxyResult miuiResult = PatchProxy.proxy(new Object[0], null, DeviceUtils.changeQuickRedirect, true, 20783,
                new Class[0], boolean.class);
        // A patch on DeviceUtils may decide the MIUI check; without one, a non-empty
        // miuiVersionName means MIUI.
        boolean isMIUiSystem = miuiResult.isSupported ? ((Boolean) miuiResult.result).booleanValue() : !TextUtils.isEmpty(RomUtils.miuiVersionName);
        if (!isMIUiSystem) {
            if (activity != null) {
                intent = INSTANCE.getGalleryIntent();
                activity.startActivityForResult(intent, 1001);
                // Replaces the default transition with the given enter resource; an exit value of
                // 0 means no exit animation.
                activity.overridePendingTransition(2130772100, 0);
            }
        } else {
            if (activity != null) {
                intent = INSTANCE.getMiUiGalleryIntent();
                // The chooser wraps the explicit component intent under the title "Select
                // Picture".
                activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1001);
                activity.overridePendingTransition(2130772100, 0);
            }
        }
    }

    /**
     * Same pick request as getGalleryIntent, but bound to the MIUI gallery's picker activity, so
     * the system does not offer other apps for it.
     */
    @NotNull
    private final Intent getMiUiGalleryIntent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33616,
                new Class[0], Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction("android.intent.action.PICK");
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setComponent(new ComponentName("com.miui.gallery", "com.miui.gallery.picker.PickGalleryActivity"));
        return intent;
    }

    /**
     * Implicit pick request for images on external storage, which any installed app that handles
     * it may answer.
     */
    @NotNull
    private final Intent getGalleryIntent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33615,
                new Class[0], Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction("android.intent.action.PICK");
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        return intent;
    }
}
