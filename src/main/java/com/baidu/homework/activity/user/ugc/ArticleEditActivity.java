/*
 * Hosts the question editing screen. onCreate adds a title-bar button bound to
 * ArticleEditClickListener and reads the launch extras. For article type 4 it copies those extras
 * into a VipQuestionArticleEditFragment's arguments and places that fragment in the container
 * view. The createIntent overloads write the same extra keys that onCreate reads, so key names
 * must stay in step on both sides. Activity results go to the fragment, and both the title bar's
 * left button and the back key call the fragment's confirmExit. Every method first offers its call
 * to PatchProxy.proxy and skips its own body when that reports isSupported.
 */
package com.baidu.homework.activity.user.ugc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.activity.base.CompatTitleActivity;
import com.google.android.exoplayer2.w0_2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.article.ArticleEditClickListener;

public class ArticleEditActivity extends CompatTitleActivity {
	/**
	 * Static handle passed to every PatchProxy.proxy call in this class.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Receives back-key and left-button presses. onCreate sets it to the same instance as
	 * vipQuestionFragment.
	 */
	public VipQuestionArticleEditFragment currentFragment;
	public TextView rightTextView;
	public VipQuestionArticleEditFragment vipQuestionFragment;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// When the call is redirected, the method returns before super.onCreate or any view setup
		// runs.
		if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12557, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
			return;
		}
		super.onCreate(savedInstanceState);
		setContentView(2131492913);
		// Title-bar setup is a separately redirectable step. It must run before the type branch
		// below, which changes this view's visibility and color.
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12558, new Class[0], Void.TYPE).isSupported) {
			rightTextView = getTitleBar().setRightTextView();
			rightTextView.setTextColor(getResources().getColor(2131099927));
			rightTextView.setText("发布");
			rightTextView.setOnClickListener(new ArticleEditClickListener(this));
		}
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12559, new Class[0], Void.TYPE).isSupported) {
			// Missing extras fall back to defaults: ARTICLE_TYPE gives 1, the other int extras
			// give 0, and string extras give null. Null strings are passed into the fragment
			// arguments unchanged.
			int type = getIntent().getIntExtra("ARTICLE_TYPE", 1);
			String vipQuestionTid = getIntent().getStringExtra("VIP_QUESTION_TID");
			int hasQa = getIntent().getIntExtra("HAS_QA", 0);
			String comeFrom = getIntent().getStringExtra("COME_FROM");
			int askType=getIntent().getIntExtra("ASK_TYPE",0);
			int freeAsk = getIntent().getIntExtra("FREE_ASK", 0);
			String vipQuestionPid = getIntent().getStringExtra("VIP_QUESTION_PID");
			String vipQuestionExtDate = getIntent().getStringExtra("VIP_QUESTION_EXT_DATE");
			// In this method, only type 4 creates a fragment.
			if (type == 4) {
				// TextUtils.isEmpty treats null and "" the same, so a missing or empty pid selects
				// the first title.
				if (TextUtils.isEmpty(vipQuestionPid)) {
					setTitleText("提问");
				} else {
					setTitleText("问家庭教师");
				}
				// ASK_TYPE 1 hides the right-hand button. Any other value, including the default
				// 0, shows it.
				if(askType==1){
					rightTextView.setVisibility(View.GONE);
				}else{
					rightTextView.setVisibility(View.VISIBLE);
				}
				// Replaces the single color set during title-bar setup with a color state list, so
				// the label color can follow the view's state.
				rightTextView.setTextColor(getResources().getColorStateList(2131099950));
				vipQuestionFragment = new VipQuestionArticleEditFragment();
				// Each launch extra is copied under the same key, so the fragment reads exactly
				// the values the caller supplied.
				Bundle bundle = new Bundle();
				bundle.putString("VIP_QUESTION_TID", vipQuestionTid);
				bundle.putInt("HAS_QA", hasQa);
				bundle.putString("COME_FROM", comeFrom);
				bundle.putInt("ASK_TYPE", askType);
				bundle.putInt("FREE_ASK", freeAsk);
				bundle.putString("VIP_QUESTION_PID", vipQuestionPid);
				bundle.putString("VIP_QUESTION_EXT_DATE", vipQuestionExtDate);
				vipQuestionFragment.setArguments(bundle);
			}
			currentFragment = vipQuestionFragment;
			// The fragment is swapped into the container view with the given id, replacing
			// anything already there.
			getSupportFragmentManager().beginTransaction().replace(2131296626, vipQuestionFragment).commit();
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 12564, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded to the fragment after the activity's own handling.
		vipQuestionFragment.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onLeftButtonClicked(View v) {
		if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12561, new Class[]{View.class}, Void.TYPE).isSupported) {
			return;
		}
		// Does not call super, so the activity does not close here; leaving the screen is left to
		// confirmExit.
		currentFragment.confirmExit();
	}

	@Override
	public final void onBackPressed() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12562, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Same as the left button: the back key never reaches super.onBackPressed, so the fragment
		// decides whether the screen closes.
		currentFragment.confirmExit();
	}
	
	/**
	 * The overloads add a growing set of the extras that onCreate reads. Any key left out makes
	 * onCreate use its default.
	 */
	public static Intent createIntent(Context context,int type) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(type)}, null, changeQuickRedirect, true, 12553, new Class[]{Context.class, Integer.TYPE}, Intent.class);
		if (result.isSupported) {
			return (Intent) result.result;
		}
		return w0_2.b(context, ArticleEditActivity.class, "ARTICLE_TYPE", type);
	}
	
	public static Intent createIntent(Context context,int type,String vipQuestionTid) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(type), vipQuestionTid}, null, changeQuickRedirect, true, 12554, new Class[]{Context.class, Integer.TYPE, String.class}, Intent.class);
		if (result.isSupported) {
			return (Intent) result.result;
		}
		Intent intent = w0_2.b(context, ArticleEditActivity.class, "ARTICLE_TYPE", type);
		intent.putExtra("VIP_QUESTION_TID", vipQuestionTid);
		return intent;
	}
	
	public static Intent createIntent(Context context,int type,String vipQuestionTid,int hasQa) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(type), vipQuestionTid, new Integer(hasQa)}, null, changeQuickRedirect, true, 12555, new Class[]{Context.class, Integer.TYPE, String.class, Integer.TYPE}, Intent.class);
		if (result.isSupported) {
			return (Intent) result.result;
		}
		Intent intent = w0_2.b(context, ArticleEditActivity.class, "ARTICLE_TYPE", type);
		intent.putExtra("VIP_QUESTION_TID", vipQuestionTid);
		intent.putExtra("HAS_QA", hasQa);
		return intent;
	}
	
	/**
	 * Puts each argument under the key that onCreate reads back, one to one.
	 */
	public static Intent createIntent(Context context,int type,String vipQuestionTid,int hasQa,String comeFrom,
									  int askType ,int freeAsk, String vipQuestionPid, String vipQuestionExtDate) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(type), vipQuestionTid, new Integer(hasQa), comeFrom, new Integer(askType), new Integer(freeAsk), vipQuestionPid, vipQuestionExtDate}, null, changeQuickRedirect, true, 12556, new Class[]{Context.class, Integer.TYPE, String.class, Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE, String.class, String.class}, Intent.class);
		if (result.isSupported) {
			return (Intent) result.result;
		}
		Intent intent = w0_2.b(context, ArticleEditActivity.class, "ARTICLE_TYPE", type);
		intent.putExtra("VIP_QUESTION_TID", vipQuestionTid);
		intent.putExtra("HAS_QA", hasQa);
		intent.putExtra("COME_FROM", comeFrom);
		intent.putExtra("ASK_TYPE", askType);
		intent.putExtra("FREE_ASK", freeAsk);
		intent.putExtra("VIP_QUESTION_PID", vipQuestionPid);
		intent.putExtra("VIP_QUESTION_EXT_DATE", vipQuestionExtDate);
		return intent;
	}
	
	/**
	 * Passes the key straight to the superclass unless the call is redirected, in which case the
	 * redirect's Boolean is returned.
	 */
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 12560, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		return super.onKeyDown(keyCode, event);
	}
}
