package com.baidu.homework.common.ui.dialog.core;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Adjusts an AlertDialog's content view once it is built: subclasses override customModify, and
 * listeners added with addModify run after it, in the order added.
 */
public class BaseDialogCustomizer {
    /** Whether the skinned list layouts are used. */
    public boolean mUseSkin = true;
    private boolean listNavigate = true;
    private final List<OnDialogViewModifyListener> modifiers = new ArrayList<>();

    public interface OnDialogViewModifyListener {
        void modify(AlertController controller, View contentView);
    }

    public BaseDialogCustomizer addModify(OnDialogViewModifyListener listener) {
        if (listener != null) {
            modifiers.add(listener);
        }
        return this;
    }

    /** Runs customModify, then every listener added. */
    public void modify(AlertController controller, View contentView) {
        customModify(controller, contentView);
        for (OnDialogViewModifyListener listener : new ArrayList<>(modifiers)) {
            listener.modify(controller, contentView);
        }
    }

    public void customModify(AlertController controller, View contentView) {
    }

    /** Drops the listeners added so far. */
    public void reset() {
        modifiers.clear();
    }

    /** Whether list items show the navigation arrow layout. */
    public boolean isListNavigate() {
        return listNavigate;
    }

    public void setListNavigate(boolean listNavigate) {
        this.listNavigate = listNavigate;
    }

    public void setUseSkin(boolean useSkin) {
        this.mUseSkin = useSkin;
    }
}
