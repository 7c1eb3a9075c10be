/*
 * Frame layout that hosts an XMarqueeView cycling through comment strings. bindData turns a
 * HKECommentViewModel's JSON comments into strings, installs or refreshes the inner adapter and
 * restarts cycling. Cycling starts and stops from bindData, attach and detach, and visibility
 * changes. The isFlipping flag and a delayed runnable ensure that repeated start calls leave only
 * one pending start. Only lists with more than one comment ever cycle.
 */
package com.baidu.homework.activity.newhomepage.a_home.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.homework.adx.widget.XMarqueeViewAdapter;
import com.baidu.homework.adx.widget.XMarqueeView;
import com.google.gson.JsonElement;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HKECommentView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CardMarqueeViewAdapter mAdapter;
    private XMarqueeView mMarqueeView;
    /**
     * Set when the delayed start is posted and cleared by stopFlipping. While it is true, further
     * startFlipping calls do nothing.
     */
    private volatile boolean isFlipping = false;
    /**
     * Holds the last bound comments. It is kept when bindData receives an object that is not a
     * HKECommentViewModel, so such a call rebinds this same list.
     */
    private List<String> mDataList = new ArrayList();
    /**
     * Runs one marquee interval after startFlipping. With more than one item it advances once if
     * the marquee is idle, then starts automatic flipping; otherwise it stops the marquee.
     * mAdapter is non-null here because only startFlipping posts this runnable, and only after
     * checking mAdapter.
     */
    private final Runnable runnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // java.lang.Runnable
        public void run() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4279, new Class[0], Void.TYPE).isSupported) {
                if (HKECommentView.this.mAdapter.getItemCount() > 1) {
                    if (!HKECommentView.this.mMarqueeView.isFlipping()) {
                        HKECommentView.this.mMarqueeView.showNext();
                    }
                    HKECommentView.this.mMarqueeView.startFlipping();
                    return;
                }
                HKECommentView.this.mMarqueeView.stopFlipping();
            }
        }
    };

    public HKECommentView(@NonNull Context context) {
        this(context, null);
    }

    public HKECommentView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public HKECommentView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context);
    }

    private void init(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 4272, new Class[]{Context.class}, Void.TYPE).isSupported) {
            // The marquee is inflated without a parent, so its XML root layout params are dropped.
            // That is why match-parent params are set before adding it.
            this.mMarqueeView = (XMarqueeView) LayoutInflater.from(context).inflate(2131493560, (ViewGroup) null);
            this.mMarqueeView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            addView(this.mMarqueeView);
        }
    }

    public class CardMarqueeViewAdapter extends XMarqueeViewAdapter<String> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CardMarqueeViewAdapter(List<String> list) {
            super(list);
        }

        @Override // com.baidu.homework.adx.widget.XMarqueeViewAdapter
        public View onCreateView(XMarqueeView xMarqueeView) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{xMarqueeView}, this, changeQuickRedirect, false, 4280, new Class[]{XMarqueeView.class}, View.class);
            if (proxy.isSupported) {
                return (View) proxy.result;
            }
            return LayoutInflater.from(xMarqueeView.getContext()).inflate(2131493132, (ViewGroup) null);
        }

        @Override // com.baidu.homework.adx.widget.XMarqueeViewAdapter
        public void onBindView(View view, View view2, int i) {
            if (!PatchProxy.proxy(new Object[]{view, view2, new Integer(i)}, this, changeQuickRedirect, false, 4281, new Class[]{View.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                List<String> list = this.mDatas;
                // Nothing is set when the data list is empty or the item view is missing. Position
                // i indexes mDatas directly, so it must be below the list size.
                if (list != null && !list.isEmpty() && view2 != null) {
                    ((TextView) view2.findViewById(2131297143)).setText((CharSequence) this.mDatas.get(i));
                }
            }
        }
    }

    private void startFlipping() {
        // Starts only when there is an adapter with at least two items, a marquee, and no start
        // already pending. The first flip happens after a delay of getInterval().
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4277, new Class[0], Void.TYPE).isSupported && this.mAdapter != null && this.mAdapter.getItemCount() > 1 && !this.isFlipping && this.mMarqueeView != null) {
            this.isFlipping = true;
            this.mMarqueeView.postDelayed(this.runnable, (long) this.mMarqueeView.getInterval());
        }
    }

    private void stopFlipping() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4278, new Class[0], Void.TYPE).isSupported && this.mMarqueeView != null) {
            this.mMarqueeView.stopFlipping();
            // Removing the runnable cancels any start still pending. Clearing the flag lets the
            // next startFlipping post a new one.
            this.mMarqueeView.removeCallbacks(this.runnable);
            this.isFlipping = false;
        }
    }

    public void bindData(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 4273, new Class[]{Object.class}, Void.TYPE).isSupported && this.mMarqueeView != null) {
            if (obj instanceof HKECommentViewModel) {
                ArrayList arrayList = new ArrayList();
                // Each comment must be a JSON primitive, because Gson's getAsJsonPrimitive throws
                // for an object or array element.
                Iterator<JsonElement> it = ((HKECommentViewModel) obj).getComments().iterator();
                while (it.hasNext()) {
                    arrayList.add(it.next().getAsJsonPrimitive().getAsString());
                }
                this.mDataList = arrayList;
            }
            // An empty or null list leaves the marquee with its previous content and flipping
            // state.
            if (this.mDataList != null && !this.mDataList.isEmpty()) {
                // Flipping stops before the data changes and restarts after, which resets the
                // pending runnable and the flag around the swap.
                stopFlipping();
                CardMarqueeViewAdapter cardMarqueeViewAdapter = this.mAdapter;
                if (cardMarqueeViewAdapter == null) {
                    this.mAdapter = new CardMarqueeViewAdapter(this.mDataList);
                    this.mMarqueeView.setAdapter(this.mAdapter);
                } else {
                    // On a refresh the first view appears without its entry animation. On the
                    // first bind the adapter is created and attached instead.
                    this.mMarqueeView.setAnimateFirstView(false);
                    cardMarqueeViewAdapter.setData(this.mDataList);
                }
                startFlipping();
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4274, new Class[0], Void.TYPE).isSupported) {
            super.onAttachedToWindow();
            // If bindData already started cycling before attach, the isFlipping flag stops this
            // call from posting a second start.
            startFlipping();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4275, new Class[0], Void.TYPE).isSupported) {
            super.onDetachedFromWindow();
            stopFlipping();
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View view, int i) {
        if (!PatchProxy.proxy(new Object[]{view, new Integer(i)}, this, changeQuickRedirect, false, 4276, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            super.onVisibilityChanged(view, i);
            // Zero is View.VISIBLE. Any other value, for this view or an ancestor, stops the
            // marquee and cancels the pending start.
            if (i == 0) {
                startFlipping();
            } else {
                stopFlipping();
            }
        }
    }
}
