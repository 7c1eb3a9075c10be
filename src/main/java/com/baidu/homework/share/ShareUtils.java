/*
 * Declares the sharing service contract, typed as an IServiceProvider. Callers either hand it a
 * ShareData through showShareDialog or directShare, or call a per-channel method directly for
 * images, links, files, audio or mini programs. A ShareData can be filled field by field or
 * through Builder. Outcomes come back through the ShareListener passed in or stored on the data.
 * The SHARE_TYPE ints, the ShareChannel enum and the SHARE_PATH strings name the same six channels
 * in three parallel forms.
 */
package com.baidu.homework.share;

import android.app.Activity;

import app.dialog2.DialogFactory;

import com.baidu.homework.R;
import com.baidu.homework.activity.favorite.TranslateListenerWrapper;
import com.baidu.homework.common.utils.INoProguard;
import com.dradenor.router.IServiceProvider;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public interface ShareUtils extends INoProguard, IServiceProvider {

    /**
     * Default for ShareData.title; every new ShareData starts with it until setTitle or a direct
     * assignment replaces it.
     */
    String SHARE_DEFAULT_TITLE = "学习助手";

    /**
     * Channel ids 0 to 5 follow the same order as ShareChannel's constants, so each value equals
     * the ordinal of its enum twin: SHARE_TYPE_WX is 2 and WEIXIN_FRIEND.ordinal() is 2.
     */
    int SHARE_TYPE_QQ = 0;
    int SHARE_TYPE_QZ = 1;
    int SHARE_TYPE_WX = 2;
    int SHARE_TYPE_WX_CIRCLE = 3;
    int SHARE_TYPE_WEIBO = 4;
    int SHARE_TYPE_COPY = 5;

    /**
     * Each path string is its SHARE_TYPE value plus two, written as text: QQ 0 gives "2" and COPY
     * 5 gives "7". Being strings, they must be compared with equals rather than ==.
     */
    String SHARE_PATH_QQ = "2";
    String SHARE_PATH_QZ = "3";
    String SHARE_PATH_WX = "4";
    String SHARE_PATH_WX_CIRCLE = "5";
    String SHARE_PATH_WEIBO = "6";
    String SHARE_PATH_COPY = "7";
    /**
     * A key name rather than a channel value; it is the only SHARE_PATH constant that is not a
     * digit.
     */
    String SHARE_PATH = "sharePath";

    /**
     * Picked per share through ShareData.mode, which defaults to SHARE, or through
     * Builder.setShareType.
     */
    enum ShareMode {
        SHARE,              // 普通分享
        SHARE_URL2IMG,      // 分享链接（网页URL压缩成图片）
        SHARE_NG,           // 分享NG页面
        INVITE,             // 邀请
        SHARE_FILE,
        SHARE_MINIPROGRAM,
    }


    /**
     * SOURCE retention means the compiler drops this marker, so reflection cannot see it at
     * runtime; it has no members and only documents intent in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Channel {
    }


    /**
     * Handed to every ShareListener callback that names a target; its order mirrors the SHARE_TYPE
     * numbers.
     */
    enum ShareChannel {
        QQ_FRIEND,       // QQ
        QQ_CIRCLE,       // Q空间
        WEIXIN_FRIEND,   // 微信
        WEIXIN_CIRCLE,   // 微信朋友圈
        WEIBO,           // 微博
        COPY,            // 复制
    }

    /**
     * Pairs a bundled mipmap resource with a remote image address, and -1 in rawResId marks the
     * two entries that carry only the address. LAUNCHER repeats ICON_URL's address and VACATION
     * repeats VACATION_ICON_URL_TEMP's, so each remote image has one entry with a resource and one
     * without.
     */
    enum ShareIcon {
        VACATION_ICON_URL_TEMP(-1, "http://a1.qpic.cn/psb?/a6e53227-7695-447a-b499-70fd4c15529d/CPUKAMWu1eJJ7MO*bw4zqz5K2WRUvf4aCSLP9vYzkFs!/b/dBoBAAAAAAAA&bo=kACQAJAAkAAFACM!&rf=viewer_4&t=5"),
        ICON_URL(-1, "https://img.cdn.example/c78173d55d297793f7d41c3a49e05534.png"),
        LAUNCHER(R.mipmap.app_icon, "https://img.cdn.example/c78173d55d297793f7d41c3a49e05534.png"),
        VACATION(R.mipmap.share_vacation_icon,"http://a1.qpic.cn/psb?/a6e53227-7695-447a-b499-70fd4c15529d/CPUKAMWu1eJJ7MO*bw4zqz5K2WRUvf4aCSLP9vYzkFs!/b/dBoBAAAAAAAA&bo=kACQAJAAkAAFACM!&rf=viewer_4&t=5"),
        Q_COIN(R.mipmap.android_share_q_coin,"http://group.store.qq.com/qun/V1377kmE1R9N8A/V3t94SZEnBON1WA4cMW/800?w5=144&h5=144&rf=viewer_421");;

        /**
         * Both fields are public and not final, so a write to either changes that shared enum
         * constant for every later reader.
         */
        public int rawResId;
        public String url;

        ShareIcon(int rawResId, String url) {
            this.rawResId = rawResId;
            this.url = url;
        }
    }



    /**
     * The File and String overloads of each image share differ only in the second parameter's
     * type. A call that passes a literal null there is therefore ambiguous and will not compile
     * unless the null is cast.
     */
    void shareImageToWXCircle(Activity activity, File image, String title, String content,
                              ShareListener listener);

    void shareImageToWx(Activity activity, File image, String title, String content,
                        ShareListener listener);

    void shareImageToQzone(Activity activity, File image, String title, String content,
                           ShareListener listener);

    void shareImageToQQ(Activity activity, File image, String title, String content,
                        ShareListener listener);

    /**
     * Image shares that name only the sharing page (from); the description is left empty.
     */
    default void shareImageToWXCircle(Activity activity, File image, String from, ShareListener listener) {
        shareImageToWXCircle(activity, image, from, "", listener);
    }

    default void shareImageToWx(Activity activity, File image, String from, ShareListener listener) {
        shareImageToWx(activity, image, from, "", listener);
    }

    default void shareImageToQzone(Activity activity, File image, String from, ShareListener listener) {
        shareImageToQzone(activity, image, from, "", listener);
    }

    default void shareImageToQQ(Activity activity, File image, String from, ShareListener listener) {
        shareImageToQQ(activity, image, from, "", listener);
    }

    /**
     * Same forwarding as the image shares above: from fills the title slot of the five-argument
     * form and content is empty.
     */
    default void shareBigImageWXCircle(Activity activity, File bigImg, String from, ShareListener listener) {
        shareBigImageWXCircle(activity, bigImg, from, "", listener);
    }

    /**
     * The five-argument form takes filePath before title, so here from is passed as filePath and
     * the title is empty.
     */
    default void shareBigImageToWx(Activity activity, File bigImg, String from, ShareListener listener) {
        shareBigImageToWx(activity, bigImg, from, "", listener);
    }

    void shareImageToQzone(Activity activity, String url, String title, String content, ShareListener listener);

    void shareImageToWXCircle(Activity activity, String url, String title, String content, ShareListener listener);

    void shareImageToWx(Activity activity, String url, String title, String content, ShareListener listener);

    void shareImageToQQ(Activity activity, String url, String title, String content, ShareListener listener);

    @Deprecated
    void dismissDialog();

    DialogFactory getDialogUtil();

    /**
     * The three overloads differ in whether the copy item is requested and which ShareSource is
     * reported; the one-argument form gives neither.
     */
    void showShareDialog(ShareData shareData);

    void showShareDialog(ShareData shareData, boolean needShowCopy, ShareSource fromPage);

    void showShareDialog(ShareData shareData, ShareSource fromPage);

    /**
     * 直接分享，不弹框
     */
    void directShare(ShareData shareData);

    void shareUrlToWX(Activity activity, String url, String title, File bitmap, String content,
                      String thumbUrl, ShareListener listener);

    void shareUrlToWXCircle(Activity activity, String url, String title, File bitmap, String content,
                            String thumbUrl, ShareListener listener);

    void shareFileToWx(Activity activity, File image, String title,
                       ShareListener listener);

    void shareFileToWx(Activity activity, String url, String title, String content, String thumbUrl,
                       ShareListener listener);

    void shareFileToQQ(Activity activity, File image, String title,
                       ShareListener listener);

    void shareFileToQQ(Activity activity, String url, String title, String content, String thumbUrl,
                       ShareListener listener);

    void shareAudioToWXCircle(Activity activity, String dataUrl, String title, File targetImg, String content, String targetImgUrl,
                              String targetUrl, ShareListener listener);

    void shareUrlToQzone(Activity activity, String url, String title, String content, String thumbUrl, String imageStorePath, ShareListener listener);

    void shareUrlToQQ(Activity activity, String url, String title, String content, String thumbUrl, String imageStorePath, ShareListener listener);

    void shareAudioToWX(Activity activity, String dataUrl, String title, File targetImg, String content, String imgUrl,
                        String targetUrl, ShareListener listener);

    void shareBigImageWXCircle(Activity activity, File bigImg, String title, String content, ShareListener listener);

    void shareBigImageToWx(Activity activity, File bigImg, String filePath, String title, ShareListener listener);

    void shareUrlToWeibo(Activity activity, String url, File bitmap, String title, String thumbUrl, ShareListener listener);

    void shareToWeibo(Activity activity, ShareMode shareMode, String coverUrl, File localTargetFile, String url, String title, ShareListener listener);


    /**
     * The first overload takes the thumbnail as an address plus an imageSize; the other two take a
     * File, and only the last adds a thumbSize.
     */
    void shareProgramToWx(Activity activity, String programId, String programIconUrl, String programTitle, String programUrl,
                          String programDesc, String shareUrl, int imageSize, ShareListener listener);

    void shareProgramToWx(Activity activity, String programId, String programIconUrl, String programTitle, File file,
                          String programDesc, String path, ShareListener listener);

    void shareProgramToWx(Activity activity, String programId, String programIconUrl, String programTitle, File file,
                          String programDesc, String path, int thumbSize, ShareListener listener);

    /**
     * A final, mutable holder with no logic. Most string fields start non-null, so readers can
     * call methods on them without a check. shareTitle, shareText, file, channels, activity,
     * callback, modes, listener, favoriteItem, statSource and imageDesc start as null unless
     * something sets them.
     */
    final class ShareData {
        public String shareTitle;
        public int type;
        public String shareText;
        public String title = SHARE_DEFAULT_TITLE;
        public String content = "";

        public String description = "";

        public String imageUrl = "";
        public String shareUrl = "";
        public File file;
        public String thumbUrl = "";
        public String extra = "";
        public String tag = "";
        public CharSequence subTitle = "";
        public String path = "";
        public ShareMode mode = ShareMode.SHARE;
        public ShareIcon icon = ShareIcon.LAUNCHER;
        /**
         * @see ShareUtils#SHARE_TYPE_QQ
         * @see ShareUtils#SHARE_TYPE_QZ
         * @see ShareUtils#SHARE_TYPE_WX
         * @see ShareUtils#SHARE_TYPE_WX_CIRCLE
         * @see ShareUtils#SHARE_TYPE_WEIBO
         */
        public List<Integer> channels;
        public Activity activity;
        /**
         * Null means no interception; a set interceptor gets beforeShare with this data before a
         * channel runs.
         */
        public ShareInterceptor interceptor = null;
        public ShareItemClickListener callback;
        public List<? extends ShareItemInfo> modes;
        /**
         * Final, so every ShareData keeps its initial value and no caller can change it.
         */
        @Deprecated
        public final String reserved = "";
        public ShareListener listener;
        public TranslateListenerWrapper favoriteItem;
        /**
         * The stat source logged with a channel click, and the text sent with a shared image.
         */
        public String statSource;
        public String imageDesc;
        /** The title of the page the share starts from. */
        public String pageName = "";
        /**
         * Raw-typed and final: the list object stays fixed for each ShareData, but anything can be
         * added to it, and no element type is checked at compile time.
         */
        public final ArrayList extras = new ArrayList();

        public Activity getActivity() {
            return this.activity;
        }

    }


    /**
     * Fills a ShareData step by step, for pages that share what a web page asks for. The setters
     * put each value where the share dialog reads it (see ShareUtils_Impl).
     */
    final class Builder {
        /**
         * Created together with the Builder and read directly, since there is no build step. A
         * setter called after data has been passed on still changes that same object.
         */
        public final ShareData data = new ShareData();
        /**
         * Kept for a Weibo share; Weibo is not offered in this build (toWeibo only tells so).
         */
        public String weiboText;

        /**
         * Each setter assigns one ShareData field and returns this for chaining. A repeated call
         * overwrites the earlier value, and a null argument replaces the default, so
         * setTitle(null) clears SHARE_DEFAULT_TITLE.
         */
        public Builder setActivity(Activity activity) {
            data.activity = activity;
            return this;
        }

        /**
         * The extension is stored in ShareData.tag; no ShareData field carries the setter's name.
         */
        public Builder setFileExtension(String fileExtension) {
            data.tag = fileExtension;
            return this;
        }

        /** The address a shared file is downloaded from. */
        public Builder setShareUrl(String shareUrl) {
            // Writes data.extra and leaves data.shareUrl at its default.
            data.extra = shareUrl;
            return this;
        }

        /** The page link that the share opens. */
        public Builder setLinkUrl(String linkUrl) {
            // Stored in description, not in shareUrl.
            data.description = linkUrl;
            return this;
        }

        public Builder setTitle(String title) {
            data.title = title;
            return this;
        }

        public Builder setContent(String content) {
            data.content = content;
            return this;
        }

        /**
         * Kept on the Builder rather than in data, so the ShareData read from data never holds
         * this text.
         */
        public Builder setWeiboText(String weiboText) {
            this.weiboText = weiboText;
            return this;
        }

        public Builder setOrigin(String origin) {
            // origin becomes ShareData.path.
            data.path = origin;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            data.imageUrl = imageUrl;
            return this;
        }

        public Builder setShareType(ShareMode shareMode) {
            data.mode = shareMode;
            return this;
        }

        public Builder setListener(ShareListener listener) {
            data.listener = listener;
            return this;
        }

        /** 0 plain, 1 with a screenshot, 3 a file: read by the dialog as ShareData.type. */
        public Builder setShareScreen(int shareScreen) {
            data.type = shareScreen;
            return this;
        }

        public Builder setTypes(List<Integer> types) {
            // The list is kept by reference, so later edits by the caller show through in
            // data.channels.
            data.channels = types;
            return this;
        }

        /** The stat source logged with a channel click. */
        public Builder setModuleName(String moduleName) {
            data.statSource = moduleName;
            return this;
        }

        public Builder setModuleDetail(String moduleDetail) {
            // moduleDetail is stored in pageName.
            data.pageName = moduleDetail;
            return this;
        }

        /** Items shown after the channels; a tap on one goes to setOnItemClickListener's listener. */
        public Builder setCustomItems(List<? extends ShareItemInfo> customItems) {
            data.modes = customItems;
            return this;
        }

        /**
         * Typed ShareItemClickListener<ShareItem> here but stored in the raw-typed callback field,
         * so data does not keep the element type.
         */
        public Builder setOnItemClickListener(ShareItemClickListener<ShareItem> listener) {
            data.callback = listener;
            return this;
        }
    }

    /**
     * 分享页面枚举类型
     */
    enum ShareSource {
        FROM_DRAROLIO,           // 答案页
        FROM_UGCDETAILPAGER,      // 讲题页
        FROM_UGCDETAILPAGER_MAIN, // 讲题列表页
        FROM_DEFAULT,             // 默认
    }

    /**
     * Given to an interceptor through beforeShare, so it can report how a share it took over
     * ended: onSuccess with the data and a channel id, onError with no detail.
     */
    interface ShareCallback {
        void onSuccess(ShareData data, int type);

        void onError();
    }

    interface ShareInterceptor {
        /**
         * 分享之前
         *
         * @return 是否拦截分享动作 true，拦截： false，不拦截
         */
        boolean beforeShare(Activity activity, int shareChannelId, ShareData data, ShareCallback callback);
    }

    /**
     * onShareChannelClick reports which channel was tapped. onShareSuccess, onShareCancel and
     * onShareFail each name a channel as well, and onShareFail adds an error code and message.
     * onShareCancelClick takes no channel.
     */
    interface ShareListener {

        void onShareChannelClick(ShareChannel channel);

        void onShareSuccess(ShareChannel channel);

        void onShareCancel(ShareChannel channel);

        void onShareCancelClick();

        void onShareFail(ShareChannel channel, int errCode, String errMsg);
    }
}
