/*
 * Opens the plan editor from the plan result screen. On click it sets the fragment's needRefresh
 * flag, logs an LX_N3_2_2 event, and starts ObriZoEditActivity with the userMark of the first
 * loaded item.
 */
package app.plan;

import android.view.View;

import app.grade.GradeIdHelper;

import app.stat2.StatisticsLogger;
import com.baidu.homework.activity.discover.plan.edit.ObriZoEditActivity;
import com.baidu.homework.activity.discover.plan.result_list.MyPlanResultFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public final class StartEditOnClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MyPlanResultFragment fragment;

    public StartEditOnClickListener(MyPlanResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2224, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        // Set before the editor is started, so the flag is already true when the fragment is next
        // consulted.
        fragment.needRefresh = true;
        ArrayList dataList = fragment.dataList;
        // An empty list gives ""; otherwise the first element is read as a PracticeItem.
        String userType = dataList.isEmpty() ? "" : ((PracticeItem)dataList.get(0)).userMark;
        StatisticsLogger.logEvent("LX_N3_2_2", new String[]{"gradeId", GradeIdHelper.appendGradeId("", new StringBuilder()), "userStatus", "3", "pageType", "2", "userType", userType});
        // The "3" here matches the userStatus value logged just above, and userType is the same
        // value that was logged.
        fragment.getActivity().startActivity(ObriZoEditActivity.createIntent(fragment.getActivity(), false, "3", false, userType));
    }
}
