package com.baidu.homework.activity.search.newsearchv3.common;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.search.newsearchv3.correct.CorrectClickListener2;
import com.baidu.homework.common.net.ErrorCode;
import com.meituan.robust.ChangeQuickRedirect;

import kotlin.jvm.functions.Function1;

/**
 * Builds the panel shown in place of a result that could not be loaded. Its two buttons hand
 * {@link RefreshAction#REFRESH} or {@link RefreshAction#TAKE_AGAIN} to {@link #actionCallback}.
 * The page creates this helper with itself; the view is built by createStateView, once the page
 * has its window.
 */
public class CorrectRetryPanel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** What the user asked for on the panel. */
    public enum RefreshAction {
        REFRESH,
        TAKE_AGAIN
    }

    /** Which failure a panel stands for. */
    public enum StateType {
        NO_NETWORK,
        REACH_LIMIT,
        NO_RESULT
    }

    /** The screen that hosts web actions started from the panel's page. */
    public interface ActionHost {
        Activity getContext();
    }

    /** Error codes after which a new request may succeed: the network and server failures. */
    public static final class ErrorCodeUtils {
        private ErrorCodeUtils() {
        }

        public static boolean isRetryableCode(int code) {
            return code == ErrorCode.NETWORK_ERROR.code || code == ErrorCode.SERVER_ERROR.code;
        }
    }

    /** Receives the chosen action; a tap with no callback set does nothing. */
    public Function1<? super RefreshAction, ?> actionCallback;

    public final Context context;

    public CorrectRetryPanel(Context context) {
        this.context = context;
    }

    /** The panel for one kind of failure; each kind offers the same two buttons. */
    public View createStateView(StateType type) {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        TextView refresh = new TextView(context);
        refresh.setText(R.string.search3_retry_panel_refresh);
        refresh.setGravity(Gravity.CENTER);
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionCallback != null) {
                    actionCallback.invoke(RefreshAction.REFRESH);
                }
            }
        });
        panel.addView(refresh);
        TextView takeAgain = new TextView(context);
        takeAgain.setText(R.string.search3_retry_panel_take_again);
        takeAgain.setGravity(Gravity.CENTER);
        // Any case index above 4 is the panel's take-again branch.
        takeAgain.setOnClickListener(new CorrectClickListener2(this, 5));
        panel.addView(takeAgain);
        return panel;
    }
}
