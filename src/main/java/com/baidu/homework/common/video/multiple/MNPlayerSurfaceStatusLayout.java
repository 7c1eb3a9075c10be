/*
 * A FrameLayout overlay for the player surface that shows a loading panel, a no-network panel or
 * neither, set through showPlayStatus. Its layout and both panels are found in the constructors,
 * so it works right after construction. Each showPlayStatus call records the status, hides both
 * panels, shows the matching one and then tells the StatusListener. Unlike MNPlayerStatusLayout,
 * it never changes its own visibility and runs no animation. Taps on the no-network panel go to
 * the retry listener.
 */
package com.baidu.homework.common.video.multiple;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.knowledge.R;

public class MNPlayerSurfaceStatusLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private StatusListener mChangeListener;

    /**
     * 播放组件状态
     */
    public enum SurfaceStatus {
        STATUS_HIDE, //隐藏
        STATUS_LOADING, //加载中
        STATUS_NO_NET; //无网络提示

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    private SurfaceStatus mPlayerSurfaceStatus = SurfaceStatus.STATUS_HIDE;

    private View mPlayLoadingLayout;
    private View mPlayNoNetLayout;
    private ImageView mPlayErrorView;

    private OnClickListener mRetryListener;


    //普通教学
    public static final int DEFAULT_TEACHING_TYPE = 0;
    //小学数学教学
    public static final int PRIMARY_MATH_TEACHING_TYPE = 1;
    private int mTeachingType;


    public MNPlayerSurfaceStatusLayout(Context context) {
        super(context);
        initView();
    }

    public MNPlayerSurfaceStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18594, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.mn_playback_surface_status_layout, this);
        mPlayLoadingLayout = findViewById(R.id.ll_playback_loading_view);
        mPlayNoNetLayout = findViewById(R.id.ll_playback_no_net_view);
        mPlayErrorView = mPlayNoNetLayout.findViewById(R.id.iv_playback_surface_error_view);

        mPlayNoNetLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // This is the last click listener set on the panel, so it handles taps. It calls the retry
        // listener only if setListener gave one.
        mPlayNoNetLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18596, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (mRetryListener != null) {
                    mRetryListener.onClick(v);
                }
            }
        });
    }

    /**
     * Both listeners may be null and are read at event time, so they can be set before or after
     * the first status change.
     */
    public void setListener(OnClickListener clickListener, StatusListener changeListener) {
        mRetryListener = clickListener;
        mChangeListener = changeListener;
    }

    public SurfaceStatus getStatus() {
        return mPlayerSurfaceStatus;
    }

    public void showPlayStatus(SurfaceStatus playerSurfaceStatus) {
        if (PatchProxy.proxy(new Object[]{playerSurfaceStatus}, this, changeQuickRedirect, false, 18595, new Class[]{SurfaceStatus.class}, Void.TYPE).isSupported) {
            return;
        }

        mPlayerSurfaceStatus = playerSurfaceStatus;

        // Both panels are hidden first, so each case shows at most one. A null status would throw
        // NullPointerException at the switch after these lines have already run.
        mPlayNoNetLayout.setVisibility(GONE);
        mPlayLoadingLayout.setVisibility(GONE);

        switch (playerSurfaceStatus) {
            // STATUS_HIDE leaves both panels gone, but the overlay itself stays visible.
            case STATUS_HIDE: {
            }
            break;
            case STATUS_LOADING: {
                //只显示loading
                mPlayLoadingLayout.setVisibility(VISIBLE);
            }
            break;
            case STATUS_NO_NET: {
                mPlayNoNetLayout.setVisibility(VISIBLE);
            }
            break;
            default:
                break;
        }

        // The listener is told after the panels change, on every call, even when the status is
        // unchanged.
        if (mChangeListener != null) {
            mChangeListener.onStatusChanged(playerSurfaceStatus);
        }

    }


    public interface StatusListener {
        void onStatusChanged(SurfaceStatus playerSurfaceStatus);
    }
}
