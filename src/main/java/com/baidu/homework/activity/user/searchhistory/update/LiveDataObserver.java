/*
 * Adapts a LiveData Observer to another callback chosen by type. Type 0 passes each changed value
 * to a Kotlin Function1 target. Any other type throws UnsupportedOperationException as soon as a
 * value arrives.
 */
package com.baidu.homework.activity.user.searchhistory.update;

import androidx.lifecycle.Observer;

import com.meituan.robust.PatchProxy;

import kotlin.jvm.functions.Function1;

public final class LiveDataObserver implements Observer {
    public final int type;
    public final Object target;

    public LiveDataObserver(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.type;
        Object obj2 = this.target;
        switch (i) {
            case 0: {
                Function1 function1 = (Function1) obj2;
                if (!PatchProxy.proxy(new Object[]{function1, obj}, null, UserNewAskRecordActivity.changeQuickRedirect, true, 12363, new Class[]{Function1.class, Object.class}, Void.TYPE).isSupported) {
                    // The value is handed over as is, including null, unless
                    // UserNewAskRecordActivity's changeQuickRedirect handles the call.
                    function1.invoke(obj);
                }
                return;
            }
            default:
                throw new UnsupportedOperationException("the default kind stands inline in DialogAiBottomView (setUiStateListener's observers)");
        }
    }
}
