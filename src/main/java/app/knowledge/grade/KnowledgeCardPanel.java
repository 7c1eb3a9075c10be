/*
 * Grade header view subclass that adds no behaviour and passes the activity, header view and
 * fragment holder straight to GradeHeaderView.
 */
package app.knowledge.grade;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.feature.home.pages.knowledge.Knowledge2FragmentHolder;
import com.meituan.robust.ChangeQuickRedirect;

public final class KnowledgeCardPanel extends GradeHeaderView {
    /**
     * Own static patch redirect for this subclass; it hides, not replaces, the field
     * GradeHeaderView declares.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public KnowledgeCardPanel(FragmentActivity activity, View header, Knowledge2FragmentHolder fragment) {
        super(activity,header,fragment);
    }
}
