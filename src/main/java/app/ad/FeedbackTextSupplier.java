package app.ad;

import com.baidu.homework.base.ZpmDownloader;
import com.baidu.homework.feature.home.pages.knowledge.holder.KnowledgeToolsHolder;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.log.Logger;
import com.dradenor.log.LoggerFactory;

import com.baidu.homework.base.Pair2;
import collect.MapUtils;

import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * Kind 1 builds the logger tagged "ZpmDownload", and any other kind but 0 the icon map for tool
 * items.
 */
public final class FeedbackTextSupplier implements Function0 {
    public final int kind;

    public FeedbackTextSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 was the thank-you text of another version's feedback count, read from an
            // ad-free cut-off setting that no file has (AdFeedBackManager.recordFeedBack grants the
            // ad-free time here); nothing builds kind 0.
            case 0:
                throw new UnsupportedOperationException("kind 0 belongs to another version's feedback count");
            case 1: {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], null, ZpmDownloader.changeQuickRedirect, true, 15951, new Class[0], Logger.class);
                // Each call asks LoggerFactory for the logger; none is cached here.
                return result.isSupported ? (Logger) result.result : LoggerFactory.getLogger("ZpmDownload");
            }
            default: {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], null, KnowledgeToolsHolder.ToolsItemHolder.changeQuickRedirect, true, 24022, new Class[0], Map.class);
                Map icons;
                if (result.isSupported) {
                    icons = (Map) result.result;
                } else {
                    // A fresh map is built on every call. Keys not listed here have no entry, so
                    // lookups for them return null.
                    icons = MapUtils.mapOf(
                            new Pair2<>(4, 2131232594),
                            new Pair2<>(7, 2131232593),
                            new Pair2<>(6, 2131232595),
                            new Pair2<>(15, 2131232592),
                            new Pair2<>(1, 2131232596),
                            new Pair2<>(10, 2131232597));
                }
                return icons;
            }
        }
    }
}
