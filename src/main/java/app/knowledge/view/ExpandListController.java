/*
 * Holds the expandable list view, its adapter and the owning fragment, which the click, expand and
 * collapse listeners in this package read. The fields are public and assigned from outside, and
 * practice launching is inherited from PracticeNavigator.
 */
package app.knowledge.view;

import android.app.Activity;

import com.baidu.homework.activity.exercises.StaticExpandListView;
import com.baidu.homework.activity.exercises.newpager.fragment.KnowledgeNewFragment;
import app.exercises.knowledge.KnowledgeExpandableAdapter;
import com.meituan.robust.ChangeQuickRedirect;

public final class ExpandListController extends PracticeNavigator {
    public static ChangeQuickRedirect changeQuickRedirect;
    public StaticExpandListView listView;
    public KnowledgeNewFragment fragment;
    public KnowledgeExpandableAdapter adapter;

    public ExpandListController(Activity activity) {
        super(activity);
    }
}
