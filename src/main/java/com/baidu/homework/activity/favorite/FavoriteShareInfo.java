/*
 * Gathers the parameters of a favorites share and opens the share dialog with them. ShareAction
 * creates the info with empty-string defaults and the caller's activity. share() then fills
 * default title and description by content type, builds menu entries from the collect, comment and
 * report flags, copies everything into a ShareUtils.ShareData and hands it to
 * ShareUtilsFacade.showShareDialog. The share body, the English URL check and buildShareItems can
 * each be replaced by Robust patches keyed on FavoriteShareInfo's redirect.
 */
package com.baidu.homework.activity.favorite;

import android.text.TextUtils;

import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.utils.ShareUtilsFacade;
import com.baidu.homework.share.ShareItem;
import com.baidu.homework.share.ShareUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.web.WebView;

import java.util.ArrayList;
import java.util.List;

public final class FavoriteShareInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean showComment;
    public CompatTitleActivity activity;
    public WebView webView;
    /**
     * A value of 0 selects Chinese composition texts and 1 English ones. Any other value keeps the
     * caller's title and description and the Chinese share path.
     */
    public int contentType;
    public String desc;
    public int reportType;
    public ResultCallback resultCallback;
    public boolean isCollected;
    public boolean isTopic;
    public String shareIcon;
    public String url;
    public String shareImage;
    public String miniProgramPath;
    public String title;
    public String extra;

    /**
     * Builds the menu in a fixed order: the collect entry always first, then comment if
     * showComment is set, then at most one report or feedback entry. For example, isCollected
     * true, showComment false and reportType 0 give two items: collect with its collected id, then
     * feedback.
     */
    public final List<ShareItem> buildShareItems() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2809, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        ArrayList arrayList = new ArrayList();
        ShareItem shareItem = new ShareItem();
        shareItem.label = "收藏";
        if (this.isCollected) {
            shareItem.id = 2131231459;
        } else {
            shareItem.id = 2131231461;
        }
        arrayList.add(shareItem);
        if (this.showComment) {
            ShareItem shareItem2 = new ShareItem();
            shareItem2.label = "评论";
            shareItem2.id = 2131231460;
            arrayList.add(shareItem2);
        }
        // 1 adds a report entry, 2 adds nothing, anything else adds a feedback entry
        ShareItem shareItem3 = new ShareItem();
        if (this.reportType == 1) {
            shareItem3.label = "举报";
            shareItem3.id = 2131231621;
            arrayList.add(shareItem3);
        } else if (this.reportType != 2) {
            shareItem3.label = "反馈";
            shareItem3.id = 2131231622;
            arrayList.add(shareItem3);
        }
        return arrayList;
    }

    public static final class ShareAction {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Each ShareAction owns one fresh info object, which can be filled through its public
         * fields before share() is called.
         */
        public final FavoriteShareInfo info = new FavoriteShareInfo();

        public ShareAction(CompatTitleActivity activity) {
            // Empty strings rather than null let the TextUtils.isEmpty checks in share() fill
            // defaults. contentType and isTopic are left at 0 and false, which selects the Chinese
            // composition texts.
            this.info.url = "";
            this.info.title = "";
            this.info.desc = "";
            this.info.extra = "";
            this.info.shareIcon = "";
            this.info.shareImage = "";
            this.info.miniProgramPath = "";
            this.info.showComment = false;
            this.info.isCollected = false;
            this.info.reportType = 0;
            info.activity = activity;
        }

        public final void share() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2814, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Object[] args = new Object[0];
            ChangeQuickRedirect infoRedirect = FavoriteShareInfo.changeQuickRedirect;
            Class[] argTypes = new Class[0];
            // The body runs only when no patch is installed for this id on the info's redirect.
            if (!PatchProxy.proxy(args, this.info, infoRedirect, false, 2807, argTypes, Void.TYPE).isSupported) {
                try {
                    // Default texts depend on the content type: 0 Chinese, 1 English composition
                    String str = "Native_share_Chinese_composition";
                    if (this.info.contentType == 0) {
                        // Chinese defaults fill only empty fields, so a title or description set
                        // by the caller is kept.
                        if (TextUtils.isEmpty(this.info.title)) {
                            this.info.title = "语文作文不会写？快来看看大神的文笔！";
                        }
                        if (TextUtils.isEmpty(this.info.desc)) {
                            this.info.desc = "好的作文，应该被更多人知道";
                        }
                    } else if (this.info.contentType == 1) {
                        // English content always overwrites the title and description, whatever
                        // the caller set.
                        this.info.title = "高分英语作文如何写？借鉴楷模的力量！";
                        String url = this.info.url;
                        boolean isGeneralSentence = false;
                        // This inlines a static patchable URL check. A url containing
                        // generalsentence switches to the sentence-pattern title, and an empty or
                        // null url keeps the general English title.
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, FavoriteShareInfo.changeQuickRedirect, true, 2808, new Class[]{String.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            isGeneralSentence = ((Boolean) result.result).booleanValue();
                        } else if (!TextUtils.isEmpty(url) && url.contains("generalsentence")) {
                            isGeneralSentence = true;
                        }
                        if (isGeneralSentence) {
                            this.info.title = "英语作文高分句型，让你的作文飞起来";
                        }
                        this.info.desc = "最优秀的英语作文都在作业帮";
                        str = "Native_share_English_composition";
                    }
                    List<ShareItem> buildShareItems = this.info.buildShareItems();
                    ShareUtils.ShareData shareData = new ShareUtils.ShareData();
                    shareData.activity = this.info.activity;
                    // A null url is sent as an empty description.
                    shareData.description = this.info.url == null ? "" : this.info.url;
                    shareData.path = str;
                    shareData.subTitle = "请选择分享方式";
                    shareData.mode = ShareUtils.ShareMode.SHARE_MINIPROGRAM;
                    shareData.title = this.info.title;
                    shareData.content = this.info.desc;
                    this.info.activity.getString(2131820705);
                    shareData.modes = buildShareItems;
                    shareData.thumbUrl = "";
                    // contentType 1 picks the English page text before isTopic is checked, so
                    // isTopic matters only for other types.
                    shareData.shareText = this.info.contentType == 1 ? "英语作文详情页" : this.info.isTopic ? "作文题详情页" : "语文作文详情页";
                    shareData.shareUrl = this.info.shareImage;
                    // The favorite hook, the interceptor and the callback each receive this same
                    // info object.
                    shareData.favoriteItem = new TranslateListenerWrapper(this.info);
                    shareData.interceptor = new CallbackBridge(this.info);
                    shareData.callback = new FavoriteCallbacks(this.info);
                    ShareUtilsFacade.showShareDialog(shareData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
