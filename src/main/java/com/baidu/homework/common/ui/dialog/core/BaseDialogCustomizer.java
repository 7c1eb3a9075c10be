package com.baidu.homework.common.ui.dialog.core;

import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.baidu.homework.R;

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
    /** Whether the dialog sits at the bottom and slides in and out from there. */
    private boolean animFromBottom;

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
        Window window = controller != null ? controller.window : null;
        if (animFromBottom && window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.common_dialog_anim_from_bottom);
        }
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

    public BaseDialogCustomizer setAnimFromBottom(boolean animFromBottom) {
        this.animFromBottom = animFromBottom;
        return this;
    }

    public void setUseSkin(boolean useSkin) {
        this.mUseSkin = useSkin;
    }
}
