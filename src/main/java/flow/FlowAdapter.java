package flow;

import android.app.Activity;

import com.homework.alrato.model.AdPos;
import com.homework.alrato.model.CodePos;
import com.homework.alrato.splash.SplashAdEvents;
import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.ref.SoftReference;

import ad.flow.AbstractAdAdapter;

/**
 * The adapter of one splash code position to one ad network (Csj, Ks, Baidu): an
 * AbstractAdAdapter whose position listener is the splash's settings, which the network's show
 * callbacks also tell of skips and the VIP ad-free tap.
 */
public abstract class FlowAdapter extends AbstractAdAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    public SplashAdEvents mSplashSetting;

    public FlowAdapter(@Nullable SoftReference<Activity> softLoadActivity, @Nullable SplashAdEvents setting,
                       @NotNull AdPos adPos, @NotNull CodePos codePos) {
        super(softLoadActivity, setting, adPos, codePos);
        this.mSplashSetting = setting;
    }
}
