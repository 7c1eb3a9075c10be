package app.view;

import android.app.Activity;
import android.view.View;

import uri.BaseWebActivity2;

/**
 * What a hybrid page hands to its components (engine, presenter, ...): the page activity, its
 * root view and its parameters.
 */
public class HostCallback {
    public final Activity activity;
    public final View rootView;
    public final BaseWebActivity2 params;

    public HostCallback(Activity activity, View rootView, BaseWebActivity2 params) {
        this.activity = activity;
        this.rootView = rootView;
        this.params = params;
    }
}
