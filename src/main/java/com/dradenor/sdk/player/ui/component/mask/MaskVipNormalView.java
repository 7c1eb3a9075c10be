/*
 * Shows a full-size mask over the player when the video needs a VIP purchase, filled in from the
 * MultipleVideoBean held by the PlayerContext. The constructor inflates the layout and leaves the
 * view GONE. The player then supplies a PlayerContext, a ControlWrapper and a MaskViewProxy
 * through setters. updateUIData reads the bean to pick titles, button labels, the top image, the
 * reminder text and the benefit icon rows. Clicks go to the proxy, and configuration or video-size
 * changes re-margin the content. setPlayerContext and setMaskViewProxy must come before
 * updateUIData, or it returns early. attach must come before updateLayoutParamsBaseVideoSize,
 * which dereferences mControlWrapper.
 */
package com.dradenor.sdk.player.ui.component.mask;

import com.dradenor.sdk.player.ui.R;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.homework.common.net.RecyclingImageView;
import com.google.common.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.gson.GsonUtils;
import com.dradenor.sdk.player.base.videoview.VideoViewState;
import com.dradenor.sdk.player.controller.ControlWrapper;
import com.dradenor.sdk.player.controller.IControlComponent;
import com.dradenor.sdk.player.ui.PlayerContext;
import com.dradenor.sdk.player.ui.component.IBaseVideoSizeContainer;
import com.dradenor.sdk.player.ui.component.mask.widget.HorizontalAutoScrollRecyclerView;
import com.dradenor.sdk.player.ui.component.util.ComponentLayoutHelper;
import com.dradenor.sdk.player.ui.model.MultipleVideoBean;
import com.baidu.homework.common.model.VideoVipInfo;
import com.dradenor.sdk.player.ui.util.PlayerClickUtil;
import com.dradenor.sdk.player.util.PlayerScreenUtil;
import com.dradenor.sdk.player.util.PlayerUtils;
import com.dradenor.sdk.player.util.ViewUtil;

import imageloader.ImageRequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频未开通或者已到期   新的UI
 */
public class MaskVipNormalView extends FrameLayout implements IControlComponent, IMaskView, IBaseVideoSizeContainer, View.OnClickListener {

    /**
     * Static switch read by every PatchProxy.proxy guard in this class; when a guard reports
     * isSupported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Target of every navigation action; updateUIData does nothing while it is null.
     */
    private MaskViewProxy mMaskViewProxy;
    protected HorizontalAutoScrollRecyclerView mAutoRecyclerView;
    protected RelativeLayout mVipContentLayout;

    private LinearLayout mLLTitleContainer;

    /**
     * mBuySmallText ends up visible only when the bean has non-empty remind text, whatever the ad
     * branch did earlier in updateUIData.
     */
    protected TextView mBuySmallText, mBuyTitle, mVipSubTitleTextView;
    /**
     * Reassigned by updateUIData to either the buy button or the ad button, so later setText calls
     * always label whichever action button is currently shown.
     */
    protected Button mPopBtn;
    protected ImageView mBackImageView;
    protected ControlWrapper mControlWrapper;
    /**
     * Read only by updateUIData, so setAdBtnShow must be called before it to take effect.
     */
    private boolean mAdBtnShow;
    protected LinearLayout mSecondTitle;
    protected LinearLayout mVipIconListContainerLayout; //小图标VIP权益容器View
    private RecyclingImageView mMaskTopIcon;

    /**
     * Field initializers run after the super constructor and before initView, so this is already
     * set when initView inflates with it.
     */
    private Context mContext = getContext();
    private PlayerContext mPlayerContext;
    private RelativeLayout mRLContainer;

    public MaskVipNormalView(@NonNull Context context) {
        this(context, null);
    }

    public MaskVipNormalView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskVipNormalView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * A subclass returning another layout must still provide at least the back image and buy
     * button ids, because initView sets listeners on them without null checks.
     */
    public int getLayoutId() {
        return R.layout.fragment_course_mask_maintain_normal_view;
    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayerStateChanged(VideoViewState playerState) {
        // Any player state change restarts the benefit list auto-scroll.
        if (PatchProxy.proxy(new Object[]{playerState}, this, changeQuickRedirect, false, 53364,
                new Class[]{VideoViewState.class}, Void.TYPE).isSupported) {
            return;
        }

        if (mAutoRecyclerView != null) {
            mAutoRecyclerView.startAutoScroll();
        }
    }

    @Override
    public void onPlayStateChanged(VideoViewState playstate) {

    }

    @Override
    public void onLockStateChanged(boolean isLock) {

    }

    @Override
    public void setPlayerContext(PlayerContext context) {
        mPlayerContext = context;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }


    @Override
    public void setMaskViewProxy(MaskViewProxy maskViewProxy) {
        mMaskViewProxy = maskViewProxy;
    }

    /**
     * Returns null when no PlayerContext is set; each call re-reads the context, so callers always
     * see the current bean.
     */
    private MultipleVideoBean getVideoBean() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53359, new Class[0], MultipleVideoBean.class);
        if(result.isSupported) {
            return (MultipleVideoBean) result.result;
        } else if(mPlayerContext == null) {
            return null;
        } else {
            return mPlayerContext.getMultipleVideoBean();
        }
    }

    /**
     * Parses the bean's icon list JSON into VideoVipInfo rows; a missing bean, empty JSON, or an
     * unparsable or empty list all leave the container hidden.
     */
    private void handleVipIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53361,
                new Class[0], Void.TYPE).isSupported || mVipIconListContainerLayout == null) {
            return;
        }
        if (getVideoBean() == null) {
            ViewUtil.hideView(mVipIconListContainerLayout);
            return;
        }
        String vipJson = getVideoBean().getIconList();
        if (TextUtils.isEmpty(vipJson)) {
            ViewUtil.hideView(mVipIconListContainerLayout);
            return;
        }
        List<VideoVipInfo> mList = GsonUtils.fromJsonSafe(vipJson, new TypeToken<ArrayList<VideoVipInfo>>() {
        }.getType());
        if (mList == null || mList.isEmpty()) {
            ViewUtil.hideView(mVipIconListContainerLayout);
            return;
        }
        // Hidden and cleared first so rows from an earlier call never pile up; below 720 px of
        // available width it simply stays hidden. For example, a two-item list on a 1080 px screen
        // yields two inflated rows.
        ViewUtil.hideView(mVipIconListContainerLayout);
        mVipIconListContainerLayout.removeAllViews();

        //添加权益
        if (PlayerScreenUtil.getAvailableScreenWidth(getContext()) >= 720) {
            ViewUtil.showView(mVipIconListContainerLayout);
            // The 16dp bottom margin on the second title is set only when the icon rows are shown.
            ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) mSecondTitle.getLayoutParams();
            lp.bottomMargin = PlayerScreenUtil.dp2px(getContext(), 16);

            for (int index = 0; index < mList.size(); index++) {
                VideoVipInfo videoVipInfo = mList.get(index);
                // Inflated with a null parent, so each row gets the container's default layout
                // params when added.
                View root = LayoutInflater.from(mContext).inflate(R.layout.layout_video_mask_vip_item, null);
                ImageRequestOptions options = ImageRequestOptions.create();
                options.url = videoVipInfo.icon;
                options.loadInto((ImageView) root.findViewById(R.id.tv_video_mask_vip_item));
                ((TextView) root.findViewById(R.id.mask_video_tv_title)).setText(videoVipInfo.title);
                mVipIconListContainerLayout.addView(root);
            }
        }
    }

    @Override
    public void setAdBtnShow(boolean show) {
        mAdBtnShow = show;
    }

    /**
     * 初始化界面 + 页面自身的监听器
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53358,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // A clickable view consumes touches, so taps on the mask do not reach the player
        // underneath.
        setClickable(true);
        // Starts hidden; this class never makes itself visible.
        setVisibility(GONE);
        LayoutInflater.from(mContext).inflate(getLayoutId(), this, true);
        mAutoRecyclerView = findViewById(R.id.mask_recycler_view_course_mask_vip_layout);
        mRLContainer = findViewById(R.id.rlContainer);

        mLLTitleContainer = findViewById(R.id.llTitleContainer);

        mBackImageView = findViewById(R.id.iv_mask_vip_back);
        mBackImageView.setOnClickListener(this);

        mVipContentLayout = findViewById(R.id.rl_vip_content);
        mBuySmallText = findViewById(R.id.textview_buy_mask_course_vip_small_text);
        mBuyTitle = findViewById(2131299801);
        mMaskTopIcon = findViewById(R.id.video_mask_top_icon);
        mPopBtn = findViewById(R.id.btn_buy_vip);
        mPopBtn.setOnClickListener(this);
        mVipSubTitleTextView = findViewById(R.id.mask_video_tv_sub_title);
        mSecondTitle = findViewById(R.id.ll_second_title);

        mVipIconListContainerLayout = findViewById(R.id.ll_vip_icon_list);
    }

    /**
     * 更新UI (播放逻辑)
     */
    @Override
    public void updateUIData() {
        // Needs both the proxy and a bean; without them no field is touched, and the mask keeps
        // whatever it showed before.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53360,
                new Class[0], Void.TYPE).isSupported || mMaskViewProxy == null || getVideoBean() == null) {
            return;
        }

        if (mAdBtnShow) { // 是否显示去看广告的按钮
            View adView = findViewById(R.id.linearlayout_go_to_ad_layout);
            if (adView != null) {
                ViewUtil.showView(adView);
                ViewUtil.hideView(mPopBtn);
                ViewUtil.hideView(mBuySmallText);
                // In ad mode mPopBtn now points at the ad button, so the freeType labels below are
                // written onto it.
                mPopBtn = findViewById(R.id.btn_go_to_see_ad);
                safeSetOnClickListener(mPopBtn, this);
                // The whole ad area is a click target too; onClick sends it to the ad page.
                safeSetOnClickListener(findViewById(R.id.constraintlayout_buy_mask_course), this);
            }
        } else {
            ViewUtil.hideView(findViewById(R.id.linearlayout_go_to_ad_layout));
            // Restores mPopBtn to the buy button, undoing any earlier ad-mode reassignment.
            ViewUtil.showView(mPopBtn = findViewById(R.id.btn_buy_vip));
            ViewUtil.showView(mBuySmallText);
        }

        // freeType 0 uses fixed texts. With no server button title, hasBuy picks the wording: 3
        // and 2 give renewal texts, anything else gives the open-VIP label. For example, freeType
        // 0, an empty title and hasBuy 2 give title "VIP已到期，点击续费" and button "续费VIP会员".
        final int freeType = getVideoBean().getFreeType();
        if (freeType == 0) {
            if (mBuyTitle != null)
                mBuyTitle.setText("开通VIP百万视频免费看");
            final String buttonTitle = getVideoBean().getButtonTitle();
            if (TextUtils.isEmpty(buttonTitle)) {
                if (getVideoBean().getHasBuy() == 3) {
                    if (mBuyTitle != null && mPopBtn != null) {
                        mBuyTitle.setText("VIP已到期，现在续费享超低折扣！");
                        mPopBtn.setText("续费VIP会员");
                    }
                } else if (getVideoBean().getHasBuy() == 2) {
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
                mPopBtn.setText(buttonTitle);
            }
        } else {
            // Any other freeType takes the title from a string resource: 1 and 20 share one, 2 has
            // its own, and all the rest fall to the default.
            if (mBuyTitle != null) {
                String titleString;
                switch (freeType) {
                    case 1:
                    case 20:
                        titleString = getContext().getString(2131821599);
                        break;
                    case 2:
                        titleString = getContext().getString(2131821598);
                        break;
                    default:
                        titleString = getContext().getString(2131821600);
                        break;
                }
                mBuyTitle.setText(titleString);
            }
            // A non-empty server button title overrides the default label for these types.
            if(mPopBtn != null && !TextUtils.isEmpty(getVideoBean().getButtonTitle())){
                mPopBtn.setText(getVideoBean().getButtonTitle());
            }
        }

        // A top picture URL replaces both text titles with the image; otherwise a non-empty video
        // title overwrites the title chosen by freeType above.
        if (!TextUtils.isEmpty(getVideoBean().getMaskTopPicUrl())) {
            ViewUtil.hideView(mBuyTitle);
            ViewUtil.hideView(mSecondTitle);
            ViewUtil.showView(mMaskTopIcon);
            try {
                // Bind failures are caught and logged, so a bad image still lets the remind text,
                // icons and auto-scroll below be updated.
                mMaskTopIcon.decodeConfig(android.graphics.Bitmap.Config.ARGB_8888).bind(getVideoBean().getMaskTopPicUrl());
            } catch (Exception mE) {
                mE.printStackTrace();
            }
        } else {
            ViewUtil.showView(mBuyTitle);
            ViewUtil.showView(mSecondTitle);
            ViewUtil.hideView(mMaskTopIcon);

            //视频标题处理
            if (!TextUtils.isEmpty(getVideoBean().getVideoTitle())) {
                if (mBuyTitle != null) {
                    mBuyTitle.setText(getVideoBean().getVideoTitle());
                }
            }
        }

        if (mVipSubTitleTextView != null) {
            mVipSubTitleTextView.setText("VIP会员尊享特权");
        }

        // This runs after the ad branch, so non-empty remind text shows the small text even in ad
        // mode.
        if (!TextUtils.isEmpty(getVideoBean().getRemindText())) {
            ViewUtil.showView(mBuySmallText);
            if (mBuySmallText != null) {
                mBuySmallText.setText(getVideoBean().getRemindText());
            }
        } else {
            ViewUtil.hideView(mBuySmallText);
        }

        //处理会员特权icon列表
        handleVipIcon();

        if (mAutoRecyclerView != null) {
            mAutoRecyclerView.startAutoScroll();
        }
    }

    /**
     * Skips null views or listeners, so layouts without the ad ids do not throw.
     */
    private void safeSetOnClickListener(View view, View.OnClickListener listener) {
        if(PatchProxy.proxy(new Object[]{view, listener}, this, changeQuickRedirect, false, 53365, new Class[]{View.class, OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }

        if (view != null && listener != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * Both action buttons open the VIP page and the ad area opens the ad page, each debounced by
     * isFastClick. Back goes through the proxy, or else to the host Activity unless it is
     * finishing.
     */
    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 53366,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        if (view == null) {
            return;
        }

        int id = view.getId();
        if (id == R.id.btn_buy_vip || id == R.id.btn_go_to_see_ad) { //开通会员
            if (PlayerClickUtil.isFastClick()) {
                return;
            }
            if (mMaskViewProxy != null) {
                mMaskViewProxy.goToVipPage();
            }
        } else if (id == R.id.constraintlayout_buy_mask_course) { //免费去看AD
            if (PlayerClickUtil.isFastClick()) {
                return;
            }
            if (mMaskViewProxy != null) {
                mMaskViewProxy.goToAdPage();
            }
        } else if (id == R.id.iv_mask_vip_back) {
            if (mMaskViewProxy != null) {
                mMaskViewProxy.onBackPressed();
            } else {
                Activity activity = PlayerUtils.scanForActivity(getContext());
                if (null != activity && !activity.isFinishing()) {
                    activity.onBackPressed();
                }
            }
        }
    }


    /**
     * Re-reads the dimension resources after the base class handles the change, so values for the
     * new configuration apply, then recomputes the horizontal margins.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 53363,
                new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onConfigurationChanged(newConfig);
        PlayerScreenUtil.changeViewHeightSize(mAutoRecyclerView, R.dimen.combo_width_251dp);
        ComponentLayoutHelper.setMarginVertical(mLLTitleContainer, (int) getResources().getDimension(R.dimen.video_mask_go_vip_layout), 0);
        updateLayoutParamsBaseVideoSize();
    }

    /**
     * The margin is the base margin for the current video size and cutout, plus 16dp, applied to
     * both sides. For example, a 40 px base at density 2 gives 40 + 32 = 72 px on each side.
     */
    @Override
    public void updateLayoutParamsBaseVideoSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53362,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }

        int defMargin = ComponentLayoutHelper.getBaseVideoSizeMarginH(
                this.mContext, mControlWrapper.getVideoSize(), mControlWrapper.hasCutout());
        int margin = defMargin + PlayerScreenUtil.dp2px(getContext(), 16);
        ComponentLayoutHelper.setMarginHorizontal(mRLContainer, margin, margin);
    }
}
