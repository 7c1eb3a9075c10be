/*
 * Recolors a TextView with the homepage main color whenever the watched text changes; only
 * afterTextChanged does any work.
 */
package app.article;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.baidu.homework.activity.user.ugc.VipQuestionArticleEditFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.parent.R;

public final class TextColorWatcher implements TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final TextView textView;
    public final VipQuestionArticleEditFragment fragment;

    public TextColorWatcher(VipQuestionArticleEditFragment fragment, TextView textView) {
        this.fragment = fragment;
        this.textView = textView;
    }


    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // A supported patch-proxy result skips the recoloring entirely.
        if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 12749,
                new Class[]{Editable.class}, Void.TYPE).isSupported) {
            return;
        }

        VipQuestionArticleEditFragment fragment = this.fragment;

        // Fragment.getResources throws when the fragment is not attached to an activity, so this
        // check must come before the color lookup.
        if (!fragment.isAdded()) {
            return;
        }

        TextView textView = this.textView;
        // A null textView or editable leaves the color alone. Any other edit, even one that clears
        // the text, applies the same color and never restores an earlier one.
        if (textView != null) {
            if (editable != null) {
                textView.setTextColor(fragment.getResources().getColorStateList(R.color.homepage_main_color));
            }
        }
    }
}
