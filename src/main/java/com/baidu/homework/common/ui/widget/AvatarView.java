/*
 * Shows a user avatar inside a FrameLayout, with an optional border ring and an optional
 * decoration image drawn over it. The constructors read the AvatarView XML attributes in initView
 * and create the avatar and decoration image views. addViews then stacks them centred: the avatar
 * first, then the border image if enabled, then the decoration on top, enlarged relative to the
 * avatar. The bind overloads later load the picture from a URL with a bitmap transformation,
 * circular by default, and pick the decoration drawable from an integer type code. Methods first
 * hand their arguments to PatchProxy and return early when the proxy reports the call as handled.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.display2.DisplayUtils;

import com.android.volley.toolbox.KeyedBitmapTransformation;
import com.android.volley.toolbox.CircleCropTransformation;
import com.baidu.homework.R;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.sapi2.social.config.Sex;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AvatarView extends FrameLayout {

    /**
     * Decoration type codes accepted by bind. Code 0 hides the decoration, and codes 1 to 9, this
     * one included, each map to one drawable; any other value also hides it.
     */
    public static final int AVATAR_DECORATE_NUM = 8;

    public static final int AVATAR_DECORATE_DEFAULT_NONE = 0;
    public static final int AVATAR_DECORATE_DEMON = 1;

    public static final int AVATAR_DECORATE_CHICKEN = 2;

    public static final int AVATAR_DECORATE_MICKEY = 3;

    public static final int AVATAR_DECORATE_MONKEY = 4;

    public static final int AVATAR_DECORATE_RABBIT = 5;

    public static final int AVATAR_DECORATE_EXO = 6;

    public static final int AVATAR_DECORATE_TFBOYS = 7;
    public static final int AVATAR_DECORATE_HAT = 9;

    /**
     * Passed to each PatchProxy.proxy call in this class; the isSupported flag of the result
     * decides whether the method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclingImageView avatarView;
    private ImageView decorationView;
    /**
     * Pixel sizes and resource ids from the XML attributes, read once in initView. A zero value
     * makes addViews use MATCH_PARENT for the avatar or skip setting the padding, background or
     * image.
     */
    private int avatarWidth;
    private int avatarHeight;
    private int avatarPadding;
    private int avatarBackground;
    private int avatarSrc;

    private boolean isShowBorder;// 是否显示背景
    private boolean isSquare;// 是否是方形头像
    /**
     * Custom border drawable and the ring thickness in pixels. The thickness is subtracted twice
     * from the width when sizing the decoration, and only when a custom drawable is set.
     */
    private int avatarBorderId;
    private int avatarBorderWidth;
    /**
     * Arbitrary value stored by setOnClickListener(listener, object), which click handlers can
     * read back through getObject.
     */
    private Object object;

    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Default transformation for the bind overloads that take none. Field initialisers run before
     * the constructor body, so it exists before any bind call.
     */
    private KeyedBitmapTransformation mCircleTrasformer = new CircleCropTransformation();

    /**
     * Both shorter constructors chain here, so initView runs once per instance.
     */
    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Reads the attributes, then creates both child views before addViews adds them. The views
     * must exist first because addViews sets padding, background and image on the avatar view. If
     * the TypedArray is null it returns without creating either child view.
     */
    private void initView(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 19973, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AvatarView);
        if (array == null) {
            return;
        }

        isShowBorder = array.getBoolean(R.styleable.AvatarView_is_show_border, false);
        avatarBorderId = array.getResourceId(R.styleable.AvatarView_avatar_border_drawable, 0);
        // The border width falls back to the R.dimen.ai dimension when the attribute is absent.
        avatarBorderWidth = array.getDimensionPixelSize(R.styleable.AvatarView_avatar_border_width, context.getResources().getDimensionPixelSize(R.dimen.ai));
        avatarWidth = array.getDimensionPixelSize(R.styleable.AvatarView_avatar_width, 0);
        avatarHeight = array.getDimensionPixelSize(R.styleable.AvatarView_avatar_height, 0);
        avatarPadding = array.getDimensionPixelSize(R.styleable.AvatarView_avatar_padding, 0);
        avatarBackground = array.getResourceId(R.styleable.AvatarView_avatar_background, 0);
        avatarSrc = array.getResourceId(R.styleable.AvatarView_avatar_src, 0);
        array.recycle();

        // Children are no longer clipped to their own bounds when drawn, which the oversized
        // decoration view relies on when it extends past the avatar.
        setClipChildren(false);

        avatarView = new RecyclingImageView(getContext());
        // FIT_XY stretches the picture to the exact size of the view, ignoring its aspect ratio.
        avatarView.setScaleType(ImageView.ScaleType.FIT_XY);

        decorationView = new ImageView(getContext());
        decorationView.setScaleType(ImageView.ScaleType.FIT_XY);

        addViews(avatarWidth);

    }


    /**
     * Border ring image, created only when is_show_border is set; it stays null otherwise.
     */
    private ImageView bigAvatarBgView = null;

    /**
     * The parameter shadows the avatarWidth field, so shrinking it for the border affects only the
     * decoration size below, not the field or the avatar's layout.
     */
    private void addViews(int avatarWidth) {
        if (PatchProxy.proxy(new Object[]{new Integer(avatarWidth)}, this, changeQuickRedirect, false, 19974, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        FrameLayout.LayoutParams lp;
        // A zero width means the XML gave none, so the avatar fills the layout instead.
        if (avatarWidth != 0) {
            lp = new FrameLayout.LayoutParams(avatarWidth, avatarWidth);
        } else {
            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
        lp.gravity = Gravity.CENTER;
        // Unset attributes read as 0, so these checks skip the setters for them.
        if (avatarPadding > 0) {
            avatarView.setPadding(avatarPadding, avatarPadding, avatarPadding, avatarPadding);
        }
        if (avatarBackground > 0) {
            avatarView.setBackgroundResource(avatarBackground);
        }
        if (avatarSrc > 0) {
            avatarView.setImageResource(avatarSrc);
        }
        // The avatar is added first so that the later children, the border and then the
        // decoration, draw above it in FrameLayout order.
        addView(avatarView, lp);

        // The ring is drawn at the full width over the avatar. The width used for the decoration
        // is then reduced by the ring's thickness on both sides. For example, width 100 with a
        // custom 4 px border gives 100 - 8 = 92.
        if (isShowBorder) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(avatarWidth, avatarWidth);
            layoutParams.gravity = Gravity.CENTER;
            bigAvatarBgView = new ImageView(getContext());
            bigAvatarBgView.setId(R.id.avatar_height_bg);
            addView(bigAvatarBgView, layoutParams);

            int avatarHeightRepair = avatarWidth;
            if (avatarBorderId > 0) {
                bigAvatarBgView.setImageResource(avatarBorderId);
                avatarHeightRepair -= avatarBorderWidth * 2;
            } else {
                // Without a custom drawable, a built-in ring is used and 5 dp, converted to
                // pixels, is subtracted instead.
                bigAvatarBgView.setImageResource(R.drawable.ic_avatar_height_bg);
                avatarHeightRepair -= DisplayUtils.dpToPx(5.0F);
            }

            // 把头像缩小后 再放大
            avatarWidth = avatarHeightRepair;

        }

        // The decoration is square, centred and 1.2666667 times the possibly reduced width. Width
        // 150 gives (int) 190.000005 = 190, and the reduced 92 gives (int) 116.53 = 116. With a
        // zero width and no border it is 0 by 0.
        float scale = 1.2666667f;
        int width = (int) (avatarWidth * scale);
        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(width, width);
        fl.gravity = Gravity.CENTER;
        // Added last, so it draws on top of both the avatar and the ring.
        addView(decorationView, fl);

    }

    /**
     * Stores object even when listener is null. A null listener leaves any listener set earlier in
     * place.
     */
    public void setOnClickListener(View.OnClickListener listener, Object object) {
        if (PatchProxy.proxy(new Object[]{listener, object}, this, changeQuickRedirect, false, 19975, new Class[]{View.OnClickListener.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        this.object = object;
        if (listener != null) {
            setOnClickListener(listener);
        }
    }

    public Object getObject() {
        return object;
    }

    /**
     * Only bind reads this flag, so it changes the default image of later bind calls, not an image
     * already shown.
     */
    public void setSquare(boolean square) {
        isSquare = square;
    }

    /**
     * Skips a zero id, and does nothing if initView returned before creating the avatar view.
     */
    public void setAvatarResource(int resId) {
        if (!PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 19976, new Class[]{Integer.TYPE}, Void.TYPE).isSupported
                && avatarView != null && resId != 0) {
            avatarView.setImageResource(resId);
        }
    }

    /**
     * This and the next three overloads forward to the four-argument bind. They supply null for
     * sex, 0 (no decoration) for the type and the circle crop for the transformation wherever the
     * caller gives none.
     */
    public void bind(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 19977, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        bind(url, null, 0, mCircleTrasformer);
    }

    public void bind(String url, int type) {
        if (PatchProxy.proxy(new Object[]{url, new Integer(type)}, this, changeQuickRedirect, false, 19978, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        bind(url, null, type, mCircleTrasformer);
    }

    public void bind(String url, int type, KeyedBitmapTransformation trasformation) {
        if (PatchProxy.proxy(new Object[]{url, new Integer(type), trasformation}, this, changeQuickRedirect, false, 19979, new Class[]{String.class, Integer.TYPE, KeyedBitmapTransformation.class}, Void.TYPE).isSupported) {
            return;
        }
        bind(url, null, type, trasformation);
    }

    public void bind(String url, Sex sex, int type) {
        if (PatchProxy.proxy(new Object[]{url, sex, new Integer(type)}, this, changeQuickRedirect, false, 19980, new Class[]{String.class, Sex.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        bind(url, sex, type, mCircleTrasformer);
    }

    /**
     * Loads the picture and then sets the decoration, both on every call, so rebinding with type 0
     * hides a decoration shown earlier.
     */
    public void bind(String url, Sex sex, int type, KeyedBitmapTransformation trasformation) {
        if (PatchProxy.proxy(new Object[]{url, sex, new Integer(type), trasformation}, this, changeQuickRedirect, false, 19981, new Class[]{String.class, Sex.class, Integer.TYPE, KeyedBitmapTransformation.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty or null URL shows a fixed drawable resource directly and skips loading.
        if (TextUtils.isEmpty(url)) {
            avatarView.setImageResource(2131234607);
        } else {
            // The default drawable fills both drawable slots of RecyclingImageView.bind; setSquare
            // chooses the square or the round variant.
            int defaultAvatar = isSquare ? R.drawable.ic_common_square_avatar_default : R.drawable.ic_common_avatar_default;
            avatarView.bind(url, defaultAvatar, defaultAvatar, trasformation);
        }
        // Any nonzero type first makes the decoration visible; the chain below then picks its
        // drawable or hides it again.
        if (type == AVATAR_DECORATE_DEFAULT_NONE) {
            decorationView.setVisibility(View.GONE);
        } else {
            decorationView.setVisibility(View.VISIBLE);
            if (type == AVATAR_DECORATE_DEMON) {
                decorationView.setImageResource(R.drawable.ic_decoration_demon);
            } else if (type == AVATAR_DECORATE_CHICKEN) {
                decorationView.setImageResource(R.drawable.ic_decoration_chicken);
            } else if (type == AVATAR_DECORATE_MICKEY) {
                decorationView.setImageResource(R.drawable.ic_decoration_mickey);
            } else if (type == AVATAR_DECORATE_MONKEY) {
                decorationView.setImageResource(R.drawable.ic_decoration_monkey);
            } else if (type == AVATAR_DECORATE_RABBIT) {
                decorationView.setImageResource(R.drawable.ic_decoration_rabbit);
            } else if (type == AVATAR_DECORATE_EXO) {
                decorationView.setImageResource(R.drawable.ic_decoration_exo);
            } else if (type == AVATAR_DECORATE_TFBOYS) {
                decorationView.setImageResource(R.drawable.ic_decoration_tfboys);
            } else if (type == AVATAR_DECORATE_HAT) {
                decorationView.setImageResource(R.drawable.ic_decoration_hat);
            } else if (type == AVATAR_DECORATE_NUM) {
                decorationView.setImageResource(R.drawable.ic_decoration_num);
            } else {
                // Unknown codes, such as 10 or -1, hide the decoration just as 0 does.
                decorationView.setVisibility(View.GONE);
            }
        }
    }

}
