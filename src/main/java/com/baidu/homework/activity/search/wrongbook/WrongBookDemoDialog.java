/*
 * Builds and shows a non-cancelable guide dialog that plays a looping Lottie animation from assets
 * and offers a cancel button and a "go demo" button. The constructor inflates the layout and
 * configures the dialog once. show() displays the dialog, then starts an asynchronous asset load
 * whose callback attaches the animation to the view and plays it. Both buttons go through onClick,
 * which dismisses through the shared DialogUtils (first cancelling any pending load) and, for the
 * demo button, then notifies the registered listener.
 */
package com.baidu.homework.activity.search.wrongbook;

import app.display2.DisplayUtils;
import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.Cancellable;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.baidu.homework.common.ui.dialog.DialogBuilder2;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.DialogCustomizer;
import com.baidu.homework.common.utils.TextViewUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.knowledge.R;
import com.baidu.homework.widget.SecureLottieAnimationView;

/**
 * <p>错题本-引导操作宣导框</p>
 *
 */
public class WrongBookDemoDialog implements View.OnClickListener {
    /**
     * Shared by all instances and passed to every PatchProxy.proxy call in this class, including
     * the one in the anonymous customizer.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // 操作宣导框工具类
    private DialogUtils dialogBuilder = new DialogUtils();

    // 全局Activity
    private Activity activity;

    // 操作宣导框
    private DialogBuilder2 dialog;

    // lottie动效
    SecureLottieAnimationView animationView;

    // 去体验回调接口
    private OnGoDemoClickListener onGoDemoClickListener;

    // 动画数据加载任务
    private Cancellable compositionTask;

    /**
     * <p>去体验回调接口</p>
     *
     */
    public interface OnGoDemoClickListener {
        /**
         * <p>点击"去体验"按钮</p>
         *
         */
        void onGoDemoClick();
    }

    /**
     * <p>构造方法</p>
     *
     *
     */
    public WrongBookDemoDialog(Activity activity) {
        // The activity must be stored and the dialog created before initDialog runs, because
        // initDialog inflates with activity and configures dialog.
        this.activity = activity;
        // 创建操作宣导框
        this.dialog = dialogBuilder.createCustomDialog(activity);
        initDialog();
    }

    /**
     * <p>设置"去体验"按钮点击回调</p>
     *
     */
    public void setOnGoDemoClickListener(OnGoDemoClickListener onGoDemoClickListener) {
        // May be set at any time before a click; while it is null, the demo button only dismisses.
        this.onGoDemoClickListener = onGoDemoClickListener;
    }

    /**
     * <p>初始化错题本-引导操作宣导框</p>
     *
     */
    private void initDialog() {
        // When PatchProxy reports the call as supported, the rest of the method is skipped;
        // initDialog, show, onCompositionLoaded, onClick, dismiss and customModify all start with
        // this check.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8032,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // 获取View
        View contentView = View.inflate(activity, R.layout.wrong_book_module_operation_demo_dialog_layout, null);

        // 获取lottie动画视图
        animationView = contentView.findViewById(R.id.lottie_view);
        // 获取"取消"按钮
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        // 获取"去体验"按钮
        TextView tvGoDemo = contentView.findViewById(R.id.tv_go_demo);
        // 给"去体验"按钮设置文字样式
        TextViewUtils2.setTextBold(tvGoDemo);
        // 给标题设置文字样式
        TextViewUtils2.setTextBold((TextView)contentView.findViewById(R.id.tv_title));

        // 设置view点击监听
        tvCancel.setOnClickListener(this);
        // Both buttons share this instance as their listener, so onClick tells them apart by view
        // id.
        tvGoDemo.setOnClickListener(this);

        // 配置dialog
        dialog.setCustomizer(new DialogCustomizer(){
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void customModify(AlertController dialog, View mContentView) {
                if (PatchProxy.proxy(new Object[]{dialog, mContentView}, this, changeQuickRedirect, false, 8037,
                        new Class[]{AlertController.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The parent customization runs first, so the layout changes below override
                // whatever it set.
                super.customModify(dialog, mContentView);
                // Any exception while adjusting the layout is swallowed, so the dialog still shows
                // with the parent's styling.
                try {
                    // The root view fills its parent and is centred, with 32dp margins on the left
                    // and right.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    params.gravity = Gravity.CENTER;
                    params.leftMargin = DisplayUtils.dpToPx(32.0F);
                    params.rightMargin = DisplayUtils.dpToPx(32.0F);
                    // 设置根View的宽高
                    mContentView.setLayoutParams(params);
                    // 设置根View的背景色为transparent
                    mContentView.setBackgroundColor(Color.TRANSPARENT);
                    // 设置底部内边距
                    View customView = mContentView.findViewById(com.alrato.ks.R.id.iknow_alert_dialog_custom_content);
                    // The custom content container may be absent, in which case no bottom padding
                    // is added.
                    if (customView != null) {
                        customView.setPadding(0, 0, 0, DisplayUtils.dpToPx(132.0F));
                    }
                } catch (Exception e) {
                    // 过程出现异常直接忽略
                }
            }
        });

        // 给dialog赋值
        dialog.setView(contentView);

        // With both flags off, neither back nor an outside touch closes the dialog; only the two
        // buttons do.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * <p>显示操作引导宣导框</p>
     *
     */
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8033,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // 显示对话框
        if (dialog != null) {
            // dialog is assigned in the constructor, so it is null here only if createCustomDialog
            // returned null.
            dialog.show();
        }

        // The load starts only after the dialog is shown. Each call to show starts a new load and
        // overwrites compositionTask, so dismiss can cancel only the most recent one.
        OnCompositionLoadedListener listener = composition -> onCompositionLoaded(composition);
        // 获取动画JSON
        compositionTask = LottieComposition.Factory.fromAssetFileName(activity,
                "anim/wrong_book_operation_guide/data.json", listener);
    }

    /**
     * <p>拿到动画JSON数据后回调，设置动画参数</p>
     *
     * @param composition lottie动画数据
     */
    private void onCompositionLoaded(LottieComposition composition){
        if (PatchProxy.proxy(new Object[]{composition}, this, changeQuickRedirect, false, 8036,
                new Class[]{LottieComposition.class}, Void.TYPE).isSupported) {
            return;
        }

        // 设置lottie相关
        animationView.setRepeatCount(-1);
        // A repeat count of -1 means Lottie loops without end, and mode 1 restarts each loop from
        // the first frame.
        animationView.setRepeatMode(1);
        // 设置当前动画
        animationView.setComposition(composition);
        // 设置动画资源地址
        animationView.setImageAssetsFolder("anim/wrong_book_operation_guide/images");
        // 开始播放动画
        animationView.playAnimation();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8034,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // Clicks on any view other than the two buttons fall through both branches and do nothing.
        int vid = v.getId();
        if (vid == R.id.tv_cancel) {
            // 点击"取消"按钮
            dismiss();
        } else if (vid == R.id.tv_go_demo) {
            // 点击"去体验"按钮
            dismiss();

            // 体验回调被外面复写过，调用
            if (onGoDemoClickListener != null) {
                // The listener runs after dismiss, so the dialog is already closed when the
                // callback fires.
                onGoDemoClickListener.onGoDemoClick();
            }
        }
    }

    /**
     * <p>关闭操作宣导框</p>
     *
     */
    private void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8035,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // 取消lottie动画数据加载
        if (compositionTask != null) {
            // If the asset has not finished loading, cancelling keeps onCompositionLoaded from
            // touching the animation view after the dialog closes.
            compositionTask.cancel();
        }
        // 关闭操作宣导框
        if (dialogBuilder != null) {
            // The dialog is closed through the DialogUtils that created it in the constructor, not
            // through the dialog field.
            dialogBuilder.dismissDialog();
        }
    }
}
