/*
 * Clickable text span that opens the book feedback screen from the scan-code fragment, passing
 * null as the second intent argument. It leaves the text's drawing style unchanged.
 */
package app.search.scanresult;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.baidu.homework.activity.search.scancode.BookFeedbackActivity;
import com.baidu.homework.activity.search.scancode.ScanCodeConditionFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BookFeedbackSpan extends ClickableSpan {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final ScanCodeConditionFragment fragment;

    public BookFeedbackSpan(ScanCodeConditionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View widget) {
        // If a patch handles this click, the default launch is skipped.
        if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 9243, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        this.fragment.startActivity(BookFeedbackActivity.createIntent(fragment.getActivity(), null));
    }

    /**
     * Left empty to override ClickableSpan's default, which underlines the text and paints it in
     * the link color. The span therefore looks like the surrounding text while staying clickable.
     */
    @Override
    public final void updateDrawState(TextPaint ds) {
    }
}
