/*
 * Shows a screen for a payment to be made on the user's behalf. createIntent packs a price and a
 * payment URL into intent extras, and onCreate reads them back under the same keys. If either
 * extra is missing, the activity finishes at once. Otherwise it sets its layout and title, loads
 * the URL into an image view, shows the price and attaches a listener to the done button. Each
 * entry point first offers the call to PatchProxy and returns early when the proxy handles it.
 */
package com.baidu.homework.activity.fudao.purchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.documentfile.provider.ExtraIntentBuilder;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.common.net.RecyclingImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import pay.PayDoneClickListener;

/**
 * 生成代付码页面
 */
public class PayParentsActivity extends CompatTitleActivity {

    /**
     * Amount shown as text. It is read from INPUT_PAY_PRICE.
     */
    public String price;
    /**
     * URL bound to the image view. It is read from INPUT_PAY_URL.
     */
    public String payUrl;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Intent createIntent(Context context, String price, String payUrl) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, price, payUrl}, null, changeQuickRedirect, true, 3118, new Class[]{Context.class, String.class, String.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent intent = ExtraIntentBuilder.a(context, PayParentsActivity.class, "INPUT_PAY_PRICE", price);
        // The URL goes under INPUT_PAY_URL, the key onCreate reads back.
        intent.putExtra("INPUT_PAY_URL", payUrl);
        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3119, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Extras are read only when an intent exists, so the null checks below also cover an
        // activity started without one.
        if (intent != null) {
            this.price = intent.getStringExtra("INPUT_PAY_PRICE");
            this.payUrl = intent.getStringExtra("INPUT_PAY_URL");
        }
        // A missing price or URL ends the screen before any layout is set.
        if (this.price == null || this.payUrl == null) {
            finish();
        } else {
            setContentView(2131493542);
            // If the proxy handles this call, the layout stays set but the title and views are
            // left unbound.
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3120, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            setTitleText(2131820726);
            setSwapBackEnabled(false);
            ((RecyclingImageView) findViewById(R.id.pay_parents_image)).bind(this.payUrl, 0, 0, null, (RecyclingImageView.ImageLoadListener) null);
            ((TextView) findViewById(R.id.pay_parents_amount)).setText(this.price);
            ((Button) findViewById(R.id.pay_parents_done)).setOnClickListener(new PayDoneClickListener(this));
        }
    }

}
