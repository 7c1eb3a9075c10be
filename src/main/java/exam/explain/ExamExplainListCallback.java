/*
 * Handles a successful exam list response for the fragment. It strips null entries from the item
 * list and from each item's tag and avatar lists, then sets the activity title when the host is an
 * ExamExplainActivity. Next it either replaces or appends the fragment's items and advances its
 * page offset. Finally it notifies the adapter and refreshes the pull view with the emptiness and
 * hasMore state.
 */
package exam.explain;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.activity.exam_explain.ExamExplainActivity;
import com.baidu.homework.activity.exam_explain.ExamExplainFragment;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Vipboutique_exams;
import com.baidu.homework.common.utils.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class ExamExplainListCallback extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final boolean clearExisting;
    public final ExamExplainFragment fragment;

    public ExamExplainListCallback(ExamExplainFragment examExplainFragment, boolean z) {
        this.fragment = examExplainFragment;
        this.clearExisting = z;
    }

    @Override
    public final void onResponse(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 2297, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        Vipboutique_exams vipboutique_exams = (Vipboutique_exams) obj;
        // A second patch hook covers the typed handler; either hook can take over before any data
        // is touched.
        if (PatchProxy.proxy(new Object[]{vipboutique_exams}, this, changeQuickRedirect, false, 2296, new Class[]{Vipboutique_exams.class}, Void.TYPE).isSupported) {
            return;
        }
        CollectionUtils.removeNulls(vipboutique_exams.examItems);
        // The list is read after null removal, and a null list is tolerated below by the two null
        // checks.
        List<Vipboutique_exams.ExamItemsItem> list = vipboutique_exams.examItems;
        if (list != null) {
            for (Vipboutique_exams.ExamItemsItem examItemsItem : list) {
                CollectionUtils.removeNulls(examItemsItem.tagName);
                CollectionUtils.removeNulls(examItemsItem.userAvatar);
            }
        }
        ExamExplainFragment examExplainFragment = this.fragment;
        FragmentActivity activity = examExplainFragment.getActivity();
        ArrayList<Vipboutique_exams.ExamItemsItem> arrayList = examExplainFragment.examItems;
        if (activity instanceof ExamExplainActivity) {
            ((ExamExplainActivity) examExplainFragment.getActivity()).setTitleText(vipboutique_exams.title);
        }
        // With the flag true, the new page is appended to the existing items; with it false, the
        // old items are dropped first.
        if (!this.clearExisting) {
            arrayList.clear();
        }
        // The offset grows by 10 whatever number of items arrived, even when the list is null.
        examExplainFragment.pageOffset += 10;
        if (list != null) {
            arrayList.addAll(list);
        }
        examExplainFragment.adapter.notifyDataSetChanged();
        // The third flag is true only when hasMore equals exactly 1.
        examExplainFragment.pullView.refresh(arrayList.size() == 0, false, vipboutique_exams.hasMore == 1);
    }
}
