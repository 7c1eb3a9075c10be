/*
 * Fills and shows a VIP overlay view from a JSON description whose maskType picks the layer. Types
 * 1 and 2 show a trial-card layer with share buttons, and type 3 shows a renewal layer whose
 * button opens a web page. showVipLayer parses the JSON, stores the share URL, logo URL and a
 * temporary image file in fields, binds the buttons and only then makes the view visible. The
 * share handlers read those fields when clicked, so they depend on showVipLayer having run first.
 * Show counts are kept in preferences, and the renewal count restarts each day.
 */
package com.baidu.homework.common.video.multiple;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.FileDownloadRequest;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.ServerTimeUtils;
import com.baidu.homework.common.utils.ShareHelper;
import com.baidu.homework.common.utils.ViewUtils;
import com.baidu.homework.common.utils.share.WebPageSnapshot;
import com.baidu.homework.common.video.multiple.db.MultiSpeedPlayerPreference;
import com.baidu.homework.share.ShareUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.knowledge.R;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class VipVideoLayer {
    /**
     * Patch redirect; a method that calls PatchProxy.proxy returns early when the proxy reports
     * the call as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    Activity activity;

    /**
     * Key names read from the layer JSON and from its nested share, split, video-card and renew
     * objects; textKey and textValueKey hold the same key.
     */
    private final String maskTypeKey = "maskType";
    private final String shareDataKey = "shareData";
    private final String splitDataKey = "splitData";
    private final String videoCardDataKey = "videoCardData";
    private final String renewDataKey = "renewData";
    private final String shareUrlKey = "shareUrl";
    private final String blankValue = "";
    private final String shareLogoKey = "shareLogo";
    private final String textKey = "text";
    private final String textValueKey = "text";
    private final String blankText = "";
    private final String contentKey = "content";
    private final String buttonTextKey = "buttonText";
    private final String buttonTipsTextKey = "buttonTipsText";
    private final String urlKey = "url";
    /**
     * videoId and sharePath are only passed as parameters of stats events; sharePath is set
     * through setSharePath.
     */
    String videoId;
    String sharePath;
    int shareType;

    DialogUtils loadingDialog;
    /**
     * Set by showVipLayer from shareData and read later by the share handlers.
     */
    String shareUrl;
    String shareLogoUrl;
    /**
     * Fixed temporary file icon1.jpg: deleted at each show, then written either by the page
     * snapshot (maskType 1) or by the logo download used by maskType 2 shares.
     */
    File shareLogoFile;

    public VipVideoLayer(Activity activity) {
        this.activity = activity;
    }

    public void setSharePath(String sharePath) {
        this.sharePath = sharePath;
    }

    /**
     * Shows the overlay described by layerData on view; index is used only as a stats parameter.
     * Does nothing if the activity is gone or finishing, or if view is null.
     */
    public void showVipLayer(String layerData, final View view, String index) {
        if (PatchProxy.proxy(new Object[]{layerData, view, index}, this, changeQuickRedirect, false, 18888, new Class[]{String.class, View.class, String.class}, Void.TYPE).isSupported || activity == null || activity.isFinishing() || view == null) {
            return;
        }
        try {
            RelativeLayout actLayer = null;
            LinearLayout renewLayer = null;
            LinearLayout qqFriend = null;
            ImageView iconTrial = null;
            TextView titleTrial = null;

            JSONObject layerDataObj = new JSONObject(layerData);

            // A missing maskType gives 0 and falls to the default case: no layer is toggled, but
            // the view is still made visible.
            int maskType = layerDataObj.optInt(maskTypeKey);
            int splitShowNum = PreferenceUtils2.getInt(MultiSpeedPlayerPreference.KEY_LAYER_SPLIT_SHOW_NUM);
            int videoCardShowNum = PreferenceUtils2.getInt(MultiSpeedPlayerPreference.KEY_LAYER_VIDEO_CARD_SHOW_NUM);

            // optString returns a nested object as its JSON text, so shareData may be an embedded
            // object or a JSON string. If it is missing, the result is an empty string, new
            // JSONObject throws, and the catch below skips showing the view.
            String shareDataStr = layerDataObj.optString(shareDataKey);
            JSONObject shareData = new JSONObject(shareDataStr);

            shareUrl = shareData.optString(shareUrlKey);
            shareLogoUrl = shareData.optString(shareLogoKey);
            shareType = shareData.optInt("shareType");

            actLayer = view.findViewById(R.id.vip_video_act_layer);
            renewLayer = view.findViewById(R.id.vip_video_renew_layer);
            qqFriend = view.findViewById(R.id.vip_qq_friend);
            iconTrial = view.findViewById(R.id.iv_vip_trial);
            titleTrial = view.findViewById(R.id.tv_vip_trial_title);

            // setOnClickListener replaces earlier listeners, so each show rebinds the buttons with
            // this call's maskType and index.
            bindLayerButtons(view, maskType, index);
            ViewUtils.showViews(qqFriend, null);
            shareLogoFile = new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP), "icon1.jpg");
            // Deleted so an image from a previous show is not shared for this one.
            FileUtils.deleteFile(shareLogoFile);

            String trialTit = null;
            switch (maskType) {
                case 1:
                    // Each show count is incremented on every display of its layer and is never
                    // reset in this class.
                    PreferenceUtils2.setInt(MultiSpeedPlayerPreference.KEY_LAYER_SPLIT_SHOW_NUM, splitShowNum + 1);
                    JSONObject splitDataObj = new JSONObject(layerDataObj.optString(splitDataKey));
                    trialTit = splitDataObj.optString(textKey);

                    qqFriend.setVisibility(View.VISIBLE);
                    ViewUtils.showViews(qqFriend, null);
                    iconTrial.setImageResource(R.drawable.icon_vip_trial_card);
                    actLayer.setVisibility(View.VISIBLE);
                    renewLayer.setVisibility(View.GONE);

                    // Renders shareUrl into shareLogoFile asynchronously and shows a toast when
                    // the result code is non-zero; the share buttons for this layer send this same
                    // file.
                    WebPageSnapshot.capture(activity, shareUrl, shareLogoFile, new ResultCallback<Integer>() {
                        @Override
                        public void callback(Integer i) {
                            if (PatchProxy.proxy(new Object[]{i}, this, changeQuickRedirect, false, 18901, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (i != 0) {
                                DialogUtils.showToast(blankText);
                            }
                        }
                    });

                    break;
                case 2:
                    PreferenceUtils2.setInt(MultiSpeedPlayerPreference.KEY_LAYER_VIDEO_CARD_SHOW_NUM, videoCardShowNum + 1);
                    StatsManager.logParamsEvent("VIP_N6_9_3", new String[]{"", videoId, "", index, "", sharePath});
                    JSONObject videoCardDataObj = new JSONObject(layerDataObj.optString(videoCardDataKey));
                    trialTit = videoCardDataObj.optString(textValueKey);

                    // QQ sharing is hidden for the video card, whose WeChat shares download the
                    // logo instead of using a snapshot.
                    qqFriend.setVisibility(View.GONE);
                    iconTrial.setImageResource(R.drawable.icon_vip_video_trial_card);
                    actLayer.setVisibility(View.VISIBLE);
                    renewLayer.setVisibility(View.GONE);

                    break;
                case 3:
                    // The renewal layer parses layerData again to read its own renewData object.
                    renewLayer.setVisibility(View.VISIBLE);
                    actLayer.setVisibility(View.GONE);
                    showRenewLayer(view, layerData);

                    break;
                default: break;
            }
            // An empty title keeps whatever text the layout already shows.
            if (!TextUtils.isEmpty(trialTit)) {
                titleTrial.setText(trialTit);
            }
            view.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * maskType and index are captured per call, so the listeners act according to the layer type
     * of the show that bound them.
     */
    private void bindLayerButtons(final View view, final int maskType, final String index) {
        if (PatchProxy.proxy(new Object[]{view, Integer.valueOf(maskType), index}, this, changeQuickRedirect, false, 18889, new Class[]{View.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }

        view.findViewById(R.id.mn_vip_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18904, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // On the renewal layer, back only hides the overlay; on the other layers it goes
                // through the activity's back handling when the activity is still alive.
                if (maskType == 3) {
                    view.setVisibility(View.GONE);
                } else if (activity != null && !activity.isFinishing()) {
                    activity.onBackPressed();
                }
            }
        });

        view.findViewById(R.id.mn_vip_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View kNRequest) {
                if (PatchProxy.proxy(new Object[]{kNRequest}, this, changeQuickRedirect, false, 18905, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                view.setVisibility(View.GONE);
            }
        });

        view.findViewById(R.id.vip_weixin_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18906, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // The video card shares a link with the downloaded logo as thumbnail; the other
                // layers share the snapshot file as an image.
                if (maskType == 2) {
                    StatsManager.logParamsEvent("VIP_N6_9_2", new String[]{"videoID", videoId, "", index, "sharePath", "4", "", sharePath});
                    shareOnlineToWeixinFriend();
                } else {
                    shareFileToWeixinFriend(shareLogoFile);
                }
            }
        });

        view.findViewById(R.id.vip_weixin_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18907, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (maskType == 2) {
                    StatsManager.logParamsEvent("VIP_N6_9_2", new String[]{"videoID", videoId, "", index, "sharePath", "5", "", sharePath});
                    shareOnlineToWeixinCircle();
                } else {
                    shareFileToWeixinCircle(shareLogoFile);
                }
            }
        });

        view.findViewById(R.id.vip_qq_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18908, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // QQ is visible only for maskType 1, so this shares the page snapshot.
                shareToQqFriend(shareLogoFile);
            }
        });
    }

    /**
     * Downloads shareLogoUrl into shareLogoFile's path and, when the listener delivers the file,
     * shares shareUrl to a WeChat friend with a fixed title, description and the file as
     * thumbnail. Only the response callback is handled.
     */
    private void shareOnlineToWeixinFriend() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18890, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        NetRequest.getInstance().download(shareLogoFile.getPath(), shareLogoUrl, new FileDownloadRequest.Listener() {
            @Override
            public void onResponse(File file) {
                if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 18909, new Class[]{File.class}, Void.TYPE).isSupported) {
                    return;
                }

                ShareHelper.shareUrlToWX(activity, "题目答案看不懂？立即免费观看视频讲解", "领取VIP视频卡，观看精讲视频，难题一看就会", file, shareUrl, blankValue, null);
            }
        });
    }

    /**
     * Same download-then-share flow as the friend share, but to the WeChat circle with blankText
     * as title and description.
     */
    private void shareOnlineToWeixinCircle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18891, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        NetRequest.getInstance().download(shareLogoFile.getPath(), shareLogoUrl, new FileDownloadRequest.Listener() {
            @Override
            public void onResponse(File file) {
                if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 18910, new Class[]{File.class}, Void.TYPE).isSupported) {
                    return;
                }

                ShareHelper.shareUrlToWXCircle(activity, blankText, blankText, file, shareUrl, blankValue, null);
            }
        });
    }

    /**
     * Shares the image file to QQ; success, failure and cancellation each show a toast, while
     * channel and cancel-button clicks do nothing.
     */
    private void shareToQqFriend(File iconFile) {
        if (PatchProxy.proxy(new Object[]{iconFile}, this, changeQuickRedirect, false, 18892, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }

        ShareHelper.shareImageToQQ(activity, iconFile, blankValue, new ShareUtils.ShareListener() {
            @Override
            public void onShareSuccess(ShareUtils.ShareChannel platform) {
                if (PatchProxy.proxy(new Object[]{platform}, this, changeQuickRedirect, false, 18911, new Class[]{ShareUtils.ShareChannel.class}, Void.TYPE).isSupported) {
                    return;
                }

                DialogUtils.showToast(blankText);
            }

            @Override
            public void onShareCancelClick() {
            }

            @Override
            public void onShareChannelClick(ShareUtils.ShareChannel platform) {
            }

            @Override
            public void onShareFail(ShareUtils.ShareChannel platform, int errmsg, String i) {
                if (PatchProxy.proxy(new Object[]{platform, Integer.valueOf(errmsg), i}, this, changeQuickRedirect, false, 18913, new Class[]{ShareUtils.ShareChannel.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }

                DialogUtils.showToast(blankText);
            }

            @Override
            public void onShareCancel(ShareUtils.ShareChannel platform) {
                if (PatchProxy.proxy(new Object[]{platform}, this, changeQuickRedirect, false, 18912, new Class[]{ShareUtils.ShareChannel.class}, Void.TYPE).isSupported) {
                    return;
                }

                DialogUtils.showToast(blankText);
            }
        });
    }

    /**
     * Shares the file as an image to a WeChat friend without a result listener; the circle variant
     * below works the same way.
     */
    private void shareFileToWeixinFriend(File file) {
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 18893, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        ShareHelper.shareImageToWx(activity, file, blankValue, null);
    }

    private void shareFileToWeixinCircle(File file) {
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 18894, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        ShareHelper.shareImageToWXCircle(activity, file, blankValue, null);
    }

    /**
     * Public, so the renewal layer can also be shown directly; returns early for a missing or
     * finishing activity or a null view.
     */
    public void showRenewLayer(final View view, String layerData) {
        if (PatchProxy.proxy(new Object[]{view, layerData}, this, changeQuickRedirect, false, 18895, new Class[]{View.class, String.class}, Void.TYPE).isSupported || activity == null || activity.isFinishing() || view == null) {
            return;
        }
        try {
            Button button = null;
            JSONObject layerDataObj = new JSONObject(layerData);
            String renewDataStr = layerDataObj.optString(renewDataKey);
            JSONObject renewDataObj = new JSONObject(renewDataStr);
            String title = renewDataObj.optString("title");
            String content = renewDataObj.optString(contentKey);
            String buttonText = renewDataObj.optString(buttonTextKey);
            String buttonTips = renewDataObj.optString(buttonTipsTextKey);
            // Final so the button listener can open it later.
            final String url = renewDataObj.optString(urlKey);

            // Daily counter: if the last show time stored under KEY_LAYER_EXPIRE_TIME is not on
            // the same day as now by ServerTimeUtils.isSameDay, the count restarts at 0. The time
            // is then updated and the count incremented, so a count of 3 from yesterday becomes 1
            // today, and a second show today makes it 2.
            long currTime = System.currentTimeMillis();
            long expireTime = PreferenceUtils2.getLong(MultiSpeedPlayerPreference.KEY_LAYER_EXPIRE_TIME);
            if (!ServerTimeUtils.isSameDay(expireTime, currTime)) {
                PreferenceUtils2.setInt(MultiSpeedPlayerPreference.KEY_LAYER_RENEW_SHOW_NUM, 0);
            }
            PreferenceUtils2.setLong(MultiSpeedPlayerPreference.KEY_LAYER_EXPIRE_TIME, currTime);
            int renewShowNum = PreferenceUtils2.getInt(MultiSpeedPlayerPreference.KEY_LAYER_RENEW_SHOW_NUM);
            PreferenceUtils2.setInt(MultiSpeedPlayerPreference.KEY_LAYER_RENEW_SHOW_NUM, renewShowNum + 1);

            button = view.findViewById(R.id.mn_vip_renew_btn);
            TextView titleText = view.findViewById(R.id.mn_vip_renew_title);
            TextView contentText = view.findViewById(R.id.mn_vip_renew_content);
            TextView buttonTipsText = view.findViewById(R.id.mn_vip_renew_btn_tips);

            // Each text replaces the layout's default only when the JSON value is non-empty.
            if (!TextUtils.isEmpty(buttonText)) {
                button.setText(buttonText);
            }
            if (!TextUtils.isEmpty(title)) {
                titleText.setText(title);
            }
            if (!TextUtils.isEmpty(content)) {
                contentText.setText(content);
            }
            if (!TextUtils.isEmpty(buttonTips)) {
                buttonTipsText.setText(buttonTips);
            }

            // Opens url in ZybWebActivity; this listener replaces any earlier one on the button.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18903, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    activity.startActivity(ZybWebActivity.createIntent(activity, url));
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
