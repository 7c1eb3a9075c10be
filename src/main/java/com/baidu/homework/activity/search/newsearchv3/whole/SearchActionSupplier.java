/*
 * A Function0 that packs unrelated lazy actions into one class. Type chooses the branch, and
 * target is cast to the class that branch expects. Type 0 resumes the activity's page state
 * machine, and type 1 yields an 8 dp spacing in pixels for a BookDecorOverlay. Type 2 and every
 * other value delegate to static helpers on their target classes. Only branches 0 and 1 consult a
 * Robust redirect.
 */
package com.baidu.homework.activity.search.newsearchv3.whole;

import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView;
import com.baidu.homework.activity.midario.utils.BookDecorOverlay;
import com.alrato.baidu.half.flow.BaiduFlowExpressTemplateV1;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.display2.DisplayUtils;
import kotlin.jvm.functions.Function0;
import app.pager.PageStateMachine;
import kotlin.Unit;

/**
 * Lazy action supplier; {@code type} selects which action runs on {@code target}.
 */
public final class SearchActionSupplier implements Function0 {
    public final int type;
    public final Object target;

    public SearchActionSupplier(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        Object target = this.target;
        // A target of the wrong class for its type throws ClassCastException at the cast. Any type
        // other than 0, 1 or 2, negatives included, reaches the default branch.
        switch (type) {
            case 0:
                {
                    NewV2PicManySearchActivity activity = (NewV2PicManySearchActivity) target;
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null,
                            NewV2PicManySearchActivity.changeQuickRedirect, true, 8839,
                            new Class[]{NewV2PicManySearchActivity.class}, Unit.class);
                    Unit unit;
                    if (result.isSupported) {
                        unit = (Unit) result.result;
                    } else {
                        PageStateMachine stateMachine = activity.pageStateMachine;
                        if (stateMachine != null) {
                            // A null state machine is skipped silently. The branch still returns
                            // Unit.INSTANCE, because Function0 must yield a value.
                            stateMachine.resume();
                        }
                        unit = Unit.INSTANCE;
                    }
                    return unit;
                }
            case 1:
                {
                    BookDecorOverlay overlay = (BookDecorOverlay) target;
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{overlay}, null,
                            BookDecorOverlay.changeQuickRedirect, true, 10455,
                            new Class[]{BookDecorOverlay.class}, int.class);
                    // 8.0F is a dp amount converted with overlay.context. The int is autoboxed to
                    // Integer on return.
                    return result.isSupported ? ((Integer) result.result).intValue()
                            : DisplayUtils.dpToPx(overlay.context, 8.0F);
                }
            case 2:
                return BaiduFlowExpressTemplateV1.lazyRootView((BaiduFlowExpressTemplateV1) target);
            default:
                return AISearchBottomInputView.lazyInputHelper((AISearchBottomInputView) target);
        }
    }
}
