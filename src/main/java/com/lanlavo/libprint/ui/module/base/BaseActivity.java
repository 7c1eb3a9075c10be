/*
 * Base activity for the print UI screens. onCreate hides the title and action bar, inflates the
 * subclass layout and registers the activity with ActivityManager. It then builds the subclass
 * presenter and a ManagerPresenter, wires a WeakReferenceHandler back to itself, and runs the
 * subclass setup hooks in a fixed order. Handler messages and printer-init results are dropped
 * once the activity is finishing or destroyed; otherwise messages reach dealHandlerMsg and init
 * results are re-posted through the handler to the caller's callback. onDestroy detaches both
 * presenters and unregisters the activity.
 */
package com.lanlavo.libprint.ui.module.base;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Window;

import androidx.annotation.Nullable;

import com.lanlavo.libprint.ui.config.PrintUiConfig;
import com.lanlavo.libprint.ui.dialog.LoadingDialog;
import com.lanlavo.libprint.ui.module.base.manager.ManagerPresenter;
import com.lanlavo.libprint.ui.module.base.manager.ManagerView;
import com.lanlavo.libprint.ui.module.base.manager.PrinterInitHelper;
import com.lanlavo.libprint.ui.utils.ActivityManager;
import com.lanlavo.libprint.ui.utils.PrintLogUtil;
import com.lanlavo.libprint.ui.utils.WeakReferenceHandler;

public abstract class BaseActivity<P extends BasePresenter> extends Activity implements ManagerView, WeakReferenceHandler.HandleCallBack<BaseActivity> {

    protected static String TAG;
    protected Context context;
    protected P mvpPresenter;
    protected WeakReferenceHandler<BaseActivity> referenceHandler;
    private LoadingDialog loadingDialog;
    private ManagerPresenter managerPresenter;

    @Override
    public void handleMessage(BaseActivity activity, Message msg) {
        // Messages can still arrive after finish() is called; they are ignored here so subclasses
        // never work on a dying activity.
        if (isInactivation()) {
            return;
        }
        dealHandlerMsg(msg);
    }

    /**
     * Hook for subclasses, empty by default; handleMessage calls it only while isInactivation() is
     * false.
     */
    public void dealHandlerMsg(Message msg) {
    }

    /**
     * The order matters: data is prepared first, views are looked up before listeners are attached
     * to them, and data is pushed into the views last.
     */
    private void initUI() {
        initData();
        findViewById();
        setListener();
        setDataToView();
    }

    public abstract int initLayoutResId();

    public abstract void initData();

    public abstract void findViewById();

    public abstract void setListener();

    public abstract void setDataToView();

    /**
     * Called from onCreate after setContentView; it may return null, since onDestroy checks
     * mvpPresenter before detaching it.
     */
    public abstract P initPresenter();

    @Override
    public WeakReferenceHandler<BaseActivity> getWeakReferenceHandler() {
        return new WeakReferenceHandler<>(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, which is why
        // this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(initLayoutResId());
        ActivityManager.getInstance().addActivity(this);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // The presenters, handler, TAG and context are all set before initUI, so the subclass
        // hooks can already use them.
        mvpPresenter = initPresenter();
        managerPresenter = new ManagerPresenter(this);
        referenceHandler = getWeakReferenceHandler();
        referenceHandler.setCallBack(this);
        // TAG is static and shared, so it holds the simple name of whichever BaseActivity subclass
        // ran onCreate most recently.
        TAG = this.getClass().getSimpleName();
        context = this;
        initUI();
    }

    /**
     * True once finish() has been called or the activity is destroyed; the handler and
     * printer-init callbacks use it as their guard.
     */
    public boolean isInactivation() {
        return isFinishing() || isDestroyed();
    }

    @Override
    public void onDestroy() {
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }

        if (null != managerPresenter) {
            managerPresenter.detachView();
        }

        // super.onDestroy runs last, after both presenters are detached and the activity is
        // removed from ActivityManager.
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void onBackPress() {
        finish();
    }

    @Override
    public void progressHide() {
        // Dismisses only when a dialog was created by progressShow and is currently showing.
        if (null != loadingDialog) {
            if (loadingDialog.isShowing()) {
                if (context != null) {
                    loadingDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void progressShow() {
        // The dialog is created on the first call and reused afterwards; any exception while
        // creating or showing it is logged, not thrown.
        if (context != null) {
            try {
                if (null == loadingDialog) {
                    loadingDialog = new LoadingDialog(context);
                }
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            } catch (Exception e) {
                Log.e(TAG, "Exception = " + e.toString());
            }
        }
    }

    @Override
    public Context getDialogContext() {
        return context;
    }

    @Override
    public boolean isDoingSearch() {
        return false;
    }

    public void startKnowAboutPrinter() {
        // The boolean returned by startAboutPrinter is only logged.
        boolean isStart = PrintUiConfig.getInstance().startAboutPrinter(context);
        PrintLogUtil.i("-->start for AboutPrinter<--" + isStart);
    }

    /**
     * Wraps PrinterInitHelper so the caller's callback is delivered through referenceHandler.post.
     * Liveness is checked both before posting and inside the runnable, because the activity can
     * finish between the two. A null callback is allowed and simply gets nothing.
     */
    public synchronized void initPrinter(final PrinterInitHelper.PrinterInitCallback callback) {
        PrinterInitHelper.getInstance().initPrinter(context, new PrinterInitHelper.PrinterInitCallback() {
            @Override
            public void onInitSuccess() {
                if (isInactivation()) {
                    return;
                }
                referenceHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isInactivation()) {
                            return;
                        }
                        if (null != callback) {
                            callback.onInitSuccess();
                        }
                    }
                });
            }

            @Override
            public void onInitFailed() {
                if (isInactivation()) {
                    return;
                }
                referenceHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isInactivation()) {
                            return;
                        }
                        if (null != callback) {
                            callback.onInitFailed();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onConnectStateChange(boolean hasConnect) {

    }
}
