/*
 * A full-size mask over the video player that invites the user to buy or renew an SVIP membership
 * and lists membership perks as rows of an icon and a text. The constructor inflates the layout,
 * starts the view hidden and clickable, and fixes its colors and button sizing. updateUIData reads
 * the MultipleVideoBean from the PlayerContext to fill the title, button, reminder tip and perk
 * rows. It does nothing until both setMaskViewProxy and setPlayerContext have been called. Clicks
 * on the buy and back controls go to the MaskViewProxy, and updateLayoutParamsBaseVideoSize
 * depends on attach having supplied the ControlWrapper.
 */
package com.dradenor.sdk.player.ui.component.mask;

import com.dradenor.sdk.player.ui.R;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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
 * Serves at once as a player control component (its state, progress, lock and ad callbacks are
 * left empty), as a mask driven by a MaskViewProxy, and as a container whose horizontal margins
 * follow the video size.
 */
public class MaskSVipNormalView extends FrameLayout implements IControlComponent, IMaskView, IBaseVideoSizeContainer, View.OnClickListener {
    /**
     * Static Robust hook handed to every PatchProxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    protected ControlWrapper mControlWrapper;
    protected ImageView mBackImageView;
    protected LinearLayout mLinearBtn;
    protected RelativeLayout mVipContentLayout;
    protected LinearLayout mSecondTitle;
    protected LinearLayout mVipIconListContainerLayout;
    protected TextView mBuySmallText;
    protected TextView mBuyTitle;
    protected Button mPopBtn;
    private RelativeLayout mRLContainer;
    protected TextView mVipSubTitleTextView;
    /**
     * Zero selects the purchase and renewal wording in updateUIData, and any other value selects
     * the free-type titles. It starts at zero because of Java field defaults.
     */
    protected int freeTime;
    private MaskViewProxy mMaskViewProxy; //异常遮罩的回调接口
    private PlayerContext mPlayerContext;

    public MaskSVipNormalView(@NonNull Context context) {
        this(context, null);
    }

    public MaskSVipNormalView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskSVipNormalView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = getContext();
        initView();
    }

    /**
     * initView looks up each of its views by id in whatever layout this returns, so an override
     * must keep those ids.
     */
    public int getLayoutId() {
        return R.layout.player_mask_svip_normal_layout;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayStateChanged(VideoViewState playStateInfo) {

    }

    @Override
    public void onPlayerStateChanged(VideoViewState playerStateInfo) {

    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public void setAdBtnShow(boolean isAdShow) {
    }

    private void initView() {
        // If the patch proxy reports this method as supported, the body is skipped. The same guard
        // opens each method below that calls PatchProxy.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53327, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Being clickable makes the mask consume taps instead of passing them to the player. It
        // stays GONE until its owner shows it.
        setClickable(true);
        setVisibility(GONE);
        LayoutInflater.from(mContext).inflate(getLayoutId(), this, true);
        mRLContainer = findViewById(R.id.rl_video_mask_container);
        mBackImageView = findViewById(R.id.tv_back);
        mBackImageView.setOnClickListener(this);
        mLinearBtn = findViewById(R.id.ll_btn);
        mVipContentLayout = findViewById(R.id.rl_svip_ad_layout);
        mBuySmallText = findViewById(R.id.tv_small_tips);
        mBuyTitle = findViewById(R.id.tv_title_tips);
        mPopBtn = findViewById(R.id.btn_svip_buy);
        mPopBtn.setOnClickListener(this);
        mVipSubTitleTextView = findViewById(R.id.tv_second_title);
        mSecondTitle = findViewById(R.id.ll_second_title);
        mVipIconListContainerLayout = findViewById(R.id.ll_vip_icon_container);

        // A negative top margin of 25dp lifts the button row when the small tip is visible in the
        // freshly inflated layout; otherwise the margin is 0. This is decided only here, and
        // updateUIData's later showing or hiding of the tip does not change it.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mLinearBtn.getLayoutParams();
        if (ViewUtil.isVisibleView(mBuySmallText)) {
            layoutParams.topMargin = -(PlayerScreenUtil.dp2px(getContext(), 25));
        } else {
            layoutParams.topMargin = 0;
        }
        mPopBtn.getLayoutParams().width = PlayerScreenUtil.dp2px(getContext(), 220);

        handleBgColor();
    }


    private void handleBgColor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53328, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // A single accent color is shared by the subtitle text and both split lines.
        String tempColor = "#B5ADFF";
        int textColor = Color.parseColor(tempColor);
        mVipSubTitleTextView.setTextColor(textColor);
        mPopBtn.setTextColor(mContext.getResources().getColor(R.color.mask_bg));
        mPopBtn.setBackgroundResource(R.drawable.bg_6aff90_3digress);
        ((ViewGroup.MarginLayoutParams) mBuyTitle.getLayoutParams()).bottomMargin = PlayerScreenUtil.dp2px(getContext(), 16);

        View lineViewLeft = findViewById(R.id.view_split_line_left);
        lineViewLeft.setVisibility(VISIBLE);
        lineViewLeft.setBackgroundColor(textColor);
        View lineViewRight = findViewById(R.id.view_split_line_right);
        lineViewRight.setVisibility(VISIBLE);
        lineViewRight.setBackgroundColor(textColor);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 53332, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view == null) {
            return;
        }
        // The buy button is forwarded only when it is not a rapid repeat click and a proxy exists;
        // otherwise it is ignored.
        int viewId = view.getId();
        if (viewId == R.id.btn_svip_buy) {
            if (!PlayerClickUtil.isFastClick() && mMaskViewProxy != null) {
                mMaskViewProxy.goToVipPage();
                return;
            }
        } else if (viewId == R.id.tv_back) {
            // Without a proxy, back falls to the Activity found from this view's context, and
            // onBackPressed runs only if that Activity exists and is not finishing.
            if (mMaskViewProxy == null) {
                Activity activity = PlayerUtils.scanForActivity(getContext());
                if (activity != null && !activity.isFinishing()) {
                    activity.onBackPressed();
                    return;
                }
            } else {
                mMaskViewProxy.onBackPressed();
                return;
            }

        }
    }

    @Override
    public void updateUIData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53329, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both the proxy and the video bean are required. Without either, the views keep their
        // earlier text and the icons are not rebuilt.
        if (mMaskViewProxy == null || getVideoBean() == null) {
            return;
        }
        int videoType = getVideoBean().getFreeType();

        // With freeTime 0, a non-empty button title from the bean wins. Otherwise hasBuy 3 and
        // hasBuy 2 each switch both the title and the button to expiry wording, and any other
        // value keeps the generic title with an open-membership button. For example, hasBuy 2 with
        // an empty button title gives the title "SVIP已到期，点击续费" and the button "续费SVIP会员".
        if (freeTime == 0) {
            if (mBuyTitle != null) {
                mBuyTitle.setText("开通SVIP百万视频免费看");
            }
            String btnTitle = getVideoBean().getButtonTitle();
            if (TextUtils.isEmpty(btnTitle)) {
                if (getVideoBean().getHasBuy() == 3) {
                    if ((mBuyTitle != null) && (mPopBtn != null)) {
                        mBuyTitle.setText("SVIP已到期，现在续费享超低折扣！");
                        mPopBtn.setText("续费SVIP会员");
                    }
                } else if (getVideoBean().getHasBuy() == 2) {
                    if ((mBuyTitle != null) && (mPopBtn != null)) {
                        mBuyTitle.setText("SVIP已到期，点击续费");
                        mPopBtn.setText("续费SVIP会员");
                    }
                } else {
                    if (mPopBtn != null) {
                        mPopBtn.setText("开通SVIP会员");
                    }
                }
            } else {
                mPopBtn.setText(btnTitle);
            }
        } else {
            if (mBuyTitle != null) {
                String title = "";
                // Free type 2 uses one string resource, types 1 and 20 share a second, and every
                // other type uses a third.
                switch (videoType) {
                    case 2:
                        title = getContext().getString(2131821593);
                        break;
                    case 1:
                    case 20:
                        title = getContext().getString(2131821594);
                        break;
                    default:
                        title = getContext().getString(2131821595);
                        break;
                }
                mBuyTitle.setText(title);
            }
            // In this branch the button text changes only when the bean supplies one; otherwise
            // the button keeps its earlier text.
            if ((mPopBtn != null) && !TextUtils.isEmpty(getVideoBean().getButtonTitle())) {
                mPopBtn.setText(getVideoBean().getButtonTitle());
            }
        }

        // A non-empty video title overrides whichever title the branches above set.
        if (!TextUtils.isEmpty(getVideoBean().getVideoTitle())) {
            if (mBuyTitle != null) {
                mBuyTitle.setText(getVideoBean().getVideoTitle());
            }
        }
        if (mVipSubTitleTextView != null) {
            mVipSubTitleTextView.setText("SVIP会员尊享特权");
        }

        // The reminder tip shows the bean's text when present and is hidden otherwise.
        if (!TextUtils.isEmpty(getVideoBean().getRemindText())) {
            ViewUtil.showView(mBuySmallText);
            if (mBuySmallText != null) {
                mBuySmallText.setText(getVideoBean().getRemindText());
            }
        } else {
            ViewUtil.hideView(mBuySmallText);
        }

        // The perk icons are rebuilt from the bean on every update.
        handleVipIcon();

    }

    private void handleVipIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53330, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (mVipIconListContainerLayout == null) {
            return;
        }
        if (getVideoBean() == null) {
            ViewUtil.hideView(mVipIconListContainerLayout);
            return;
        }
        // The icon list arrives as a JSON string that is parsed into VideoVipInfo entries. An
        // empty string, a null parse result or an empty list each hide the container.
        String vipIconListJson = getVideoBean().getIconList();

        if (TextUtils.isEmpty(vipIconListJson)) {
            ViewUtil.hideView(mVipIconListContainerLayout);
            return;
        }
        List<VideoVipInfo> vipList = (List<VideoVipInfo>) GsonUtils.fromJsonSafe(vipIconListJson, new TypeToken<ArrayList<VideoVipInfo>>() {
        }.getType());
        if (vipList == null || vipList.isEmpty()) {
            ViewUtil.hideView(mVipIconListContainerLayout);
            return;
        }

        int screenWidth = PlayerScreenUtil.getAvailableScreenWidth(getContext());
        // Below a width of 720 the container is hidden and its children are not rebuilt.
        if (screenWidth < 720) {
            ViewUtil.hideView(mVipIconListContainerLayout);
            return;
        }
        ViewUtil.showView(mVipIconListContainerLayout);
        ((ViewGroup.MarginLayoutParams) mSecondTitle.getLayoutParams()).bottomMargin = PlayerScreenUtil.dp2px(getContext(), 16);
        // Existing rows are cleared first, so repeated updates do not stack duplicate rows.
        mVipIconListContainerLayout.removeAllViews();
        for (int i = 0; i < vipList.size(); i++) {
            VideoVipInfo vipInfo = vipList.get(i);
            // Because the row is inflated with a null parent, the root layout attributes from its
            // XML are dropped, and addView gives it the container's default layout params instead.
            View inflateView = LayoutInflater.from(mContext).inflate(R.layout.player_mask_svip_icon_layout, null);
            ImageRequestOptions requstOptions = ImageRequestOptions.create();
            requstOptions.url = vipInfo.icon;
            // Each row gets the entry's icon URL loaded into its image and the entry's title as
            // its text.
            requstOptions.loadInto((ImageView) inflateView.findViewById(R.id.iv_vip_logo));
            ((TextView) inflateView.findViewById(R.id.tv_vip_content)).setText(vipInfo.title);
            mVipIconListContainerLayout.addView(inflateView);
        }

    }

    @Override
    public void setMaskViewProxy(MaskViewProxy maskViewProxy) {
        this.mMaskViewProxy = maskViewProxy;
    }

    @Override
    public void setPlayerContext(PlayerContext playerContext) {
        this.mPlayerContext = playerContext;
    }

    @Override
    public void updateLayoutParamsBaseVideoSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53331, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The horizontal margin is the value ComponentLayoutHelper derives from the video size and
        // cutout, plus 16dp, applied to both sides. For example, 40px at a density of 2 gives 40 +
        // 32 = 72px per side. mControlWrapper is used directly, so attach must have run first.
        int marginInVideo = ComponentLayoutHelper.getBaseVideoSizeMarginH(mContext, mControlWrapper.getVideoSize(), mControlWrapper.hasCutout());
        int margin = marginInVideo + PlayerScreenUtil.dp2px(getContext(), 16);
        ComponentLayoutHelper.setMarginHorizontal(mRLContainer, margin, margin);
    }

    private MultipleVideoBean getVideoBean() {
        // This returns null until setPlayerContext provides a context, and each caller in this
        // class checks for that.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53333, new Class[0], MultipleVideoBean.class);
        if (result.isSupported) {
            return (MultipleVideoBean) result.result;
        } else {
            if (mPlayerContext == null) {
                return null;
            }
            return mPlayerContext.getMultipleVideoBean();
        }
    }
}
