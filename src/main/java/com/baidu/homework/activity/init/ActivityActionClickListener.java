/*
 * Routes view clicks to one of four targets by an integer action code fixed at construction,
 * casting the stored target to the type that code expects. Each branch first offers the call to
 * PatchProxy.proxy with the target and the view, and its own body runs only when that reports
 * isSupported false. Code 0 finishes the ads-settings activity. Code 1 opens translation of the
 * activity's image data. Code 2 checks the helper's permissions before continuing. Any other code
 * logs a click and, for a logged-in user, passes the current item's image to PelriRiaLauncher.
 */
package com.baidu.homework.activity.init;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.camera.input.PermissionGrantAction;
import app.translate3.TranslateLauncher;
import app.stat2.StatisticsLogger;
import app.ui.PelriRiaLauncher;
import stats.LoginManager;
import permissions.PermissionCallback;

import com.baidu.homework.activity.search.newsearchv3.correct.NewV2CorrectSearchActivity;
import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity;
import com.baidu.homework.activity.search.newsearchv3.multi_correct.widget.MultiCorrectV2ItemView;
import com.homework.handwriting.helper.HandwritingHelper;
import com.meituan.robust.PatchProxy;
import com.dradenor.permission.PermissionCheck;

import java.util.Arrays;

public final class ActivityActionClickListener implements View.OnClickListener {
  /**
   * Selects the branch in onClick; every value other than 0, 1 and 2 falls to the default branch.
   */
  public final int actionType;
  /**
   * Cast inside each branch without a type check, so a target that does not match the code's
   * expected class throws ClassCastException on the first click.
   */
  public final Object target;

  public ActivityActionClickListener(Object target, int actionType) {
    this.actionType = actionType;
    this.target = target;
  }

  @Override public void onClick(View v) {
    switch (actionType) {
      case 0: {
        Activity activity = (PersonalAdsSettingActivity) target;
        if (!PatchProxy.proxy(new Object[]{activity, v}, null, PersonalAdsSettingActivity.changeQuickRedirect, true, 4018,
            new Class[]{PersonalAdsSettingActivity.class, View.class}, Void.TYPE).isSupported) {
          activity.finish();
        }
        break;
      }
      case 1: {
        NewV2CorrectSearchActivity activity = (NewV2CorrectSearchActivity) target;
        if (!PatchProxy.proxy(new Object[]{activity, v}, null, NewV2CorrectSearchActivity.changeQuickRedirect, true, 7584,
            new Class[]{NewV2CorrectSearchActivity.class, View.class}, Void.TYPE).isSupported) {
          byte[] imageData = activity.imageData;
          // A second, instance-level proxy on the activity guards the translation step itself, so
          // a redirect can replace that step separately from the click handler.
          if (!PatchProxy.proxy(new Object[]{imageData}, activity, NewV2CorrectSearchActivity.changeQuickRedirect, false, 7480,
              new Class[]{byte[].class}, Void.TYPE).isSupported) {
            TranslateLauncher launcher = new TranslateLauncher(activity);
            // The launcher takes no page info: it logs the click and opens the translation, as the
            // multi-question page does.
            launcher.logEvent("FG4_002");
            // The second argument is true only when correctType is 0; the two trailing strings are
            // passed empty.
            launcher.openTranslate(imageData, activity.correctType == 0, "", "");
          }
        }
        break;
      }
      case 2: {
        HandwritingHelper helper = (HandwritingHelper) target;
        if (!PatchProxy.proxy(new Object[]{helper, v}, null, HandwritingHelper.changeQuickRedirect, true, 31013,
            new Class[]{HandwritingHelper.class, View.class}, Void.TYPE).isSupported) {
          String[] permissions = helper.permissions;
          Context context = helper.context;
          if (!PatchProxy.proxy(new Object[0], helper, HandwritingHelper.changeQuickRedirect, false, 31000,
              new Class[0], Void.TYPE).isSupported) {
            // continue directly when granted, otherwise ask for the permissions first
            if (PermissionCheck.hasPermissions(context, permissions)) {
              helper.onPermissionsGranted();
            } else {
              // Passes a copy of the permission array, so changes made to the array passed here do
              // not reach helper.permissions; PermissionGrantAction is built with the helper and
              // code 2.
              PermissionCheck.checkPermission(context, new PermissionGrantAction(helper, 2), new PermissionCallback(),
                  Arrays.copyOf(permissions, permissions.length));
            }
          }
        }
        break;
      }
      default: {
        NewV2CorrectMultiSearchActivity activity = (NewV2CorrectMultiSearchActivity) target;
        if (!PatchProxy.proxy(new Object[]{activity, v}, null, NewV2CorrectMultiSearchActivity.changeQuickRedirect, true, 8003,
            new Class[]{NewV2CorrectMultiSearchActivity.class, View.class}, Void.TYPE).isSupported) {
          StatisticsLogger.logEvent("EP0_012", 100);
          // When the user is not logged in, only the login flow starts and nothing is launched on
          // this click.
          if (!LoginManager.getInstance().isLogin()) {
            LoginManager.getInstance().login(activity);
          } else {
            MultiCorrectV2ItemView itemView = activity.getCurrentItemView();
            // A null item view ends the click after the event has already been logged.
            if (itemView != null) {
              PelriRiaLauncher.startPelriRia(activity, itemView.getImage());
            }
          }
        }
      }
    }
  }
}
