package androidx.room;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.baidu.homework.activity.newhomepage.d_home.publish.UgcTopicDialogContentView;
import com.baidu.homework.common.net.model.v1.UgcstationTopicSearch;
import com.alrato.api.splash.SplashAd;

import kotlin.jvm.functions.Function1;

import sensor.data.ClickMotionData;

/**
 * One-argument function: primary is the bound receiver and element is the call's argument. Kinds
 * other than 0 and 1 route to SplashAd click handling.
 */
public final class ArgumentFunction implements Function1 {

    public final int kind;

    public final Object primary;

    public ArgumentFunction(Object obj, int i2) {
        this.kind = i2;
        this.primary = obj;
    }

    @Override
    public final Object invoke(Object element) {
        if (this.kind == 0) {
            // Kind 0 was a lambda of the Room library, merged into this class when the app was shrunk; the
            // served Room library keeps its own, so nothing builds kind 0 here.
            throw new UnsupportedOperationException("kind 0 belongs to the Room library");
        }
        if (this.kind == 1) {
            return UgcTopicDialogContentView.onTopicSearchResult((UgcTopicDialogContentView) this.primary, (UgcstationTopicSearch) element);
        }
        return SplashAd.onClickMotion((SplashAd) this.primary, (ClickMotionData) element);
    }
}
