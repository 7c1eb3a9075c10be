/*
 * Keeps the search controls in step with the coupon code field: while it holds text the search
 * button is marked selected and the clear button shown, and when it is emptied both revert.
 */
package app.coupon;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.baidu.homework.activity.shopmall.coupon.VipCouponListFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CouponSearchTextWatcher implements TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final VipCouponListFragment fragment;

    public CouponSearchTextWatcher(VipCouponListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only onTextChanged does work; the other two callbacks are required by TextWatcher and left
     * empty.
     */
    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 9699, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Runs on every edit, so deleting the last character hides the clear button at once; a
        // field holding only spaces counts as non-empty.
        if (!TextUtils.isEmpty(s)) {
            VipCouponListFragment f = this.fragment;
            f.searchButton.setSelected(true);
            f.clearButton.setVisibility(View.VISIBLE);
        } else {
            VipCouponListFragment f2 = this.fragment;
            f2.searchButton.setSelected(false);
            f2.clearButton.setVisibility(View.GONE);
        }
    }
}
