/*
 * Lists textbook versions by name and styles the row that matches selectedVersion as the current
 * one. updateVersions swaps in a new list, kept by reference, and a new selection, then redraws.
 * bindView casts each row into bindVersion, which compares gradeId and versionId against the
 * selection. getItem reads the list through getVersion with no range check, so positions must come
 * from 0..getCount()-1.
 */
package com.baidu.homework.activity.user.classical;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.net.model.v1.ClassicalChineseVersionList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

import java.util.List;

public class ClassicalVersionAdapter extends BaseListAdapter2<Object, BaseListAdapter2.ViewHolder2> {
	/**
	 * When the PatchProxy call reports isSupported, a method returns the proxied result, or just
	 * returns, and skips its own body; every method below opens with this guard.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Held by reference; may be null, in which case getCount reports 0 and no row asks for an
	 * item.
	 */
	private List<ClassicalChineseVersionList.VersionListItem> versions;
	/**
	 * Starts as a fresh item so bindVersion can read its ids before any selection is passed in;
	 * updateVersions must not be given null, since bindVersion reads its fields.
	 */
	private ClassicalChineseVersionList.VersionListItem selectedVersion = new ClassicalChineseVersionList.VersionListItem();

	ClassicalVersionAdapter(Context context, List<ClassicalChineseVersionList.VersionListItem> versions) {
		super(context, R.layout.classical_activity_choice_grade_item);
		this.versions = versions;
	}

	void updateVersions(List<ClassicalChineseVersionList.VersionListItem> newVersions,
	                    ClassicalChineseVersionList.VersionListItem selectVersion) {
		if (PatchProxy.proxy(new Object[]{newVersions, selectVersion}, this, changeQuickRedirect, false, 9250, new Class[]{List.class, ClassicalChineseVersionList.VersionListItem.class}, Void.TYPE).isSupported) {
			return;
		}
		versions = newVersions;
		selectedVersion = selectVersion;
		// Redraws so every row is restyled against the new selection.
		notifyDataSetChanged();
	}

	@Override
	public void bindView(int position, ViewHolder2 viewHolder, Object item) {
		if (PatchProxy.proxy(new Object[]{new Integer(position), viewHolder, item}, this, changeQuickRedirect, false, 9257, new Class[]{Integer.TYPE, ViewHolder2.class, Object.class}, Void.TYPE).isSupported) {
			return;
		}
		// The casts assume a holder from buildViewHolder and an item from getVersion.
		bindVersion(position, (VersionViewHolder) viewHolder, (ClassicalChineseVersionList.VersionListItem) item);
	}

	/**
	 * 绑定数据到view上
	 */
	public void bindVersion(int position, VersionViewHolder holder, ClassicalChineseVersionList.VersionListItem item) {
		if (PatchProxy.proxy(new Object[]{new Integer(position), holder, item}, this, changeQuickRedirect, false, 9251, new Class[]{Integer.TYPE, VersionViewHolder.class, ClassicalChineseVersionList.VersionListItem.class}, Void.TYPE).isSupported) {
			return;
		}
		if (item == null) {
			return;
		}
		holder.nameView.setText(item.name);
		// Both ids must match: a version with the same versionId under another gradeId stays
		// unmarked.
		if (selectedVersion.gradeId == item.gradeId && selectedVersion.versionId == item.versionId) {
			// Both branches set color and background because row views are recycled; setting only
			// the selected style would leave it on a reused row.
			holder.nameView.setTextColor(Color.parseColor("#45b7ff"));
			holder.nameView.setBackgroundResource(R.drawable.classical_choice_grade_current_selector);
		} else {
			holder.nameView.setTextColor(Color.parseColor("#333333"));
			holder.nameView.setBackgroundResource(R.drawable.classical_choice_grade_normal_selector);
		}
	}

	/**
	 * 构造ViewHolder对象
	 */
	@Override
	public ViewHolder2 onCreateViewHolder(View view, int position) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 9256, new Class[]{View.class, Integer.TYPE}, ViewHolder2.class);
		if (result.isSupported) {
			return (ViewHolder2) result.result;
		}
		return buildViewHolder(view, position);
	}

	public VersionViewHolder buildViewHolder(View view, int position) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 9252, new Class[]{View.class, Integer.TYPE}, VersionViewHolder.class);
		if (result.isSupported) {
			return (VersionViewHolder) result.result;
		}
		VersionViewHolder holder = new VersionViewHolder();
		// The row holds a single name view, looked up once here.
		holder.nameView = view.findViewById(R.id.tv_choice_grade_name);
		return holder;
	}

	@Override
	public int getCount() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9253, new Class[0], Integer.TYPE);
		if (result.isSupported) {
			return ((Integer) result.result).intValue();
		}
		return versions != null ? versions.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9255, new Class[]{Integer.TYPE}, Object.class);
		if (result.isSupported) {
			return result.result;
		}
		return getVersion(position);
	}

	public ClassicalChineseVersionList.VersionListItem getVersion(int position) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9254, new Class[]{Integer.TYPE}, ClassicalChineseVersionList.VersionListItem.class);
		if (result.isSupported) {
			return (ClassicalChineseVersionList.VersionListItem) result.result;
		}
		// List.get throws IndexOutOfBoundsException for a position outside 0..size-1.
		return versions.get(position);
	}

	public class VersionViewHolder implements ViewHolder2 {
		TextView nameView;
	}
}
