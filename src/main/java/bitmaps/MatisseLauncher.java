/*
 * Opens a media picker for images and videos behind a storage-permission check, and reads the
 * chosen items back. The launch* entry points fill in the tip text, limits, mime types and request
 * code, then pass them to startPickerWithPermissionCheck. That method calls startPicker directly
 * when both storage permissions are held. Otherwise it shows a confirmation dialog whose listener
 * requests the permissions and then calls startPicker. startPicker rewrites the shared
 * SelectionSpec singleton before starting the picker activity for a result, so the settings from
 * the latest call are the ones in effect. Each public method offers the call to PatchProxy first
 * and returns early when PatchProxy handles it.
 */
package bitmaps;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.fragment.app.Fragment;

import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.mall.util.MatisseFileProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zhihu.matisse.community.CommunityMatisseActivity;
import com.zhihu.matisse.ui.MatisseActivity;
import com.dradenor.permission.PermissionCheck;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import app.image3.ImageLoaderImpl;
import app.picker.PhotoPickerLauncher;
import app.picker.StoragePermissionListener;
import picker.MatisseUtil;
import picker.MimeType;
import app.provider.AuthorityInfo;
import app.provider.SelectionSpec;
import ui.ConfirmDialogBuilder;
import ui.ToastUtil;

public final class MatisseLauncher {
    /**
     * Shared redirect handle passed to the PatchProxy.proxy calls of this class; those calls pass
     * null as the target object because the methods are static.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the Uris the picker stored under "extra_result_selection" in its result Intent; data
     * must be non-null, and the result is null when that extra is absent.
     */
    public static List<Uri> parseResultUris(Intent data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 24809, new Class[]{Intent.class}, List.class);
        // When the proxied call is supported, its result is returned in place of the extra lookup
        // below.
        if (result.isSupported) {
            return (List) result.result;
        }
        return data.getParcelableArrayListExtra("extra_result_selection");
    }

    public static void startPicker(Activity activity
            , String maxPictureLimitTips
            , String defaultTopicId, String defaultTopicName, String defaultTitle, String defaultContent
            , ArrayList uriList
            , int maxSelectable, Set mimeTypeSet, int requestCode
            , boolean onlyShowPhotoTab, boolean directToPublish, boolean skipLaunch) {

        // Booleans are boxed as Bytes here while paramsClass declares Boolean.TYPE; both arrays
        // list the arguments in this method's parameter order.
        Object[] params = new Object[]{activity, maxPictureLimitTips, defaultTopicId, defaultTopicName, defaultTitle, defaultContent
                , uriList, Integer.valueOf(maxSelectable), mimeTypeSet, Integer.valueOf(requestCode)
                , Byte.valueOf((byte) (onlyShowPhotoTab ? 1 : 0)), Byte.valueOf((byte) (directToPublish ? 1 : 0))
                , Byte.valueOf((byte) (skipLaunch ? 1 : 0))};

        Class<?>[] paramsClass = new Class[]{Activity.class, String.class, String.class, String.class, String.class, String.class
                , List.class, Integer.TYPE, Set.class, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE};

        if (PatchProxy.proxy(params, null, changeQuickRedirect, true, 24808, paramsClass, Void.TYPE)
                .isSupported) {
            return;
        }
        MatisseUtil matisseUtil = MatisseUtil.from(activity);
        // SelectionSpec is one shared instance, so every field is first reset to a baseline and
        // only afterwards set to this launch's values, leaving nothing over from an earlier
        // launch.
        SelectionSpec specs = SelectionSpec.SelectionSpecHolder.INSTANCE;
        specs.showSingleMediaType = false;
        specs.themeId = 2131886479;
        specs.colorId = 2131100662;
        specs.countable = false;
        specs.maxSelectable = 1;
        specs.maxImageSelectable = 0;
        specs.maxVideoSelectable = 0;
        specs.filters = null;
        specs.capture = false;
        specs.captureStrategy = null;
        specs.spanCount = 3;
        specs.gridExpectedSize = 0;
        specs.thumbnailScale = 0.5f;
        specs.imageEngine = new ImageLoaderImpl();
        specs.edit = false;
        specs.showPreview = true;
        specs.single = false;
        specs.applyBtnText = "";
        specs.applyBtnTextFormat = "";
        specs.maxCountLimitTip = "";
        specs.maxPictureLimitTips = "";
        specs.communityMode = false;
        specs.defaultTopicId = "";
        specs.defaultTopicName = "";
        // The caller's set is stored as given, e.g. MimeType.ofImage() from launchWithMaxImages or
        // every MimeType value from launchDefaultPicker.
        specs.mimeTypeSet = mimeTypeSet;
        specs.mediaTypeExclusive = true;
        specs.orientation = -1;
        specs.countable = true;
        specs.single = false;
        specs.capture = true;
        specs.showSingleMediaType = false;
        // Camera capture is enabled and writes through the file provider authority obtained for
        // this activity.
        specs.captureStrategy = new AuthorityInfo(true, MatisseFileProvider.getMatisseAuthority(activity));

        // The reset above has already run when this throws, so the shared spec is left holding the
        // baseline values rather than the previous launch's.
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("max selectable must be greater than or equal to one");
        } else {
            // Limits are split by media type: the combined limit is -1, images get the caller's
            // count and videos are capped at one; e.g. launchWithMaxImages(a, 9, ...) yields 9
            // images and 1 video.
            specs.maxSelectable = -1;
            specs.maxImageSelectable = maxSelectable;
            specs.maxVideoSelectable = 1;
            specs.gridExpectedSize = activity.getResources().getDimensionPixelSize(2131165416);
            specs.maxPictureLimitTips = maxPictureLimitTips;
            specs.orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            specs.imageEngine = new ImageLoaderImpl();
            specs.communityMode = true;
            specs.defaultTopicId = defaultTopicId;
            specs.defaultTopicName = defaultTopicName;
            specs.defaultTitle = defaultTitle;
            specs.defaultContent = defaultContent;
            specs.defaultItem = uriList;
            specs.themeId = 2131886414;
            // With skipLaunch true the spec is still fully configured, but no activity is started.
            if (!skipLaunch) {
                // If MatisseUtil holds no activity, nothing is launched and no error is raised.
                Activity ac = matisseUtil.getActivity();
                if (ac != null) {
                    // communityMode was set true a few lines above, so this always resolves to
                    // CommunityMatisseActivity.
                    Class<? extends Activity> activityClass = specs.communityMode ? CommunityMatisseActivity.class : MatisseActivity.class;
                    Intent intent = new Intent(ac, activityClass);
                    intent.putExtra("extra_only_show_photo_tab", onlyShowPhotoTab);
                    intent.putExtra("direct_go_to_publish", directToPublish);
                    // When MatisseUtil still holds a fragment, the fragment receives the result;
                    // otherwise the activity does, both under the caller's requestCode.
                    Fragment fragment = matisseUtil.fragmentReference != null ? (Fragment) matisseUtil.fragmentReference.get() : null;
                    if (fragment != null) {
                        fragment.startActivityForResult(intent, requestCode);
                    } else {
                        ac.startActivityForResult(intent, requestCode);
                    }

                }
            }
        }
    }

    /**
     * Opens the community picker with a topic, title, content and earlier Uris filled in, allowing
     * 18 items of any MimeType under request code 1001. The trailing flags map to onlyShowPhotoTab
     * false, skipLaunch false and directToPublish true, so direct_go_to_publish is sent as true.
     */
    public static void launchWithTitles(Activity activity, String topicId, String topicName
            , String title, String content, ArrayList uriList) {

        if (PatchProxy.proxy(new Object[]{activity, topicId, topicName, title, content, uriList, (byte) 1}
                , null, changeQuickRedirect, true, 24805, new Class[]{Activity.class, String.class, String.class, String.class
                , String.class, List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        startPickerWithPermissionCheck(activity, "最多选择%1$d张图片哦～", topicId, topicName, title, content, uriList
                , 18, EnumSet.allOf(MimeType.class), 1001, false, false, true);
    }

    /**
     * Image-only picker with a caller-chosen image limit, an empty item list and blank topic,
     * title and content; publishing and skipLaunch are both off.
     */
    public static void launchWithMaxImages(Activity activity, int maxImages, int requestCode, boolean onlyShowPhotoTab) {
        Object[] objArr = new Object[]{activity, Integer.valueOf(maxImages), Byte.valueOf((byte) (onlyShowPhotoTab ? 1 : 0)), Integer.valueOf(requestCode)};
        if (PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 24802, new Class[]{Activity.class, Integer.TYPE, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        startPickerWithPermissionCheck(activity, "最多选择%1$d张图片哦～", "", "", "", ""
                , new ArrayList<>(), maxImages, MimeType.ofImage(), requestCode, onlyShowPhotoTab, false, false);
    }


    /**
     * Default picker: up to 18 items of any MimeType, request code 1001, no prefilled data and
     * every flag false.
     */
    public static void launchDefaultPicker(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 24801, new Class[]{Activity.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        startPickerWithPermissionCheck(activity, "作品最多可以上传%1$d张哦~", "", "", "", "", new ArrayList<>(), 18, EnumSet.allOf(MimeType.class), 1001, false, false, false);
    }

    /**
     * The flags here come in the order onlyShowPhotoTab, skipLaunch, directToPublish, while
     * startPicker and the dialog listener take onlyShowPhotoTab, directToPublish, skipLaunch; both
     * calls below pass them by name into that order.
     */
    public static void startPickerWithPermissionCheck(Activity activity, String maxPictureLimitTips, String topicId, String topicName
            , String title, String content, ArrayList uriList, int maxSelectable, EnumSet mimeTypeSet, int requestCode
            , boolean onlyShowPhotoTab, boolean skipLaunch, boolean directToPublish) {
        Object[] params = new Object[]{activity, maxPictureLimitTips, topicId, topicName, title, content
                , uriList, Integer.valueOf(maxSelectable), mimeTypeSet, Integer.valueOf(requestCode)
                , Byte.valueOf((byte) (onlyShowPhotoTab ? 1 : 0)), Byte.valueOf((byte) (skipLaunch ? 1 : 0))
                , Byte.valueOf((byte) (directToPublish ? 1 : 0))};

        Class<?>[] paramsClass = new Class[]{Activity.class, String.class, String.class, String.class, String.class, String.class
                , List.class, Integer.TYPE, Set.class, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE};

        if (PatchProxy.proxy(params, null, changeQuickRedirect, true, 24807, paramsClass, Void.TYPE).isSupported) {
            return;
        }
        // Both storage permissions must already be held to skip the dialog; holding only one of
        // them still shows it.
        if (PermissionCheck.hasPermissions(activity, "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE")) {
            startPicker(activity, maxPictureLimitTips, topicId, topicName, title, content, uriList, maxSelectable
                    , mimeTypeSet, requestCode, onlyShowPhotoTab, directToPublish, skipLaunch);
            return;
        }
        // Ask the user to grant storage access before opening the picker
        ConfirmDialogBuilder dialog = new ToastUtil().messageDialog(activity);
        // message2 holds the explanation of why storage access is needed, and message and footer
        // hold the two short button captions.
        dialog.message2 = "如需选取照片用于搜索答疑、设置头像或者上传图片等，需开启存储权限。";
        dialog.message = "取消";
        dialog.footer = "确认";
        dialog.title = "开启存储权限";
        // With both flags false, neither back presses nor outside taps are set to dismiss the
        // dialog.
        dialog.cancelable = false;
        dialog.canceledOnTouchOutside = false;
        // The listener keeps every argument, so it can later call startPicker with exactly these
        // values.
        dialog.setListener(new StoragePermissionDialogListener(activity, maxPictureLimitTips, topicId, topicName, title, content
                , uriList, maxSelectable, mimeTypeSet, requestCode, onlyShowPhotoTab, directToPublish, skipLaunch)).build();
    }

    /**
     * Entry point that hands its arguments to a PhotoPickerLauncher instead of the shared
     * SelectionSpec; the limit is stored in launcher.theme and onlyShowPhotoTab in
     * launcher.countable, and openPicker reads them back from those fields.
     */
    @Deprecated
    public static void launchPickerWithTheme(Activity activity, int maxSelectable, int requestCode, boolean onlyShowPhotoTab, @ColorRes int colorId) {
        PhotoPickerLauncher launcher = new PhotoPickerLauncher();
        launcher.activity = activity;
        launcher.theme = maxSelectable;
        launcher.requestCode = requestCode;
        launcher.countable = onlyShowPhotoTab;
        launcher.colorId = colorId;
        // Here the proxy target is the launcher instance, so the call is marked non-static and
        // uses PhotoPickerLauncher's redirect handle.
        if (PatchProxy.proxy(new Object[0], launcher, PhotoPickerLauncher.changeQuickRedirect, false, 24824, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A limit below one shows a short toast and returns, where startPicker throws instead.
        if (launcher.theme < 1) {
            Toast.makeText(activity, "至少选择一项", Toast.LENGTH_SHORT).show();
            return;
        }
        if (PermissionCheck.hasPermissions(activity, "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE")) {
            launcher.openPicker(activity, launcher.theme, launcher.requestCode, launcher.countable, launcher.colorId);
            return;
        }
        ConfirmDialogBuilder dialog = new ToastUtil().messageDialog(activity);
        dialog.message2 = "如需选取照片用于搜索答疑、设置头像或者上传图片等，需开启存储权限。";
        dialog.message = "取消";
        dialog.footer = "确认";
        dialog.title = "开启存储权限";
        dialog.cancelable = false;
        dialog.canceledOnTouchOutside = false;
        // This dialog's listener is a StoragePermissionListener wrapping the configured launcher,
        // not the StoragePermissionDialogListener used above.
        dialog.setListener(new StoragePermissionListener(launcher)).build();
    }

    static {
        // Resolves the temporary directory once, when the class is first loaded; the returned path
        // is not kept.
        DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP).getPath();
    }
}
