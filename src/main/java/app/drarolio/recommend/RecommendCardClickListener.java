/*
 * Handles clicks on the two buttons of a recommended-question card, reading and updating the
 * shared RecommendCard state. One button steps to the next question: it advances changeCount,
 * wraps it by the result count, relabels itself and reloads the card's web view for that index.
 * The other snapshots the card's web view, logs a statistics event, and opens
 * GuessNextSearchActivity with the compressed image, finishing the current activity when it is an
 * AbstractSearchActivity.
 */
package app.drarolio.recommend;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.homework.activity.search.GuessNextSearchActivity;
import com.baidu.homework.activity.search.core.AbstractSearchActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import stats.LoginManager;
import app.stat2.StatisticsLogger;

public final class RecommendCardClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SearchActionHelper.RecommendCard card;

    public RecommendCardClickListener(SearchActionHelper.RecommendCard card) {
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3105, new Class[]{View.class},
                void.class).isSupported) {
            SearchActionHelper.RecommendCard recommendCard = card;
            int count = recommendCard.recResult.count;
            // With no recommended questions nothing happens, which also keeps the modulo below
            // from dividing by zero.
            if (count > 0) {
                // currentIndex is resynced from changeCount on every click, since the change
                // button below advances changeCount without updating currentIndex.
                recommendCard.currentIndex = recommendCard.changeCount % count;
                switch (view.getId()) {
                    case 2131297481:
                        {
                            // Pre-increment then wrap: with changeCount 2 and count 3, changeCount
                            // becomes 3, index is 0, the label reads page 1 of 3 and question 0
                            // loads.
                            int index = ++recommendCard.changeCount % count;
                            ((TextView) view).setText(SearchActionHelper.buildPageCountText(index, count));
                            recommendCard.loadQuestion(index);
                            return;
                        }
                    case 2131297482:
                        if (recommendCard.activity != null) {
                            WebView.enableSlowWholeDocumentDraw();
                            try {
                                // Snapshot the rendered question and search with it
                                recommendCard.webView.setDrawingCacheEnabled(true);
                                Bitmap drawingCache = recommendCard.webView.getDrawingCache();
                                // A missing or recycled drawing cache ends the click with no
                                // search and no log.
                                if (drawingCache != null && !drawingCache.isRecycled()) {
                                    int size = recommendCard.recResult.tids.size();
                                    int currentIndex = recommendCard.currentIndex;
                                    // The event is logged only when tids has an entry at
                                    // currentIndex; the search below runs either way.
                                    if (size > currentIndex) {
                                        StatisticsLogger.logEvent("PIC_SEARCH_REC_SEARCH_GO_AND_SEE_CLICK", "mSid",
                                                recommendCard.sid, "recommendtid",
                                                recommendCard.recResult.tids.get(currentIndex), "skipNum",
                                                String.valueOf(recommendCard.changeCount), "uid",
                                                "" + LoginManager.getInstance().getUid(), "cuid",
                                                BaseApplication.getCuid(), "tid",
                                                "" + recommendCard.recResult.tids.get(recommendCard.currentIndex),
                                                "resultindex", "" + recommendCard.currentIndex);
                                    }
                                    // Compressed at quality 100; a null result ends the click
                                    // without navigating.
                                    byte[] bytes = BitmapUtils2.compressToBytes(drawingCache, 100);
                                    if (bytes != null) {
                                        Activity activity = recommendCard.activity;
                                        activity.startActivity(GuessNextSearchActivity.createGuessPicIntent(activity,
                                                bytes, recommendCard.currentIndex, recommendCard.recResult,
                                                recommendCard.searchFrom));
                                        Activity current = recommendCard.activity;
                                        // Only a search activity is finished after opening the new
                                        // search; any other host activity stays in the stack.
                                        if (current instanceof AbstractSearchActivity) {
                                            current.finish();
                                            return;
                                        }
                                    }
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
