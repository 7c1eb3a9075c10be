/*
 * Runnable keyed by an int type that casts its target and runs a posted UI step: attaching a
 * ModifiedFragmentTabHost, placing a finger guide on a correct-search bubble, starting a
 * multi-picture search request, or scrolling an AiBottomDrawView. In the main branch, type 1, the
 * bitmap size is read from the touch image view. Among the clickable bubbles of grapType 2 or 5,
 * it picks the one whose centre is nearest the centre of the top 60% of the bitmap. That bubble is
 * then mapped through the view's current scale and translation to position the guide. The target
 * must match the class its type expects, or the cast throws.
 */
package com.baidu.homework.activity.index;

import android.graphics.Bitmap;

import com.baidu.homework.activity.search.correct.CorrectBubble;
import com.baidu.homework.activity.search.newsearchv3.correct.CorrectValueSupplier;
import com.baidu.homework.activity.search.newsearchv3.correct.NewV2CorrectSearchActivity;
import com.baidu.homework.activity.search.newsearchv3.whole.NewV2PicManySearchActivity;
import com.baidu.homework.activity.search.newsearchv3.whole.widget.FingerBubbleGuideView;
import com.baidu.homework.activity.search.newsearchv3.widget.SearchResultV2TouchImageView;
import com.homework.ai_tab.widget.AiBottomDrawView;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.stat2.StatisticsLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class IndexUiTaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    public IndexUiTaskRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                ModifiedFragmentTabHost.doOnAttached((ModifiedFragmentTabHost) obj);
                return;
            case 1:
                NewV2CorrectSearchActivity newV2CorrectSearchActivity = (NewV2CorrectSearchActivity) obj;
                CorrectBubble correctBubble = null;
                if (!PatchProxy.proxy(new Object[]{newV2CorrectSearchActivity}, null, NewV2CorrectSearchActivity.changeQuickRedirect, true, 7608, new Class[]{NewV2CorrectSearchActivity.class}, Void.TYPE).isSupported) {
                    SearchResultV2TouchImageView searchResultV2TouchImageView = newV2CorrectSearchActivity.touchImageView;
                    Bitmap bitmap;
                    // Width falls back to 0 when the touch image view or its bitmap is null.
                    int width = (searchResultV2TouchImageView == null || (bitmap = searchResultV2TouchImageView.getBitmap()) == null) ? 0 : bitmap.getWidth();
                    SearchResultV2TouchImageView searchResultV2TouchImageView2 = newV2CorrectSearchActivity.touchImageView;
                    Bitmap bitmap2;
                    // Only the top 60% of the bitmap height counts. A bitmap 1000 px tall gives a
                    // height of 600, and the int cast truncates any fraction.
                    int height = (int) (((searchResultV2TouchImageView2 == null || (bitmap2 = searchResultV2TouchImageView2.getBitmap()) == null) ? 0 : bitmap2.getHeight()) * 0.6f);
                    ArrayList<CorrectBubble> arrayList = newV2CorrectSearchActivity.clickableBubbles;
                    // A patch may supply the bubble directly. Otherwise it is chosen below from
                    // clickableBubbles, and an empty list leaves it null, so no guide is placed.
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{arrayList, new Integer(width), new Integer(height)}, newV2CorrectSearchActivity, NewV2CorrectSearchActivity.changeQuickRedirect, false, 7518, new Class[]{List.class, Integer.TYPE, Integer.TYPE}, CorrectBubble.class);
                    if (result.isSupported) {
                        correctBubble = (CorrectBubble) result.result;
                    } else if (!arrayList.isEmpty()) {
                        ArrayList arrayList2 = new ArrayList();
                        for (Object obj2 : arrayList) {
                            CorrectBubble correctBubble2 = (CorrectBubble) obj2;
                            // Only bubbles of grapType 2 or 5 are candidates. If none qualify,
                            // closest stays null and no guide is placed.
                            if (correctBubble2.grapType == 2 || correctBubble2.grapType == 5) {
                                arrayList2.add(obj2);
                            }
                        }
                        // pick the bubble closest to the center of the visible area
                        float f = width / 2.0f;
                        float f2 = height / 2.0f;
                        Iterator it = arrayList2.iterator();
                        // With exactly one candidate the loop is skipped and that candidate is
                        // chosen.
                        Object closest = it.hasNext() ? it.next() : null;
                        if (it.hasNext()) {
                            CorrectBubble correctBubble3 = (CorrectBubble) closest;
                            float centerX = correctBubble3.bounds.centerX() - f;
                            float centerY = correctBubble3.bounds.centerY() - f2;
                            // Squared distances are compared, which ranks bubbles the same way as
                            // true distances without a square root. For example, a width of 800
                            // and a height of 600 put the target at (400, 300), and a bubble
                            // centred at (430, 340) scores 30*30 + 40*40 = 2500.
                            float f3 = (centerY * centerY) + (centerX * centerX);
                            do {
                                Object next = it.next();
                                CorrectBubble correctBubble4 = (CorrectBubble) next;
                                float centerX2 = correctBubble4.bounds.centerX() - f;
                                float centerY2 = correctBubble4.bounds.centerY() - f2;
                                float f4 = (centerY2 * centerY2) + (centerX2 * centerX2);
                                // Only a strictly smaller distance replaces the current pick, so
                                // on a tie the earlier bubble in the list is kept.
                                if (Float.compare(f3, f4) > 0) {
                                    closest = next;
                                    f3 = f4;
                                }
                            } while (it.hasNext());
                        }
                        correctBubble = (CorrectBubble) closest;
                    }
                    if (correctBubble != null) {
                        float f5 = correctBubble.bounds.left;
                        float f6 = correctBubble.bounds.top;
                        float width2 = correctBubble.bounds.width();
                        float height2 = correctBubble.bounds.height();
                        SearchResultV2TouchImageView searchResultV2TouchImageView3 = newV2CorrectSearchActivity.touchImageView;
                        // When the view is missing, the scale falls back to 1 and both
                        // translations to 0, which leaves the bubble coordinates unchanged.
                        float currentScale = searchResultV2TouchImageView3 != null ? searchResultV2TouchImageView3.getCurrentScale() : 1.0f;
                        SearchResultV2TouchImageView searchResultV2TouchImageView4 = newV2CorrectSearchActivity.touchImageView;
                        float floatValue = searchResultV2TouchImageView4 != null ? searchResultV2TouchImageView4.getCurrentTransX() : 0.0f;
                        SearchResultV2TouchImageView searchResultV2TouchImageView5 = newV2CorrectSearchActivity.touchImageView;
                        float floatValue2 = searchResultV2TouchImageView5 != null ? searchResultV2TouchImageView5.getCurrentTransY() : 0.0f;
                        // The finger points at 90% across and 90% down the bubble, scaled by the
                        // view. A bubble at left 100 with width 200 and scale 1.5 gives (100 +
                        // 180) * 1.5 = 420, and the x translation is then added.
                        float f7 = ((width2 * 0.9f) + f5) * currentScale;
                        float f8 = ((0.9f * height2) + f6) * currentScale;
                        // Each guide call checks fingerGuideView for null, so a missing guide view
                        // skips them all, while the statistics event below is still logged.
                        FingerBubbleGuideView fingerBubbleGuideView = newV2CorrectSearchActivity.fingerGuideView;
                        if (fingerBubbleGuideView != null) {
                            fingerBubbleGuideView.setSkipButtonShow(true);
                        }
                        FingerBubbleGuideView fingerBubbleGuideView2 = newV2CorrectSearchActivity.fingerGuideView;
                        if (fingerBubbleGuideView2 != null) {
                            fingerBubbleGuideView2.setBubbleText("点击查看解析");
                        }
                        FingerBubbleGuideView fingerBubbleGuideView3 = newV2CorrectSearchActivity.fingerGuideView;
                        if (fingerBubbleGuideView3 != null) {
                            fingerBubbleGuideView3.setFingerPosition(f7 + floatValue, f8 + floatValue2);
                        }
                        StatisticsLogger.logEvent("K76_007", "mode", "9");
                        FingerBubbleGuideView fingerBubbleGuideView4 = newV2CorrectSearchActivity.fingerGuideView;
                        if (fingerBubbleGuideView4 != null) {
                            // Skip clicks go to a CorrectValueSupplier built over this activity
                            // with type 0.
                            fingerBubbleGuideView4.setOnSkipClickListener(new CorrectValueSupplier(newV2CorrectSearchActivity, 0));
                        }
                    }
                }
                return;
            case 2:
                NewV2PicManySearchActivity newV2PicManySearchActivity = (NewV2PicManySearchActivity) obj;
                if (!PatchProxy.proxy(new Object[]{newV2PicManySearchActivity}, null, NewV2PicManySearchActivity.changeQuickRedirect, true, 8853, new Class[]{NewV2PicManySearchActivity.class}, Void.TYPE).isSupported) {
                    // The search request starts only when no patch takes the call.
                    newV2PicManySearchActivity.startSearchRequest();
                    return;
                }
                return;
            case 3:
                AiBottomDrawView.lambda$scrollRatioToSelected$0((AiBottomDrawView) obj);
                return;
            case 4:
                throw new UnsupportedOperationException("type 4 stands inline in PaperMainView.showPopWindow (its postDelayed lambdas)");
            case 5:
                throw new UnsupportedOperationException("type 5 names the Kotlin-generated class ShortVideoTabFragment$setupClickListeners$1; its reload stands inline in ShortVideoTabFragment.setupClickListeners (its postDelayed lambda)");
            // Any type outside 0 to 5 was the PracticeKnowledgeActivity task, which stands inline there.
            default:
                throw new UnsupportedOperationException("other types stand inline in PracticeKnowledgeActivity.onReadyGoComplete (its posted lambda)");
        }
    }
}
