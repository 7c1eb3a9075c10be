/*
 * Adapts an androidx Observer to one of two targets chosen by type. Type 0 casts each value to
 * Pair2 and forwards it to TranslateAiBottomView.onAiCameraShowChanged. Any other type invokes the
 * stored Function1 with the value.
 */
package com.homework.translate;

import androidx.lifecycle.Observer;

import com.meituan.robust.PatchProxy;
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity;

import com.baidu.homework.base.Pair2;

import kotlin.jvm.functions.Function1;

/**
 * Observer is implemented raw, so values are not type-checked until the cast in onChanged, which
 * throws ClassCastException on a mismatch.
 */
public final class TypedObserver implements Observer {
    public final int type;
    public final Object obj;

    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0:
                TranslateAiBottomView.onAiCameraShowChanged((TranslateAiBottomView) this.obj, (Pair2) value);
                break;
            default: {
                Function1 handler = (Function1) this.obj;
                if (!PatchProxy.proxy(new Object[]{handler, value}, null,
                        CorrectMultiGroupResultActivity.changeQuickRedirect, true, 39713,
                        new Class[]{Function1.class, Object.class}, void.class).isSupported) {
                    handler.invoke(value);
                }
                break;
            }
        }

    }

    public TypedObserver(Object obj, int type) {
        this.type = type;
        this.obj = obj;
    }
}
