/*
 * Asks the activity's current web view for share params through FeShareParamsBridge and delivers
 * them to a callback.
 */
package app.share2;

import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity;
import com.baidu.homework.activity.search.newsearchv3.correct.CorrectFunction1;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import kotlin.Unit;

import app.share.FeShareParamsBridge;
import app.share.FeShareParamsData;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WebViewHelper {

   public static ChangeQuickRedirect changeQuickRedirect;

   /**
    * Eager singleton; the class has no state beyond its patch slot.
    */
   @NotNull
   public static final WebViewHelper INSTANCE = new WebViewHelper();

   public final void withWebView(@NotNull AbstractSearchV2Activity<?> abstractSearchV2Activity, @Nullable Function1<? super FeShareParamsData, Unit> function1) {
        if (PatchProxy.proxy(new Object[]{abstractSearchV2Activity, function1}, this, changeQuickRedirect, false, 8223,
                new Class[]{AbstractSearchV2Activity.class, Function1.class}, void.class).isSupported) {
            return;
        }
        HybridWebView currentWebView = abstractSearchV2Activity.getCurrentWebView();
        // Without a web view the callback runs at once with null, which MultiCorrectCallback and
        // MultiCorrectResultCallback take as the cue to start the default share.
        if (currentWebView == null) {
            function1.invoke(null);
            return;
        }
        // The request goes to the current web view; function1 is not called here but is handed to
        // the bridge wrapped in CorrectFunction1.
        FeShareParamsBridge.instance.requestFeShareParams(currentWebView, new CorrectFunction1(function1, 3));
    }

}
