/*
 * One callback object serves six unrelated listener interfaces, and each method casts the stored
 * host to the type it needs. That host is a translate book activity, a camera activity, a fragment
 * activity, a popup dialog, an activity showing learning icons, or a multi-correct item view. A
 * delegate must therefore be built with the host that matches the callback it is registered for,
 * or the cast throws ClassCastException. The two draw callbacks copy an image's matrix, drawable
 * bounds and width into a decoration container. The other callbacks check click permission, check
 * storage permissions, cancel a dialog, or open an icon's link and log it.
 */
package app.translate;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.yanzhenjie.permission.Action;

import com.baidu.homework.activity.index.desktop.unload_camera.UnloadCameraFragment;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.activity.search.newsearchv3.multi_correct.widget.MultiCorrectV2ItemView;
import com.baidu.homework.activity.search.newsearchv3.widget.SearchResultV2TouchImageView;
import com.baidu.homework.activity.search.newsearchv3.widget.SearchResultV2TouchImageView.OnDrawListener;
import com.baidu.homework.common.JumpPopupDialog;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.baidu.homework.feature.home.pages.knowledge.holder.StudyDataHolder;
import com.homework.translate.base.BaseImageDecorContainer;
import com.homework.translate.book.TranslateBookResultActivity;
import com.homework.translate.widget.TranslateTouchImageView;
import com.meituan.robust.PatchProxy;
import com.dradenor.camera.activity.CameraSDKBaseActivity;
import com.dradenor.camera.view.PickViewAdapter;
import com.dradenor.parent.common.net.model.v1.KsnapiHomeIndexV2;
import com.dradenor.permission.PermissionCheck;

import app.stat2.StatisticsLogger;
import click.ClickGuard;
import ui.dialog.CloseListener;

import java.util.List;

public final class ViewEventDelegate implements TranslateTouchImageView.DrawListener, Action, CloseListener, PickViewAdapter.ItemClickChecker, OnDrawListener, ClickGuard {
    /**
     * Untyped owner; its runtime type decides which callbacks can run without a cast failure.
     */
    public final Object host;

    public ViewEventDelegate(Object obj) {
        this.host = obj;
    }

    @Override // com.homework.translate.widget.TranslateTouchImageView.DrawListener
    public void onDraw(ImageView image) {
        TranslateTouchImageView translateTouchImageView = (TranslateTouchImageView) image;
        TranslateBookResultActivity activity = (TranslateBookResultActivity) this.host;
        // Patch point registered on the translate activity; a supported patch skips the sync.
        if (!PatchProxy.proxy(new Object[]{activity, translateTouchImageView}, null, TranslateBookResultActivity.changeQuickRedirect, true,
                32778, new Class[]{TranslateBookResultActivity.class, ImageView.class}, void.class).isSupported) {
            Drawable drawable = translateTouchImageView.getDrawable();
            // A missing drawable passes null bounds through rather than skipping the update.
            Rect rect = drawable != null ? drawable.getBounds() : null;
            BaseImageDecorContainer container = activity.decorContainer;
            // Without a decoration container there is nothing to align, so the draw is ignored.
            if (container != null) {
                container.setMatrixAndBounds(translateTouchImageView.getImageMatrix(), rect, translateTouchImageView.getWidth());
            }
        }
    }

    @Override // com.dradenor.camera.view.PickViewAdapter.ItemClickChecker
    public boolean isClickAllowed() {
        // Hands the decision to the camera activity's static check, so the host must be a
        // CameraSDKBaseActivity.
        return CameraSDKBaseActivity.checkClickAllowed((CameraSDKBaseActivity) this.host);
    }

    @Override // com.yanzhenjie.permission.Action
    public void onAction(Object obj) {
        // The permission list arrives untyped and is cast to List only for the patch arguments.
        FragmentActivity activity = (FragmentActivity) this.host;
        if (PatchProxy.proxy(new Object[]{activity, (List) obj}, null, UnloadCameraFragment.changeQuickRedirect, true, 3628,
                new Class[]{Activity.class, List.class}, void.class).isSupported) {
            return;
        }
        PermissionCheck.hasAlwaysDeniedPermission(activity, "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @Override // ui.dialog.CloseListener
    public void onCloseClick() {
        JumpPopupDialog dialog = (JumpPopupDialog) this.host;
        // A supported patch on JumpPopupDialog replaces the cancel.
        if (PatchProxy.proxy(new Object[]{dialog}, null, JumpPopupDialog.changeQuickRedirect, true, 16044,
                new Class[]{JumpPopupDialog.class}, void.class).isSupported) {
            return;
        }
        dialog.cancel();
    }

    @Override // click.ClickGuard
    public void onItemClick(View view, int i, Object obj) {
        Activity activity = (Activity) this.host;
        // Position i is passed only to the patch; the item itself supplies the link and title.
        KsnapiHomeIndexV2.LearnIcons.IconListItem item = (KsnapiHomeIndexV2.LearnIcons.IconListItem) obj;
        // A null item does nothing; otherwise the patch on StudyDataHolder may take over before
        // the link opens.
        if (!PatchProxy.proxy(new Object[]{activity, view, Integer.valueOf(i), item}, null, StudyDataHolder.changeQuickRedirect,
                true, 24037,
                new Class[]{Activity.class, View.class, int.class, KsnapiHomeIndexV2.LearnIcons.IconListItem.class},
                void.class).isSupported && item != null) {
            SchemeIntentUtils.openUrl(activity, item.jumpUrl);
            // Logged after the link opens, with the current grade id as a string and the icon
            // title.
            StatisticsLogger.logEvent("DVC_006", "gradeId", String.valueOf(GradeHelper.getCurrentGrade()),
                    "BoxIconTitle", item.title);
        }
    }

    /**
     * Runs without a patch check, syncing the item view's container on every call.
     */
    @Override // com.baidu.homework.activity.search.newsearchv3.widget.SearchResultV2TouchImageView.OnDrawListener
    public void onDraw2(SearchResultV2TouchImageView searchResultV2TouchImageView) {
        // The host is the item view whose decoration container follows the drawn image.
        MultiCorrectV2ItemView itemView = (MultiCorrectV2ItemView) this.host;
        Drawable drawable = searchResultV2TouchImageView.getDrawable();
        // Null bounds are forwarded when the image has no drawable, as in onDraw.
        Rect rect = drawable != null ? drawable.getBounds() : null;
        itemView.getDecorContainer().setMatrixAndBounds(searchResultV2TouchImageView.getImageMatrix(), rect,
                searchResultV2TouchImageView.getWidth());
    }
}
