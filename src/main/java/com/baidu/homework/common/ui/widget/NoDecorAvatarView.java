/*
 * Shows a user avatar by resolving a chain of bind overloads into one call on the inherited
 * four-argument bind, which receives a default drawable and a bitmap transformation. An int or Sex
 * input is normalized to a Sex, and the shared circular crop is used when no transformation is
 * given. The default drawable depends on the isSquare flag, so that flag must be set before
 * binding. A null or empty URL short-circuits to a fixed resource instead of loading. Local
 * resources go straight to the inherited bind with an empty URL.
 */
package com.baidu.homework.common.ui.widget;

import com.baidu.homework.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.volley.toolbox.KeyedBitmapTransformation;
import com.android.volley.toolbox.CircleCropTransformation;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.sapi2.social.config.Sex;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import stats.LoginManager;

public class NoDecorAvatarView extends RecyclingImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One static instance, shared by every avatar view and used by each overload that takes no
     * transformation.
     */
    private static KeyedBitmapTransformation mCircleTrasformer = new CircleCropTransformation();

    public NoDecorAvatarView(Context context) {
        super(context);
        init();
    }

    public NoDecorAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private boolean isSquare;
    private boolean isMe = false;
    private AvatarLevel mLevel = AvatarLevel.Small;

    /**
     * Called from both constructors, so every instance scales its image with FIT_XY and stretches
     * it to the view bounds whatever its aspect ratio.
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20277, new Class[0], Void.TYPE).isSupported)
            return;
        setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public static enum AvatarLevel {
        Small, Big
        ;
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    @Override
    public void bind(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 20278, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        // A null literal selects the (String, Sex) overload, because null cannot be an int. The
        // Sex overload then treats it as UNKNOWN.
        bind(url, null);
    }

    public void bind(String url, int sex) {
        if (PatchProxy.proxy(new Object[]{url, new Integer(sex)}, this, changeQuickRedirect, false, 20279, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        bind(url, sex, mCircleTrasformer);
    }

    public void bind(String url, int sex, KeyedBitmapTransformation trasformer) {
        if (PatchProxy.proxy(new Object[]{url, new Integer(sex), trasformer}, this, changeQuickRedirect, false, 20280, new Class[]{String.class, Integer.TYPE, KeyedBitmapTransformation.class}, Void.TYPE).isSupported)
            return;
        // Only the value 2 maps to FEMALE; every other value, including 0 and 1, maps to MALE.
        bind(url, sex == 2 ? Sex.FEMALE : Sex.MALE, trasformer);

    }

    public void bind(String url, Sex sex) {
        if (PatchProxy.proxy(new Object[]{url, sex}, this, changeQuickRedirect, false, 20281, new Class[]{String.class, Sex.class}, Void.TYPE).isSupported)
            return;
        bind(url, sex, mCircleTrasformer);

    }

    public void bind(String url, Sex sex, KeyedBitmapTransformation trasformer) {
        if (PatchProxy.proxy(new Object[]{url, sex, trasformer}, this, changeQuickRedirect, false, 20282, new Class[]{String.class, Sex.class, KeyedBitmapTransformation.class}, Void.TYPE).isSupported)
            return;
        // null and UNKNOWN end up the same, with sex stored as UNKNOWN.
        if (sex == null || sex == Sex.UNKNOWN) {
            sex = Sex.UNKNOWN;
            if (isMe) {
                LoginManager.getInstance().getUser();
            }
        }
        // Chosen from isSquare alone: square views get the square default and other views get a
        // fixed resource id.
        int defaultAvatar;
        if (isSquare) {
            defaultAvatar = R.drawable.h_common_square_default_female_avatar;
        } else {
            defaultAvatar = 2131234618;
        }
        // TextUtils.isEmpty is true for both null and "", so neither starts a load. The view shows
        // a fixed resource instead, and the transformation is not passed on.
        if (TextUtils.isEmpty(url)) {
            setImageResource(2131234607);
            return;
        }
        bind(url, defaultAvatar, defaultAvatar, trasformer);
    }

    public void bindLocalResource(int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 20283, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;
        bindLocalResource(resId, mCircleTrasformer);
    }

    public void bindLocalResource(int resId, KeyedBitmapTransformation trasformer) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId), trasformer}, this, changeQuickRedirect, false, 20284, new Class[]{Integer.TYPE, KeyedBitmapTransformation.class}, Void.TYPE).isSupported)
            return;
        // Calls the inherited four-argument bind directly with an empty URL and resId in both
        // resource slots. This skips the empty-URL check in the Sex overload.
        bind("", resId, resId, trasformer);
    }

    /**
     * Returns this so calls can be chained.
     */
    public NoDecorAvatarView setLevel(AvatarLevel level) {
        this.mLevel = level;
        return this;
    }

    /**
     * Returns this for chaining. When true, a null or UNKNOWN sex in bind also calls
     * LoginManager's getUser.
     */
    public NoDecorAvatarView setMe(boolean isMe) {
        this.isMe = isMe;
        return this;
    }

    /**
     * Must be called before bind, since the default drawable is picked at bind time.
     */
    public void setSquare(boolean isSquare) {
        this.isSquare = isSquare;
    }
}
