/*
 * Shows a purchase mask over the video player that asks the viewer to buy or renew a VIP
 * membership. The constructor inflates the layout and leaves the view hidden. The host must call
 * setMultipleVideoBean and setMaskViewProxy before updateUIData, which fills the title, button,
 * reminder and benefit rows from the bean's fields. Taps on the buy and back views are forwarded
 * to the proxy, and the back view falls back to the host Activity when no proxy is set.
 * updateLayoutParamsBaseVideoSize reads the video size from the ControlWrapper, so attach must run
 * before it.
 */
package com.dradenor.sdk.player.ui.component.mask;

import com.dradenor.sdk.player.base.videoview.VideoViewState;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.img.ImageLoader;
import com.google.common.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.knowledge.R;
import com.dradenor.gson.GsonUtils;
import com.dradenor.sdk.player.controller.ControlWrapper;
import com.dradenor.sdk.player.controller.IControlComponent;
import com.dradenor.sdk.player.ui.component.IBaseVideoSizeContainer;
import com.dradenor.sdk.player.ui.component.util.ComponentLayoutHelper;
import com.dradenor.sdk.player.ui.model.MultipleVideoBean;
import com.baidu.homework.common.model.VideoVipInfo;
import com.dradenor.sdk.player.ui.util.PlayerClickUtil;
import com.dradenor.sdk.player.ui.util.PlayerScreenUtil;
import com.dradenor.sdk.player.util.PlayerUtils;
import com.dradenor.sdk.player.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class MaskVipNormal3View extends FrameLayout implements View.OnClickListener, IControlComponent, IBaseVideoSizeContainer, IMaskView {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected ImageView mBackImageView;
    private MaskViewProxy mMaskViewProxy;
    protected TextView mBuyTitle, mVipSubTitleTextView;
    protected Button mPopBtn;
    protected TextView mBuySmallText;
    protected ImageView mBuySmallIcon;
    protected RelativeLayout mVipContentLayout;
    protected ControlWrapper mControlWrapper;
    /**
     * The initializer runs after the FrameLayout super constructor has stored the context, so it
     * holds the same Context that initView inflates with.
     */
    private Context mContext = getContext();
    private MultipleVideoBean mVideoBean;
    protected LinearLayout mVipIconListContainerLayout;
    private RelativeLayout mRLContainer;
    protected LinearLayout mSecondTitle;

    public MaskVipNormal3View(Context context) {
        this(context, null);
    }

    public MaskVipNormal3View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskVipNormal3View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // When a loaded Robust patch reports the call as supported, the patch has replaced this
        // body and the method returns at once. The same guard opens every non-trivial method
        // below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40694, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A clickable root consumes touches, so taps on the mask do not reach the player views
        // beneath it. Starting GONE keeps the mask hidden until the host shows it.
        setClickable(true);
        setVisibility(View.GONE);
        // The layout is attached directly under this FrameLayout. Any layout returned by an
        // overriding getLayoutId must still contain every id looked up below, or the listener
        // calls on the back view and button fail.
        LayoutInflater.from(mContext).inflate(getLayoutId(), this, true);
        mRLContainer = findViewById(R.id.rl_container);
        mBackImageView = findViewById(R.id.mn_vip_back);
        mBackImageView.setOnClickListener(this);
        mVipContentLayout = findViewById(R.id.rl_vip_content);
        mBuySmallText = findViewById(R.id.mn_vip_small_icon);
        mBuyTitle = findViewById(R.id.mn_vip_txt);
        mPopBtn = findViewById(R.id.mn_vip_btn);
        mPopBtn.setOnClickListener(this);
        mBuySmallIcon = findViewById(R.id.iv_mn_vip_small_icon);
        mVipSubTitleTextView = findViewById(R.id.mn_privilege_title);
        mSecondTitle = findViewById(R.id.ll_privilege_second_title);
        mVipIconListContainerLayout = findViewById(R.id.mn_vip_icon_list_container);
        // This overrides the XML width with 220dp converted to pixels. The change applies on the
        // next layout pass.
        mPopBtn.getLayoutParams().width = PlayerScreenUtil.dp2px(220);
    }

    @Override
    public void setMultipleVideoBean(MultipleVideoBean bean) {
        mVideoBean = bean;
    }

    @Override
    public void updateUIData() {
        // Without a proxy or a bean, the call does nothing and keeps whatever text the views
        // already show.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40695, new Class[0], Void.TYPE).isSupported || mMaskViewProxy == null || mVideoBean == null) return;

        int freeType = mVideoBean.getFreeType();

        // Example: freeType 0 with an empty button title and hasBuy 2 shows the expired title and
        // the renew label. hasBuy 3 shows the discount renewal title. Any other hasBuy value keeps
        // the default title and shows the open-membership label.
        switch (freeType) {
            case 0:
                if (mBuyTitle != null) {
                    mBuyTitle.setText("开通VIP百万视频免费看");
                }
                String buyTip = mVideoBean.getButtonTitle();
                if (TextUtils.isEmpty(buyTip)) {
                    if (mVideoBean.getHasBuy() == 3) {
                        if (mBuyTitle != null && mPopBtn != null) {
                            mBuyTitle.setText("VIP已到期，现在续费享超低折扣！");
                            mPopBtn.setText("续费VIP会员");
                        }
                    } else if (mVideoBean.getHasBuy() == 2) {
                        if (mBuyTitle != null && mPopBtn != null) {
                            mBuyTitle.setText("VIP已到期，点击续费");
                            mPopBtn.setText("续费VIP会员");
                        }
                    } else {
                        if (mPopBtn != null) {
                            mPopBtn.setText("开通VIP会员");
                        }
                    }
                } else {
                    mPopBtn.setText(buyTip);
                }
                break;
            default:
                if (mBuyTitle != null) {
                    String title = "";
                    // freeType 1 and 20 share one string, 2 uses another, and every other value
                    // except 0 uses the third. The button keeps its previous or XML label unless
                    // the bean supplies a button title.
                    switch (freeType) {
                        case 1:
                            title = getContext().getString(R.string.lib_vp_vip_mask_title2);
                            break;
                        case 2:
                            title = getContext().getString(R.string.lib_vp_vip_mask_title);
                            break;
                        case 20:
                            title = getContext().getString(R.string.lib_vp_vip_mask_title2);
                            break;
                        default:
                            title = getContext().getString(R.string.lib_vp_vip_title3);
                            break;
                    }
                    mBuyTitle.setText(title);
                }

                if (mPopBtn != null && !TextUtils.isEmpty(mVideoBean.getButtonTitle())) {
                    mPopBtn.setText(mVideoBean.getButtonTitle());
                }

                break;
        }
        // A non-empty video title replaces whichever title the switch chose. For example, with
        // freeType 2 and a video title "X", the title ends as "X".
        if (!TextUtils.isEmpty(mVideoBean.getVideoTitle())) {
            if (mBuyTitle != null) {
                mBuyTitle.setText(mVideoBean.getVideoTitle());
            }
        }
        if (mVipSubTitleTextView != null) {
            mVipSubTitleTextView.setText("VIP会员尊享特权");
        }
        // The reminder text and the small icon are shown one at a time. Reminder text wins when
        // present. Otherwise, hasBuy 3 picks the discount badge and any other value picks the
        // limited-price badge.
        if (!TextUtils.isEmpty(mVideoBean.getRemindText())) {
            ViewUtil.hideView(mBuySmallIcon);
            ViewUtil.showView(mBuySmallText);
            if (mBuySmallText != null) {
                mBuySmallText.setText(mVideoBean.getRemindText());
            }
        } else {
            ViewUtil.showView(mBuySmallIcon);
            ViewUtil.hideView(mBuySmallText);
            if (mBuySmallIcon != null) {
                if (mVideoBean.getHasBuy() == 3) {
                    mBuySmallIcon.setImageResource(R.drawable.lib_vp_mask_discount);
                } else {
                    mBuySmallIcon.setImageResource(R.drawable.lib_vp_mask_limit_price);
                }
            }
        }
        handleVipIcon();
    }

    private void handleVipIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40696, new Class[0], Void.TYPE).isSupported || mVipIconListContainerLayout == null)
            return;

        // Each early return hides the container, so stale rows from a previous bean do not stay
        // visible.
        if (mVideoBean == null) {
            ViewUtil.hideView(mVipIconListContainerLayout);
            return;
        }
        String mVipIconListText = mVideoBean.getIconList();
        if (TextUtils.isEmpty(mVipIconListText)) {
            ViewUtil.hideView(mVipIconListContainerLayout);
            return;
        }
        // The icon list arrives as a JSON array string. fromJsonSafe is used so that a result it
        // cannot parse takes the same hide path as an empty list.
        List<VideoVipInfo> list = (List<VideoVipInfo>) GsonUtils.fromJsonSafe(mVipIconListText, new TypeToken<ArrayList<VideoVipInfo>>() {
        }.getType());
        if (list == null || list.isEmpty()) {
            ViewUtil.hideView(mVipIconListContainerLayout);
            return;
        } else {
            // The container is shown here and may be hidden again below on narrow screens.
            ViewUtil.showView(mVipIconListContainerLayout);
        }

        // Rows are only rebuilt on screens at least 720 px wide. Narrower screens hide the
        // container.
        if (PlayerScreenUtil.getScreenWidth() >= 720) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mSecondTitle.getLayoutParams();
            // This sets the bottom spacing under the subtitle row to 16dp when benefit rows are
            // present.
            marginLayoutParams.bottomMargin = PlayerScreenUtil.dp2px(16);
            // Clearing first keeps repeated updateUIData calls from stacking duplicate rows.
            mVipIconListContainerLayout.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                VideoVipInfo videoVipInfo = list.get(i);
                // The row is inflated with no parent, so layout attributes on its root are not
                // applied. addView then gives it the container's default layout params.
                View view = LayoutInflater.from(mContext).inflate(R.layout.lib_vp_layout_vip_mask_icon_simple, null);
                ImageLoader.create().setUrl(videoVipInfo.icon).load((ImageView) view.findViewById(R.id.mn_privilege_icon));
                TextView titleTv = view.findViewById(R.id.mn_privilege_title_text);
                titleTv.setText(videoVipInfo.title);
                mVipIconListContainerLayout.addView(view);
            }
        } else {
            ViewUtil.hideView(mVipIconListContainerLayout);
        }
    }


    @Override
    public void setMaskViewProxy(MaskViewProxy proxy) {
        mMaskViewProxy = proxy;
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Playback, progress, visibility and lock events are ignored. The mask's content changes only
     * through updateUIData.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayStateChanged(VideoViewState playState) {

    }

    @Override
    public void onPlayerStateChanged(VideoViewState playerState) {

    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void updateLayoutParamsBaseVideoSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40697, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This dereferences mControlWrapper without a check, so attach must have been called
        // first.
        int[] videoSize = mControlWrapper.getVideoSize();
        boolean isCutout = mControlWrapper.hasCutout();
        // The horizontal inset is the helper's video-based margin plus 16dp, applied equally on
        // both sides. For example, a 40 px helper margin with 16dp equal to 48 px gives 88 px left
        // and right.
        int px = ComponentLayoutHelper.getBaseVideoSizeMarginH(mContext, videoSize, isCutout) + PlayerScreenUtil.dp2px(16);
        ComponentLayoutHelper.setMarginHorizontal(mRLContainer, px, px);
    }


    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40698, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v == null) return;
        int id = v.getId();
        if (id == R.id.mn_vip_btn) {
            // Only the buy button is debounced, so rapid repeated taps open the VIP page once.
            // Back taps are not throttled.
            if (PlayerClickUtil.isFastClick()) {
                return;
            }
            if (mMaskViewProxy != null) {
                mMaskViewProxy.goToVipPage();
            }
        } else if (id == R.id.mn_vip_back) {
            // Without a proxy, the mask walks the context to its Activity and triggers back only
            // if that Activity exists and is not already finishing.
            if (mMaskViewProxy == null) {
                Activity activity = PlayerUtils.scanForActivity(getContext());
                if (activity != null && !activity.isFinishing()) {
                    activity.onBackPressed();
                }
            } else {
                mMaskViewProxy.onBackPressed();
            }
        }
    }


    /**
     * Subclasses can return another layout here. It is read during construction, before any
     * subclass fields are initialised.
     */
    public int getLayoutId() {
        return R.layout.lib_vp_layout_vip_mask_normal_3_view;
    }
}
