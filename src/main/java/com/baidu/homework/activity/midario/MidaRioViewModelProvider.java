/*
 * Resolves a lazily requested value or runs a deferred action, chosen by type: the book detail
 * container from the activity, an activity-scoped PtrStateViewModel for an ad card holder, a child
 * view found by a numeric resource id, a view from a CorrectAiLoadingView or
 * CommunityMediaSelectView, or the save-picture action of CorrectResultActivity. Most branches ask
 * PatchProxy first and use its result when isSupported. The save branch returns
 * EmptyResult.INSTANCE whether or not its steps ran, so callers get the same value either way.
 */
package com.baidu.homework.activity.midario;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.baidu.homework.R;
import com.baidu.homework.components.refresh.PtrStateViewModel;
import com.baidu.homework.feature.home.pages.feed.list.holder.ADCardComplexPageHolder;
import com.baidu.homework.feature.home.pages.feed.list.holder.ADNewGroupBaseHolder;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zhihu.matisse.community.adapter.CommunityAlbumMediaAdapter;
import com.zhihu.matisse.community.widget.CommunityMediaSelectView;
import com.syronix.lib_correct.activity.CorrectResultActivity;
import com.syronix.lib_correct.widget.CorrectAiLoadingView;

import common.EmptyResult;
import correct.SavePictureCallback;
import app.dialog2.DialogFactory;
import kotlin.jvm.functions.Function0;
import app.image4.CorrectConfig;
import app.image4.EventLogger;
import app.image4.WebImageUtils;

/**
 * Lazy value provider; {@code type} selects which target is resolved.
 */
public final class MidaRioViewModelProvider implements Function0 {
    public final int type;
    public final Object target;

    public MidaRioViewModelProvider(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                MidaRioActivity activity = (MidaRioActivity) this.target;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, (Object) null, MidaRioActivity.changeQuickRedirect, true, 9938, new Class[]{MidaRioActivity.class}, RelativeLayout.class);
                if (proxyResult.isSupported) {
                    return (RelativeLayout) proxyResult.result;
                }
                return activity.findViewById(R.id.midario_book_detail_container);
            }
            case 1: {
                ADCardComplexPageHolder aDCardComplexPageHolder = (ADCardComplexPageHolder) this.target;
                // The proxy is keyed to ADNewGroupBaseHolder rather than the card holder class,
                // with the card holder passed as the only argument.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{aDCardComplexPageHolder}, (Object) null, ADNewGroupBaseHolder.changeQuickRedirect, true, 23392, new Class[]{ADNewGroupBaseHolder.class}, PtrStateViewModel.class);
                if (proxyResult.isSupported) {
                    return (PtrStateViewModel) proxyResult.result;
                }
                Context context = aDCardComplexPageHolder.context;
                // ViewModelProvider.get returns the instance already stored for this activity and
                // class, so every holder in the same activity shares one PtrStateViewModel; a
                // context that is not a FragmentActivity yields null.
                if (context instanceof FragmentActivity) {
                    return new ViewModelProvider((ViewModelStoreOwner) context).get(PtrStateViewModel.class);
                }
                return null;
            }
            case 2: {
                View view = (View) this.target;
                int ignored = CommunityAlbumMediaAdapter.CaptureHolder.defaultValue;
                return view.findViewById(2131298503);
            }
            case 3:
                return CorrectAiLoadingView.getTv2LayoutView((CorrectAiLoadingView) this.target);
            case 4: {
                CorrectResultActivity this$0 = (CorrectResultActivity) this.target;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{this$0}, (Object) null, CorrectResultActivity.changeQuickRedirect, true, 39798, new Class[]{CorrectResultActivity.class}, EmptyResult.class);
                if (proxyResult.isSupported) {
                    return (EmptyResult) proxyResult.result;
                }
                // A second proxy covers the save routine itself; when it is supported none of the
                // steps below run, yet the branch still returns EmptyResult.INSTANCE.
                if (!PatchProxy.proxy(new Object[0], this$0, CorrectResultActivity.changeQuickRedirect, false, 39782, new Class[0], Void.TYPE).isSupported) {
                    this$0.setLoadingVisible(false);
                    DialogFactory dialogFactory = new DialogFactory();
                    // The waiting dialog is shown before saving starts, and the same DialogFactory
                    // is handed to SavePictureCallback below along with the activity.
                    dialogFactory.showWaitingDialog(this$0, "加载中，请稍后");
                    // TextUtils.isEmpty is true for null as well as for an empty string, so both
                    // fall back to the configured CORRECT_SAVE_PICTURE value; for example an
                    // imgUrl of "" saves the configured picture, with the tips parameter appended
                    // in either case.
                    boolean empty = TextUtils.isEmpty(this$0.imgUrl);
                    CorrectConfig correctConfig = CorrectConfig.INSTANCE;
                    String imgUrl;
                    if (!empty) {
                        imgUrl = correctConfig.appendTipsParam(this$0.imgUrl);
                    } else {
                        imgUrl = correctConfig.appendTipsParam(correctConfig.getConfigValue("CORRECT_SAVE_PICTURE"));
                    }
                    EventLogger.reportVLog("CORRECT_SAVE_PICTURE", imgUrl, 3, this$0);
                    WebImageUtils.saveImageToGallery(this$0, imgUrl, this$0.pictureSaveParam, new SavePictureCallback(dialogFactory, this$0));
                    String str = this$0.sid;
                    // A null sid is logged as an empty string.
                    EventLogger.logEvent("GGJ_026", "mSid", str == null ? "" : str, "gradeId", String.valueOf(this$0.getGradeId()));
                }
                return EmptyResult.INSTANCE;
            }
            default:
                return CommunityMediaSelectView.findTvHint$lambda$3((CommunityMediaSelectView) this.target);
        }
    }
}
