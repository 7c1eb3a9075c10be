/*
 * Runnable that chooses a branch by the integer kind given at construction, casts the stored
 * target to the type that branch expects, and performs one small action on it. Most branches first
 * pass the call to PatchProxy.proxy with a class-specific redirect and method id, and skip the
 * local body when the result reports isSupported. Kinds 0 to 7 invoke a function, set up a search
 * guide, dismiss a share popup, hide book bubbles, hide a keyboard, show a translate guide, signal
 * ad-free and resize a header. Any other kind decrements a pending-task counter. If the target's
 * type does not match its kind, the cast in run throws ClassCastException.
 */
package com.baidu.homework.activity.feedback;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.baidu.homework.activity.search.newsearchv3.whole.GuideDismissCallback;
import com.baidu.homework.activity.search.newsearchv3.whole.GuideNextClickListener;
import com.baidu.homework.activity.search.newsearchv3.whole.NewV2PicManySearchActivity;
import com.baidu.homework.activity.search.newsearchv3.whole.SearchGuideStep;
import com.baidu.homework.activity.search.newsearchv3.whole.widget.FingerBubbleGuideView;
import com.baidu.homework.activity.midario.MidaRioActivity;
import com.baidu.homework.activity.midario.fragment.MidaRioBookDetailFragment;
import com.baidu.homework.activity.midario.widget.BookTidBubble;
import com.baidu.homework.activity.user.widget.PopupWindowHelper;
import com.homework.ai_camera_search.widget.AiCameraChatBottomView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.camera.util.BottomViewModeGuideUtil;
import alrato.feed.ExpressAdLoader;
import app.pager.PageStateMachine;
import home.header.HeaderBar;
import home.header.ViewFadeAnimator;
import task.PendingTaskCounter;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class FeedbackTask implements Runnable {

    /**
     * Selects the branch in run. Values 0 to 7 have their own case, and every other value,
     * negative ones included, falls to the counter branch.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on. Its runtime type must match the cast that branch performs.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second. Nothing checks that they agree until run
     * performs its cast.
     */
    public FeedbackTask(Object obj, int n) {
        this.kind = n;
        this.target = obj;
    }

    @Override
    public final void run() {
        int n = this.kind;
        // Shared scratch value: case 3 uses it as its loop index, and case 7 reads it as a width
        // of 0, since only case 3 ever changes it.
        int n2 = 0;
        switch (n) {
            case 0: {
                Function0 function0 = (Function0) this.target;
                // When the proxy reports isSupported, the patched code has handled the call and
                // the function is not invoked here.
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{function0}, null, FeedbackHelper.changeQuickRedirect, true, 3036, new Class[]{Function0.class}, Void.TYPE);
                if (patchProxyResult.isSupported) break;
                function0.invoke();
                break;
            }
            case 1: {
                NewV2PicManySearchActivity newV2PicManySearchActivity = (NewV2PicManySearchActivity) this.target;
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{newV2PicManySearchActivity}, null, NewV2PicManySearchActivity.changeQuickRedirect, true, 8856, new Class[]{NewV2PicManySearchActivity.class}, Void.TYPE);
                if (patchProxyResult.isSupported) break;
                // A second proxy check, with the activity as receiver and its own id, guards the
                // guide setup separately from the static entry checked above.
                if (PatchProxy.proxy(new Object[0], newV2PicManySearchActivity, NewV2PicManySearchActivity.changeQuickRedirect, false, 8750, new Class[0], Void.TYPE).isSupported) break;
                // Inflate the guide layout and restart the guide from its showing step
                ViewStub viewStub = newV2PicManySearchActivity.findViewById(2131297831);
                // The state machine and its callbacks are built only on the first run; later runs
                // reuse the same instance.
                if (newV2PicManySearchActivity.pageStateMachine == null) {
                    PageStateMachine machine = new PageStateMachine();
                    // The step listener gets the same stub that is made visible below, so it works
                    // on the view this run inflates.
                    machine.setListener(new SearchGuideStep(newV2PicManySearchActivity, viewStub));
                    machine.setCondition(new GuideDismissCallback(newV2PicManySearchActivity));
                    newV2PicManySearchActivity.pageStateMachine = machine;
                }
                // The lookup can return null, for example when the stub has already been inflated
                // and removed from the hierarchy. Making a stub VISIBLE inflates its layout.
                if (viewStub != null) {
                    viewStub.setVisibility(View.VISIBLE);
                }
                // This lookup comes after the stub is made visible, so the guide view from the
                // inflated layout can be found. The field is overwritten even with null.
                FingerBubbleGuideView fingerBubbleGuideView = newV2PicManySearchActivity.findViewById(2131297830);
                newV2PicManySearchActivity.fingerBubbleGuideView = fingerBubbleGuideView;
                if (fingerBubbleGuideView != null) {
                    fingerBubbleGuideView.setOnNextClickListener(new GuideNextClickListener(newV2PicManySearchActivity, 0));
                }
                // Clears the flags of an earlier run and starts the guide at its first step.
                newV2PicManySearchActivity.pageStateMachine.start();
                break;
            }
            case 2: {
                MidaRioActivity midaRioActivity = (MidaRioActivity) this.target;
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{midaRioActivity}, null, MidaRioActivity.changeQuickRedirect, true, 9975, new Class[]{MidaRioActivity.class}, Void.TYPE);
                if (patchProxyResult.isSupported) break;
                PopupWindowHelper popupWindowHelper = midaRioActivity.shareDialog;
                // No dialog may have been created yet, in which case there is nothing to dismiss.
                if (popupWindowHelper == null) break;
                popupWindowHelper.dismissPopup();
                break;
            }
            case 3: {
                MidaRioBookDetailFragment midaRioBookDetailFragment = (MidaRioBookDetailFragment) this.target;
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{midaRioBookDetailFragment}, null, MidaRioBookDetailFragment.changeQuickRedirect, true, 10180, new Class[]{MidaRioBookDetailFragment.class}, Void.TYPE);
                if (patchProxyResult.isSupported) break;
                // The list must be non-null. Its size is read once, so every bubble present at the
                // start is hidden.
                ArrayList<BookTidBubble> arrayList = midaRioBookDetailFragment.bubbles;
                int n3 = arrayList.size();
                while (n2 < n3) {
                    BookTidBubble bookTidBubble = arrayList.get(n2);
                    ++n2;
                    bookTidBubble.setVisible(false);
                }
                // Redraws the decor container so the hidden bubbles disappear from the screen.
                View view = midaRioBookDetailFragment.imageDecorContainer;
                if (view == null) break;
                view.invalidate();
                break;
            }
            case 4: {
                AiCameraChatBottomView aiCameraChatBottomView = (AiCameraChatBottomView) this.target;
                // Unlike most branches, this one makes no proxy check before calling the static
                // helper.
                AiCameraChatBottomView.hideKeyboard((AiCameraChatBottomView) aiCameraChatBottomView);
                break;
            }
            case 5: {
                BottomViewModeGuideUtil bottomViewModeGuideUtil = (BottomViewModeGuideUtil) this.target;
                BottomViewModeGuideUtil.invokeShowTranslateGuide((BottomViewModeGuideUtil) bottomViewModeGuideUtil);
                break;
            }
            case 6: {
                ExpressAdLoader expressAdLoader = (ExpressAdLoader) this.target;
                Object[] objectArray = new Object[]{expressAdLoader};
                ChangeQuickRedirect changeQuickRedirect = ExpressAdLoader.changeQuickRedirect;
                Class[] classArray = new Class[]{ExpressAdLoader.class};
                Class clazz = Void.TYPE;
                // This is the same proxy pattern as the other branches, with its arguments split
                // into locals.
                PatchProxyResult patchProxyResult = PatchProxy.proxy(objectArray, null, changeQuickRedirect, true, 15461, classArray, clazz);
                if (patchProxyResult.isSupported) break;
                expressAdLoader.onAdFree();
                break;
            }
            case 7: {
                HeaderBar headerBar = (HeaderBar) this.target;
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{headerBar}, null, HeaderBar.changeQuickRedirect, true, 23119, new Class[]{HeaderBar.class}, Void.TYPE);
                if (patchProxyResult.isSupported) break;
                ViewFadeAnimator viewFadeAnimator = headerBar.slideController;
                // The content width is pinned only while the slide animation runs. For example, a
                // 300px-wide search layout sets the content width to 300, and a missing search
                // layout sets it to 0.
                if (viewFadeAnimator != null && viewFadeAnimator.animating) {
                    View view = headerBar.contentView;
                    ViewGroup.LayoutParams layoutParams2 = view != null ? view.getLayoutParams() : null;
                    if (layoutParams2 != null) {
                        View view2 = headerBar.searchLayout;
                        layoutParams2.width = view2 == null ? 0 : view2.getWidth();
                    }
                    // Re-reads contentView before applying the changed params, so the new width
                    // takes effect.
                    if ((view = headerBar.contentView) != null) {
                        view.setLayoutParams(layoutParams2);
                    }
                }
                // Whether or not the controller is animating, it records the search layout's width
                // as its phase, or 0 when that layout is missing.
                ViewFadeAnimator viewFadeAnimator2 = headerBar.slideController;
                if (viewFadeAnimator2 == null) break;
                View view = headerBar.searchLayout;
                viewFadeAnimator2.phase = view == null ? n2 : view.getWidth();
                break;
            }
            default: {
                PendingTaskCounter counter = (PendingTaskCounter) this.target;
                Object object = counter.lock;
                // Decrement and check happen under the counter's lock, so concurrent completions
                // cannot both observe the same count.
                synchronized (object) {
                    // Once the counter is closed, further completions are ignored.
                    if (!counter.closed) {
                        // Worked case: with pendingCount 1, the decrement gives 0 and complete()
                        // runs. With pendingCount 0, it gives -1 and fail() is called.
                        long l = counter.pendingCount -= 1L;
                        if (l <= 0L) {
                            // A negative count means more completions than pending tasks
                            if (l < 0L) {
                                counter.fail(new IllegalStateException());
                            } else {
                                counter.complete();
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
