/*
 * Receives login outcomes from both login dialog views for the English word details fragment. Only
 * a successful login does anything: it calls the fragment's submitFavorite.
 */
package com.baidu.homework.activity.word;

import com.baidu.homework.activity.user.login.LoginDialogSuyanPreLoginView;
import com.baidu.homework.activity.user.login.LoginDialogView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * * @Description: ログイン成功リスナカテゴリ
 */
public final class LoginSuccessListener implements LoginDialogSuyanPreLoginView.LoginChangeListener,
        LoginDialogView.LoginDialogListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WordSearchEnglishWordDetailsFragment fragment;

    public LoginSuccessListener(WordSearchEnglishWordDetailsFragment fragment) {
        this.fragment = fragment;
    }


    /**
     * ログイン
     */
    @Override
    public void onLoginSuccess(String apitype) {
        if (PatchProxy.proxy(new Object[]{apitype}, this, changeQuickRedirect,
                false, 14753, new Class[]{String.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Every successful login, from either dialog, triggers a favorite submission, while a
        // failure or a cancel submits nothing.
        fragment.submitFavorite();
    }

    /**
     * 変化
     */
    @Override
    public void onChange() {

    }

    /**
     * 変化 (the login dialog's form of the change)
     */
    @Override
    public void onChange(String from, int currentType) {
        // Forwards to the no-argument onChange, which is empty, so a change from either dialog has
        // no effect and from and currentType are ignored.
        onChange();
    }

    /**
     * ログイン失敗
     */
    @Override
    public void onLoginFailure(String msg) {

    }

    /**
     * キャンセル
     */
    @Override
    public void onCancel() {

    }
}
