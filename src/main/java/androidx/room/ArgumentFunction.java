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
            // For kind 0, element must be a SupportSQLiteDatabase.
            return RoomConnectionManager.a((RoomConnectionManager) this.primary, (SupportSQLiteDatabase) element);
        }
        if (this.kind == 1) {
            return UgcTopicDialogContentView.onTopicSearchResult((UgcTopicDialogContentView) this.primary, (UgcstationTopicSearch) element);
        }
        return SplashAd.onClickMotion((SplashAd) this.primary, (ClickMotionData) element);
    }
}
