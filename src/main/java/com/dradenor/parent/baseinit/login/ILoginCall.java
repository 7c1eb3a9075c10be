/*
 * Declares the contract for a login service: getters for the current user's profile, grade and
 * login state, and overloaded login methods. The Activity and Fragment forms also take an int, and
 * the Context and Activity forms can take one or two extra strings.
 */
package com.dradenor.parent.baseinit.login;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.baidu.sapi2.social.config.Sex;
import com.dradenor.router.IServiceProvider;

public interface ILoginCall extends IServiceProvider {
    KsUser getUser();

    int getGradeId();

    String getGradeName();

    long getUserId();

    String getUserAvatar();

    String getUserName();

    Sex getUserSex();

    String getUserZybuss();

    boolean isLogin();

    void login(Context context);

    void login(Context context, String str);

    void login(Context context, String str, String str2);

    void login(Activity activity, int i);

    void login(Activity activity, int i, String str);

    void login(Activity activity, int i, String str, String str2);

    void login(Fragment fragment, int i);
}
