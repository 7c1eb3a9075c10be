/*
 * Collects sheet settings through chained setters and turns them into a BottomSheetDialog only in
 * show(). show() builds a vertical white root that holds an optional header row and a FrameLayout.
 * The header has the title, plus a close glyph when a listener is set. The FrameLayout wraps the
 * caller's view with the stored padding and margins. Before the sheet is shown, it goes to the
 * controller, whose onShown dismisses the sheet it tracked before, so each controller keeps at
 * most one sheet up through this path.
 */
package ui.widget.dialog.core;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Builds a bottom sheet with a title row, a close button when a close listener is set, and the
 * caller's content view.
 */
public class BottomSheetDialogBuilder {

    /** Told when the sheet's close button is tapped. */
    public interface OnCloseListener {
        void onClose();
    }

    private final DialogController controller;
    private final Context context;
    private final int themeResId;
    private CharSequence title;
    private View contentView;
    private boolean cancelable = true;
    private OnCloseListener closeListener;
    /**
     * Both arrays hold left, top, right, bottom at indexes 0 to 3, in pixels, and start at zero.
     */
    private final int[] padding = new int[4];
    private final int[] margin = new int[4];

    public BottomSheetDialogBuilder(DialogController controller, Context context, int themeResId) {
        this.controller = controller;
        this.context = context;
        this.themeResId = themeResId;
        // dp converts through the display metrics, so at density 2.0 the 16dp edge is 32 px. Only
        // the left and right margins get it; top and bottom stay 0 until setContentMargin is
        // called.
        int edge = dp(16);
        margin[0] = edge;
        margin[2] = edge;
    }

    public BottomSheetDialogBuilder title(CharSequence title) {
        this.title = title;
        return this;
    }

    public BottomSheetDialogBuilder customView(View view) {
        this.contentView = view;
        return this;
    }

    public BottomSheetDialogBuilder cancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public BottomSheetDialogBuilder onCloseListener(OnCloseListener listener) {
        this.closeListener = listener;
        return this;
    }

    /** Padding inside the content area, in pixels. */
    public BottomSheetDialogBuilder padding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
        return this;
    }

    /** Margins around the content area, in pixels; 16dp at the sides unless set. */
    public BottomSheetDialogBuilder setContentMargin(int left, int top, int right, int bottom) {
        margin[0] = left;
        margin[1] = top;
        margin[2] = right;
        margin[3] = bottom;
        return this;
    }

    /** Builds the sheet, shows it and hands it to the controller, which dismisses it later. */
    public BottomSheetDialog show() {
        // A theme of 0 uses the one-argument constructor instead of passing 0 as a theme id.
        BottomSheetDialog dialog = themeResId != 0 ? new BottomSheetDialog(context, themeResId) : new BottomSheetDialog(context);
        dialog.setCancelable(cancelable);
        // One flag governs both back-press cancelling and cancelling by a tap outside the sheet.
        dialog.setCanceledOnTouchOutside(cancelable);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(dp(16), dp(12), dp(16), dp(12));
        TextView titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setText(title);
        // Width 0 with weight 1 lets the title take all the room the close glyph leaves, which
        // pushes the glyph to the right edge.
        header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (closeListener != null) {
            TextView closeView = new TextView(context);
            closeView.setText("\u00d7");
            closeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            closeView.setTextColor(Color.DKGRAY);
            closeView.setContentDescription("close");
            // The listener is copied at show time, so a later onCloseListener call does not change
            // what this sheet's glyph calls.
            final OnCloseListener listener = closeListener;
            // The tap only tells the listener; nothing here dismisses the sheet, so closing it is
            // left to the listener.
            closeView.setOnClickListener(v -> listener.onClose());
            header.addView(closeView);
        }
        // The header is dropped only when there is neither a title nor a close listener. A null
        // title with a listener gives an empty title area beside the glyph.
        if (title != null || closeListener != null) {
            root.addView(header);
        }

        FrameLayout content = new FrameLayout(context);
        content.setPadding(padding[0], padding[1], padding[2], padding[3]);
        if (contentView != null) {
            // A view can have only one parent, and addView throws if it already has one. So the
            // view is first detached from any earlier parent, such as a sheet built by an earlier
            // show call.
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            content.addView(contentView);
        }
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.setMargins(margin[0], margin[1], margin[2], margin[3]);
        root.addView(content, contentParams);

        dialog.setContentView(root);
        // onShown runs before dialog.show(), so the previously tracked sheet is dismissed before
        // the new one appears. With a null controller the sheet still shows, but nothing tracks
        // it.
        if (controller != null) {
            controller.onShown(dialog);
        }
        dialog.show();
        return dialog;
    }

    /**
     * The cast drops any fractional pixel, so the result rounds toward zero.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
