// Stand-in for the Baidu OAuth SDK (com.baidu.oauth.sdkbqt, not served by any registry): the sign-in
// panel: a loading view shown until its content view is ready.
package com.baidu.oauth.sdkbqt.auth;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class AuthView extends FrameLayout {
    private View loadingView;
    private View contentView;

    public AuthView(Context context) {
        super(context);
    }

    public static View loadingViewOf(AuthView view) {
        return view.loadingView;
    }

    public static View contentViewOf(AuthView view) {
        return view.contentView;
    }
}
