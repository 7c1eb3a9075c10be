/*
 * Shows a title bar with two tabs that switch between a WordCollectorFragment and a
 * WordCollectorArticleFragment inside the fl_collector container, with a print button shown while
 * the left tab is active. onCreate builds both fragments once and wires the tab callbacks and
 * print button through initTabs. It then records the starting tab in initTabViews and adds only
 * the word fragment; the article fragment is added on its first switch. The currentTab string is
 * the state switchTab compares against. Every method first asks PatchProxy whether a patch
 * replaces it, and returns early when one does.
 */
package com.baidu.homework.activity.word;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.printer.util.PrinterStatsLogger;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.title.template.CenterDoubleTabView;
import com.syronix.design.title.template.MultipleIconButtonView;
import com.syronix.knowledge.R;

public class WordCollectorActivity extends CompatTitleActivity {
	private FragmentManager fragmentManager ;
	private WordCollectorFragment wordFragment;
	private WordCollectorArticleFragment articleFragment;

	/**
	 * Holds the label of the visible tab, either the left or the right title-bar label;
	 * initTabViews sets it to the left one and only switchTab changes it afterwards.
	 */
	private String currentTab;
	private RelativeLayout leftButton;
	private RelativeLayout rightButton;
	private CenterDoubleTabView tabView;
	/**
	 * Null until initPrintButton first runs, which is why both hide methods check it before use.
	 */
	private MultipleIconButtonView printButton;

	/**
	 * Static hook handed to every PatchProxy check in this class.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12218, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
			return;
		}
		// The trace calls bracket the body with a start (true) and end (false) marker.
		ActivityAgent.onTrace("com.baidu.homework.activity.word.WordCollectorActivity", "onCreate", true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_word_collector);
		// Both fragments are created once here and reused; switching tabs only hides and shows
		// them, so each keeps its state across tab changes.
		fragmentManager = getSupportFragmentManager();
		wordFragment = WordCollectorFragment.newInstance();
		articleFragment = WordCollectorArticleFragment.newInstance();
		// Order matters: initTabs assigns tabView, which initTabViews reads, so swapping these two
		// calls would dereference a null tabView.
		initTabs();
        initTabViews();
        addWordFragment();
		ActivityAgent.onTrace("com.baidu.homework.activity.word.WordCollectorActivity", "onCreate", false);
	}

	private void initTabs() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12219, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// The two labels must match the literals the callbacks pass to switchTab, because
		// switchTab chooses its branch by string equality.
		tabView = getTitleBar().setCenterDoubleTabView("单词", "文章");
		tabView.setITabClickCallBack(new CenterDoubleTabView.ITabClickCallBack() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onLeftTabClick(View view) {
				if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12242, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				switchTab("单词");
			}

			@Override
			public void onRightTabClick(View view) {
				if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12243, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				switchTab("文章");
			}
		});
		// The print button is built at start-up because the left tab is the initial one.
		initPrintButton();
	}

	private void initPrintButton() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12220, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Logs a show event each time the button is built, so every return to the left tab and
		// every reloadPrintButton call logs again.
		PrinterStatsLogger.logPrinterButtonShow("WordsCollect");
		int[] rightArrays = new int[]{R.drawable.pri_bar_print};
		this.printButton = getTitleBar().setRightArrayButton(rightArrays);
		this.printButton.setVisibility(View.VISIBLE);
		this.printButton.getFirstButton().setOnClickListener(new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12244, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				// On tap the button hides itself and puts the word fragment into print mode; it
				// stays hidden until reloadPrintButton or a switch back to the left tab rebuilds
				// it.
				hideRightButton();
				refreshWords();
			}
		});
	}

	private void hideRightButton() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12221, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (printButton != null) {
			printButton.setVisibility(View.GONE);
		}
	}

	private void refreshWords() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12222, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// The isAdded check means enterPrintMode is only called on a fragment that is attached to
		// the manager.
		if (wordFragment != null && wordFragment.isAdded()) {
			wordFragment.enterPrintMode();
		}
	}

	/**
	 * Has the same effect as hideRightButton, but is callable from other classes.
	 */
	public void hidePrintButton() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12223, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (printButton != null) {
			printButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Rebuilds the button instead of just making it visible, so the click listener is set and the
	 * show event is logged again.
	 */
	public void reloadPrintButton() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12224, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		initPrintButton();
	}

	private void addWordFragment() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12227, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		addFragment(wordFragment, "WORD_COLLECTOR_FRAGMENT");
	}

	private void addFragment(Fragment fragment, String tag) {
		if (PatchProxy.proxy(new Object[]{fragment, tag}, this, changeQuickRedirect, false, 12229, new Class[]{Fragment.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		// Skips a second add of a fragment already in the manager; the word fragment is added in
		// onCreate, so in practice this only adds the article fragment on its first switch.
		if(!fragment.isAdded()) {
			fragmentManager.beginTransaction().add(R.id.fl_collector, fragment, tag).commit();
		}
	}

	/**
	 * Builds a plain launch intent with no extras.
	 */
	public static Intent createIntent(Context context) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 12231, new Class[]{Context.class}, Intent.class);
		if (proxy.isSupported) {
			return (Intent) proxy.result;
		}
		return new Intent(context, WordCollectorActivity.class);
	}

	private void initTabViews() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12232, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		leftButton = tabView.getLeftButton();
		rightButton = tabView.getRightButton();
		// The starting tab matches the fragment that onCreate adds.
		currentTab = "单词";
	}

	private void switchTab(String tab) {
		if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 12233, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		// Tapping the tab that is already active does nothing.
		if (!currentTab.equals(tab)) {
			if("单词".equals(tab)) {

				// Switching to the left tab runs in this order: hide the article fragment, add the
				// word fragment if needed, show it, update currentTab, rebuild the print button,
				// then take the word fragment out of edit mode. Each step uses its own committed
				// transaction.
				fragmentManager.beginTransaction().hide(articleFragment).commit();
				addFragment(wordFragment, "WORD_COLLECTOR_FRAGMENT");

				fragmentManager.beginTransaction().show(wordFragment).commit();
				currentTab = "单词";
				initPrintButton();
				wordFragment.exitEditMode();
			} else if("文章".equals(tab)) {
				// Switching to the right tab hides the word fragment. The article fragment is
				// added under its tag on the first visit and shown, and the print button is hidden
				// because it only acts on the word fragment.
				fragmentManager.beginTransaction().hide(wordFragment).commit();
				addFragment(articleFragment, "WORD_COLLECTOR_ARTICLE_FRAGMENT");

				fragmentManager.beginTransaction().show(articleFragment).commit();
				currentTab = "文章";
				hideRightButton();
			}
		}
	}

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12234, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only delegates to the superclass; this method does no tracing.
        super.onDestroy();
    }

	@Override
	public void onRestart() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12240, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		ActivityAgent.onTrace("com.baidu.homework.activity.word.WordCollectorActivity", "onRestart", true);
		super.onRestart();
		ActivityAgent.onTrace("com.baidu.homework.activity.word.WordCollectorActivity", "onRestart", false);
	}

	@Override
	public void onResume() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12239, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		ActivityAgent.onTrace("com.baidu.homework.activity.word.WordCollectorActivity", "onResume", true);
		super.onResume();
		ActivityAgent.onTrace("com.baidu.homework.activity.word.WordCollectorActivity", "onResume", false);
	}

	@Override
	public void onStart() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12238, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		ActivityAgent.onTrace("com.baidu.homework.activity.word.WordCollectorActivity", "onStart", true);
		super.onStart();
		ActivityAgent.onTrace("com.baidu.homework.activity.word.WordCollectorActivity", "onStart", false);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// The boolean is boxed as a Byte for the argument array, while the parameter type array
		// declares it as Boolean.TYPE.
		if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12241, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		ActivityAgent.onTrace("com.baidu.homework.activity.word.WordCollectorActivity", "onWindowFocusChanged", true);
		super.onWindowFocusChanged(hasFocus);
	}
}
