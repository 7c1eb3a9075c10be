/*
 * Makes a page's error-book entries (the toolbar icon and label, the left-side button and the
 * bottom input bar's entry) show whether the current question is added. It judges this only by
 * whether the given id is empty. It also decides whether a page counts as a search page. Callers
 * reach it through a shared, lazily created instance, except for the static isNotSearchPage.
 */
package app.errorbook;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import com.baidu.homework.R;
import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView;
import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity;
import com.baidu.homework.activity.search.newsearchv3.utils.SearchActivityChecker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.dialog2.DialogFactory;

public final class ErrorBookStateHelper {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static ErrorBookStateHelper instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    public String sessionId;
    public final HashMap<String, String> cache = new HashMap<>();
    public final DialogFactory state = new DialogFactory();

    public static ErrorBookStateHelper getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7819, new Class[0], ErrorBookStateHelper.class);
        if (result.isSupported) {
            return (ErrorBookStateHelper) result.result;
        }
        if (instance == null) {
            instance = new ErrorBookStateHelper();
        }
        return instance;
    }

    /**
     * Negation of SearchActivityChecker.isSearchActivity, unless a patch supplies the answer.
     * AddErrorBookHelper uses it to keep fl_error_book hidden and the bar state false off search
     * pages.
     */
    public static boolean isNotSearchPage(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 7820, new Class[]{Activity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !SearchActivityChecker.isSearchActivity(activity);
    }

    /**
     * A null or empty str means not added: the toolbar gets the plain icon, grey #626466 and the
     * first label. Any other str gets the selected icon, blue #0F8FFF and the second label.
     * Example: str "" leaves the left button unselected with its not-added text.
     */
    public final void updateErrorBookButtons(Activity activity, String str) {
        if (PatchProxy.proxy(new Object[]{activity, str}, this, changeQuickRedirect, false, 7827, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageView imageView = activity.findViewById(R.id.error_book_icon);
        TextView textView = activity.findViewById(R.id.error_book_text);
        if (imageView != null) {
            boolean isEmpty = TextUtils.isEmpty(str);
            imageView.setImageResource(isEmpty ? R.drawable.question_icon_mistake_toolbar : R.drawable.question_icon_mistake_toolbar_selected);
            // The label is set only when error_book_icon exists, and in that case error_book_text
            // is used without its own null check.
            textView.setTextColor(Color.parseColor(isEmpty ? "#626466" : "#0F8FFF"));
            textView.setText(isEmpty ? "加错题本" : "已添加");
        }
        TextView textView2 = activity.findViewById(R.id.btn_add_error_book_while_left);
        if (textView2 != null) {
            boolean isEmpty2 = TextUtils.isEmpty(str);
            textView2.setSelected(!isEmpty2);
            textView2.setText(isEmpty2 ? "加入错题本" : "已加入错题本");
        }
        if (activity instanceof AbstractSearchV2Activity) {
            AISearchBottomInputView bottomInputView = ((AbstractSearchV2Activity) activity).getBottomInputView();
            if (bottomInputView != null) {
                // The bar styles its entry from the raw id.
                bottomInputView.updateAddErrorBookStyle(str);
            }
        }
    }
}
