/*
 * Drives one tip TextView per instance, while the static activePopType lets only one tip type
 * claim the slot across all instances at a time. Callers first pass candidate types to offer,
 * which keeps the type with the smallest priority number. Each instance's updateText then shows or
 * hides its view only when its own type is the active one. A tap or a direct dismissAndMarkRead
 * call fades a visible tip out, frees the slot and sends a read report carrying the type's key.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Practice_message_read;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RecommendPopTip {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by every instance; null means no type holds the slot. Set by offer and cleared by
     * dismissAndMarkRead.
     */
    public static PopType activePopType = null;
    private String tipText;
    private Context context;
    private PopType popType;
    private TextView tipView;
    String placeholder = "";

    /**
     * The smaller priority number wins in offer, so an active POP_QING_DAN_BIG_CARD (3) is
     * replaced by POP_WRONG_NOTICE (1), but not the other way round. The key is what the read
     * report sends.
     */
    public enum PopType {

        POP_WRONG_NOTICE(1, "review_plan"),
        POP_ENGLISH_CARD(2, "questionType"),

        POP_QING_DAN_BIG_CARD(3, "custom_studyplan");

        private String key;
        private int priority;
        public static ChangeQuickRedirect changeQuickRedirect;

        private PopType(int i, String str) {
            this.priority = i;
            this.key = str;
        }

        public int getPriority() {
            return this.priority;
        }

        public String getKey() {
            return this.key;
        }
    }

    /**
     * The view starts hidden, and only updateText can show it. With a null view no click listener
     * is bound.
     */
    public RecommendPopTip(Context context, PopType popType2, TextView textView) {
        this.context = context;
        this.popType = popType2;
        this.tipView = textView;
        if (textView == null) {
            return;
        }
        textView.setVisibility(View.INVISIBLE);
        bindClickListener();
    }

    private void onTipClicked() {
        // Each method first asks the patch proxy; when it reports the call as supported, the body
        // is skipped and the proxy's result is used instead.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2004, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dismissAndMarkRead();
    }

    /**
     * A null type yields an empty string, so the read request still receives a value.
     */
    private String getPopTypeText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2005, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        PopType popType2 = this.popType;
        if (popType2 == null) {
            return "";
        }
        return popType2.getKey();
    }

    public void dismissAndMarkRead() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2006, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TextView textView = this.tipView;
        // Only a visible tip with non-empty text is dismissed and reported. Once the fade hides
        // it, further taps neither send the report again nor change the shared slot.
        if (textView != null && textView.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(this.tipView.getText().toString())) {
            // Freeing the slot here lets a later offer pick any type, even one with a larger
            // priority number.
            activePopType = null;
            // A 100 ms fade from fully opaque to transparent. The view becomes INVISIBLE only when
            // the animation ends, so it keeps its layout space.
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(100);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 2009, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (RecommendPopTip.this.tipView != null) {
                        RecommendPopTip.this.tipView.setVisibility(View.INVISIBLE);
                    }
                }
            });
            this.tipView.startAnimation(alphaAnimation);
            // Both listeners leave the response and any error unhandled, so the report has no
            // effect on the view.
            NetRequest.ResponseListener responseListener = new NetRequest.ResponseListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onResponse(Object obj) {
                    if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 2010, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    onMessageRead((Practice_message_read) obj);
                }

                public void onMessageRead(Practice_message_read practice_message_read) {
                }
            };
            NetRequest.ErrorListener errorListener = new NetRequest.ErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onErrorResponse(NetException netException) {
                }
            };
            // Report the tip as read to the server
            NetRequest.request(context, Practice_message_read.Input.buildInput("pracRecommend", "3", getPopTypeText()), responseListener, errorListener);
        }
    }

    public static void offer(PopType popType2, String str) {
        if (PatchProxy.proxy(new Object[]{popType2, str}, null, changeQuickRedirect, true, 2001, new Class[]{PopType.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Empty text means the type has nothing to show, so it cannot claim the slot.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // With an empty slot the offered type is stored as is, even null. Example: active priority
        // 2 and offered priority 2 gives a failed strict comparison, so the earlier type stays.
        PopType popType3 = activePopType;
        if (popType3 == null) {
            activePopType = popType2;
        } else if (popType2 != null && popType3.getPriority() > popType2.getPriority()) {
            activePopType = popType2;
        }
    }

    public void updateText(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 2002, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        PopType popType2 = activePopType;
        // Calls from instances whose type is not active are ignored entirely, including storing
        // the text.
        if (popType2 != null && this.popType == popType2) {
            this.tipText = str;
            if (this.tipView == null) {
                return;
            }
            // Empty text hides the tip; otherwise the text is set before the view is made visible.
            if (TextUtils.isEmpty(str)) {
                this.tipView.setVisibility(View.INVISIBLE);
            } else {
                this.tipView.setText(this.tipText);
                this.tipView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void bindClickListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2003, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A tap goes through onTipClicked to dismissAndMarkRead.
        this.tipView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2008, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                RecommendPopTip.this.onTipClicked();
            }
        });
    }
}
