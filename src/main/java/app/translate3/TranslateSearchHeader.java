/*
 * Builds the header view of the translate search page on top of TranslateSearchUIHelper.
 * inflateLayout replaces the container's children with a freshly inflated layout, wires the back
 * button and an extra view to click dispatchers, shows the extra view only for role type 15, and
 * sets the inherited label. roleType must be assigned before inflateLayout runs, since visibility
 * is decided only there.
 */
package app.translate3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.homework.activity.newhomepage.d_home.publish.MixedActionClickListener;
import com.baidu.homework.activity.newhomepage.d_home.publish.ViewClickDispatcher;
import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity;
import com.baidu.homework.activity.search.newsearchv3.translate.TranslateSearchUIHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TranslateSearchHeader extends TranslateSearchUIHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    public ImageView backButton;
    @Nullable
    public View extraView;
    @Nullable
    public Integer roleType;

    /**
     * Returns the inflated root even when frameLayout is null, in which case the view is built but
     * attached nowhere.
     */
    @Override
    @NotNull
    public final View inflateLayout(@Nullable FrameLayout frameLayout) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{frameLayout}, this, changeQuickRedirect, false, 8471, new Class[]{FrameLayout.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (frameLayout != null) {
            // Clearing first keeps repeated calls from stacking several headers in the same
            // container.
            frameLayout.removeAllViews();
        }
        View inflate = LayoutInflater.from(getContext()).inflate(2131494407, null, false);
        if (frameLayout != null) {
            // Inflated with a null parent, so the layout params come from this call: width
            // WRAP_CONTENT (-2) and height MATCH_PARENT (-1).
            frameLayout.addView(inflate, -2, -1);
        }
        this.backButton = inflate != null ? (ImageView) inflate.findViewById(2131298593) : null;
        ImageView imageView = this.backButton;
        if (imageView != null) {
            imageView.setOnClickListener(new MixedActionClickListener(this, 4));
        }
        this.extraView = inflate.findViewById(2131296430);
        View view = this.extraView;
        if (view != null) {
            view.setOnClickListener(new ViewClickDispatcher(this, 7));
        }
        Integer num = this.roleType;
        // 角色为 15 时显示，否则隐藏
        if (num == null || 15 != num.intValue()) {
            // A null roleType hides the view too.
            View view2 = this.extraView;
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            }
        } else {
            View view3 = this.extraView;
            if (view3 != null) {
                view3.setVisibility(View.VISIBLE);
            }
        }
        // 设置标题（父类 setter 内联）
        if (!PatchProxy.proxy(new Object[]{"\u7ffb\u8bd1"}, this, TranslateSearchUIHelper.changeQuickRedirect, false, 8478, new Class[]{String.class}, Void.TYPE).isSupported) {
            this.label = "\u7ffb\u8bd1";
        }
        // 副标题（父类 setter 内联，此处无赋值）
        boolean isSupported = PatchProxy.proxy(new Object[]{"\u539f\u56fe"}, this, TranslateSearchUIHelper.changeQuickRedirect, false, 8479, new Class[]{String.class}, Void.TYPE).isSupported;
        return inflate;
    }

    /**
     * Passes every argument straight to TranslateSearchUIHelper; roleType, backButton and
     * extraView stay null until set or inflated.
     */
    public TranslateSearchHeader(AbstractSearchV2Activity abstractSearchV2Activity, byte[] bArr, String str, String str2) {
        super(abstractSearchV2Activity, bArr, str, str2);
    }
}
