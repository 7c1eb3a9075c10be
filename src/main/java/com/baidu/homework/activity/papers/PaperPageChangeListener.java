/*
 * Keeps the paper detail pager in step with the page on screen. onPageSelected records the new
 * index, pauses the old page's web view, resumes the new one, refreshes the activity's buttons and
 * logs a show event. onPageScrollStateChanged waits for the pager to settle, then tells the
 * settled page's web content it is active. Unless the activity's lookUp flag is set, it also shows
 * the one-time fill and multi-select guides. Both methods read and write shared state on the
 * activity and its PaperDetailAdapter.
 */
package com.baidu.homework.activity.papers;

import android.os.SystemClock;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.state.BaseState;
import app.stat2.StatisticsLogger;

import com.baidu.homework.common.net.model.v1.PaperFormat;
import com.baidu.homework.common.ui.widget.ErrorTipHybridWebView;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class PaperPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final PaperDetailActivity activity;

	public PaperPageChangeListener(PaperDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 5414, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}

		super.onPageScrollStateChanged(state);
		// 0 is ViewPager.SCROLL_STATE_IDLE, so this work runs only after scrolling has stopped,
		// not while dragging or settling.
		if (state != 0) {
			return;
		}

		PaperDetailAdapter adapter = this.activity.adapter;
		if (adapter == null) {
			return;
		}

		PaperDetailActivity detailActivity = adapter.activity;
		// The adapter's own PatchProxy check guards the rest: when it reports isSupported, nothing
		// below runs.
		if (PatchProxy.proxy(new Object[0], adapter, PaperDetailAdapter.changeQuickRedirect, false, 5426, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		// Pages are held by weak reference, so a page view that was never stored or has been
		// collected ends the work here.
		Reference reference = (WeakReference<View>) adapter.pageViews.get(adapter.currentPosition);
		if (reference == null) {
			return;
		}

		View view = (View) reference.get();
		if (view == null) {
			return;
		}

		BaseState tag = (BaseState) view.getTag(2131300101);
		// Only a page whose state tag has size 2 and whose web view has finished loading is
		// activated. Other pages are left unchanged.
		if (tag == null || tag.size != 2) {
			return;
		}

		ErrorTipHybridWebView webView = view.findViewById(2131300178);
		if (!webView.pageLoadCompleted()) {
			return;
		}

		PaperFormat.TListItem item = (PaperFormat.TListItem) webView.getWebView().getTag(2131300101);
		// The activation time is stamped from elapsedRealtime, so wall-clock changes do not affect
		// it, and it is set before pageActive is called.
		webView.getWebView().setTag(2131300103, Long.valueOf(SystemClock.elapsedRealtime()));
		// pageActive is called only if the page defines it. The trailing void(0) stops loadUrl
		// from replacing the page with the script's result.
		webView.getWebView().loadUrl("javascript:window.pageActive&&window.pageActive({index:" + tag.position + "});void(0);");
		if (!detailActivity.lookUp) {
			// firstFillShown on the adapter prevents a repeat while this adapter lives, and the
			// stored preference records that the guide was shown.
			if (item.qType == 3 && !adapter.firstFillShown) {
				adapter.firstFillShown = true;
				detailActivity.showFillGuide();
				PreferenceUtils2.setBoolean(PapersPreference.PAPER_DETAIL_FIRST_FILL_SHOWED, true);
			}

			if (item.qType == 2 && !adapter.firstMultiSelectShown) {
				adapter.firstMultiSelectShown = true;
				detailActivity.showMultiSelectGuide();
				PreferenceUtils2.setBoolean(PapersPreference.PAPER_DETAIL_FIRST_MULTI_SELECT_SHOWED, true);
			}
		}
	}

	@Override
	public final void onPageSelected(int position) {
		if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 5413, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}

		super.onPageSelected(position);
		this.activity.currentIndex = position;
		PaperDetailActivity.updateDownloadButtons(this.activity, position, this.activity.pdf);
		PaperDetailAdapter adapter = this.activity.adapter;
		if (adapter != null) {
			if (!PatchProxy.proxy(new Object[]{new Integer(position)}, adapter, PaperDetailAdapter.changeQuickRedirect, false, 5427, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
				// Order matters: the old page is paused through currentPosition before that field
				// is overwritten, and only then is the new page resumed.
				adapter.notifyPagePause(adapter.getWebViewAt(adapter.currentPosition));
				adapter.currentPosition = position;
				adapter.notifyPageResume(adapter.getWebViewAt(position));
			}
		}

		PaperDetailActivity.updateFavoriteButton(this.activity);
		this.activity.updateBottomButtons();
		String hintText = PaperDetailActivity.getFromTypeName(this.activity.sourceId);
		String isAnalyseStr = this.activity.lookUp ? "1" : "0";
		String titleStr = this.activity.currentTid;
		String fromTypeStr = PaperDetailActivity.comeFrom;
		// currentNum logs the text of currentNumText, or an empty string when that view is null.
		// totalNum stays empty unless dataManager and its answers array both exist.
		String positionStr = this.activity.currentNumText == null ? "" : this.activity.currentNumText.getText().toString();
		String countStr = "";
		if (this.activity.dataManager != null && this.activity.dataManager.answers != null) {
			countStr = this.activity.dataManager.answers.length + "";
		}

		StatisticsLogger.logEvent("TEST_PAPER_ANYONE_TID_SHOW", "fromType", hintText, "pageType", isAnalyseStr, "tid", titleStr, "comeFrom", fromTypeStr, "currentNum", positionStr, "totalNum", countStr);
	}
}
