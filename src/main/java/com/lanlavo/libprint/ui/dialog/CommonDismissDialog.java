/*
 * Confirmation dialog that also reports any dismissal not caused by a button, such as the back key
 * or a dismiss call from code, as a No click.
 */
package com.lanlavo.libprint.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;

public class CommonDismissDialog extends CommonDialog {

    // show()的时候初始化为false，因为从按钮点击是会走dismiss()跟没有按钮，此处不走listener的if进行区分
    private boolean isDismissFromClick = false;

    public CommonDismissDialog(@NonNull Context context) {
        super(context);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // clickNo and clickYes set the flag before dismissing, so their own listener call
                // is not repeated here; show clears it again for the next display.
                if (!isDismissFromClick) {
                    if (listener != null) {
                        listener.onNoBtnClick(CommonDismissDialog.this);
                    }
                }
            }
        });
    }

    @Override
    public void clickNo() {
        isDismissFromClick = true;
        super.clickNo();
    }

    @Override
    public void clickYes() {
        isDismissFromClick = true;
        super.clickYes();
    }

    @Override
    public void show() {
        isDismissFromClick = false;
        super.show();
    }
}
