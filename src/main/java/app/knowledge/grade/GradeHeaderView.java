package app.knowledge.grade;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.R;
import com.baidu.homework.activity.message.MessageUnreadManager;
import com.baidu.homework.activity.index.desktop.unload_camera.UnloadCameraMultiCallback;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.adx.widget.XMarqueeView;
import com.baidu.homework.adx.widget.XMarqueeViewAdapter;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.SearchSubmitHintWord;
import com.baidu.homework.feature.home.pages.knowledge.Knowledge2FragmentHolder;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

import app.display2.DisplayUtils;
import search2.SearchLauncher;

/**
 * Header of the knowledge tab: grade, avatar with its badge, unread message count, the flipping
 * hint line (the grade's hint words; a tap opens the search with the one on show), the upgrade tip,
 * and the bar that fades in once the header has scrolled away.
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
    public final XMarqueeView viewFlipper;
    /** The hint words the flipper shows, one item each. */
    public final List<Object> flipperItems = new ArrayList<>();
    /** The search word of the hint on show, set as the flipper turns to it. */
    public String searchKeyword;
    /** The grade whose hint words were asked for last. */
    private int hintGrade = -1;
    private final XMarqueeViewAdapter<Object> hintAdapter = new XMarqueeViewAdapter<Object>(flipperItems) {
        @Override
        public View onCreateView(XMarqueeView parent) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_marquee_hint, null);
        }

        @Override
        public void onBindView(View parent, View view, int position) {
            ((TextView) view.findViewById(R.id.hint_word)).setText(((SearchSubmitHintWord.NHintsItem) flipperItems.get(position)).name);
        }
    };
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
        viewFlipper.setAdapter(hintAdapter);
        viewFlipper.setViewFlipperListener(new UnloadCameraMultiCallback(this, 1));
        viewFlipper.setOnClickListener(v -> {
            // Before the first turn, the first hint's search word.
            if (TextUtils.isEmpty(searchKeyword) && !flipperItems.isEmpty()) {
                searchKeyword = ((SearchSubmitHintWord.NHintsItem) flipperItems.get(0)).searchWord;
            }
            SearchLauncher.startIndexSearch(hostActivity, searchKeyword);
        });
        showHints();
    }

    /** The grade's hint words are asked for when the grade shown changes. */
    public void showGrade(int grade) {
        if (gradeView != null) {
            gradeView.setText(GradeHelper.getGradeName(grade));
        }
        if (grade != hintGrade) {
            hintGrade = grade;
            searchKeyword = null;
            NetRequest.request(hostActivity, SearchSubmitHintWord.Input.buildInput(String.valueOf(grade)),
                    new NetRequest.ResponseListener<SearchSubmitHintWord>() {
                        @Override
                        public void onResponse(SearchSubmitHintWord response) {
                            flipperItems.clear();
                            if (response.nHints != null) {
                                flipperItems.addAll(response.nHints);
                            }
                            showHints();
                        }
                    }, null);
        }
    }

    /** With no hint word the line asks for input; it flips only with two or more. */
    private void showHints() {
        if (flipperItems.isEmpty()) {
            SearchSubmitHintWord.NHintsItem item = new SearchSubmitHintWord.NHintsItem();
            item.name = "输入搜索内容";
            flipperItems.add(item);
        }
        hintAdapter.setData(flipperItems);
        if (flipperItems.size() > 1) {
            viewFlipper.startFlipping();
        } else {
            viewFlipper.stopFlipping();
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
