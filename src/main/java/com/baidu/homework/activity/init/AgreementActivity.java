/*
 * Shows a modal agreement dialog on creation and ends the process on either button. Accepting
 * creates an AGREEMENT_LOCK file in the app's files directory and, if createIntent wrapped one,
 * starts the carried intent before finishing; declining only finishes. Both paths call
 * System.exit(0) right after finish(), so the process ends as soon as the choice is made.
 */
package com.baidu.homework.activity.init;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baidu.homework.R;
import com.baidu.homework.common.utils.IntentChecker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.IOException;

public class AgreementActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Wraps the intent to open after acceptance as a Parcelable extra under INPUT_FROM_INTENT; the
     * returned intent targets this activity, and a null intent just leaves the extra empty when
     * read back.
     */
    public static Intent createIntent(Context context, Intent intent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, intent}, (Object) null, changeQuickRedirect, true, 3972, new Class[]{Context.class, Intent.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent intent2 = new Intent(context, AgreementActivity.class);
        intent2.putExtra("INPUT_FROM_INTENT", intent);
        return intent2;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 3973, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        // The dialog is non-cancelable, so back presses and outside touches do not dismiss it and
        // one of the two buttons must be chosen.
        new AlertDialog.Builder(this).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                if (!PatchProxy.proxy(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, 3975, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    AgreementActivity.this.finish();
                    System.exit(0);
                }
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                if (!PatchProxy.proxy(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, 3974, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    // Mark the agreement as accepted with a lock file
                    if (!PatchProxy.proxy(new Object[]{AgreementActivity.this}, null, IntentChecker.changeQuickRedirect, true, 21131, new Class[]{Context.class}, Void.TYPE).isSupported) {
                        // createNewFile leaves an existing lock file as it is, and an IOException
                        // is only printed, so acceptance continues even if the file could not be
                        // written.
                        File file = new File(AgreementActivity.this.getFilesDir(), "AGREEMENT_LOCK");
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Both the launching intent and its extra must be present; otherwise
                    // acceptance just finishes without starting anything.
                    if (!(AgreementActivity.this.getIntent() == null || AgreementActivity.this.getIntent().getParcelableExtra("INPUT_FROM_INTENT") == null)) {
                        Intent intent = (Intent) AgreementActivity.this.getIntent().getParcelableExtra("INPUT_FROM_INTENT");
                        // 65536 is Intent.FLAG_ACTIVITY_NO_ANIMATION; setFlags replaces any flags
                        // the wrapped intent already carried.
                        intent.setFlags(65536);
                        AgreementActivity.this.startActivity(intent);
                    }
                    AgreementActivity.this.finish();
                    System.exit(0);
                }
            }
        }).setTitle("示例应用权限使用说明").setCancelable(false).setView(LayoutInflater.from(this).inflate(R.layout.home_dialog_agreement, (ViewGroup) null)).setCancelable(false).create().show();
    }
}
