/*
 * Reacts to login state changes as a LoginStateHandler. The constructor registers the regular
 * preference classes with AccountChangeCleaner. onLoginResult either sets up per-user preferences
 * after a login or, after a logout, cancels message notifications and logs out the IQiyuService.
 * onUserInfoReceived copies fetched user, VIP and message-switch values into LoginManager and
 * preferences. shouldSaveUserInfo handles a restricted account and the grade change time. Each
 * override first offers its call to PatchProxy and, when a redirect reports isSupported, returns
 * that result without running its own body.
 */
package com.baidu.homework.common.login;

import android.app.NotificationManager;
import android.content.Context;

import com.baidu.homework.activity.ask.AskPreference;
import com.baidu.homework.activity.composition.CompositionSearchPreference;
import com.baidu.homework.activity.exercises.helper.ExercisePreference;
import com.baidu.homework.activity.homework.HomeworkPreference;
import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.activity.index.compliance_mode.ComplianceModeManager;
import com.baidu.homework.activity.live.helper.LivePreference;
import com.baidu.homework.activity.mall.MallPreference;
import com.baidu.homework.activity.message.MessagePreference;
import com.baidu.homework.activity.message.MessageUnreadManager;
import com.baidu.homework.activity.notebook.helper.NotebookPreference;
import com.baidu.homework.activity.search.core.SearchPreference;
import com.baidu.homework.activity.user.UserCommon;
import com.baidu.homework.activity.user.UserPreference;
import com.baidu.homework.activity.user.UserSearchHelper;
import com.baidu.homework.activity.vacation.VacationPreference;
import com.baidu.homework.activity.web.WebPreference;
import com.baidu.homework.activity.word.WordCollectionManager;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.base.ServerConfig;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.async.AsyncRunner;
import com.baidu.homework.common.camera.CameraPreference;
import com.baidu.homework.common.grade.GradeManager;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UserAskRecordSynchronous;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.baidu.homework.common.net.model.v1.Vip_vipols_vip_present;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.photo.core.PhotoPreference;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.utils.AccountChangeCleaner;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;
import com.dradenor.parent.qiyu.api.IQiyuService;
import com.dradenor.router.ServiceFactory;

import java.util.Arrays;

public class AccountSwitchHandler extends LoginStateHandler {
    /**
     * Static redirect passed to every PatchProxy.proxy call in this class; each method identifies
     * itself to it by its own number and signature.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Told the result at the end of onLoginResult; while null, nobody is notified.
     */
    private LogoutCallback listener;

    /**
     * The raw Class casts give Arrays.asList a single element type for all sixteen preference
     * classes. The cleaner receives the classes themselves, not instances.
     */
    public AccountSwitchHandler() {
        //常规使用的sp,在切换时一律要做重置
        AccountChangeCleaner.registerClasses(Arrays.asList(
                (Class) CommonPreference.class,
                (Class) AskPreference.class,
                (Class) HomeworkPreference.class,
                (Class) MessagePreference.class,
                (Class) MallPreference.class,
                (Class) UserPreference.class,
                (Class) IndexPreference.class,
                (Class) PhotoPreference.class,
                (Class) VacationPreference.class,
                (Class) ExercisePreference.class,
                (Class) LivePreference.class,
                (Class) WebPreference.class,
                (Class) CompositionSearchPreference.class,
                (Class) NotebookPreference.class,
                (Class) SearchPreference.class,
                (Class) CameraPreference.class));
    }

    @Override
    public boolean onLoginResult(boolean loginResult) {
        // The boolean is boxed as a Byte (1 for true, 0 for false) in the argument array, while
        // the declared parameter type stays Boolean.TYPE so the proxy sees the primitive
        // signature.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(loginResult ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14292, new Class[]{Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Runs for both login and logout: unread counts are refetched with no callback, and
        // StatsManager.prefix is reset to "" so later stats do not carry the previous prefix.
        MessageUnreadManager.fetchUnread((ResultCallback) null);
        StatsManager.prefix = "";
        if (loginResult) {
            syncAskRecord();
            // A successful login can still leave getUser() null; then the live, identity and
            // homepage preferences below keep their old values. Otherwise, for example,
            // user.playRole is stored under USER_IDENTITY_ID and user.showLiveClass under
            // KEY_LIVE_SHOW_ENTRANCE.
            User user = LoginManager.getInstance().getUser();
            if (user != null) {
                PreferenceUtils2.put(LivePreference.KEY_LIVE_IS_FIRST_ENTER, true);
                PreferenceUtils2.put(LivePreference.KEY_LIVE_GRADE_NAME, "");
                PreferenceUtils2.put(UserCommon.USER_IDENTITY_ID, user.playRole);
                PreferenceUtils2.put(LivePreference.KEY_LIVE_REFRESH_NEW_TABUSER, true);
                PreferenceUtils2.put(IndexPreference.KEY_HOMEPAGE_LOGIN_BUBBLE_SHOWED, true);
                PreferenceUtils2.put(LivePreference.KEY_LIVE_SHOW_ENTRANCE, user.showLiveClass);
            }
            // Word and article collections are cleared in both branches, so the cached collections
            // of the previous account are not shown to the next one.
            WordCollectionManager.getInstance().clearCollections();
            WordCollectionManager.getInstance().clearArticleCollections();
        } else {
            // Cancels the notifications posted under these ids, so messages for the logged-out
            // account no longer appear in the shade.
            NotificationManager manager = (NotificationManager) BaseApplication.getApplication()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(R.id.message_chat_message_id);
            manager.cancel(R.id.message_question_ask_message_id);
            manager.cancel(R.id.message_question_answer_message_id);
            manager.cancel(R.id.message_task_message_id);
            manager.cancel(R.id.message_feedback_id);
            manager.cancel(R.id.message_app_url_id);
            manager.cancel(R.id.message_im_session_id);
            WordCollectionManager.getInstance().clearCollections();
            WordCollectionManager.getInstance().clearArticleCollections();

            // When no IQiyuService implementation is available, getService's null result means its
            // logout is skipped, not failed.
            IQiyuService qiyuService = ServiceFactory.getService(IQiyuService.class);
            if (qiyuService != null) {
                qiyuService.logout();
            }
        }
        // Written for both outcomes, so the resource items are refreshed after any login change.
        PreferenceUtils2.put(CommonPreference.KEY_USER_RESOURCE_ITEM_LOGIN_REFRESH, true);
        // The listener runs last, after every preference above has been written, so it reads the
        // new state; isLogin carries the same value as loginResult.
        if (listener != null) {
            listener.onAccountChanged(loginResult);
        }
        return false;
    }

    /**
     * Fire-and-forget request with null listeners: neither the response nor a failure is handled
     * here.
     */
    private void syncAskRecord() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14293, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        UserAskRecordSynchronous.Input input = UserAskRecordSynchronous.Input.buildInput();
        NetRequest.request(BaseApplication.getApplication(), input, null, null);
    }

    @Override
    public boolean onUserInfoReceived(UserInfo userInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 14294, new Class[]{UserInfo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Each block checks only the parts it uses, so a partial UserInfo still applies what it
        // carries. For example, a UserInfo whose user is null but whose vip is set still updates
        // the ask VIP and vipStatus.
        if (!(userInfo == null || userInfo.user == null)) {
            LoginManager.getInstance().setUser(userInfo.user);
            ComplianceModeManager.resetComplianceMode(userInfo.user.homeworkUserMode);
            GradeManager.setGradeId(userInfo.user.gradeId);
        }
        if (!(userInfo == null || userInfo.vip == null)) {
            LoginManager.getInstance().setAskVip(userInfo.vip);
        }
        // vipStatus is stored whenever userInfo is non-null, even if both user and vip are null.
        if (userInfo != null) {
            LoginManager.getInstance().setVipStatusValue(userInfo.vipStatus);
        }
        // Each switch uses 1 for closed. A value of 1 stores false, and any other value, including
        // an unset 0, stores true: askClose 1 turns off ask notifications, askClose 0 keeps them
        // on.
        if (!(userInfo == null || userInfo.user == null || userInfo.user.messageSwitch == null)) {
            PreferenceUtils2.put(MessagePreference.IS_RIGNGTONE_WHEN_NEW_MESSAGE,//是否有声音提示
                    userInfo.user.messageSwitch.allSoundClose != 1);

            PreferenceUtils2.put(MessagePreference.IS_RECEIVE_ASK_MESSAGE_NOTIFICATION,//是否接收提问状态提醒
                    userInfo.user.messageSwitch.askClose != 1);

            PreferenceUtils2.put(MessagePreference.IS_RECEIVE_ANSWER_MESSAGE_NOTIFICATION,//是否收到辅导消息提醒
                    userInfo.user.messageSwitch.answerClose != 1);

            PreferenceUtils2.put(MessagePreference.IS_RECEIVE_FUDAO_CHAT_NOTIFICATION,//是否接受辅导老师消息通知
                    userInfo.user.messageSwitch.ATChatMessageClose != 1);

            PreferenceUtils2.put(MessagePreference.IS_RECEIVE_NEW_FRIEND_MESSAGE_NOTIFICATION, //是否接收新同学提醒
                    userInfo.user.messageSwitch.chatClose != 1);

            PreferenceUtils2.put(MessagePreference.IS_RECEIVE_HOT_ARTICLE_NOTIFICATION,//是否接收热门文章推荐
                    userInfo.user.messageSwitch.hotpushClose != 1);

            // Nested inside the messageSwitch check, so these two keys are written only when
            // user.messageSwitch is also present. IS_GUESS_PHOTOGRAPH below needs only
            // messageSwitchNew.
            if (userInfo.messageSwitchNew != null) {
                PreferenceUtils2.put(MessagePreference.IS_RECEIVE_SYSTEM_MESSAGE_NOTIFICATION,//是否接收系统消息（包含消息中心所有系统消息）
                        userInfo.messageSwitchNew.commentMsgClose != 1);

                PreferenceUtils2.put(MessagePreference.IS_RECEIVE_EDIT_PLAN_NOTIFICATION,//是否接收改计划消息提醒
                        userInfo.messageSwitchNew.practiceNotice !=1);
            }
        }

        if (userInfo != null && userInfo.messageSwitchNew != null) {
            PreferenceUtils2.put(MessagePreference.IS_GUESS_PHOTOGRAPH,//支持识别题目猜你想拍 0-打开 1-关闭
                    userInfo.messageSwitchNew.recommendSearchClose != 1);
        }

        return false;
    }

    @Override
    public boolean shouldSaveUserInfo(UserInfo userInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 14295, new Class[]{UserInfo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // For accountStatus 1, the login state is cleared and the restriction task is handed to
        // AsyncRunner, so this method returns without waiting for it.
        if (userInfo != null && userInfo.user != null && userInfo.user.accountStatus == 1) {
            LoginManager.getInstance().clearLoginState(true);
            AsyncRunner.execute(new UserSearchHelper.LoginRestrictionTask());
        }
        // The grade change time is saved for any non-null userInfo, including the restricted case
        // above.
        if (userInfo != null) {
            GradeManager.saveGradeChangeTime(userInfo.lastChangeGradeTime);
        }
        // The VIP present request tagged "login" is sent on every call, even when userInfo is
        // null, with no listeners attached.
        NetRequest.request(BaseApplication.getApplication(), Vip_vipols_vip_present.Input.buildInput("login"), null, null);
        return false;
    }

    @Override
    public int getLoginType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14297, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The login type reported is simply the grade id currently held by GradeManager.
        return GradeManager.getGradeId();
    }

    @Override
    public String transformValue(String host) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{host}, this, changeQuickRedirect, false, 14298, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The host string is resolved by ServerConfig.resolveUrl and returned as is.
        return ServerConfig.resolveUrl(host);
    }

    /**
     * Called after both outcomes, not only logout: isLogin is true after a successful login and
     * false otherwise.
     */
    public interface LogoutCallback {
        public void onAccountChanged(boolean isLogin);
    }
}
