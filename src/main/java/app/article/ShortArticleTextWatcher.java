/*
 * Text watcher for the short article edit fragment. Only afterTextChanged has a body, which first
 * offers the edit to a patch for id 12604. The other two callbacks are empty. The fragment passed
 * in is kept in a public final field.
 */
package app.article;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.homework.activity.user.ugc.ShortArticleEditFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShortArticleTextWatcher implements TextWatcher {

    /**
     * 用于检测是否存在补丁，勿修改
     * @see PatchProxy
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ShortArticleEditFragment fragment;

    public ShortArticleTextWatcher(final ShortArticleEditFragment shortArticleEditFragment) {

        this.fragment = shortArticleEditFragment;
    }

    // TextWatcher
    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }

    @Override
    public final void afterTextChanged(final Editable editable) {

        // editable holds the whole text after the change, not just the edited span.
        if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 12604, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            return;
        }

        editable.toString().length();
    }
}
