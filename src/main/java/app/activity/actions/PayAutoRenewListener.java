/*
 * Passes each checked-state change of a compound button to the pay activity's updatePayMode with
 * the new checked value.
 */
package app.activity.actions;

import android.widget.CompoundButton;

import com.baidu.homework.activity.common.PlatformPayActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayAutoRenewListener implements CompoundButton.OnCheckedChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PlatformPayActivity activity;

    public PayAutoRenewListener(PlatformPayActivity platformPayActivity) {
        this.activity = platformPayActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, to travel in Robust's Object
        // array while the declared parameter type stays Boolean.TYPE.
        Object[] objArr = {compoundButton, new Byte(z ? (byte) 1 : 0)};
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 521, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            this.activity.updatePayMode(z);
        }
    }
}
