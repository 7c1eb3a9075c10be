/*
 * Inflates a fixed layout into this RelativeLayout and exposes setters for its image, main text,
 * hint text and button. setViewType fills the image and main text from preset resources for the
 * three state constants. Setters that write to a view first ask PatchProxy and return early when
 * it reports the call as handled. The three view-swapping setters skip that check and only change
 * which view later calls write to.
 */
package com.baidu.homework.activity.shopmall.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Hint view for the no-network, error and empty states of the shop mall pages.
 */
public class MallUnusualHintView extends RelativeLayout {
    /**
     * Static, so whatever is assigned here applies to every instance of this view.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int ERROR_VIEW = 1;
    public static final int NO_NETWORK_VIEW = 0;
    public static final int EMPTY_VIEW = 2;
    private ImageView mImageView;
    private TextView mMainText;
    private TextView mHintView;
    private TextView mBotton;

    public MallUnusualHintView(Context context) {
        this(context, null);
    }

    public MallUnusualHintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MallUnusualHintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is attached before the lookups, so the four findViewById calls resolve
        // against its children. A missing id leaves that field null, and its setters would then
        // throw NullPointerException.
        LayoutInflater.from(context).inflate(2131494304, this);
        mImageView = findViewById(2131297155);
        mMainText = findViewById(2131297248);
        mHintView = findViewById(2131297249);
        mBotton = findViewById(2131302384);
    }

    public void setImageResource(int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 9773, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mImageView.setImageResource(resId);
    }

    public void setImageURI(Uri uri) {
        if (PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 9774, new Class[]{Uri.class}, Void.TYPE).isSupported) {
            return;
        }
        mImageView.setImageURI(uri);
    }

    public void setImageDrawable(Drawable drawable) {
        if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 9775, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
            return;
        }
        mImageView.setImageDrawable(drawable);
    }

    /**
     * Redirects later image calls, including setViewType, to this view without adding it to the
     * layout or removing the inflated one.
     */
    public void setImageView(ImageView imageView) {
        this.mImageView = imageView;
    }

    public void setMainText(TextView mainText) {
        this.mMainText = mainText;
    }

    public void setMainText(CharSequence text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 9776, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        mMainText.setText(text);
    }

    public void setMainText(int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 9777, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mMainText.setText(resId);
    }

    /**
     * Sets only the text and leaves visibility as it is, unlike the resource-id overload.
     */
    public void setHintText(CharSequence text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 9778, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        mHintView.setText(text);
    }

    /**
     * Unlike the CharSequence overload, this also forces the hint visible.
     */
    public void setHintText(int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 9779, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mHintView.setText(resId);
        mHintView.setVisibility(VISIBLE);
    }

    public void setHintView(TextView hintView) {
        this.mHintView = hintView;
    }

    /**
     * Visibility is set before the text, so calling this is what reveals the button; nothing in
     * this class hides it again.
     */
    public void setBottonText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 9780, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        mBotton.setVisibility(VISIBLE);
        mBotton.setText(text);
    }

    /**
     * Values 0 and 1 set the same image and string, 2 sets a different pair, and any other value
     * changes nothing. The hint and button are never touched here.
     */
    public void setViewType(int viewType) {
        if (PatchProxy.proxy(new Object[]{new Integer(viewType)}, this, changeQuickRedirect, false, 9781, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (viewType == 0) {
            mImageView.setImageResource(2131234600);
            mMainText.setText(getResources().getString(2131822511));
        } else if (viewType == 1) {
            mImageView.setImageResource(2131234600);
            mMainText.setText(getResources().getString(2131822511));
        } else if (viewType == 2) {
            mImageView.setImageResource(2131234596);
            mMainText.setText(getResources().getString(2131822520));
        }
    }

    /**
     * Only attaches the listener and leaves the button's visibility unchanged.
     */
    public void setBottonClick(OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 9782, new Class[]{OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        mBotton.setOnClickListener(listener);
    }
}
