package com.baidu.homework.activity.papers;

import android.os.Bundle;

import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PaperBaseActivity extends CompatTitleActivity {
	public static ChangeQuickRedirect changeQuickRedirect;
	/** The current grade, sent as the paper lists' grade (see PaperLaunchHelper.getPaperType). */
	public int paperType;
	/** The stored semester id; a page may replace it with one from its intent. */
	public int semesterId;

	/**
	 * Subclasses that override onCreate call it first; they customise the title through
	 * createCustomTitle, which runs only after super.onCreate.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5315, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
			return;
		}

		super.onCreate(savedInstanceState);
		createCustomTitle();
	}

	/**
	 * Subclasses override this to build their title. The base version reads the current grade and
	 * the stored semester id.
	 */
	protected void createCustomTitle() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5316, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		paperType = GradeHelper.getCurrentGrade();
		semesterId = PreferenceUtils2.getInt(PapersPreference.PAPER_HOME_SEMESTER_ID);
	}
}
