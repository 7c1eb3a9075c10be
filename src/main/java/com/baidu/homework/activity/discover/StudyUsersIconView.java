/*
 * A frame layout that shows up to three avatar images, each over its own background view, with one
 * background optionally highlighted. The constructors chain to the three-argument one, which
 * inflates the layout and looks up all six views, so setData and setImgBgColor work right after
 * construction. setData fills avatars in list order and gives any slot without a URL a fixed
 * fallback drawable; URLs past the third are ignored.
 */
package com.baidu.homework.activity.discover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.toolbox.RoundedCornersTransformation;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.utils.ImageLoadHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import app.display2.DisplayUtils;

public class StudyUsersIconView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Avatar slots that bindImg fills in list order from indexes 0, 1 and 2.
     */
    RecyclingImageView img1;
    RecyclingImageView img2;
    RecyclingImageView img3;
    /**
     * Background views whose resource setImgBgColor swaps to mark one slot.
     */
    View imgBg1;
    View imgBg2;
    View imgBg3;

    public StudyUsersIconView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * A null list returns before any view is touched, so earlier images stay. With two URLs, img1
     * and img2 load them and img3 gets the fallback resource.
     */
    private void bindImg(List<String> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 1640, new Class[]{List.class}, Void.TYPE).isSupported || list == null) {
            return;
        }
        // One transformation with a 9.5dp corner radius, converted to pixels, is shared by all
        // three loads.
        RoundedCornersTransformation activityCallback = new RoundedCornersTransformation(DisplayUtils.dpToPx(9.5f));
        if (list.size() >= 1) {
            ImageLoadHelper.bindPlaceholderImage(this.img1, list.get(0), activityCallback);
        } else {
            this.img1.setImageResource(2131234607);
        }
        if (list.size() >= 2) {
            ImageLoadHelper.bindPlaceholderImage(this.img2, list.get(1), activityCallback);
        } else {
            this.img2.setImageResource(2131234607);
        }
        if (list.size() >= 3) {
            ImageLoadHelper.bindPlaceholderImage(this.img3, list.get(2), activityCallback);
        } else {
            this.img3.setImageResource(2131234607);
        }
    }

    /**
     * Only the three-argument constructor calls this; the view fields stay null until it runs.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1641, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this view as root attaches the layout's children directly to this frame
        // layout, where the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(2131494353, this);
        this.img1 = findViewById(2131296820);
        this.img2 = findViewById(2131296821);
        this.img3 = findViewById(2131296822);
        this.imgBg1 = findViewById(2131296823);
        this.imgBg2 = findViewById(2131296824);
        this.imgBg3 = findViewById(2131296825);
    }

    public void setData(List<String> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 1639, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        bindImg(list);
    }

    /**
     * The four checks are separate ifs, but exactly one matches any int. For example, 2 gives
     * imgBg2 the highlight resource and the other two the plain one.
     */
    public void setImgBgColor(int i2) {
        if (PatchProxy.proxy(new Object[]{new Integer(i2)}, this, changeQuickRedirect, false, 1638, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // highlights the background of the given position (1 to 3), any other value clears all
        if (i2 == 1) {
            this.imgBg1.setBackgroundResource(2131233645);
            this.imgBg2.setBackgroundResource(2131233647);
            this.imgBg3.setBackgroundResource(2131233647);
        }
        if (i2 == 2) {
            this.imgBg1.setBackgroundResource(2131233647);
            this.imgBg2.setBackgroundResource(2131233645);
            this.imgBg3.setBackgroundResource(2131233647);
        }
        if (i2 == 3) {
            this.imgBg1.setBackgroundResource(2131233647);
            this.imgBg2.setBackgroundResource(2131233647);
            this.imgBg3.setBackgroundResource(2131233645);
        }
        if (i2 > 3 || i2 <= 0) {
            this.imgBg1.setBackgroundResource(2131233647);
            this.imgBg2.setBackgroundResource(2131233647);
            this.imgBg3.setBackgroundResource(2131233647);
        }
    }

    public StudyUsersIconView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * initView runs after super so the inflated children attach to a constructed view.
     */
    public StudyUsersIconView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i2) {
        super(context, attributeSet, i2);
        initView();
    }
}
