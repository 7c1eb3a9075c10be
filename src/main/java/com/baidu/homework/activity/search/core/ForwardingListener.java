package com.baidu.homework.activity.search.core;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.common.utils.LocationUtils;
import com.bun.miitmdid.provider.huawei.HWProvider;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.support.api.opendevice.OdidResult;
import ui.dialog.CloseListener;

/**
 * 互转监听，怎么开心怎么来
 */
public final class ForwardingListener implements CloseListener, LocationUtils.LocationCallback, OnSuccessListener<OdidResult> {

	/**
	 * Its runtime type must match the callback that fires. That is BaseActivity for close and
	 * HWProvider for an ODID result; otherwise the cast throws ClassCastException.
	 */
	public final Object target;

	public ForwardingListener(Object target) {
		this.target = target;
	}

	// Stands inline in ZybGrantLocationAction (the lambda it hands to requestLocationWithCallback).
	@Override
	public void onLocated(LocationUtils.LocationInfo locationInfo) {
		throw new UnsupportedOperationException("ZybGrantLocationAction takes its location in its own callback");
	}

	@Override
	public void onCloseClick() {
		SearchResultMpvAction.dismissDialog((BaseActivity) target);
	}

	@Override
	public void onSuccess(OdidResult result) {
		HWProvider.d((HWProvider) target, result);
	}
}
