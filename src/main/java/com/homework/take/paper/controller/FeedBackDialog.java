/*
 * A bottom dialog for choosing feedback reasons. It holds a two-column grid of six fixed reasons,
 * a text box capped at 100 characters, a close icon and a submit button. LoadDialog's constructor
 * inflates the layout and then calls initViews, which builds a Views object and binds the grid
 * adapter and the listeners. The submit button is enabled only while a reason is checked or the
 * text length is above zero. Those two values are kept in selectedCount and textLength and applied
 * by updateConfirmEnabled.
 */
package com.homework.take.paper.controller;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import animation.ResultCallback;

import app.display2.DisplayUtils;
import app.paper.ui.DialogViewUtils;

import com.baidu.homework.common.ui.list.CustomRecyclerView;
import com.homework.take.paper.adapter.FeedBackItemAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class FeedBackDialog extends LoadDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ResultCallback<Integer> callback;
    public String title;
    /**
     * Number of checked reasons, written by CountCallback.
     */
    public int selectedCount;
    /**
     * Length of the typed feedback text; together with selectedCount it decides the submit
     * button's state.
     */
    public int textLength;

    public FeedBackDialog(Activity activity) {
        super(activity);
    }

    /**
     * Takes the dialog as an argument, so callers such as CountCallback pass views.dialog and
     * views.submitButton.
     */
    public static void updateConfirmEnabled(FeedBackDialog dialog, TextView submitButton) {
        // Two patch checks run, one for this static entry and one for the instance form. If either
        // takes over, the update is skipped, and a null button skips it too.
        if (PatchProxy.proxy(new Object[]{dialog, submitButton}, null, FeedBackDialog.changeQuickRedirect, true, 31774, new Class[]{FeedBackDialog.class, TextView.class}, Void.TYPE).isSupported
                || PatchProxy.proxy(new Object[]{submitButton}, dialog, FeedBackDialog.changeQuickRedirect, false, 31771, new Class[]{TextView.class}, Void.TYPE).isSupported
                || submitButton == null) {
            return;
        }
        // The button is disabled only when both values are zero or less. For example, textLength 0
        // with selectedCount 1 enables it, and unchecking that reason disables it again.
        if (dialog.textLength <= 0 && dialog.selectedCount <= 0) {
            submitButton.setEnabled(false);
            return;
        }
        submitButton.setEnabled(true);
    }

    @Override
    public final int getLayoutId() {
        return 2131494130;
    }

    @Override
    public final void initViews(View contentView) {
        if (PatchProxy.proxy(new Object[] {contentView}, this, FeedBackDialog.changeQuickRedirect, false, 31770, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Called from LoadDialog's constructor before FeedBackDialog's own constructor body runs,
        // but this.activity is already set by then.
        Views views = new Views(contentView);
        views.initViews(this.activity);
    }

    public void call(ResultCallback<Integer> callback) {
        this.callback = callback;
    }

    @Override
    public final void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, FeedBackDialog.changeQuickRedirect, false, 31773, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.dismiss();
    }

    @Override
    public final void show() {
        if (PatchProxy.proxy(new Object[0], this, FeedBackDialog.changeQuickRedirect, false, 31772, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Window animations are set after super.show, once the dialog window is showing.
        super.show();
        this.getWindow().setWindowAnimations(2131887277);
    }

    public final class Views {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Views is an inner class, so each instance is tied to the dialog that created it.
         */
        public final FeedBackDialog dialog = FeedBackDialog.this;
        public final TextView titleText;
        public final ImageView closeIcon;
        public final CustomRecyclerView recyclerView;
        public final EditText inputEdit;
        public final TextView submitButton;
        public final ArrayList<String> feedbackOptions;

        public Views(View contentView) {
            // Six fixed reasons, kept in the order they are handed to the adapter.
            this.feedbackOptions = new ArrayList<String>() {
                {
                    this.add("裁剪不正确");
                    this.add("页面倾斜");
                    this.add("文字不清晰");
                    this.add("内容有缺漏");
                    this.add("笔迹去除不干净");
                    this.add("处理速度过慢");
                }
            };
            // Any view missing from the layout stays null, which makes initViews return early.
            this.titleText = contentView.findViewById(2131301695);
            this.closeIcon = contentView.findViewById(2131301672);
            this.recyclerView = contentView.findViewById(2131301583);
            this.inputEdit = contentView.findViewById(2131298415);
            this.submitButton = contentView.findViewById(2131297144);
        }

        void initViews(Activity activity) {
            if (PatchProxy.proxy(new Object[] {activity}, this, changeQuickRedirect, false, 31775, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                return;
            }
            // If any required view is missing, nothing is wired: there is no adapter and no
            // listeners, and the submit button keeps its layout state.
            if(this.recyclerView==null||this.inputEdit==null||this.submitButton==null||this.titleText==null){
                return;
            }
            if(this.closeIcon==null){
                return;
            }
            //设置关闭按钮单击事件
            this.closeIcon.setOnClickListener(new DismissClickListener(this));
            //设置列表布局
            GridLayoutManager layoutManager=new GridLayoutManager(activity,2);
            this.recyclerView.setLayoutManager(layoutManager);
            // The adapter gets the same list instance that this Views holds.
            FeedBackItemAdapter adapter = new FeedBackItemAdapter(activity, feedbackOptions);
            // Set before the adapter is attached, so every toggle reaches updateConfirmEnabled.
            adapter.countCallback = new CountCallback(this);
            //设置适配器
            this.recyclerView.setAdapter(adapter);
            // 初始不可单击
            this.submitButton.setEnabled(false);
            // The submit listener is built with these Views and the adapter.
            this.submitButton.setOnClickListener(new FeedBackSubmitListener(this, adapter));
            // Input is limited to 100 characters, and a FeedBackIndexCallback built on these Views
            // is passed along with the limit.
            DialogViewUtils.setMaxLengthFilter(this.inputEdit, 100, new FeedBackIndexCallback(this));
            DialogViewUtils.setRoundBackground(this.inputEdit, "#fff7f9fa", DisplayUtils.dpToPx(12f));

        }
    }
}
