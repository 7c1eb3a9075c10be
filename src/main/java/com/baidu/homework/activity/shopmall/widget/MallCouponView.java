/*
 * Coupon card view: it inflates the coupon layout into itself and offers setters for name, amount,
 * validity text, description, the go-to-shop click and the display state. setDescription is the
 * involved part. It fits a click toggle and a pre-draw listener to the description. On the first
 * frame where the text spans more than one line, the listener shows the arrow, collapses the text
 * to one ellipsized line and sets moreLines so that later frames leave it alone. Clicks then
 * switch between the expanded and collapsed forms and turn the arrow. setState maps each state
 * constant to the visibility of the go button, a tag image and the view's alpha. Every public
 * method first defers to PatchProxy.
 */
package com.baidu.homework.activity.shopmall.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.homework.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MallCouponView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The same numeric codes as the type field of MallCouponList.CouponListItem.
     */
    public static final int COUPON_TYPE_CASH = 101601;
    public static final int COUPON_TYPE_DISCOUNT = 101602;
    /**
     * setState compares against the literal -1, which equals this constant.
     */
    public static final int STATE_DISABLE = -1;
    public static final int STATE_NORMAL = 0; // 优惠券状态标记
    public static final int STATE_SELECTED = 1;
    public static final int STATE_UNSELECTED = 2;
    public static final int STATE_USED = 3;
    public static final int STATE_INVALID = 4;
    private View mContainer; // 优惠券根布局
    private TextView mNameView; // 优惠券名称
    private TextView mDiscountsView; // 优惠券面额数量 如180,不带单位
    private TextView mTimeLimitView; // 优惠券的适用日期
    private TextView mDes; // 优惠券的简单描述，单行删除
    private View mDesLayout; // 点击事件，控制mDes和mDesIndicator
    private ImageView mDesIndicator; // 优惠券展开的view
    private View mTypeCash;
    private View mTypeDiscount;
    private View mMallGoToShop;
    private ImageView mMallImageTag;
    /**
     * Becomes true once the pre-draw listener has seen multi-line text and collapsed it.
     * setDescription clears it so that new text is measured afresh.
     */
    private boolean moreLines = false;
    /**
     * Kept so that the next setDescription can unregister it; otherwise each call would stack
     * another listener on the same observer.
     */
    private ViewTreeObserver.OnPreDrawListener mDesPreDrawListener;

    public MallCouponView(Context context) {
        this(context, null);
    }

    public MallCouponView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * inflate with this as root attaches the layout to this view and returns the root, so
     * mContainer refers to this view itself.
     */
    public MallCouponView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 绑定 布局文件
        mContainer = LayoutInflater.from(context).inflate(R.layout.mall_coupon_layout, this);
        mNameView = findViewById(R.id.mall_coupon_name);
        mDiscountsView = findViewById(R.id.mall_coupon_discounts);
        mTimeLimitView =  findViewById(R.id.mall_coupon_time_limit);
        mDes = findViewById(R.id.mall_coupon_des);
        mDesLayout = findViewById(R.id.mall_coupon_des_layout);
        mDesIndicator = findViewById(R.id.mall_coupon_des_indicator);
        mTypeCash = findViewById(R.id.mall_coupon_type_cash);
        mTypeDiscount = findViewById(R.id.mall_coupon_type_discount);
        mMallGoToShop = findViewById(R.id.mall_coupon_go);
        mMallImageTag = findViewById(R.id.mall_coupon_status);

        // The initial look shows the cash badge and hides the discount badge.
        mTypeCash.setVisibility(VISIBLE);
        mTypeDiscount.setVisibility(GONE);
    }

    /**
     * Exposes the inner TextView so callers can adjust the description directly.
     */
    public TextView getDescription() {
        return mDes;
    }

    public void hideDesIndicator() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9758, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mDesIndicator.setVisibility(View.INVISIBLE);
    }

    public void setCouponType(int couponType) {
        if (PatchProxy.proxy(new Object[]{new Integer(couponType)}, this, changeQuickRedirect, false, 9762, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (couponType == COUPON_TYPE_CASH) {
            mTypeCash.setVisibility(VISIBLE);
            mTypeDiscount.setVisibility(GONE);
        } else {
            mTypeCash.setVisibility(VISIBLE);
            mTypeDiscount.setVisibility(GONE);
        }
    }

    public void setDescription(String mDescription) {
        if (PatchProxy.proxy(new Object[]{mDescription}, this, changeQuickRedirect, false, 9757, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Start multi-line so that getLineCount in the pre-draw listener reports the full wrapped
        // count before any collapse.
        moreLines = false;
        mDes.setSingleLine(false);
        mDes.setText(mDescription);
        mDesIndicator.setVisibility(VISIBLE);
        // A click when the text is on one line, whether collapsed or short, expands it and turns
        // the arrow 180 degrees. Otherwise it collapses to one line ending in an ellipsis and
        // resets the arrow to 0. The pivot is set to the centre, for example 12,12 for a 24x24
        // arrow, so the arrow spins in place.
        mDesLayout.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9763, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (mDes.getLineCount() == 1) {
                    mDes.setSingleLine(false);
                    mDesIndicator.setPivotX(mDesIndicator.getWidth() / 2);
                    mDesIndicator.setPivotY(mDesIndicator.getHeight() / 2);
                    mDesIndicator.setRotation(180);
                } else {
                    mDes.setSingleLine(true);
                    mDes.setEllipsize(TextUtils.TruncateAt.END);
                    mDesIndicator.setPivotX(mDesIndicator.getWidth() / 2);
                    mDesIndicator.setPivotY(mDesIndicator.getHeight() / 2);
                    mDesIndicator.setRotation(0);
                }
            }
        });
        if (mDesPreDrawListener != null) {
            mDes.getViewTreeObserver().removeOnPreDrawListener(mDesPreDrawListener);
        }
        // Runs before each draw pass of the tree. For text that wraps to 3 lines with moreLines
        // false, it shows the arrow, sets moreLines and collapses to one line; later passes see
        // moreLines true and keep the arrow shown. Text that fits on one line with moreLines false
        // hides the arrow. Returning true lets the current frame draw.
        mDesPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onPreDraw() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9764, new Class[0], Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                if (mDes.getLineCount() == 1 && !moreLines) {
                    hideDesIndicator();
                } else {
                    showDesIndicator();
                    if (!moreLines) {
                        moreLines = true;
                        setSingleLine(true);
                    }
                }
                return true;
            }
        };
        mDes.getViewTreeObserver().addOnPreDrawListener(mDesPreDrawListener);
        // Gives the collapsed single line a trailing ellipsis.
        mDes.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Drops a trailing ".00": "180.00" becomes "180", while "180.50" stays as it is. A null
     * argument throws NullPointerException at endsWith.
     */
    public void setDiscounts(String mDiscounts) {
        if (PatchProxy.proxy(new Object[]{mDiscounts}, this, changeQuickRedirect, false, 9754, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        String str = null;
        if(mDiscounts.endsWith(".00")) {
            str = mDiscounts.replace(".00","");
        } else {
            str = mDiscounts;
        }
        mDiscountsView.setText(str);
    }

    public void setMallGoToShopClick(OnClickListener mListener) {
        if (PatchProxy.proxy(new Object[]{mListener}, this, changeQuickRedirect, false, 9756, new Class[]{OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        mMallGoToShop.setOnClickListener(mListener);
    }

    public void setName(String mName) {
        if (PatchProxy.proxy(new Object[]{mName}, this, changeQuickRedirect, false, 9753, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        mNameView.setText(mName);
    }

    /**
     * Changes only the description TextView; the pre-draw listener calls it to collapse long text.
     */
    public void setSingleLine(boolean singleLine) {
        if (PatchProxy.proxy(new Object[]{new Byte(singleLine ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9760, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mDes.setSingleLine(singleLine);
    }

    /**
     * Disabled shows the go button at alpha 0.5. Normal shows it at alpha 1. Selected and
     * unselected hide both the go button and the tag at alpha 1. Used shows the used tag at alpha
     * 1, and invalid shows the invalid tag at alpha 0.3. Alpha fades the whole card with its
     * children. Any other value leaves the view unchanged.
     */
    public void setState(int state) {
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 9761, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (state == -1) {
            mMallGoToShop.setVisibility(View.VISIBLE);
            mMallImageTag.setVisibility(View.GONE);
            this.setAlpha(0.5f);

        } else if (state == STATE_NORMAL) {
            mMallGoToShop.setVisibility(View.VISIBLE);
            mMallImageTag.setVisibility(View.GONE);
            this.setAlpha(1f);

        } else if (state == STATE_SELECTED) {
            mMallGoToShop.setVisibility(View.GONE);
            mMallImageTag.setVisibility(View.GONE);
            this.setAlpha(1f);

        } else if (state == STATE_UNSELECTED) {
            mMallGoToShop.setVisibility(View.GONE);
            mMallImageTag.setVisibility(View.GONE);
            this.setAlpha(1f);
        } else if (state == STATE_USED) {
            mMallGoToShop.setVisibility(View.GONE);
            mMallImageTag.setVisibility(View.VISIBLE);
            mMallImageTag.setImageResource(R.drawable.mall_coupon_bg_tag_used);
            this.setAlpha(1f);

        } else if (state == STATE_INVALID) {
            mMallGoToShop.setVisibility(View.GONE);
            mMallImageTag.setVisibility(View.VISIBLE);
            mMallImageTag.setImageResource(R.drawable.mall_coupon_bg_tag_invalid);
            this.setAlpha(0.3f);

        }

    }

    /**
     * The text is shown as given; the caller formats the dates.
     */
    public void setTimeLimit(String mTimeLimit) {
        if (PatchProxy.proxy(new Object[]{mTimeLimit}, this, changeQuickRedirect, false, 9755, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        mTimeLimitView.setText(mTimeLimit);
    }

    /**
     * The pre-draw listener calls this for multi-line text, and hideDesIndicator for short text.
     */
    public void showDesIndicator() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9759, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mDesIndicator.setVisibility(View.VISIBLE);
    }
}
