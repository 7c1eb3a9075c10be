/*
 * Wraps a subclass's content layout in a vertical LinearLayout under a shared title bar.
 * onCreateView builds this layout once and hands the same one back on later calls while the
 * fragment is not detached. Each lifecycle method first asks PatchProxy whether a patch replaces
 * it and returns early if so; otherwise it defers to BaseFragment. Subclasses supply the content
 * layout id and finish setup in initContentView, which runs after both the title bar and the
 * content are inflated.
 */
package com.baidu.homework.activity.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.activity.live.base.BaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

/**
 * 
 * 标题栏填充Fragment的基础类
 * 
 */
@Deprecated
public abstract class TitleFragment extends BaseFragment {
	/**
	 * Patch redirect consulted by every PatchProxy call in this class; each call passes its own
	 * method index, from 404 to 410.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	public LinearLayout contentLayout;
	/**
	 * Assigned only when onCreateView inflates the title layout, so call hideTitleBar only after
	 * the view has been built.
	 */
	public RelativeLayout titleBar;
	/**
	 * Set true only at the end of a full build; together with contentLayout it decides whether
	 * onCreateView reuses the existing view.
	 */
	public boolean viewCreated = false;

	/**
	 * 隐藏标题栏
	 */
	public final void hideTitleBar(boolean titleInvisible) {
		if (PatchProxy.proxy(new Object[] { new Byte((byte) 0) }, this, changeQuickRedirect, false, 410, new Class[] { boolean.class }, Void.TYPE).isSupported) {
			return;
		}
		// GONE also frees the bar's space, so the content below moves up.
		titleBar.setVisibility(View.GONE);
	}

	@Override
	public final void onAttach(Activity activity) {
		if (PatchProxy.proxy(new Object[] { activity }, this, changeQuickRedirect, false, 405, new Class[] { Activity.class }, Void.TYPE).isSupported) {
			return;
		}
		super.onAttach(activity);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.proxy(new Object[] { savedInstanceState }, this, changeQuickRedirect, false, 404, new Class[] { Bundle.class }, Void.TYPE).isSupported) {
			return;
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { inflater, container, savedInstanceState }, this, changeQuickRedirect, false, 406, new Class[] { LayoutInflater.class, ViewGroup.class, Bundle.class }, View.class);
		if (proxyResult.isSupported) {
			// A patched implementation supplies the view and skips all the building below.
			return (View) proxyResult.result;
		}

		// 已创建过的视图直接复用
		if (contentLayout != null && !isDetached() && viewCreated) {
			// A view may have only one parent, so the cached layout is removed from its previous
			// container before it is returned to be attached again.
			if (contentLayout.getParent() != null) {
				((ViewGroup) contentLayout.getParent()).removeView(contentLayout);
			}
			return contentLayout;
		}
		contentLayout = new LinearLayout(getActivity());
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.common_bg));
		// 初始化标题栏
		if (!PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 409, new Class[] {}, Void.TYPE).isSupported) {
			// Inflating with contentLayout as root attaches the title views as its first children,
			// ahead of any content added below; this block is skipped when a patch for index 409
			// takes over title setup.
			LayoutInflater.from(getActivity()).inflate(R.layout.fragment_title_layout, contentLayout);
			titleBar = contentLayout.findViewById(R.id.title_bar);
			TextView tv_title = titleBar.findViewById(R.id.tv_title);

			ImageButton ib_title_left = titleBar.findViewById(R.id.iv_back);
			// Only the back button is hidden by default; the other title controls keep the state
			// the layout gives them.
			ib_title_left.setVisibility(View.GONE);
			Button bt_title_left = titleBar.findViewById(R.id.bt_title_bar_left);
			ImageButton ib_title_right = titleBar.findViewById(R.id.fragment_right_btn);
			TextView tv_title_right_text = titleBar.findViewById(R.id.fragment_right_text);
			ProgressBar pg_title_loading = titleBar.findViewById(R.id.fragment_title_loading);
			TextView tv_title_text = titleBar.findViewById(R.id.fragment_title_text);
			// 标题栏右侧按钮的布局，便于扩展
			RelativeLayout fragment_title_right_layout = titleBar.findViewById(R.id.fragment_title_right_layout);
		}
		// 填充内容UI
		if (getContentLayoutId() > 0) {
			// A content id of zero or below adds no content view. Otherwise the content is
			// inflated without a parent, so its root's XML layout params are not applied and
			// MATCH_PARENT in both directions is used instead.
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			View contentView = LayoutInflater.from(getActivity()).inflate(getContentLayoutId(), null);
			contentLayout.addView(contentView, layoutParams);
		}
		// Runs after the title bar and content view are in place, so subclasses can find their
		// views through contentLayout.
		initContentView(inflater, container, savedInstanceState);
		// Set last, so a build that throws earlier is done again on the next call instead of
		// reusing a partial layout.
		viewCreated = true;
		return contentLayout;
	}

	@Override
	public final void onDestroyView() {
		if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 408, new Class[] {}, Void.TYPE).isSupported) {
			return;
		}
		super.onDestroyView();
	}

	/**
	 * 默认标题栏外的内容UI的ID
	 * 
	 */
	public abstract int getContentLayoutId();

	/**
	 * Called on each full build but not when a cached layout is reused, and receives the
	 * onCreateView arguments unchanged.
	 */
	public abstract void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

}
