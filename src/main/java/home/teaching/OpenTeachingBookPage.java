/*
 * Callback that opens the user's teaching-book web page in ZybWebActivity, with the page URL built
 * from a fixed app URL plus the fragment's current tabId and mapped through
 * AppEnvironment.toH5Url. After starting the activity, it logs the list type from the adapter's
 * hotSelected flag. A patch registered on TeachingBookFragment can replace the whole action.
 */
package home.teaching;

import android.content.Context;

import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.feature.home.pages.books.TeachingBookAdapter;
import com.baidu.homework.feature.home.pages.books.TeachingBookFragment;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.stat2.StatisticsLogger;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class OpenTeachingBookPage implements Function0 {
    public final TeachingBookAdapter $adapter;
    public final TeachingBookFragment $receiver;

    public OpenTeachingBookPage(TeachingBookFragment teachingBookFragment, TeachingBookAdapter teachingBookAdapter) {
        this.$receiver = teachingBookFragment;
        this.$adapter = teachingBookAdapter;
    }

    @Override
    public final Object invoke() {
        // When the patch handles the call, its Unit is returned and no page is opened.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{this.$receiver, this.$adapter}, null, TeachingBookFragment.changeQuickRedirect, true, 22865, new Class[]{TeachingBookFragment.class, TeachingBookAdapter.class}, Unit.class);
        if (result.isSupported) {
            return (Unit) result.result;
        }
        Context context = this.$receiver.getContext();
        // With no context, for example when the fragment is detached, nothing is opened or logged.
        if (context == null) {
            return Unit.INSTANCE;
        }
        // tabId is appended unescaped as the last query value, before AppEnvironment.toH5Url
        // sees the URL.
        context.startActivity(ZybWebActivity.createIntent(context,
                AppEnvironment.toH5Url("app://pages.example/page/teaching-my?ZybHideTitle=1&hideNativeTitleBar=1&ZybScreenFull=1&webviewFrameNotAdapterIphoneX=1&fromPage=myTab&tabId="
                + this.$receiver.tabId)));
        // hotSelected is the flag BookTypeToggle sets, so this logs 1 for the first list type and
        // 2 for the second.
        StatisticsLogger.logEvent("FA4_057_2", "book_list_type", this.$adapter.hotSelected ? "1" : "2");
        return Unit.INSTANCE;
    }
}
