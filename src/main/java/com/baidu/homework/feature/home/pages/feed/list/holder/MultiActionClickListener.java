/*
 * Click handler whose behavior is chosen by caseId. Case 0 calls the holder's openImagePreview
 * with 2 and the list as a String array. Case 1 stores the typed text under the fast-ad app id
 * preference and toasts it. Any other case opens a slide-bottom feedback menu built from the
 * controller's menu items and a comma-joined string of photo ids. Each branch first offers the
 * call to a PatchProxy hook and skips its own body when the hook reports isSupported.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.homework.alrato.util.AlraToDebugActivity;
import com.homework.alrato.util.AlraToTestPreference;
import com.homework.take.paper.controller.FeedBackMenu;
import com.homework.take.paper.controller.FeedBackMenuListener;
import com.homework.take.paper.model.PhotoInfo;
import com.homework.take.paper.view.MainPicController;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

import app.dialog2.SlideBottomDialogBuilder;
import app.paper.ui.PhotoInfoEncoder;

/* Shared click listener; caseId selects which call site it serves. */
public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Both targets are held as Object and cast only in onClick, so caseId alone decides what types
     * they must be.
     */
    public final Object $fisrtClickListener;
    public final Object $secondClickListener;
    public final int caseId;

    /**
     * Pairings by caseId: 0 FollowerImageHolder and List, 1 AlraToDebugActivity and EditText, any
     * other MainPicController and Activity. A wrong pairing throws ClassCastException on click.
     */
    public MultiActionClickListener(int i, Object obj, Object obj2) {
        this.caseId = i;
        this.$fisrtClickListener = obj;
        this.$secondClickListener = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.caseId;
        // This is the fallback for missing photos.
        String str = "";
        // The order is swapped: obj holds the second constructor argument and obj2 the first.
        Object obj = this.$secondClickListener;
        Object obj2 = this.$fisrtClickListener;
        switch (i) {
            case 0:
                FollowerImageHolder followerImageHolder = (FollowerImageHolder) obj2;
                // toArray(new String[0]) throws ArrayStoreException if any element of the list is
                // not a String.
                List list = (List) obj;
                if (!PatchProxy.proxy(new Object[]{followerImageHolder, list, view}, null, FollowerImageHolder.changeQuickRedirect, true, 23457, new Class[]{FollowerImageHolder.class, List.class, View.class}, Void.TYPE).isSupported) {
                    followerImageHolder.openImagePreview(2, (String[]) list.toArray(new String[0]));
                }
                return;
            case 1:
                AlraToDebugActivity alraToDebugActivity = (AlraToDebugActivity) obj2;
                EditText editText = (EditText) obj;
                if (!PatchProxy.proxy(new Object[]{alraToDebugActivity, editText, view}, null, AlraToDebugActivity.changeQuickRedirect, true, 30384, new Class[]{AlraToDebugActivity.class, EditText.class, View.class}, Void.TYPE).isSupported) {
                    // The text is stored as typed; an empty field stores and toasts an empty id.
                    String appId = editText.getText().toString();
                    PreferenceHelper.setString(AlraToTestPreference.FAST_AD_APP_ID, appId);
                    // The toast reports the stored app id.
                    Toast.makeText(alraToDebugActivity, appId.concat(" 设置成功"), Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            default:
                MainPicController mainPicController = (MainPicController) obj2;
                Activity activity = (Activity) obj;
                // Unlike the other cases, this hook is an instance call on mainPicController and
                // receives only the activity and the view.
                if (!PatchProxy.proxy(new Object[]{activity, view}, mainPicController, MainPicController.changeQuickRedirect, false, 32260, new Class[]{Activity.class, View.class}, Void.TYPE).isSupported) {
                    FeedBackMenu feedBackMenu = mainPicController.editController;
                    // Without an editController, the click does nothing.
                    if (feedBackMenu != null) {
                        List<PhotoInfo> photos = mainPicController.photos;
                        // The id string comes from the PhotoInfoEncoder hook if it takes over.
                        // Otherwise the loop below builds it, and it stays empty when photos is
                        // null.
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{photos}, null, PhotoInfoEncoder.changeQuickRedirect, true, 31949, new Class[]{List.class}, String.class);
                        if (proxy.isSupported) {
                            str = (String) proxy.result;
                        } else if (photos != null) {
                            // Comma-separated origin ids of the photos
                            StringBuffer buffer = new StringBuffer();
                            for (PhotoInfo info : photos) {
                                // A comma goes only before the second and later ids, so ids a and
                                // b give "a,b" and an empty list gives "".
                                if (buffer.length() > 0) {
                                    buffer.append(",");
                                }
                                buffer.append(info.originPid);
                            }
                            str = buffer.toString();
                        }
                        // A second hook, on feedBackMenu, can take over showing the sheet.
                        if (!PatchProxy.proxy(new Object[]{activity, str}, feedBackMenu, FeedBackMenu.changeQuickRedirect, false, 31792, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported) {
                            SlideBottomDialogBuilder builder = feedBackMenu.popup.createSlideBottomDialog(activity);
                            // The callback is a FeedBackMenuListener holding the menu, the same
                            // activity and the id string built above.
                            builder.callback = new FeedBackMenuListener(feedBackMenu, activity, str);
                            builder.items = feedBackMenu.menuItems;
                            builder.cancelText = "取消";
                            builder.show();
                        }
                    }
                }
                return;
        }
    }
}
