/*
 * Turns pushed JSON messages into an in-app notice bar on the top activity. onMessageReceived
 * parses the content into a bean, appends it to the shared pendingBeans list and picks a scene.
 * scheduleShow then runs showPendingNotice either at once or after 6 seconds. showPendingNotice
 * shows the list's first bean only if it is type 1, the app is in the foreground and the delivery
 * limit allows. showNotice fills a NoticeBar with the bean's title, icon, content and a
 * relative-time action text, then hands the bar to NoticeManager. Every method first asks its
 * redirect, and when that redirect reports isSupported, its result replaces the body.
 */
package push2;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.stat2.StatisticsLogger;
import com.baidu.homework.activity.init.InitActivity;
import com.baidu.homework.activity.user.bind.BindDispatchClickListener;
import com.baidu.homework.activity.user.newpassport.ViewClickDispatcher;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.PushNoticePreference;
import com.baidu.homework.common.net.model.v1.PushNotifyBean;
import com.baidu.homework.common.push.notice.NoticeBar;
import com.baidu.homework.common.push.notice.NoticeBarLayout;
import com.baidu.homework.common.push.notice.NoticeManager;
import com.baidu.homework.common.utils.DateUtils2;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import diagnostics.Logger2;
import com.baidu.homework.common.task.Task;
import com.baidu.homework.common.task.TaskExecutor;
import imageloader.ImageRequestOptions;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class PushMessageManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * isDeliveryLimited reports limited when the last stored delivery was within this many
     * milliseconds (one minute) of now.
     */
    public static final int deliveryWindowMs = 60000;
    /**
     * Shared list of received beans. onMessageReceived appends to it, and getPendingBean reads
     * index 0 without removing, so the earliest bean stays the one that is offered.
     */
    public static final List<PushNotifyBean> pendingBeans = androidx.constraintlayout.core.state.NewListFactory.a();

    public static void onMessageReceived(String contentJson) {
        // Null or empty content returns before parsing. Malformed JSON makes fastjson throw, and
        // this method does not catch that, so PushEventTask's catch prints it.
        if (PatchProxy.proxy(new Object[]{contentJson}, null, changeQuickRedirect, true, 19391, new Class[]{String.class}, Void.TYPE).isSupported || TextUtils.isEmpty(contentJson)) {
            return;
        }
        PushNotifyBean bean = com.alibaba.fastjson.JSON.parseObject(contentJson, PushNotifyBean.class);
        if (bean != null) {
            PushStateHolder.logger.debug("消息接收 ： " + bean.content);
            // The append has its own redirect check, so a supported redirect can replace the
            // enqueue while scene selection and scheduling below still run.
            if (!PatchProxy.proxy(new Object[]{bean}, null, changeQuickRedirect, true, 19388, new Class[]{PushNotifyBean.class}, Void.TYPE).isSupported) {
                pendingBeans.add(bean);
            }
            // Scene 1 shows at once and scene 3 shows after a delay. Example: a message 10 s after
            // cold boot gives 10000 < 15000, so scene 3 applies and the notice is tried 6000 ms
            // later. At 20 s after boot, the scene is 3 only if the top activity is InitActivity.
            int type = 1;
            // Shortly after a cold boot the notice is shown with a delay
            PatchProxyResult coldBootResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19392, new Class[0], Boolean.TYPE);
            if (coldBootResult.isSupported ? ((Boolean) coldBootResult.result).booleanValue() : System.currentTimeMillis() - BaseApplication.mColdBootStartTime < ((long) 15000)) {
                type = 3;
            } else {
                Activity top = BaseApplication.getTopActivity();
                if (top instanceof InitActivity) {
                    type = 3;
                }
            }
            scheduleShow(type);
        }
    }

    /**
     * Scenes 1 and 2 call showPendingNotice on the calling thread. Scene 3 posts it to
     * TaskExecutor with a 6000 ms delay. Any other scene is only logged.
     */
    public static void scheduleShow(int scene) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(scene)}, null, changeQuickRedirect, true, 19393, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        androidx.core.util.TextAndLogHelper.c("消息管理 ： ", scene, PushStateHolder.logger);
        if (scene == 1 || scene == 2) {
            showPendingNotice();
        } else if (scene == 3) {
            TaskExecutor.postDelayed(new Task() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // id.Task
                public final void work() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19402, new Class[0], Void.TYPE).isSupported) {
                        PushMessageManager.showPendingNotice();
                    }
                }
            }, 6000);
        }
    }

    /**
     * Returns the earliest bean without removing it, or null when the list is empty. Holding the
     * list's lock keeps the empty check and get(0) together.
     */
    public static PushNotifyBean getPendingBean() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19390, new Class[0], PushNotifyBean.class);
        if (result.isSupported) {
            return (PushNotifyBean) result.result;
        }
        synchronized (pendingBeans) {
            if (pendingBeans.isEmpty()) {
                return null;
            }
            return pendingBeans.get(0);
        }
    }

    /**
     * The class lock serializes the immediate path and the delayed path from scheduleShow. Because
     * of short-circuit order, isDeliveryLimited, which can reset the stored count, runs only for a
     * type 1 bean while the app is in the foreground.
     */
    public static synchronized void showPendingNotice() {
        synchronized (PushMessageManager.class) {
            if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19394, new Class[0], Void.TYPE).isSupported) {
                PushNotifyBean bean = getPendingBean();
                if (bean != null) {
                    int type = bean.type;
                    Logger2 logger = PushStateHolder.logger;
                    logger.debug("消息展示 type = " + type + " ：isAppInForground = " + isAppInForeground());
                    if (type == 1 && isAppInForeground() && !isDeliveryLimited()) {
                        logger.debug("消息展示条件满足 type = " + type);
                        showNotice(bean);
                    }
                }
            }
        }
    }

    /**
     * Reads this process's importance through getMyMemoryState. Any exception counts as not
     * foreground, so no notice is shown.
     */
    public static boolean isAppInForeground() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19395, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        int processState;
        try {
            ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(processInfo);
            processState = processInfo.importance;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // 100: foreground, 200: visible
        return processState == 100 || processState == 200;
    }

    /**
     * Limits by the stored last delivery time and a daily count. Example: a delivery today 45 s
     * ago gives 45000 <= 60000, so limited. A delivery 2 minutes ago is limited with a count of 5
     * and allowed with a count of 4. A last time from an earlier day resets the count to 0 and
     * allows.
     */
    public static boolean isDeliveryLimited() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19400, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        long lastTime = ((Long) PushNoticePreference.PUSH_DELIVERY_TIME.get()).longValue();
        if (DateUtils2.isToday(lastTime)) {
            long now = System.currentTimeMillis();
            if (now - lastTime <= deliveryWindowMs) {
                return true;
            }
            int count = ((Integer) PushNoticePreference.PUSH_DELIVERY_COUNT.get()).intValue();
            return count > 4;
        }
        PushNoticePreference.PUSH_DELIVERY_COUNT.set(0);
        return false;
    }

    /**
     * Shows nothing without a top activity or when that activity is finishing. Otherwise it builds
     * the action text from bean.ts, gets a NoticeBar for the window's decor view, fills the bar,
     * and queues it under a 3 second throttle.
     */
    public static void showNotice(final PushNotifyBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, null, changeQuickRedirect, true, 19396, new Class[]{PushNotifyBean.class}, Void.TYPE).isSupported) {
            return;
        }
        final Activity top = BaseApplication.getTopActivity();
        PushStateHolder.logger.debug("消息展示条件满足 topActivity = " + top);
        if (top == null || top.isFinishing()) {
            return;
        }
        long ts = bean.ts;
        PatchProxyResult timeResult = PatchProxy.proxy(new Object[]{Long.valueOf(ts)}, null, DateUtils2.changeQuickRedirect, true, 20747, new Class[]{Long.TYPE}, String.class);
        String text;
        if (timeResult.isSupported) {
            text = (String) timeResult.result;
        } else {
            // Timestamps given in seconds are turned into milliseconds
            if (String.valueOf(ts).length() < 13) {
                // Example: a 10-digit seconds value becomes a 13-digit millisecond value after
                // multiplying by 1000. A value that already has 13 digits is kept as it is.
                ts *= 1000L;
            }
            Date date = new Date(ts);
            long now = System.currentTimeMillis();
            // Each unit is floored by integer division. Example: 90 s ago gives minutes = 1 and
            // the minute string. 3 h ago gives hours = 3. 2 days ago gives a weekday plus HH:mm. 7
            // days or more gives yyyy/MM/dd. A future ts gives negative seconds, which also reads
            // as 现在.
            long seconds = (now - ts) / 1000L;
            long minutes = seconds / 60L;
            long hours = minutes / 60L;
            long days = hours / 24L;
            if (seconds < 60L) {
                text = "现在";
            } else {
                Calendar.getInstance().setTime(date);
                Calendar.getInstance().setTimeInMillis(now);
                if (seconds >= 60L && minutes < 60L) {
                    text = AppContext.context.getString(2131821864, Long.valueOf(minutes));
                } else if (minutes >= 60L && hours < 24L) {
                    text = AppContext.context.getString(2131821863, Long.valueOf(hours));
                } else if (hours >= 24L && days < 7L) {
                    PatchProxyResult weekResult = PatchProxy.proxy(new Object[]{Long.valueOf(ts)}, null, DateUtils2.changeQuickRedirect, true, 20739, new Class[]{Long.TYPE}, String.class);
                    String weekDay;
                    if (weekResult.isSupported) {
                        weekDay = (String) weekResult.result;
                    } else {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(new Date(ts));
                        // Field 7 is Calendar.DAY_OF_WEEK, which runs from 1 (Sunday) to 7
                        // (Saturday). Any other value gives an empty name, leaving only the
                        // leading space before the time.
                        int dayOfWeek = calendar.get(7);
                        weekDay = dayOfWeek == 1 ? "周日"
                                : dayOfWeek == 2 ? "周一"
                                : dayOfWeek == 3 ? "周二"
                                : dayOfWeek == 4 ? "周三"
                                : dayOfWeek == 5 ? "周四"
                                : dayOfWeek == 6 ? "周五" : dayOfWeek == 7 ? "周六" : "";
                    }
                    String prefix = weekDay.concat(" ");
                    PatchProxyResult clockResult = PatchProxy.proxy(new Object[]{date}, null, DateUtils2.changeQuickRedirect, true, 20748, new Class[]{Date.class}, String.class);
                    text = prefix.concat(clockResult.isSupported ? (String) clockResult.result : DateUtils2.formatDate("HH:mm", date));
                } else {
                    PatchProxyResult dayResult = PatchProxy.proxy(new Object[]{date}, null, DateUtils2.changeQuickRedirect, true, 20746, new Class[]{Date.class}, String.class);
                    if (dayResult.isSupported) {
                        text = (String) dayResult.result;
                    } else {
                        text = DateUtils2.formatDate("yyyy/MM/dd", date);
                    }
                }
            }
        }
        View decorView = top.getWindow().getDecorView();
        // Two redirect layers may supply the bar. Without them, the bar is built on the parent
        // ViewGroup found by the walk below.
        PatchProxyResult makeResult = PatchProxy.proxy(new Object[]{decorView, Integer.valueOf(0)}, null, NoticeBar.changeQuickRedirect, true, 19416, new Class[]{View.class, Integer.TYPE}, NoticeBar.class);
        NoticeBar nb;
        if (makeResult.isSupported) {
            nb = (NoticeBar) makeResult.result;
        } else {
            PatchProxyResult makeResult2 = PatchProxy.proxy(new Object[]{decorView, Integer.valueOf(0)}, null, NoticeBar.changeQuickRedirect, true, 19415, new Class[]{View.class, Integer.TYPE}, NoticeBar.class);
            if (makeResult2.isSupported) {
                nb = (NoticeBar) makeResult2.result;
            } else {
                PatchProxyResult parentResult = PatchProxy.proxy(new Object[]{decorView}, null, NoticeBar.changeQuickRedirect, true, 19417, new Class[]{View.class}, ViewGroup.class);
                ViewGroup parentGroup;
                if (!parentResult.isSupported) {
                    // Walk up to a CoordinatorLayout or the content frame, else the outermost FrameLayout
                    parentGroup = null;
                    // The walk starts at the decor view itself and stops once a parent is not a
                    // View. If no FrameLayout or CoordinatorLayout is met, parentGroup stays null
                    // and is passed to NoticeBar unchanged.
                    do {
                        if (decorView instanceof CoordinatorLayout) {
                            parentGroup = (ViewGroup) decorView;
                            break;
                        }
                        if (decorView instanceof FrameLayout) {
                            if (decorView.getId() == android.R.id.content) {
                                parentGroup = (ViewGroup) decorView;
                                break;
                            }
                            parentGroup = (ViewGroup) decorView;
                        }
                        if (decorView != null) {
                            ViewParent parent = decorView.getParent();
                            if (parent instanceof View) {
                                decorView = (View) parent;
                            } else {
                                decorView = null;
                            }
                        }
                    } while (decorView != null);
                } else {
                    parentGroup = (ViewGroup) parentResult.result;
                }
                nb = new NoticeBar(parentGroup);
            }
        }
        // If this bar's callback is already the manager's current notice, the method returns
        // without refilling or requeuing. The check holds manager.lock, the same lock
        // enqueueNotice uses.
        PatchProxyResult currentResult = PatchProxy.proxy(new Object[0], nb, NoticeBar.changeQuickRedirect, false, 19431, new Class[0], Boolean.TYPE);
        boolean isCurrent;
        if (currentResult.isSupported) {
            isCurrent = ((Boolean) currentResult.result).booleanValue();
        } else {
            NoticeManager manager = NoticeManager.getInstance();
            NoticeManager.NoticeCallback managerCallback = nb.callback;
            PatchProxyResult managerResult = PatchProxy.proxy(new Object[]{managerCallback}, manager, NoticeManager.changeQuickRedirect, false, 19460, new Class[]{NoticeManager.NoticeCallback.class}, Boolean.TYPE);
            if (managerResult.isSupported) {
                isCurrent = ((Boolean) managerResult.result).booleanValue();
            } else {
                synchronized (manager.lock) {
                    isCurrent = manager.isCurrent(managerCallback);
                }
            }
        }
        if (isCurrent) {
            return;
        }
        String title = bean.title;
        CharSequence charSequence = title;
        PatchProxyResult titleResult = PatchProxy.proxy(new Object[]{charSequence}, nb, NoticeBar.changeQuickRedirect, false, 19423, new Class[]{CharSequence.class}, NoticeBar.class);
        if (titleResult.isSupported) {
            nb = (NoticeBar) titleResult.result;
        } else {
            TextView titleView = nb.layout.getTitleView();
            // GONE, so an empty title takes no space.
            if (TextUtils.isEmpty(charSequence)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(charSequence);
                titleView.setVisibility(View.VISIBLE);
            }
        }
        String icon = bean.icon;
        PatchProxyResult iconResult = PatchProxy.proxy(new Object[]{icon}, nb, NoticeBar.changeQuickRedirect, false, 19422, new Class[]{String.class}, NoticeBar.class);
        if (iconResult.isSupported) {
            nb = (NoticeBar) iconResult.result;
        } else {
            NoticeBarLayout noticeLayout = nb.layout;
            // The icon loads only when the layout has this view and the URL is non-empty.
            // Otherwise the icon view is left untouched.
            ImageView iconView = noticeLayout.findViewById(2131298515);
            if (iconView != null && !TextUtils.isEmpty(icon)) {
                ImageRequestOptions options = ImageRequestOptions.create();
                options.url = icon;
                options.loadInto(iconView);
            }
        }
        String content = bean.content;
        CharSequence charSequence2 = content;
        PatchProxyResult contentResult = PatchProxy.proxy(new Object[]{charSequence2}, nb, NoticeBar.changeQuickRedirect, false, 19425, new Class[]{CharSequence.class}, NoticeBar.class);
        if (contentResult.isSupported) {
            nb = (NoticeBar) contentResult.result;
        } else {
            TextView contentView = nb.layout.getContentView();
            // Uses the same rule as the title: null or empty content hides the view.
            if (TextUtils.isEmpty(charSequence2)) {
                contentView.setVisibility(View.GONE);
            } else {
                contentView.setText(charSequence2);
                contentView.setVisibility(View.VISIBLE);
            }
        }
        // The same dispatcher object serves both the action text's click listener and the whole
        // layout's touch listener.
        ViewClickDispatcher btnCallback = new ViewClickDispatcher(bean, 4);
        CharSequence charSequence3 = text;
        PatchProxyResult buttonResult = PatchProxy.proxy(new Object[]{charSequence3, btnCallback}, nb, NoticeBar.changeQuickRedirect, false, 19419, new Class[]{CharSequence.class, View.OnClickListener.class}, NoticeBar.class);
        if (buttonResult.isSupported) {
            nb = (NoticeBar) buttonResult.result;
        } else {
            NoticeBarLayout layout = nb.layout;
            PatchProxyResult actionResult = PatchProxy.proxy(new Object[]{charSequence3, Byte.valueOf((byte) 1), btnCallback}, nb, NoticeBar.changeQuickRedirect, false, 19420, new Class[]{CharSequence.class, Boolean.TYPE, View.OnClickListener.class}, NoticeBar.class);
            if (actionResult.isSupported) {
                nb = (NoticeBar) actionResult.result;
            } else {
                TextView actionView = layout.getActionView();
                // Empty action text hides the action view and clears its click listener, but the
                // layout touch listener below is still set.
                if (!TextUtils.isEmpty(charSequence3)) {
                    actionView.setVisibility(View.VISIBLE);
                    actionView.setText(charSequence3);
                    actionView.setOnClickListener(new BindDispatchClickListener(3, nb, btnCallback));
                } else {
                    actionView.setVisibility(View.GONE);
                    actionView.setOnClickListener(null);
                }
                layout.setOnTouchListener(nb.new NoticeBarTouchListener(btnCallback));
            }
        }
        // The bean is attached to the bar as pendingNotice, even when the throttle below skips
        // showing it.
        nb.pendingNotice = new PushNoticeCallback(bean);
        // At most one show every 3 seconds
        if (!PatchProxy.proxy(new Object[0], nb, NoticeBar.changeQuickRedirect, false, 19428, new Class[0], Void.TYPE).isSupported && System.currentTimeMillis() - nb.lastShowTime >= 3000L) {
            final NoticeBar bar = nb;
            // A zero delay still runs enqueueNotice later on the parent view's queue, not inline.
            // lastShowTime is stamped when the task is posted, so a second call within 3000 ms is
            // dropped even before the first one has run.
            nb.parent.postDelayed(() -> enqueueNotice(bar), 0);
            nb.lastShowTime = System.currentTimeMillis();
        }
    }

    /**
     * Makes the bar the manager's next notice. With no bar current it shows at once; a current
     * bar is dismissed first (event 4) and its removal shows this one. A bar already current only
     * restarts its dismiss timer.
     */
    private static void enqueueNotice(NoticeBar nb) {
        NoticeManager manager = NoticeManager.getInstance();
        // manager.lock guards currentRecord and nextRecord together, so the checks and assignments
        // below cannot interleave with showNotice's isCurrent check.
        synchronized (manager.lock) {
            if (manager.isCurrent(nb.callback)) {
                manager.scheduleDismiss(manager.currentRecord);
                return;
            }
            // A record that is already next for this callback is kept instead of being replaced.
            if (!manager.isNext(nb.callback)) {
                manager.nextRecord = new NoticeManager.NoticeRecord(nb.callback);
            }
            if (manager.currentRecord != null && manager.dismissRecord(manager.currentRecord, 4)) {
                return;
            }
            // Reached when nothing was current or dismissRecord returned false. The current record
            // is cleared, then showNext runs.
            manager.currentRecord = null;
            manager.showNext();
        }
    }

    /**
     * The view argument is not read. Only the bean decides what is opened.
     */
    public static void onNoticeClick(PushNotifyBean bean, View view) {
        if (PatchProxy.proxy(new Object[]{bean, view}, null, changeQuickRedirect, true, 19401, new Class[]{PushNotifyBean.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        startActivity(bean);
    }

    /**
     * Resolves bean.action.url into an intent against the top activity. When either the intent or
     * the activity is null, nothing is reported or started. The event is reported before the
     * start, so it is logged even if starting throws. Any Throwable from the start is swallowed.
     */
    private static void startActivity(PushNotifyBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, null, changeQuickRedirect, true, 19398, new Class[]{PushNotifyBean.class}, Void.TYPE).isSupported) {
            return;
        }
        Activity top = BaseApplication.getTopActivity();
        Intent intent = SchemeIntentUtils.parseSchemeIntent(top, bean.action.url);
        if (intent != null && top != null) {
            try {
                reportEvent("JL_N23_0_2", bean);
                top.startActivity(intent);
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Sends alternating key and value strings: key1 to key5 and mid from action.params, then type
     * built from action.type. A null action or null params throws a NullPointerException here.
     */
    public static void reportEvent(String nid, PushNotifyBean bean) {
        if (PatchProxy.proxy(new Object[]{nid, bean}, null, changeQuickRedirect, true, 19399, new Class[]{String.class, PushNotifyBean.class}, Void.TYPE).isSupported) {
            return;
        }
        PushNotifyBean.Action.Params params = bean.action.params;
        String[] values = new String[]{"key1", params.key1, "key2", params.key2, "key3", params.key3, "key4", params.key4, "key5", params.key5, "mid", params.mid, "type", android.support.v4.media.RouterAndAppendHelper.c(bean.action.type, new StringBuilder(), "")};
        StatisticsLogger.logEvent(nid, values);
    }
}
