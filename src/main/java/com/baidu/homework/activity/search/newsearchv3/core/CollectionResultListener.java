/*
 * Receives the new collection status after a web favorite change and updates the error-book
 * buttons. When AI search is supported, it also updates the add-to-error-book style of the AI
 * bottom input. The callback is cast to the search activity on each result, so it must be one,
 * even though the field's type accepts other callbacks. The permission-action entry point only
 * throws.
 */
package com.baidu.homework.activity.search.newsearchv3.core;

import android.view.KeyEvent;

import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView;
import com.baidu.homework.activity.web.actions.ChangeCollectionAction;
import com.homework.take.paper.view.PaperMainView;
import com.meituan.robust.PatchProxy;

import java.util.List;

import com.yanzhenjie.permission.Action;
import app.errorbook.ErrorBookStateHelper;

public final class CollectionResultListener implements ChangeCollectionAction.OnWebCollectionResultListener, Action {

    /**
     * {@link AbstractSearchV2Activity}
     * or {@link PaperMainView}
     */
    public final KeyEvent.Callback callback;

    public CollectionResultListener(KeyEvent.Callback callback) {
        this.callback = callback;
    }

    /**
     * 收藏结果监听 更新错本按钮状态
     */
    @Override
    public void collectionResultListener(String newCollectStatus) {
        // A PaperMainView passed as the callback fails this cast with ClassCastException.
        AbstractSearchV2Activity abs = ((AbstractSearchV2Activity) callback);
        if (PatchProxy.proxy(new Object[]{newCollectStatus}, abs, AbstractSearchV2Activity.changeQuickRedirect, false, 7218, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ErrorBookStateHelper.getInstance().updateErrorBookButtons(abs, newCollectStatus);
        if (abs.isAiSearchSupported()) {
            AISearchBottomInputView view = abs.getBottomInputView();
            // The bottom input view can be absent even when AI search is supported, so a null view
            // is skipped.
            if (view != null) {
                view.updateAddErrorBookStyle(newCollectStatus);
            }
        }
    }

    @Override
    public void onAction(Object value) {
        // Stands inline in PaperMainView (the permission check's lambda data -> exportPhotos(data)).
        throw new UnsupportedOperationException("PaperMainView exports its own photos");
    }
}
