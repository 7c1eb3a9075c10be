/*
 * Builds and shows a share dialog for a composition detail page, adding menu entries for favorite,
 * comment and report or feedback. The nested Builder fills the helper's fields and then calls
 * share(). share() picks titles by type, builds the menu and hands ShareParams with three
 * callbacks to ShareHelper.showShareDialog. Menu clicks come back through onMenuItemClick, which
 * either passes a code to the ResultCallback or opens the link page. Mini-program shares of types
 * 2 and 3 are taken over by handleMiniProgramShare. Setters must run before share(), because the
 * fields are read when the dialog is built or used.
 */
package com.baidu.homework.activity.favorite;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.utils.LoginPhoneChecker;
import com.baidu.homework.common.utils.ShareHelper;
import com.baidu.homework.share.ShareItemImpl;
import com.baidu.homework.share.ShareUtils;
import com.syronix.common.web.WebView;
import com.dradenor.practice.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 作文详情页分享助手类
 */
public class CompositionShareHelper {
    private Activity activity;
    /**
     * 0 selects the Chinese texts and 1 the English ones; any other value keeps shareTitle and
     * shareDesc as set and uses the Chinese page name.
     */
    private int type;

    /**
     * The string fields start empty, so when a setter is not called the isEmpty checks in share()
     * can supply default text.
     */
    private String title = "";
    private String shareTitle = "";
    private String shareDesc = "";
    /**
     * Opened by the report or feedback item; when it is empty, that item does nothing after the
     * login check.
     */
    private String linkUrl = "";
    private String articleId = "";
    private boolean hasComment = false;
    /**
     * Serves both as the dialog image URL and as the base of the mini-program path.
     */
    private String shareUrl = "";
    private String pageUrl = "";
    private WebView webView;

    /**
     * Picks the filled or the empty favorite icon; onMenuItemClick treats both icons the same way.
     */
    private boolean collected = false;
    // 1 显示举报，2 不显示举报和反馈，其他显示反馈
    private int reportType = 0;
    private boolean fromTopic;
    
    /**
     * Receives 100 for comment, 101 for favorite, and 103 from the item-platform callback.
     */
    private ResultCallback listener;

    public CompositionShareHelper(Activity activity) {
        this.activity = activity;
    }

    public static class Builder {
        private CompositionShareHelper helper;

        public Builder(Activity activity) {
            helper = new CompositionShareHelper(activity);
        }

        public Builder setTitle(String title) {
            helper.title = title;
            return this;
        }

        public Builder setType(int type) {
            helper.type = type;
            return this;
        }

        public Builder setShareTitle(String shareTitle) {
            helper.shareTitle = shareTitle;
            return this;
        }

        public Builder setShareDesc(String shareDesc) {
            helper.shareDesc = shareDesc;
            return this;
        }

        public Builder setLinkUrl(String linkUrl) {
            helper.linkUrl = linkUrl;
            return this;
        }

        public Builder setArticleId(String articleId) {
            helper.articleId = articleId;
            return this;
        }

        public Builder setHasComment(boolean hasComment) {
            helper.hasComment = hasComment;
            return this;
        }

        public Builder setShareUrl(String shareUrl) {
            helper.shareUrl = shareUrl;
            return this;
        }

        public Builder setPageUrl(String pageUrl) {
            helper.pageUrl = pageUrl;
            return this;
        }

        public Builder setWebView(WebView webView) {
            helper.webView = webView;
            return this;
        }

        public Builder setCollected(boolean hideCollection, boolean collected) {
            helper.collected = collected;
            return this;
        }

        public Builder setReportType(int reportType) {
            helper.reportType = reportType;
            return this;
        }

        public Builder setListener(ResultCallback listener) {
            helper.listener = listener;
            return this;
        }

        public Builder setFromTopic(boolean fromTopic) {
            helper.fromTopic = fromTopic;
            return this;
        }

        /**
         * The builder keeps one helper, so a second call shows the dialog again with the same
         * fields, including titles that the first call filled in.
         */
        public void share() {
            helper.share();
        }
    }

    public void share() {
        try {
            String pageName = "Native_share_Chinese_composition";
            // Type 0 only fills blanks, so caller texts win; type 1 always overwrites both texts
            // and ignores the setters.
            if (type == 0) {
                if (TextUtils.isEmpty(shareTitle)) {
                    shareTitle = "语文作文不会写？快来看看大神的文笔！";
                }
                if (TextUtils.isEmpty(shareDesc)) {
                    shareDesc = "好的作文，应该被更多人知道";
                }
            } else if (type == 1) {
                shareTitle = "高分英语作文如何写？借鉴楷模的力量！";
                // A title such as "essay generalsentence" switches to the sentence-pattern
                // headline.
                if (isGeneralSentence(title)) {
                    shareTitle = "英语作文高分句型，让你的作文飞起来";
                }
                shareDesc = "最优秀的英语作文都在学习岛";
                pageName = "Native_share_English_composition";
            }

            List<ShareItemImpl> menuItems = buildMenuItems();
            
            // Joins a fixed invitation, the title and the app download link string in parentheses;
            // the result is passed as the program id.
            String shareChooseTitle = "我在学习岛找到了优秀作文，你也来看看吧\n" +
                    title + "(" + activity.getString(R.string.app_download_link) + " )";
            ShareUtils.ShareParams shareParams = new ShareUtils.ShareParams()
                    .setActivity(activity)
                    .setSummary(title != null ? title : "")
                    .setPageUrl(pageName)
                    .setText("请选择分享方式")
                    .setShareMode(ShareUtils.ShareMode.SHARE_MINIPROGRAM)
                    .setTitle(shareTitle)
                    .setContent(shareDesc)
                    .setProgramId(shareChooseTitle)
                    .setItemList(menuItems)
                    .setLinkUrl("");


            // Type 1 gives the English label; otherwise fromTopic chooses between the topic page
            // and the Chinese composition page.
            String extraData = (this.type == 1) ? "英语作文详情页" : (fromTopic ? "作文题详情页" : "语文作文详情页");
            shareParams.setExtraData(extraData).setImageUrl(shareUrl);
            // Wires three callbacks: item platform to onShareDismissed, interceptor to
            // handleMiniProgramShare and platform to onMenuItemClick.
            ShareHelper.showShareDialog(shareParams
                    .setItemPlatform(this::onShareDismissed)
                    .setInterceptor(this::handleMiniProgramShare)
                    .setPlatform(this::onMenuItemClick));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onShareDismissed(View v, int type, ShareItemImpl item) {
        if (listener != null) {
            listener.callback(103);
        }
    }

    /**
     * Returns true when it has performed the share itself, and false for any other mode or type.
     */
    private boolean handleMiniProgramShare(Activity activity, int type, ShareUtils.ShareParams params, ShareUtils.ShareDialogListener listener) {
        // 仅处理小程序模式下类型为 2 和 3 的分享
        if (params.getShareMode() == ShareUtils.ShareMode.SHARE_MINIPROGRAM &&
                (type == 2 || type == 3)) {
            String shareTitleForMini;
            if (type == 2) {
                // Type 2 uses a fixed headline: the Chinese one when this.type is 0 and the
                // English one for any other value. Type 3 reuses shareTitle, which share() may
                // already have replaced.
                shareTitleForMini = this.type == 0 ? "语文作文不会写？快来看看大神的文笔！" : "高分英语作文如何写？借鉴楷模的力量！";
            } else {
                shareTitleForMini = this.shareTitle;
            }

            String path = "";
            try {
                path = shareUrl + "?url=" + URLEncoder.encode(pageUrl, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }

            ShareImageHelper.shareWebPage(activity, type, params, listener,
                    webView, shareTitleForMini, pageUrl, shareUrl, path);
            return true;
        }

        return false;
    }

    private void onMenuItemClick(View v, int type, ShareItemImpl item) {
        // Dispatches on the icon resource rather than the position, because the list length varies
        // with hasComment and reportType.
        int iconRes = item.getIconRes();
        // Closing the dialog first means it closes even when the checks below return early.
        ShareHelper.dismissShareDialog();

        switch (iconRes) {
            case com.syronix.knowledge.R.drawable.com_title_detail_collected:
            case com.syronix.knowledge.R.drawable.com_title_detail_uncollect:
                if (listener != null) {
                    listener.callback(101);
                }
                break;
            case com.syronix.knowledge.R.drawable.com_title_detail_comment:
                if (listener != null) {
                    listener.callback(100);
                }
                break;
            case com.syronix.knowledge.R.drawable.common_share_dialog_report_icon:
            case com.dradenor.jump.R.drawable.common_share_dialog_result_feedback_icon2:
                // Continues only when the user is logged in and has a bound phone.
                if (!LoginPhoneChecker.isLoginAndPhoneBound(1, activity)) {
                    return;
                }
                // The statistic is logged only for the default feedback case (reportType 0), not
                // for report.
                if (this.reportType == 0) {
                    StatsManager.logParamsEvent("ZW_N7_4_2", new String[]{"articleID", articleId});

                }

                if (TextUtils.isEmpty(linkUrl)) {
                    return;
                }

                // A second login check; linkUrl is known to be non-empty here, so the ternary
                // always passes linkUrl. Otherwise login starts with request code 11001.
                if (LoginManager.getInstance().isLoggedIn()) {
                    activity.startActivity(ZybWebActivity.createIntent(activity,
                            TextUtils.isEmpty(linkUrl) ? " " : linkUrl));
                } else {
                    LoginManager.getInstance().loginForResult(activity, 11001);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 判断是否是通用句型
     */
    public static boolean isGeneralSentence(String str) {
        // Null or empty input returns false.
        if (TextUtils.isEmpty(str)) {
            return false;
        }

        return str.contains("generalsentence");
    }

    /**
     * The order is favorite, then the optional comment, then report (reportType 1), nothing
     * (reportType 2) or feedback (any other value). For example, reportType 2 with no comment
     * yields a single favorite item.
     */
    private List<ShareItemImpl> buildMenuItems() {
        List<ShareItemImpl> itemList = new ArrayList<>();

        ShareItemImpl favoriteItem = new ShareItemImpl();
        favoriteItem.setTitle("收藏");
        favoriteItem.setIconRes(collected ? com.syronix.knowledge.R.drawable.com_title_detail_collected :
                com.syronix.knowledge.R.drawable.com_title_detail_uncollect);
        itemList.add(favoriteItem);

        if (hasComment) {
            ShareItemImpl commentItem = new ShareItemImpl();
            commentItem.setTitle("评论");
            commentItem.setIconRes(com.syronix.knowledge.R.drawable.com_title_detail_comment);
            itemList.add(commentItem);
        }

        ShareItemImpl reportItem = new ShareItemImpl();
        if (this.reportType == 1) {
            reportItem.setTitle("举报");
            reportItem.setIconRes(com.syronix.knowledge.R.drawable.common_share_dialog_report_icon);
            itemList.add(reportItem);
        } else if (reportType != 2) {
            reportItem.setTitle("反馈");
            reportItem.setIconRes(com.dradenor.jump.R.drawable.common_share_dialog_result_feedback_icon2);
            itemList.add(reportItem);
        }

        return itemList;
    }
}
