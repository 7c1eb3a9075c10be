/*
 * Click listener that closes the activity's current dialog through its dialogUtil. It then reports
 * a dismissal of the stored dialog to the given OnDismissListener.
 */
package app.notebook.ui;

import android.app.Dialog;
import android.view.View;

import com.baidu.homework.activity.notebook.NoteBookCollectActivity;
import android.content.DialogInterface;
import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissDialogClickListener implements View.OnClickListener {

  public static ChangeQuickRedirect changeQuickRedirect;

  public DismissDialogClickListener(NoteBookCollectActivity activity, DialogInterface.OnDismissListener trainingAction, AlertDialog dialog) {
      this.activity = activity;
      this.trainingAction = trainingAction;
      this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
      if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5098, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
      }
      this.activity.dialogUtil.dismissDialog();
      // The listener is called directly, after dialogUtil's dismiss, so it runs whether or not the
      // stored dialog itself was ever shown.
      this.trainingAction.onDismiss(this.dialog);
  }
    /**
     * All three are set once at construction; the dialog is kept as its Dialog supertype.
     */
    public final NoteBookCollectActivity activity;
    public final DialogInterface.OnDismissListener trainingAction;
    public final Dialog dialog;

}
