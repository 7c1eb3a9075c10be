package com.baidu.homework.activity.search.newsearchv3.correct;

import android.app.Application;
import android.view.View;
import android.view.ViewStub;

import com.baidu.homework.activity.search.newsearchv3.whole.widget.FingerBubbleGuideView;
import com.meituan.robust.PatchProxy;
import com.dradenor.oaid.impl.OaidInitializerImpl;

import app.pager.PageStateMachine;

/**
 * 多处共用的 Runnable,按 caseIndex 选择要执行的任务。
 * case 0 显示手指引导并启动引导状态机,其余 case 转交给对应类的静态方法。
 */
public final class CorrectStartupTask
        implements Runnable
{
    /**
     * 0 runs the finger guide on NewV2CorrectSearchActivity. Cases 2, 5 and default forward to
     * static methods, each with its own target type; 1 and 4 do nothing; 3 (the printer library's)
     * throws.
     */
    public final int caseIndex;
    public final Object target;

    public CorrectStartupTask(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (caseIndex) {
            case 0: {
                NewV2CorrectSearchActivity activity = (NewV2CorrectSearchActivity) target;
                if (PatchProxy.proxy(new Object[]{activity}, null, NewV2CorrectSearchActivity.changeQuickRedirect, true, 7604, new Class[]{NewV2CorrectSearchActivity.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A second, instance-level patch hook can take over the guide setup after the
                // static one has declined.
                if (PatchProxy.proxy(new Object[0], activity, NewV2CorrectSearchActivity.changeQuickRedirect, false, 7517, new Class[]{}, Void.TYPE).isSupported) return;
                ViewStub fingerGuideStub = activity.findViewById(com.baidu.homework.R.id.vs_finger_guide_view);
                if (activity.searchHelper == null) { // 首次创建引导状态机
                    PageStateMachine helper = new PageStateMachine();
                    // The listener keeps the stub found on this first run. Later runs reuse this
                    // machine and its listener.
                    helper.setListener(new SearchGuideStepListener(activity, fingerGuideStub));
                    helper.setCondition(new GuideDismissCallback(activity));
                    activity.searchHelper = helper;
                }
                if (fingerGuideStub != null) {
                    fingerGuideStub.setVisibility(View.VISIBLE); // 显示引导 stub
                }
                // Making the stub visible inflates it, so v_finger_guide exists only after the
                // previous line.
                activity.fingerGuideView = activity.findViewById(com.baidu.homework.R.id.v_finger_guide);
                if (activity.fingerGuideView != null) activity.fingerGuideView.setOnNextClickListener(new CorrectActionFunction(activity, 0));
                PageStateMachine helper = activity.searchHelper;
                // 启动引导状态机:重置各标志后切换到开始状态并通知监听者. A finished or closed
                // guide never restarts on later runs.
                if (helper != null) {
                    helper.start();
                }
                return;
            }
            case 1:
            case 4:
                // Cases 1 and 4 were the ks ad SDK's init callback and the short-video page's
                // initView lambda, compiler-generated classes that source can't name; nothing
                // posts them.
                return;
            case 2:
                // Stands inline in VoiceInputView (its mStartRecordTask, mTimeOutTask and mSendVoiceTask).
                throw new UnsupportedOperationException("VoiceInputView posts its own tasks");
            case 3:
                // Belongs to the printer library's bluetooth manager, which is not in this build.
                throw new UnsupportedOperationException("the printer library's bluetooth manager is not in this build");
            case 5:
                // The target must be the Application instance.
                OaidInitializerImpl.initialize((Application) target);
                return;
            default:
                // Any value above 5 dismisses the guide view passed as target.
                FingerBubbleGuideView.dismiss((FingerBubbleGuideView) target);
                return;
        }
    }

}
