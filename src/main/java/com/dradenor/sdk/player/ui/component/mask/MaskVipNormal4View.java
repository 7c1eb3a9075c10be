/*
 * A clickable overlay that starts hidden and shows a VIP purchase prompt over the video: the back
 * icon, the title, a small badge, a privilege subtitle, rows of privilege icons and a purchase
 * button. Callers must pass in a MaskViewProxy and a MultipleVideoBean before updateUIData, which
 * otherwise returns without touching the views. updateUIData sets the texts and badge from the
 * bean's free type, purchase state and configured strings, then builds the icon rows from a JSON
 * list. Taps on the button and back icon go to the proxy. updateLayoutParamsBaseVideoSize reads
 * the ControlWrapper, so attach must come first.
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
import com.dradenor.sdk.player.ui.component.mask.widget.HorizontalAutoScrollRecyclerView;
import com.dradenor.sdk.player.ui.component.util.ComponentLayoutHelper;
import com.dradenor.sdk.player.ui.model.MultipleVideoBean;
import com.baidu.homework.common.model.VideoVipInfo;
import com.dradenor.sdk.player.ui.util.PlayerClickUtil;
import com.dradenor.sdk.player.ui.util.PlayerScreenUtil;
import com.dradenor.sdk.player.util.PlayerUtils;
import com.dradenor.sdk.player.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 贴片样式 - 专属页
 */

public class MaskVipNormal4View extends FrameLayout implements View.OnClickListener, IControlComponent, IBaseVideoSizeContainer, IMaskView {

    /**
     * Static hook passed to PatchProxy.proxy by each guarded method below; when the returned
     * result reports isSupported, that method returns at once and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    protected ImageView mBackImageView;
    /**
     * icon列表
     */
    protected LinearLayout mVipIconListContainerLayout;
    protected RelativeLayout mVipContentLayout;
    protected LinearLayout mSecondTitle;
    protected TextView mBuySmallText;//小角标
    protected TextView mBuyTitle;//主标题
    protected Button mPopBtn;//权益文案
    protected ImageView mBuySmallIcon;
    protected HorizontalAutoScrollRecyclerView mAutoRecyclerView;
    private RelativeLayout mRLContainer;

    protected TextView mVipSubTitleTextView;//二级标题textview
    protected LinearLayout mLinearBtn;//权益容器


    protected ControlWrapper mControlWrapper;
    private MaskViewProxy mMaskViewProxy;
    /**
     * Field initializers run after the super constructor returns and before initView, so this
     * already holds the constructor's context when the layout is inflated.
     */
    private Context mContext = getContext();

    private MultipleVideoBean mVideoBean;


    public MaskVipNormal4View(Context context) {
        this(context, null);
    }

    public MaskVipNormal4View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskVipNormal4View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40699, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clickable so taps on the mask are consumed here and do not reach the views beneath.
        // setVisibility is called only here, so some other code must make the mask visible.
        setClickable(true);
        setVisibility(GONE);
        // getLayoutId is public and can be overridden, but any replacement layout must still
        // contain mn_vip_back, mn_vip_btn and ll_vip_btn, because those views are used below
        // without null checks.
        LayoutInflater.from(mContext).inflate(getLayoutId(), this, true);

        mAutoRecyclerView = findViewById(R.id.mn_dianmu);
        mRLContainer = findViewById(R.id.rl_container);
        //返回
        mBackImageView = findViewById(R.id.mn_vip_back);
        mBackImageView.setOnClickListener(this);
        mLinearBtn = findViewById(R.id.ll_vip_btn);

        mVipContentLayout = findViewById(R.id.rl_vip_content);
        //小角标
        mBuySmallText = findViewById(R.id.mn_vip_small_icon);
        //主标题
        mBuyTitle = findViewById(R.id.mn_vip_txt);
        //权益文案
        mPopBtn = findViewById(R.id.mn_vip_btn);
        mPopBtn.setOnClickListener(this);

        mBuySmallIcon = findViewById(R.id.iv_mn_vip_small_icon);
        mVipSubTitleTextView = findViewById(R.id.mn_privilege_title);
        mSecondTitle = findViewById(R.id.ll_privilege_second_title);
        mVipIconListContainerLayout = findViewById(R.id.mn_vip_icon_list_container);
        // The badge visibility here comes from the inflated XML only. Later show or hide calls in
        // updateUIData do not recompute this margin.
        ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) mLinearBtn.getLayoutParams();
        if (ViewUtil.isVisibleView(mBuySmallIcon) || ViewUtil.isVisibleView(mBuySmallText)) {
            // A visible badge pulls the button row up by 25dp so it overlaps the badge area.
            layoutParams.topMargin = -PlayerScreenUtil.dp2px(25);
        } else {
            layoutParams.topMargin = 0;
        }
        // Forces a 220dp button width, whatever the layout declares; it takes effect on the next
        // layout pass.
        mPopBtn.getLayoutParams().width = PlayerScreenUtil.dp2px(220);
    }

    @Override
    public void setMaskViewProxy(MaskViewProxy maskViewProxy) {
        mMaskViewProxy = maskViewProxy;
    }

    @Override
    public void setMultipleVideoBean(MultipleVideoBean multipleVideoBean) {
        mVideoBean = multipleVideoBean;
    }

    @Override
    public void updateUIData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40700, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both the proxy and the bean are required; with either missing the views keep their
        // previous content.
        if (mMaskViewProxy == null) {
            return;
        }

        if (mVideoBean == null) {
            return;
        }

        // Each case sets a title. In case 0 a configured button title wins. Otherwise hasBuy 3 or
        // 2 replaces both the title and the button text, and any other value sets only the button
        // text. Example: freeType 0, empty button title and hasBuy 2 give the second title and the
        // renewal button text.
        switch (mVideoBean.getFreeType()) {
            case 0:
                if (mBuyTitle != null) {
                    mBuyTitle.setText("开通VIP百万视频免费看");
                }
                String buttonTitle = mVideoBean.getButtonTitle();
                if (TextUtils.isEmpty(buttonTitle)) {//无配置，则使用默认的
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
                    mPopBtn.setText(buttonTitle);
                }
                break;
            case 1:
                if (mBuyTitle != null) {
                    mBuyTitle.setText("试看结束，开通VIP免费看百万视频");
                }
                // When no button title is configured, the button keeps its current text from the
                // layout or an earlier call.
                if (mPopBtn != null && !TextUtils.isEmpty(mVideoBean.getButtonTitle())) {
                    mPopBtn.setText(mVideoBean.getButtonTitle());
                }
                break;
            case 2:
                if (mBuyTitle != null) {
                    mBuyTitle.setText("试看结束，开通VIP免费看海量视频");
                }
                if (mPopBtn != null && !TextUtils.isEmpty(mVideoBean.getButtonTitle())) {
                    mPopBtn.setText(mVideoBean.getButtonTitle());
                }
                break;
            case 20:
                if (mBuyTitle != null) {
                    mBuyTitle.setText("试看结束，开通VIP免费看百万视频");
                }
                if (mPopBtn != null && !TextUtils.isEmpty(mVideoBean.getButtonTitle())) {
                    mPopBtn.setText(mVideoBean.getButtonTitle());
                }
                break;
            default:
                if (mBuyTitle != null) {
                    mBuyTitle.setText("试看结束，开通VIP即可完整观看");
                }
                if (mPopBtn != null && !TextUtils.isEmpty(mVideoBean.getButtonTitle())) {
                    mPopBtn.setText(mVideoBean.getButtonTitle());
                }
                break;
        }

        // A non-empty video title overrides whichever title the switch chose.
        if (!TextUtils.isEmpty(mVideoBean.getVideoTitle())) {
            if (mBuyTitle != null) {
                mBuyTitle.setText(mVideoBean.getVideoTitle());
            }
        }

        if (mVipSubTitleTextView != null) {
            mVipSubTitleTextView.setText("VIP会员尊享特权");
        }

        // remindText 存在，则提示优先级高于 buySmallIcon
        // 标签的资源图由前端定义和引用
        if (!TextUtils.isEmpty(mVideoBean.getRemindText())) {
            // The remind text and the image badge are exclusive: a non-empty remind text shows the
            // text badge and hides the icon.
            ViewUtil.hideView(mBuySmallIcon);
            ViewUtil.showView(mBuySmallText);
            if (mBuySmallText != null) {
                mBuySmallText.setText(mVideoBean.getRemindText());
            }
        } else {
            ViewUtil.showView(mBuySmallIcon);
            ViewUtil.hideView(mBuySmallText);
            if (mBuySmallIcon != null) {
                // With no remind text, hasBuy 3 selects the discount drawable and every other
                // value selects the limited-price drawable.
                if (mVideoBean.getHasBuy() == 3) {
                    mBuySmallIcon.setImageResource(R.drawable.lib_vp_mask_discount);
                } else {
                    mBuySmallIcon.setImageResource(R.drawable.lib_vp_mask_limit_price);
                }
            }
        }
        // The icon rows are rebuilt and scrolling is restarted on every call, so repeated updates
        // reuse the same views.
        handleVipIcon();
        if (mAutoRecyclerView != null) {
            mAutoRecyclerView.startAutoScroll();
        }
    }


    /**
     * 处理vip 权益icon列表
     */
    private void handleVipIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40701, new Class[0], Void.TYPE).isSupported)
            return;
        // If the container is missing from the layout there is nothing to fill, so the method
        // leaves the views as they are.
        if (mVipIconListContainerLayout == null) {
            return;
        }
        if (mVideoBean == null) {
            ViewUtil.hideView(mVipIconListContainerLayout);
            return;
        }

        String iconList = mVideoBean.getIconList();
        if (TextUtils.isEmpty(iconList)) {
            ViewUtil.hideView(mVipIconListContainerLayout);
            return;
        }

        // The bean's icon list is a JSON array of VideoVipInfo; a null or empty parse result hides
        // the whole container.
        List<VideoVipInfo> videoVipInfos = GsonUtils.fromJsonSafe(iconList, new TypeToken<ArrayList<VideoVipInfo>>() {
        }.getType());
        if (videoVipInfos == null || videoVipInfos.isEmpty()) {
            ViewUtil.hideView(mVipIconListContainerLayout);
            return;
        }
        ViewUtil.showView(mVipIconListContainerLayout);
        // Only screens at least 720px wide rebuild the icon rows. Narrower screens hide the
        // container.
        if (PlayerScreenUtil.getScreenWidth() >= 720) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mSecondTitle.getLayoutParams();
            layoutParams.bottomMargin = PlayerScreenUtil.dp2px(16);
            // Clears rows left by an earlier call, so repeated updates do not stack duplicate
            // icons.
            mVipIconListContainerLayout.removeAllViews();
            for (int i = 0; i < videoVipInfos.size(); i++) {
                VideoVipInfo videoVipInfo = videoVipInfos.get(i);
                // Inflated with no parent, so the row root's XML layout params are dropped and
                // addView gives it the container's default params.
                View childView = LayoutInflater.from(mContext).inflate(R.layout.lib_vp_layout_svip_mask_icon_old, null);
                // Each row shows the entry's icon URL in mn_privilege_icon and its title beside
                // it, in list order.
                ImageLoader.create().setUrl(videoVipInfo.icon).load((ImageView) childView.findViewById(R.id.mn_privilege_icon));
                TextView title = childView.findViewById(R.id.mn_privilege_title_text);
                title.setText(videoVipInfo.title);
                mVipIconListContainerLayout.addView(childView);
            }
        } else {
            ViewUtil.hideView(mVipIconListContainerLayout);
        }
    }

    /**
     * 依附于VideoView
     *
     * @param controlWrapper
     */
    @Override
    public void attach(ControlWrapper controlWrapper) {
        // Stored for updateLayoutParamsBaseVideoSize, which reads the video size and cutout state
        // through it.
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void updateLayoutParamsBaseVideoSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40702, new Class[0], Void.TYPE).isSupported)
            return;
        // 左右间距在视频基础间距上再加16dp
        int sizeMarginH = ComponentLayoutHelper.getBaseVideoSizeMarginH(mContext, mControlWrapper.getVideoSize(), mControlWrapper.hasCutout());
        sizeMarginH += PlayerScreenUtil.dp2px(16);
        ComponentLayoutHelper.setMarginHorizontal(mRLContainer, sizeMarginH, sizeMarginH);
    }


    /**
     * The mask does not react to visibility, playback state, player state, progress or lock
     * changes; these callbacks are left empty.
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
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 40703, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        if (view == null) {
            return;
        }
        int viewId = view.getId();

        if (viewId == R.id.mn_vip_btn) {
            // Repeated fast taps are dropped, so the VIP page is not opened twice.
            if (PlayerClickUtil.isFastClick()) {
                return;
            }
            // Without a proxy the purchase button does nothing.
            if (mMaskViewProxy != null) {
                mMaskViewProxy.goToVipPage();
            }
        } else if (viewId == R.id.mn_vip_back) {
            // With no proxy, back falls back to the hosting Activity, found from the view's
            // context, and is skipped when that Activity is already finishing.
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
     * Called from the constructor through initView, so an override runs before a subclass's own
     * fields are initialized and must not read them.
     */
    public int getLayoutId() {
        return R.layout.lib_vp_layout_vip_mask_normal_4_view;
    }

}
