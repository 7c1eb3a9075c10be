package app.privacy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.R;
import com.baidu.homework.activity.homework.HomeworkPreference;
import com.baidu.homework.activity.midario.MidaRioClickListener;
import com.baidu.homework.activity.user.newpassport.BindAccountLoginActivity;
import com.baidu.homework.activity.user.widget.PopupWindowHelper;
import com.baidu.homework.adx.widget.XMarqueeView;
import com.baidu.homework.adx.widget.XMarqueeViewAdapter;
import com.baidu.homework.base.MultiActionClickListener;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.Home_indexv3;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.homework.composition.widget.CompositionClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.ViewClickDispatcher;
import home.knowledge.callbacks.ListenStudyCallbacks;

/**
 * The family-account card of the home header: a parent sees the first bound child's study data
 * (time, searches, corrections) and a marquee of the child's weak points. Tapping the card logs
 * in, binds a child or opens the child's page, depending on {@link #state}; "更多" opens the
 * card's menu. The card goes into the header's family_account_container, unless the user hid it.
 */
public final class AccountLoginHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** What the card offers; MultiActionClickListener maps it through SwitchMaps.STATE. */
    public enum State {
        NOT_LOGIN,
        NOT_BOUND,
        BOUND_NO_DATA,
        BOUND_HAS_DATA
    }

    /** The login side of {@link #state}, as the AI dialog's click reads it. */
    public enum AccountStatus {
        NOT_LOGIN,
        LOGIN
    }

    public static final class SwitchMaps {
        public static final int[] STATE = new int[State.values().length];

        static {
            STATE[State.NOT_LOGIN.ordinal()] = 1;
            STATE[State.NOT_BOUND.ordinal()] = 2;
            STATE[State.BOUND_NO_DATA.ordinal()] = 3;
            STATE[State.BOUND_HAS_DATA.ordinal()] = 4;
        }
    }

    public final FragmentActivity activity;
    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The header's place for the card; null when the header has none. */
    public ViewGroup container;
    /** The card itself; the child guide points at it. */
    public View anchorView;
    public TextView titleView;
    public TextView studyView;
    public XMarqueeView viewAnimator;
    public Home_indexv3.AuthAccountStudyData studyData;
    public State state;
    /** The first child's weak points, shown one at a time by the marquee. */
    public List<Home_indexv3.AuthAccountStudyData.UserListItem.LackKnowledgeItem> lackKnowledgeItems = new ArrayList<>();
    /** The marquee item now showing. */
    public int currentIndex;
    /** Collapsed cards show the title line only. */
    public boolean collapsed = PreferenceHelper.getBoolean(HomeworkPreference.KEY_FAMILY_ACCOUNT_COLLAPSED);
    /** The card's menu ("更多"). */
    public PopupWindowHelper popupHelper;
    /** The one-time guide shown when no child is bound. */
    public PopupWindowHelper guidePopup;

    public AccountLoginHolder(View view, FragmentActivity activity) {
        this.activity = activity;
        this.context = activity;
        this.container = view == null ? null : (ViewGroup) view.findViewById(R.id.family_account_container);
        if (container == null) {
            return;
        }
        View card = LayoutInflater.from(activity).inflate(R.layout.app_family_account_card, container, false);
        container.addView(card);
        anchorView = card;
        titleView = card.findViewById(R.id.family_account_title);
        studyView = card.findViewById(R.id.family_account_study);
        viewAnimator = card.findViewById(R.id.family_account_marquee);
        card.setOnClickListener(new MultiActionClickListener(this, 3));
        card.findViewById(R.id.family_account_more).setOnClickListener(new CompositionClickListener(this, 3));
        viewAnimator.setOnClickListener(new MidaRioClickListener(this, 5));
        viewAnimator.setViewFlipperListener(new ListenStudyCallbacks(this));
        viewAnimator.setFlipInterval(3000);
        if (PreferenceHelper.getBoolean(HomeworkPreference.KEY_FAMILY_ACCOUNT_HIDDEN)) {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the home index's family-account data. With needSend, an empty child list also offers
     * the binding guide.
     */
    public final void update(Home_indexv3.AuthAccountStudyData data, boolean needSend) {
        if (PatchProxy.proxy(new Object[]{data, Byte.valueOf(needSend ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22387, new Class[]{Home_indexv3.AuthAccountStudyData.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        studyData = data;
        Home_indexv3.AuthAccountStudyData.UserListItem child = firstChild();
        if (!LoginManager.getInstance().isLoggedIn()) {
            state = State.NOT_LOGIN;
        } else if (child == null) {
            state = State.NOT_BOUND;
        } else {
            state = child.dataStatus != 0 ? State.BOUND_HAS_DATA : State.BOUND_NO_DATA;
        }
        lackKnowledgeItems = child == null || child.lackKnowledgeList == null ? new ArrayList<>() : child.lackKnowledgeList;
        updateViews();
        if (needSend && state == State.NOT_BOUND) {
            onEmptyAuthUserList();
        }
    }

    /** Shows the card for the current state. */
    public final void updateViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22395, new Class[0], Void.TYPE).isSupported || titleView == null) {
            return;
        }
        Home_indexv3.AuthAccountStudyData.UserListItem child = firstChild();
        State current = state == null ? State.NOT_LOGIN : state;
        switch (current) {
            case NOT_LOGIN:
                titleView.setText("登录后查看孩子的学习情况");
                break;
            case NOT_BOUND:
                titleView.setText("绑定孩子账号，查看学习情况");
                break;
            default:
                titleView.setText(child.nickname);
                break;
        }
        boolean hasData = current == State.BOUND_HAS_DATA;
        studyView.setText(hasData ? "学习时长 " + child.studyDuration + "  搜题 " + child.searchQuestionNum + "  批改 " + child.correctQuestionNum : "暂无学习数据");
        studyView.setVisibility(!collapsed && (hasData || current == State.BOUND_NO_DATA) ? View.VISIBLE : View.GONE);
        viewAnimator.stopFlipping();
        viewAnimator.setAdapter(new LackKnowledgeAdapter(hasData ? lackKnowledgeItems : new ArrayList<>()));
        viewAnimator.setVisibility(!collapsed && hasData && !lackKnowledgeItems.isEmpty() ? View.VISIBLE : View.GONE);
        viewAnimator.post(new MarqueeResetRunnable(viewAnimator, this));
        if (lackKnowledgeItems.size() > 1) {
            viewAnimator.startFlipping();
        }
    }

    /** NOT_LOGIN for a logged-out card, LOGIN for a logged-in one with no child bound, else null. */
    public final AccountStatus getAccountStatus() {
        return state == State.NOT_LOGIN ? AccountStatus.NOT_LOGIN : state == State.NOT_BOUND ? AccountStatus.LOGIN : null;
    }

    /** Logged in with no child bound: opens the binding login; its result comes back as 1001. */
    public final void handleLoggedIn() {
        activity.startActivityForResult(LoginManager.createFragmentIntent(activity, BindAccountLoginActivity.buildPostcard(activity)), 1001);
    }

    /** Loads the home index again and shows what it holds. */
    public final void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22389, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        new HomeIndexLoadTask(this).call();
    }

    /** The page is gone: drops the pending guide and stops the marquee. */
    public final void release() {
        handler.removeCallbacksAndMessages(null);
        if (viewAnimator != null) {
            viewAnimator.stopFlipping();
        }
    }

    /** Opens the bound child's account page. */
    public final void proceed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22394, new Class[0], Void.TYPE).isSupported || anchorView == null) {
            return;
        }
        new ViewClickDispatcher(this, 6).onClick(anchorView);
    }

    /** No child is bound: the card offers binding, and the guide shows once. */
    public final void onEmptyAuthUserList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22392, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (LoginManager.getInstance().isLoggedIn() && state != State.NOT_BOUND) {
            state = State.NOT_BOUND;
            updateViews();
        }
        if (anchorView != null && container.getVisibility() == View.VISIBLE
                && !PreferenceHelper.getBoolean(HomeworkPreference.KEY_FAMILY_ACCOUNT_CHILD_GUIDE_SHOWED)) {
            handler.post(new GuidePopupTask(activity, this));
        }
    }

    private Home_indexv3.AuthAccountStudyData.UserListItem firstChild() {
        Home_indexv3.AuthAccountStudyData data = studyData;
        return data == null || data.userList == null || data.userList.isEmpty() ? null : data.userList.get(0);
    }

    /** One line per weak point. */
    static final class LackKnowledgeAdapter extends XMarqueeViewAdapter<Home_indexv3.AuthAccountStudyData.UserListItem.LackKnowledgeItem> {
        LackKnowledgeAdapter(List<Home_indexv3.AuthAccountStudyData.UserListItem.LackKnowledgeItem> items) {
            super(items);
        }

        @Override
        public View onCreateView(XMarqueeView parent) {
            TextView text = new TextView(parent.getContext());
            text.setGravity(Gravity.CENTER_VERTICAL);
            text.setSingleLine(true);
            text.setTextColor(0xFF2F7CF6);
            text.setTextSize(13f);
            return text;
        }

        @Override
        public void onBindView(View parent, View view, int position) {
            ((TextView) view).setText("薄弱知识点：" + mDatas.get(position).title);
        }
    }
}
