/*
 * Concrete exam explanation screen that supplies a single cached ExamExplainFragment and forwards
 * filter changes to it. createFragment builds the fragment from the base class's subjectId and
 * selectedArea. reloadExams passes later subject and area choices to that fragment through
 * onSelected.
 */
package com.baidu.homework.activity.exam_explain;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ExamExplainActivity extends BaseExamExplainActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Intent createIntent(Context context, int subjectId, String subjectName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(subjectId), subjectName}, null, changeQuickRedirect, true, 2262, new Class[]{Context.class, Integer.TYPE, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = BaseExamExplainActivity.createIntent(context, subjectId, subjectName);
        // setComponent replaces the component on the base intent, so this subclass is the screen
        // that starts.
        intent.setComponent(new ComponentName(context, ExamExplainActivity.class));
        return intent;
    }

    @Override
    public final void reloadExams(int subjectId, String selectArea) {
        if (PatchProxy.proxy(new Object[]{new Integer(subjectId), selectArea}, this, changeQuickRedirect, false, 2263, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (explainFragment != null) {
            // The area text 全部 is sent as an empty string, and any other text, 不限 included, is
            // passed unchanged. Nothing happens before createFragment has stored a fragment.
            explainFragment.onSelected(subjectId, selectArea.equals("全部")?"":selectArea);
        }
    }

    @Override
    public final Fragment createFragment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2264, new Class[0], Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        // The fragment is built once and reused, so a second call returns the same instance.
        if (explainFragment == null) {
            int subjectId = this.subjectId;
            String selectedArea = this.selectedArea;
            // If the fragment-factory patch hook handles the call, its fragment is used and no
            // arguments are set here.
            PatchProxyResult instanceResult = PatchProxy.proxy(new Object[]{new Integer(subjectId), selectedArea}, null, ExamExplainFragment.changeQuickRedirect, true, 2287, new Class[]{Integer.TYPE, String.class}, ExamExplainFragment.class);
            ExamExplainFragment fragment;
            if (instanceResult.isSupported) {
                fragment = (ExamExplainFragment) instanceResult.result;
            } else {
                fragment = new ExamExplainFragment();
                Bundle bundle = new Bundle();
                // INPUT_SUBJECT_ID is the same text as the base class's intent extra key.
                bundle.putInt("INPUT_SUBJECT_ID", subjectId);
                bundle.putString("INPUT_PROVINCE_TXT", selectedArea);
                fragment.setArguments(bundle);
            }
            explainFragment = fragment;
        }
        return explainFragment;
    }
}
