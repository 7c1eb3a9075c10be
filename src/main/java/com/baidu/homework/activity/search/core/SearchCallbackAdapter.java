/*
 * One adapter class implements five unrelated callback interfaces, and each callback casts the
 * single stored target to the type that callback expects before forwarding to it. An instance
 * therefore works only for the callback that matches the object it was built with. Any other
 * callback on the same instance throws ClassCastException on its first call. Two of the methods
 * run behind a PatchProxy check, so a patch can take over the call.
 */
package com.baidu.homework.activity.search.core;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.errorbook.ErrorBookStateHelper;
import app.permission3.PermissionRequest2;
import com.baidu.homework.activity.web.actions.ChangeCollectionAction;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.i1_2;
import com.homework.translate.base.BaseImageDecorContainer;
import com.homework.translate.widget.TranslateTouchImageView;
import com.homework.translate.word.TranslateWordActivity;
import com.meituan.robust.PatchProxy;
import com.dradenor.parent.activity.practice.dialog.GridItemData;
import com.dradenor.parent.activity.practice.dialog.PracticeDialogHelper;
import click.ClickGuard;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.List;

public final class SearchCallbackAdapter implements ChangeCollectionAction.OnWebCollectionResultListener, ListenerSet.Event, TranslateTouchImageView.DrawListener, ClickGuard, com.yanzhenjie.permission.Action {
    /**
     * Untyped receiver; its real type is set by the callback the creator means to use.
     */
    public final Object target;

    public SearchCallbackAdapter(Object clientRef) {
        this.target = clientRef;
    }

    @Override
    public void onItemClick(View itemView, int position, Object item) {
        ((PracticeDialogHelper) target).onItemClick(position, (GridItemData) item);
    }

    @Override
    public void onDraw(ImageView imageView) {
        TranslateWordActivity activity = (TranslateWordActivity) target;
        // When PatchProxy reports the call as supported, a patch has handled it and the default
        // body is skipped; collectionResultListener uses the same guard.
        if (!PatchProxy.proxy(new Object[]{activity, imageView}, null, TranslateWordActivity.changeQuickRedirect, true,
                33353, new Class[]{TranslateWordActivity.class, ImageView.class}, void.class).isSupported) {
            Drawable drawable = imageView.getDrawable();
            // An image view with no drawable passes null bounds instead of failing, and the step
            // is skipped when the activity has no decor container.
            Rect bounds = drawable != null ? drawable.getBounds() : null;
            BaseImageDecorContainer container = activity.getDecorContainer();
            if (container != null) {
                container.setMatrixAndBounds(imageView.getImageMatrix(), bounds, imageView.getWidth());
            }
        }
    }

    @Override
    public void collectionResultListener(String result) {
        AbstractSearchActivity activity = (AbstractSearchActivity) target;
        if (PatchProxy.proxy(new Object[]{result}, activity, AbstractSearchActivity.changeQuickRedirect, false, 6247,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // The raw result string sets this activity's error-book buttons.
        ErrorBookStateHelper.getInstance().updateErrorBookButtons(activity, result);
    }

    @Override
    public void invoke(Object event) {
        // Passes the target's f field to the player listener as the error.
        i1_2 info = (i1_2) target;
        ((Player.c_2) event).onPlayerError(info.f);
    }

    @Override
    public void onAction(Object permissions) {
        // The grant branch of a PermissionRequest2's permission check.
        new PermissionGrantedAction((PermissionRequest2) target).onAction((List<String>) permissions);
    }
}
