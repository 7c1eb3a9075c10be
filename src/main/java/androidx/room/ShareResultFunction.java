package androidx.room;

import androidx.sqlite.SQLiteStatement;

import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity;
import com.baidu.homework.activity.midario.MidaRioActivity;
import com.alrato.api.splash.SplashAd;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.Unit;

import app.ad.CallbackFunction1;

import kotlin.jvm.functions.Function1;

import sensor.data.ClickMotionData;

import app.share.FeShareParamsData;

/**
 * One Function1 whose behavior is chosen by b0. e0 is the captured receiver and must have the type
 * that the chosen case casts it to, or invoke throws ClassCastException.
 */
public final class ShareResultFunction implements Function1 {
    public final int b0;
    public final Object e0;

    public ShareResultFunction(Object obj, int i) {
        this.b0 = i;
        this.e0 = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.b0) {
            case 0:
                // Kind 0 was a lambda of the Room library, merged into this class when the app was shrunk; the
                // served Room library keeps its own, so nothing builds kind 0 here.
                throw new UnsupportedOperationException("kind 0 belongs to the Room library");
            case 1: {
                MidaRioActivity activity = (MidaRioActivity) this.e0;
                // The flag travels to the patch proxy as a Byte, because the proxy takes its
                // arguments as an Object array.
                int enabled = ((Boolean) obj).booleanValue() ? 1 : 0;
                ChangeQuickRedirect changeQuickRedirect = MidaRioActivity.changeQuickRedirect;
                // A hot patch may replace this body
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Byte((byte) enabled)},
                        null, MidaRioActivity.changeQuickRedirect, true, 9963,
                        new Class[]{MidaRioActivity.class, boolean.class}, Unit.class);
                // When a patch handles the call, its result is returned and the body below never
                // runs.
                if (result.isSupported) {
                    return (Unit) result.result;
                }
                // True shares the book, whose result requests the temporary VIP book. False jumps
                // the pager to item 1 without a smooth scroll.
                if (enabled != 0) {
                    activity.shareBookInfo((Function1) new CallbackFunction1(activity, 2));
                } else {
                    activity.getViewPager().setCurrentItem(1, false);
                }
                return Unit.INSTANCE;
            }
            case 2:
                return SplashAd.loaded$lambda1((SplashAd) this.e0, (ClickMotionData) obj);
            default:
                ((NewV2DraroLioActivity) this.e0).handleShareParams((FeShareParamsData) obj);
                return Unit.INSTANCE;
        }
    }
}
