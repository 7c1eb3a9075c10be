/*
 * Shows one bottom-tab item as either a static icon or a Lottie animation, both held in the same
 * inflated layout. Construction inflates both views and enables animation only on Android 8.0 and
 * later. setPosition picks the icon and, for position 0, starts loading the animation early.
 * Loading is asynchronous: loadlottie requests the composition, and the listener installs it and
 * sets isLoadlottie. showTabAnim checks that flag to decide between playing the animation and
 * showing the icon while it starts a load, and setSelected(false) returns the item to its icon.
 */
package com.baidu.homework.activity.index;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.homework.widget.SecureLottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

import java.util.ArrayList;

public class LottieRelativeLayout extends RelativeLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private ImageView mIv;
    private SecureLottieAnimationView mLottie;
    /**
     * Set only by the load listener once a composition is installed and never reset, so each
     * layout completes at most one successful load.
     */
    private boolean isLoadlottie;
    /**
     * False below API 26; then showTabAnim always shows the icon and loadlottie does nothing.
     */
    private boolean isShowLottie = false;

    public LottieRelativeLayout(Context context) {
        super(context);
        init();
    }

    public LottieRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LottieRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // When the PatchProxy dispatch reports the call as handled, the method returns before
        // running its own body; the same check opens most methods here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3383, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mContext = getContext();
        // Inflates with this layout as parent, so the returned view is this layout and the lookups
        // find the children of lottie_relativelayout.
        View view = inflate(getContext(), R.layout.lottie_relativelayout, this);
        mIv = view.findViewById(R.id.icon);
        mLottie = view.findViewById(R.id.lottie_view);
        isLoadlottie = false;
        isShowLottie = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    private void loadlottie(int tag) {
        if (PatchProxy.proxy(new Object[]{new Integer(tag)}, this, changeQuickRedirect, false, 3386, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || !isShowLottie) {
            return;
        }
        // Lottie asset file for the tab, or "" when the index is out of range
        String fileName;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(tag)}, null, HomeTabConfig.changeQuickRedirect, true, 3437, new Class[]{Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            fileName = (String) proxyResult.result;
        } else {
            fileName = HomeTabConfig.getJsonPath(tag);
        }
        // The composition is delivered to the listener later, so isLoadlottie stays false until
        // then and every call made in between starts another load request.
        com.airbnb.lottie.LottieCompositionFactory.fromAsset(mContext, fileName).addListener(new com.airbnb.lottie.LottieListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onResult(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 3389, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                com.airbnb.lottie.LottieComposition composition = (com.airbnb.lottie.LottieComposition) result;
                if (PatchProxy.proxy(new Object[]{composition}, this, changeQuickRedirect, false, 3388, new Class[]{com.airbnb.lottie.LottieComposition.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The composition is installed before the flag is set; if either setter throws,
                // the exception is dropped and the flag stays false, so a later showTabAnim tries
                // the load again.
                try {
                    getLottieView(LottieRelativeLayout.this).setComposition(composition);
                    getLottieView(LottieRelativeLayout.this).setImageAssetsFolder("anim/breakthough_bottombar/images");
                    setLottieLoaded(LottieRelativeLayout.this);
                }catch (Exception e){}
            }
        });
    }

    /**
     * These static accessors let the anonymous listener reach this layout's private state.
     */
    public static void setLottieLoaded(LottieRelativeLayout layout) {
        layout.isLoadlottie = true;
    }

    public static SecureLottieAnimationView getLottieView(LottieRelativeLayout layout) {
        return layout.mLottie;
    }

    public void setPosition(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3384, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Icon drawable for the tab, or -1 when the index is out of range
        int drawableId;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, null, HomeTabConfig.changeQuickRedirect, true, 3438, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            drawableId = (Integer) proxyResult.result;
        } else {
            drawableId = HomeTabConfig.getResId(position);
        }
        mIv.setImageResource(drawableId);

        // Only the first tab preloads its animation here; other tabs load on their first
        // showTabAnim call.
        if (0 == position && !isLoadlottie) {
            loadlottie(position);
        }
    }

    /**
     * With needAnim true and a loaded composition the animation plays; in every other case the
     * icon is shown and, if nothing is loaded yet, a load begins.
     */
    public void showTabAnim(boolean needAnim, int tag) {
        if (PatchProxy.proxy(new Object[]{new Byte(needAnim ? (byte) 1 : (byte) 0), new Integer(tag)}, this, changeQuickRedirect, false, 3385, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!isShowLottie) {
            mLottie.setVisibility(GONE);
            mIv.setVisibility(VISIBLE);
            return;
        }
        if (needAnim) {
            // A request made before loading completes shows the icon and does not play; a later
            // call after the listener has fired plays the animation.
            if (!isLoadlottie) {
                mLottie.setVisibility(GONE);
                mIv.setVisibility(VISIBLE);
                loadlottie(tag);
                return;
            }
            mIv.setVisibility(GONE);
            mLottie.setVisibility(VISIBLE);
            // Cancelling and rewinding to progress 0 makes each call replay from the start instead
            // of resuming mid-animation.
            if (mLottie.isAnimating()) {
                mLottie.cancelAnimation();
            }
            mLottie.setProgress(0f);
            mLottie.playAnimation();
        } else {
            mLottie.setVisibility(GONE);
            mIv.setVisibility(VISIBLE);
            if (!isLoadlottie) {
                loadlottie(tag);
            }
        }
    }

    public void setSelected(boolean selected) {
        if (PatchProxy.proxy(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3387, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only deselection changes the children here; selecting leaves them as they are, and the
        // animation appears only through showTabAnim.
        if (!selected) {
            mIv.setVisibility(VISIBLE);
            if (mLottie.isAnimating()) {
                mLottie.cancelAnimation();
            }
            mLottie.setVisibility(GONE);
        }
        // ViewGroup passes the selected state on to the child views, so selector drawables on the
        // icon follow it.
        super.setSelected(selected);
    }
}
