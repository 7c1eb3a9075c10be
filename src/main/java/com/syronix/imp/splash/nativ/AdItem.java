/*
 * Holds the state of one feed ad (content fields, source, priority, and shown, clicked and close
 * flags) and reports its click and removal to NlogStat as flat arrays that alternate keys and
 * values. onClick logs FEED_AD_CLICKED only while clicked is false, then sets it. onRemove logs
 * FEED_AD_REMOVED on every call and adds closeReason only when one has been set. Several lifecycle
 * hooks have empty bodies here, so subclasses can override them without calling super.
 */
package com.syronix.imp.splash.nativ;

import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.common.utils.INoProguard;

import app.stat.NlogStat;

import java.util.ArrayList;

public abstract class AdItem implements INoProguard {
	private String posId;// 广告位id
	private boolean clicked;// 是否点击过
	private String title;
	private String desc;
	private String iconUrl;
	private String imgUrl;
	private int isAd = 1;// 是否是广告
	private boolean showed;// 是否已经展示
	private String page_view_string;
	private int from;
	private long responsedTime;// 广告响应时间
	private int sdkPriority;
	private Object viewData;
	private String id;
	private int metaType = -1;
	private String extra = null;
	private boolean isApp;
	private boolean preclicked;
	/**
	 * Integer.MIN_VALUE means no reason has been set, and onRemove leaves out the closeReason pair
	 * while the field holds it, so a real reason must not use this value.
	 */
	private int closeReason = Integer.MIN_VALUE;
	protected boolean preClickRepeat = false;

	public int getCloseReason() {
		return closeReason;
	}

	public String getDesc() {
		return desc;
	}

	public String getExtra() {
		return extra;
	}

	public int getFrom() {
		return from;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getId() {
		return id;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public int getIsAd() {
		return isAd;
	}

	public int getMetaType() {
		return metaType;
	}

	public String getPage_view_string() {
		return page_view_string;
	}

	public String getPosId() {
		return posId;
	}

	public long getResponsedTime() {
		return responsedTime;
	}

	public int getSdkPriority() {
		return sdkPriority;
	}

	public String getTitle() {
		return title;
	}

	public Object getViewData() {
		return viewData;
	}

	public boolean isApp() {
		return isApp;
	}

	public boolean isClicked() {
		// A click counts only while preClickRepeat is off, so after setClicked(true) with
		// preClickRepeat true this still returns false.
		return clicked && !isPreClickRepeat();
	}

	public boolean isPreClickRepeat() {
		return preClickRepeat;
	}

	public boolean isPreclicked() {
		return preclicked;
	}

	public boolean isShowed() {
		return showed;
	}

	/**
	 * 
	 * 点击
	 */
	public void onClick(View view) {
		// The guard makes the click event fire once per item, and setClicked(false) lets it fire
		// again.
		if (!clicked) {
			clicked = true;
			// Keys and values alternate, so posId "p1", from 3 and an empty extra give
			// ["posId","p1","from","3","isvideo","0"].
			ArrayList<String> value = new ArrayList<String>();
			value.add("posId");
			value.add(posId);
			value.add("from");
			value.add(from + "");
			// The extra1 pair is added only when extra is neither null nor empty.
			if (!TextUtils.isEmpty(extra)) {
				value.add("extra1");
				value.add(extra);
			}
			value.add("isvideo");
			value.add("0");
			NlogStat.logStatEvent("FEED_AD_CLICKED", value.toArray(new String[]{}));
		}
	}

	public void logClickEvent(View view) {
	}

	public void onDestroy() {

	}

	/**
	 * 
	 * 广告显示
	 */
	public void onExposured(View view) {
		// Once set, showed stays true unless setShowed(false) clears it.
		if (!showed) {
			showed = true;
		}
	}

	@Deprecated
	public void onPreClick(View view) {
	}

	/**
	 * 
	 * 广告移除
	 */
	public void onRemove() {
		// Unlike onClick there is no guard, so each call logs another removal event with the same
		// key/value layout.
		ArrayList<String> value = new ArrayList<String>();
		value.add("posId");
		value.add(posId);
		value.add("from");
		value.add(from + "");
		if (!TextUtils.isEmpty(extra)) {
			value.add("extra1");
			value.add(extra);
		}
		// The close reason pair is added after extra1, and only when a reason was set through
		// setCloseReason or setRemoveReason.
		if (closeReason != Integer.MIN_VALUE) {
			value.add("closeReason");
			value.add(closeReason + "");
		}
		NlogStat.logStatEvent("FEED_AD_REMOVED", value.toArray(new String[] {}));
	}

	public void onResume() {
	}

	public void onViewRecycled() {
	}
	
	public void setApp(boolean isApp) {
		this.isApp = isApp;
	}

	public void setClicked(boolean clicked) {
		this.clicked = clicked;
	}

	public void setCloseReason(int closeReason) {
		this.closeReason = closeReason;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setFrom(int from) {
		this.from = from;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setIsAd(int isAd) {
		this.isAd = isAd;
	}

	public void setMetaType(int metaType) {
		this.metaType = metaType;
	}

	public void setPage_view_string(String page_view_string) {
		this.page_view_string = page_view_string;
	}

	public void setPosId(String posId) {
		this.posId = posId;
	}

	public void setPreClickRepeat(boolean preClickRepeat) {
		this.preClickRepeat = preClickRepeat;
	}

	public void setPreclicked(boolean preclicked) {
		this.preclicked = preclicked;
	}

	/**
	 * 
	 * 记录移除原因
	 */
	public void setRemoveReason(int closeReason) {
		// This writes the same field as setCloseReason.
		this.closeReason = closeReason;
	}

	public void setResponsedTime(long responsedTime) {
		this.responsedTime = responsedTime;
	}

	public void setSdkPriority(int sdkPriority) {
		this.sdkPriority = sdkPriority;
	}

	public void setShowed(boolean showed) {
		this.showed = showed;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setViewData(Object viewData) {
		this.viewData = viewData;
	}
}
