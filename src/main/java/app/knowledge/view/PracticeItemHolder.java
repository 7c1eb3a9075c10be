package app.knowledge.view;

import android.app.Activity;
import android.view.View;

import app.composition.tree.TreeNode;

import com.baidu.homework.activity.exercises.newpager.fragment.KnowledgeNewFragment;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 知识点练习页面 item 视图基类。继承 PracticeNavigator 以复用 startPointPractice 导航逻辑。
 */
public abstract class PracticeItemHolder extends app.knowledge.view.PracticeNavigator {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** Row kind set by KnowledgeItemViews: -1 a title row, -3 a practice group row. */
    public int itemType;

    /**
     * 绑定数据
     */
    public abstract void bind(TreeNode bookNode, final KnowledgeNewFragment fragment, int position);

    /**
     * 获取根视图
     */
    public abstract View getRootView();

    /**
     * PracticeNavigator keeps this activity, and startPointPractice opens every page from it. Pass
     * the hosting activity.
     */
    public PracticeItemHolder(Activity activity) {
        super(activity);
    }
}
