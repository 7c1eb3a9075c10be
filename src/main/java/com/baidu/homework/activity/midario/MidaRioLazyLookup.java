/*
 * Resolves one lazily requested value per instance, with type choosing both how target is cast and
 * what is built: an error-tips TextView from the book detail activity, a new MidaRioDownloadHelper
 * from the detail fragment's picture data, a video holder's cover ImageView, or, for any other
 * type, a log message naming an AdPos. Each branch first hands its target to PatchProxy and
 * returns the proxy's result when it reports isSupported, so the built-in lookup runs only when no
 * patch takes the call. No value is cached here, so every invoke repeats the lookup or builds a
 * fresh helper.
 */
package com.baidu.homework.activity.midario;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.R;
import com.baidu.homework.activity.midario.data.BookDetailPictureData;
import com.baidu.homework.activity.midario.fragment.MidaRioBookDetailFragment;
import com.baidu.homework.activity.midario.utils.MidaRioDownloadHelper;
import com.baidu.homework.feature.home.pages.feed.list.holder.HPVideoHolder;
import com.homework.alrato.model.AdPos;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ad.frequency.AdClickLimiter;
import kotlin.jvm.functions.Function0;

/**
 * Lazy value provider; {@code type} selects which target is resolved.
 */
public final class MidaRioLazyLookup implements Function0 {
    /**
     * Values 0 to 2 select the branches below. Any other value reads target as an AdPos.
     */
    public final int type;
    public final Object target;

    /**
     * Takes target first and type second, the reverse of MidaRioActionListener's constructor
     * order.
     */
    public MidaRioLazyLookup(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // The target is cast without any check, so a type that does not match its target's class
        // throws ClassCastException on the first line of the branch.
        switch (this.type) {
            case 0: {
                MidaRioActivity activity = (MidaRioActivity) this.target;
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity}, (Object) null, MidaRioActivity.changeQuickRedirect, true, 9939, new Class[]{MidaRioActivity.class}, TextView.class);
                if (patchProxyResult.isSupported) {
                    return (TextView) patchProxyResult.result;
                }
                return activity.findViewById(R.id.midario_book_detail_error_tips);
            }
            case 1: {
                MidaRioBookDetailFragment this$0 = (MidaRioBookDetailFragment) this.target;
                PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{this$0}, (Object) null, MidaRioBookDetailFragment.changeQuickRedirect, true, 10174, new Class[]{MidaRioBookDetailFragment.class}, MidaRioDownloadHelper.class);
                if (patchProxyResult2.isSupported) {
                    return (MidaRioDownloadHelper) patchProxyResult2.result;
                }
                // getActivity returns null while the fragment is not attached, and the instanceof
                // test below maps that to a null activity for the helper as well.
                FragmentActivity activity2 = this$0.getActivity();
                // A host that is not a MidaRioActivity is passed as null rather than failing the
                // cast.
                MidaRioActivity midaRioActivity = activity2 instanceof MidaRioActivity ? (MidaRioActivity) activity2 : null;
                BookDetailPictureData bookDetailPictureData = this$0.pictureData;
                String str = null;
                // Each of the four reads guards against a missing pictureData on its own; with
                // pictureData null the helper is built as (activity, null, null, null, -1).
                String tid = bookDetailPictureData != null ? bookDetailPictureData.getTid() : null;
                BookDetailPictureData bookDetailPictureData2 = this$0.pictureData;
                String pageFrom = bookDetailPictureData2 != null ? bookDetailPictureData2.getPageFrom() : null;
                BookDetailPictureData bookDetailPictureData3 = this$0.pictureData;
                if (bookDetailPictureData3 != null) {
                    str = bookDetailPictureData3.getBookId();
                }
                BookDetailPictureData bookDetailPictureData4 = this$0.pictureData;
                return new MidaRioDownloadHelper(midaRioActivity, tid, pageFrom, str, bookDetailPictureData4 != null ? bookDetailPictureData4.getJumpPageNo() : -1);
            }
            case 2: {
                HPVideoHolder hPVideoHolder = (HPVideoHolder) this.target;
                PatchProxyResult patchProxyResult3 = PatchProxy.proxy(new Object[]{hPVideoHolder}, (Object) null, HPVideoHolder.changeQuickRedirect, true, 23633, new Class[]{HPVideoHolder.class}, ImageView.class);
                if (patchProxyResult3.isSupported) {
                    return (ImageView) patchProxyResult3.result;
                }
                // Searches the holder's itemView, so the result is null if the bound layout has no
                // cover_view child.
                return hPVideoHolder.itemView.findViewById(R.id.cover_view);
            }
            // Types 3 to 5 and the rest were the CSJ splash's lazy value, the community media grid,
            // the AI loading view's text and the media select view's next button; those classes
            // build them themselves, so nothing builds them here.
            default: {
                AdPos pos = (AdPos) this.target;
                PatchProxyResult patchProxyResult4 = PatchProxy.proxy(new Object[]{pos}, (Object) null, AdClickLimiter.changeQuickRedirect, true, 30325, new Class[]{AdPos.class}, String.class);
                if (patchProxyResult4.isSupported) {
                    return (String) patchProxyResult4.result;
                }
                // Builds the message by string concatenation of a fixed Chinese prefix and
                // pos.adId; a null pos fails here with NullPointerException.
                return "更新下载类广告策略优化触发记录 adPosId : " + pos.adId;
            }
        }
    }
}
