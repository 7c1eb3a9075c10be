/*
 * Implements a progress dialog on top of AlertDialog with two layouts, chosen in onCreate by
 * progressStyle. Style 1 is a horizontal bar with a "progress/max" label and a bold percentage,
 * refreshed through a Handler; any other value gives a bar with a message view. Before onCreate,
 * progressBar is null, so setMax and setIndeterminate store their values in fields, and onCreate
 * replays those values onto the bar once it exists. setProgress is gated by started instead, which
 * onStart sets and onStop clears, so a value set while the dialog is not started waits in progress
 * until the next onCreate. notifyProgressChanged only posts a message, and the labels are
 * rewritten when the handler runs.
 */
package com.baidu.homework.common.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.NumberFormat;

public class ProgressDialog extends AlertDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean indeterminate;
    public int incrementBy;
    public int incrementSecondaryBy;
    public int max;
    public TextView messageView;
    public NumberFormat nf;
    public Handler progressHandler;
    public TextView progressNumberView;
    public String progressNumberFormat;
    public int progressStyle;
    public TextView progressPercentView;
    public ProgressBar progressBar;
    public boolean started;
    public int progress;

    public ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** Makes, shows and returns a progress dialog, as the platform's ProgressDialog.show does. */
    public static ProgressDialog show(Context context, CharSequence title, CharSequence message,
                                      boolean indeterminate, boolean cancelable,
                                      DialogInterface.OnCancelListener cancelListener) {
        // The dialog is configured fully before show(), so any value that needs progressBar is
        // buffered and then applied in onCreate.
        ProgressDialog dialog = new ProgressDialog(context, 0);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }

    public final void notifyProgressChanged() {
        // Only style 1 has number and percent views to refresh. Other styles ignore the call, so
        // progressHandler is never touched for them.
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19611, new Class[0], Void.TYPE).isSupported && this.progressStyle == 1) {
            this.progressHandler.sendEmptyMessage(0);
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if(PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 19595, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if(this.progressStyle == 1) {
            // horizontal style: shows "progress/max" and a bold percentage
            this.progressHandler = new Handler() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void handleMessage(Message msg) {
                    if(PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 19612, new Class[]{Message.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.handleMessage(msg);
                    ProgressDialog dialog = ProgressDialog.this;
                    // The label reads back from the bar, not from the fields, so it shows the
                    // values the bar accepted after clamping to its range.
                    int progress = dialog.progressBar.getProgress();
                    int max = dialog.progressBar.getMax();
                    dialog.progressNumberView.setText(String.format(dialog.progressNumberFormat, Integer.valueOf(progress), Integer.valueOf(max)));
                    // Example: progress 30 and max 120 give 30/120 = 0.25, which the percent
                    // format turns into 25%, shown next to the label "30/120".
                    SpannableString percent = new SpannableString(dialog.nf.format((double) progress / max));
                    // The span covers the whole string, so the full percentage is drawn bold.
                    percent.setSpan(new StyleSpan(Typeface.BOLD), 0, percent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    dialog.progressPercentView.setText(percent);
                }
            };
            View view = inflater.inflate(2131493210, null);
            this.progressBar = view.findViewById(2131298243);
            this.progressNumberView = view.findViewById(2131298245);
            // String.format fills the two %d slots with progress and max in that order.
            this.progressNumberFormat = "%d/%d";
            this.progressPercentView = view.findViewById(2131298246);
            this.nf = NumberFormat.getPercentInstance();
            // With no fraction digits, a ratio of 0.256 is shown as 26% and not 25.6%.
            this.nf.setMaximumFractionDigits(0);
            setView(view);
        } else {
            View view = inflater.inflate(2131493246, null);
            this.progressBar = view.findViewById(2131298243);
            this.messageView = view.findViewById(2131298244);
            setView(view);
        }
        // Only positive stored values are replayed; a stored 0 leaves the bar at its own default.
        if(this.max > 0) {
            setMax(this.max);
        }
        if(this.progress > 0) {
            setProgress(this.progress);
        }
        int incrementBy = this.incrementBy;
        // The pending increment is applied only if the PatchProxy check with its own id does not
        // handle it. progressBar was assigned just above, so the else branch runs only when the
        // layout has no bar with that id.
        if(incrementBy > 0 && !PatchProxy.proxy(new Object[]{Integer.valueOf(incrementBy)}, this, changeQuickRedirect, false, 19604, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if(this.progressBar != null) {
                this.progressBar.incrementProgressBy(incrementBy);
                notifyProgressChanged();
            } else {
                this.incrementBy += incrementBy;
            }
        }
        int incrementSecondaryBy = this.incrementSecondaryBy;
        // The same pattern as the primary increment, applied to the bar's secondary progress.
        if(incrementSecondaryBy > 0 && !PatchProxy.proxy(new Object[]{Integer.valueOf(incrementSecondaryBy)}, this, changeQuickRedirect, false, 19605, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if(this.progressBar != null) {
                this.progressBar.incrementSecondaryProgressBy(incrementSecondaryBy);
                notifyProgressChanged();
            } else {
                this.incrementSecondaryBy += incrementSecondaryBy;
            }
        }
        // Indeterminate is replayed every time, even when false, so the bar always matches the
        // field.
        setIndeterminate(this.indeterminate);
        // A final refresh makes the style 1 labels reflect the replayed max and progress.
        notifyProgressChanged();
        // The base onCreate runs only after setView has supplied the content view.
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onStart() {
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19596, new Class[0], Void.TYPE).isSupported) {
            super.onStart();
            // started gates setProgress: only while it is true do values go straight to the bar.
            this.started = true;
        }

    }

    @Override
    public final void onStop() {
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19597, new Class[0], Void.TYPE).isSupported) {
            super.onStop();
            this.started = false;
        }

    }

    public final void setProgress(int value) {
        if(!PatchProxy.proxy(new Object[]{Integer.valueOf(value)}, this, changeQuickRedirect, false, 19598, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // Before onStart or after onStop the value is only stored, and onCreate is what later
            // copies it to the bar.
            if(this.started) {
                this.progressBar.setProgress(value);
                this.notifyProgressChanged();
            } else {
                this.progress = value;
            }

        }
    }

    public final void setIndeterminate(boolean indeterminate) {
        if(!PatchProxy.proxy(new Object[]{Byte.valueOf((byte)(indeterminate?1:0))}, this, changeQuickRedirect, false, 19608, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            // progressBar is non-null once onCreate has run, so later calls go straight to the
            // bar.
            if(this.progressBar != null) {
                this.progressBar.setIndeterminate(indeterminate);
            } else {
                this.indeterminate = indeterminate;
            }

        }
    }

    public final void setMax(int max) {
        if(!PatchProxy.proxy(new Object[]{Integer.valueOf(max)}, this, changeQuickRedirect, false, 19603, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // When the bar exists, the label is refreshed so the shown max changes at once;
            // otherwise onCreate applies the stored max if it is positive.
            if(this.progressBar != null) {
                this.progressBar.setMax(max);
                this.notifyProgressChanged();
            } else {
                this.max = max;
            }

        }
    }
}
