/*
 * Handles a tap on an entry's nickname in the follow list. It matches FanItemClickListener except
 * that the logged source is "usernickname", so the two tap targets can be told apart in the same
 * event. After logging, it opens the user's full-screen personal web page for that uid.
 */
package com.baidu.homework.activity.user;

import android.view.View;

import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.PageRoute;
import com.baidu.homework.common.net.model.v1.UcenterFollowList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.stat2.StatisticsLogger;

public final class FanNicknameClickListener implements View.OnClickListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final FanAttentionAdapter adapter;
	public final UcenterFollowList.ListItem item;

	public FanNicknameClickListener(FanAttentionAdapter adapter, UcenterFollowList.ListItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View v) {
		if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10698, new Class[]{View.class}, Void.TYPE).isSupported) {
			return;
		}
		// The array holds key, value, key, value: "source" and "uid" are the keys.
		String[] strArr = new String[4];
		strArr[0] = "source";
		strArr[1] = "usernickname";
		strArr[2] = "uid";
		StringBuilder sb = new StringBuilder();
		sb.append(this.item.uid);
		strArr[3] = sb.toString();
		StatisticsLogger.logEvent("USER_CARD_ATTENTED_ITEM_CLICK", strArr);
		// Example: uid 7 gives the hybrid URL followed by
		// "?ZybScreenFull=1&hideNativeTitleBar=1&uid=7".
		String link = PageRoute.ZYB_USER_PERSONAL.getHybridUrl() + "?ZybScreenFull=1&hideNativeTitleBar=1&uid=" + this.item.uid;
		this.adapter.activity.startActivity(ZybWebActivity.createIntent(this.adapter.activity, link));
	}
}
