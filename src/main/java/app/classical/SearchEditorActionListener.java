/*
 * Makes the keyboard's search action in the search activity's text field behave like a tap on its
 * search button.
 */
package app.classical;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.baidu.homework.activity.user.classical.ClassicalSearchActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final ClassicalSearchActivity activity;

    public SearchEditorActionListener(ClassicalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A redirected result is a boxed Boolean and is returned unboxed as is.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v, new Integer(actionId), event}, this, changeQuickRedirect, false, 11327, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // 键盘上的搜索键等同于点击搜索按钮
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // performClick runs whatever click listener the button has, so keyboard and button
            // searches take the same path.
            activity.searchButton.performClick();
        }
        // Returns false even after searching, so the action is not reported as handled and the
        // editor may still apply its default handling.
        return false;
    }
}
