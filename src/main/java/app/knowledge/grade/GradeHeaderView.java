package app.knowledge.grade;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.R;
import com.baidu.homework.activity.message.MessageUnreadManager;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.feature.home.pages.knowledge.Knowledge2FragmentHolder;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

import app.display2.DisplayUtils;

/**
 * Header of the knowledge tab: grade, avatar with its badge, unread message count, the flipping
 * hint line, the upgrade tip, and the bar that fades in once the header has scrolled away.
 */
public class GradeHeaderView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** The unread kinds the header's message count adds up. */
    public static final MessageUnreadManager.UnreadType[] MESSAGE_TYPES = {
            MessageUnreadManager.UnreadType.SYSTEM, MessageUnreadManager.UnreadType.SYSTEM_LIKE,
            MessageUnreadManager.UnreadType.SYSTEM_COMMENT, MessageUnreadManager.UnreadType.SYSTEM_LOGISTICS,
            MessageUnreadManager.UnreadType.OTHER_SYSTEM};

    public final FragmentActivity hostActivity;
    public final Knowledge2FragmentHolder fragment;
    /** App bar offset (px) past which the collapsed bar shows: 90 dp, as on the home header. */
    public final int collapseOffset = DisplayUtils.dpToPx(90f);
    public final View collapsedBar;
    public final View collapsedBarDivider;
    public final Animation fadeInAnimation = new AlphaAnimation(0f, 1f);
    public final TextView tipTextView;
    public final TextView gradeView;
    public final View badgeView;
    public final RecyclingImageView avatarView;
    public final TextView messageCountView;
    public final ViewFlipper viewFlipper;
    /** The hint words the flipper shows, one item each. */
    public final List<Object> flipperItems = new ArrayList<>();
    /** The search word of the hint on show, set as the flipper turns to it. */
    public String searchKeyword;
    public final MessageUnreadManager.UnreadListener messageListener =
            (type, count) -> showMessageCount(MessageUnreadManager.getTotalUnread());

    public GradeHeaderView(FragmentActivity activity, View header, Knowledge2FragmentHolder fragment) {
        this.hostActivity = activity;
        this.fragment = fragment;
        this.collapsedBar = header.findViewById(R.id.knowledge_header_collapsed_bar);
        this.collapsedBarDivider = header.findViewById(R.id.knowledge_header_collapsed_divider);
        this.tipTextView = header.findViewById(R.id.knowledge_header_tip);
        this.gradeView = header.findViewById(R.id.knowledge_header_grade);
        this.badgeView = header.findViewById(R.id.knowledge_header_badge);
        this.avatarView = header.findViewById(R.id.knowledge_header_avatar);
        this.messageCountView = header.findViewById(R.id.knowledge_header_message_count);
        this.viewFlipper = header.findViewById(R.id.knowledge_header_flipper);
        fadeInAnimation.setDuration(300);
    }

    public void showGrade(int grade) {
        if (gradeView != null) {
            gradeView.setText(GradeHelper.getGradeName(grade));
        }
    }

    /** Hidden at 0; counts above 99 show as "99+". */
    public void showMessageCount(int count) {
        if (messageCountView == null) {
            return;
        }
        messageCountView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        messageCountView.setText(count > 99 ? "99+" : String.valueOf(count));
    }
}
