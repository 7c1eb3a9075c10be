/*
 * Defines UI events under the IUiEvent contract; SelectedEvent carries a label and an int index,
 * both set once in its constructor.
 */
package com.baidu.homework.activity.midario.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.dradenor.base.ui.mvi.IUiEvent;

import org.jetbrains.annotations.NotNull;

public abstract class MidaRioFragmentEvent implements IUiEvent {

    public static final class SelectedEvent extends MidaRioFragmentEvent {
        public static ChangeQuickRedirect changeQuickRedirect;
        @NotNull
        public final String label;
        public final int index;

        /**
         * Both values are final; the label is annotated non-null but not checked.
         */
        public SelectedEvent(@NotNull String str, int i2) {
            this.label = str;
            this.index = i2;
        }
    }
}
