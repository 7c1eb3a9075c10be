/*
 * Small static helpers for the search screen: a three-state code derived from stored camera
 * preferences, a query-string prefix with a timestamp, wiring the keyboard search action to a
 * button, and a boolean-to-int flag. bindSearchView pulls the edit text and button out of a
 * SearchView and hands them to bindEnterKeyToButton. Each method except boolToFlag first asks
 * PatchProxy.proxy and returns the redirected result when it isSupported.
 */
package app.search.cache2;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.homework.activity.search.core.SearchPreference;
import com.baidu.homework.activity.search.newsearchv3.core.FormatBundleCreator;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.title.template.SearchView;

/**
 * 搜索框工具类
 * 处理搜索框相关的事件和状态
 */
public final class SearchViewHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取拍照状态标识
     */
    public static String getTakePictureState() {
        PatchProxyResult proxy = PatchProxy.proxy(
                new Object[0],
                null,
                changeQuickRedirect,
                true,
                9567,
                new Class[0],
                String.class
        );
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Returns "2" once a last take-picture time is stored; with none, "0" if
        // IS_FIRST_OPEN_CAMERA holds true, else "1"; e.g. nothing stored and not a first open
        // gives "1".
        String lastTakePictureTime = PreferenceHelper.getString(SearchPreference.LAST_TAKE_PICTURE_TIME);

        if (TextUtils.isEmpty(lastTakePictureTime)) {
            if ((Boolean) SearchPreference.IS_FIRST_OPEN_CAMERA.get()) {
                return "0";
            }
            return "1";
        }
        return "2";
    }

    /**
     * 构造以 "?" 开头的参数串
     */
    public static String getPlaceholder() {
        PatchProxyResult proxy = PatchProxy.proxy(
                new Object[0],
                null,
                changeQuickRedirect,
                true,
                9572,
                new Class[0],
                String.class
        );
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Everything after the "?" comes from FormatBundleCreator.appendTimestamp, whose string is
        // returned as is.
        StringBuilder sb = new StringBuilder();
        sb.append("?");
        return FormatBundleCreator.appendTimestamp(sb);
    }

    /**
     * 绑定回车键到按钮点击事件
     *
     * @param input  输入框
     * @param button 触发按钮
     */
    public static void bindEnterKeyToButton(EditText input, final View button) {
        if (PatchProxy.proxy(
                new Object[]{input, button},
                null,
                changeQuickRedirect,
                true,
                9570,
                new Class[]{EditText.class, View.class},
                Void.TYPE
        ).isSupported) {
            return;
        }
        // When either view is null nothing is bound and the input keeps whatever listener it had.
        if (input != null && button != null) {
            // An EditText holds one editor-action listener, so this replaces any set earlier.
            input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    PatchProxyResult proxy = PatchProxy.proxy(
                            new Object[]{v, new Integer(actionId), event},
                            this,
                            changeQuickRedirect,
                            false,
                            9574,
                            new Class[]{TextView.class, Integer.TYPE, KeyEvent.class},
                            Boolean.TYPE
                    );
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    // Only IME_ACTION_SEARCH is consumed, by clicking the button; other action ids
                    // return false and fall to default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        button.performClick();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * 绑定搜索框的回车键
     */
    public static void bindSearchView(SearchView searchView) {
        if (PatchProxy.proxy(
                new Object[]{searchView},
                null,
                changeQuickRedirect,
                true,
                9569,
                new Class[]{SearchView.class},
                Void.TYPE
        ).isSupported) {
            return;
        }
        // searchView must not be null; a null edit text or button from it just leaves the input
        // unbound.
        EditText editText = searchView.getSearchEditText();
        View button = searchView.getSearchButton();
        bindEnterKeyToButton(editText, button);
    }

    /**
     * 布尔值转换为数字标识
     */
    public static int boolToFlag(boolean flag) {
        // False gives 1 and true gives 0.
        return !flag ? 1 : 0;
    }
}
