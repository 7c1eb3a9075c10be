/*
 * Shows one page of a multi-page correction result: a photo in a zoomable image view with tappable
 * answer bubbles drawn over it by a decor container. setData builds the bubbles from the model's
 * OCR areas right away, then runs the model's readiness check off the calling path and, once
 * posted back, decodes the photo, installs the overlay, rotates and centres the image and requests
 * explanation labels. Taps on bubbles are logged and forwarded to the adapter's listener.
 * translateImage pans the view so that a chosen clickable bubble moves towards the middle of the
 * visible area. Every method first asks PatchProxy whether the call is redirected and returns
 * early if so.
 */
package com.baidu.homework.activity.search.correctall;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.baidu.homework.R;
import com.baidu.homework.activity.search.base.BaseBubble;
import com.baidu.homework.activity.search.core.FuseResult;
import com.baidu.homework.activity.search.core.SearchPreference;
import com.baidu.homework.activity.search.correct.CorrectBubble;
import com.baidu.homework.activity.search.correct.ImageDecorFuseContainer;
import com.baidu.homework.activity.search.correct.controller.CorrectExplainLabelController;
import com.brivolix.framework.view.touch.TouchImageView;
import com.baidu.homework.activity.user.ugc.BitmapUtils2;
import com.baidu.homework.base.Callback;
import com.baidu.homework.common.net.model.v1.Search__submit_wholecorrectsearch;
import com.baidu.homework.common.utils.BitmapCompressUtil;
import com.baidu.homework.common.utils.PrefUtil;
import com.baidu.homework.common.work.AsyncWork;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.baidu.homework.activity.search.bubble.SearchResultHelper;
import app.stat2.StatisticsLogger;
import app.display2.DisplayUtils;
import com.dradenor.permission.CallBack;

public class MultiCorrectItemView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private TouchImageView mTouchImageView;
    private ImageDecorFuseContainer mDecorContainer;
    /**
     * Holds one bubble per OCR area, in OCR order, so a bubble's list position is the index the
     * decor container reports on tap.
     */
    private List<CorrectBubble> mBubbles = new ArrayList<>();
    /**
     * Holds the subset of mBubbles whose area has supportClick == 1; the same bubble objects are
     * shared by both lists.
     */
    private ArrayList<CorrectBubble> mErrorBubbles = new ArrayList<>();
    private FuseResult mSearchResult;
    private MultiCorrectAdapter.ActionListener mMultiPageActionListener;
    /**
     * Decoded photo, replaced by a rotated copy when the search result carries a rotation.
     */
    private Bitmap bitmap;
    /**
     * Bytes of the decoded photo at quality 100, taken before rotation, so they keep the file's
     * orientation.
     */
    private byte[] image;
    private MultiModel mMultiModel;
    private AnimatorSet mTouchImageAnimatorSet;

    private CorrectExplainLabelController correctExplainLabelController;
    public MultiCorrectItemView(@NonNull Context context, MultiCorrectAdapter.ActionListener listener) {
        super(context);
        mContext = context;
        mMultiPageActionListener = listener;
        initViews();
        // Built after initViews because the label controller needs the decor container that
        // inflation creates.
        correctExplainLabelController = new CorrectExplainLabelController(mDecorContainer);
    }


    /**
     * Bubbles are built synchronously so getBubbles is filled as soon as this returns; the image
     * work waits for the model's checkReady in the worker.
     */
    public void setData(MultiModel model, int position, boolean prepareImg) {
        Object[] objArr = {model, new Integer(position), new Byte(prepareImg ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[3];
        clsArr[0] = MultiModel.class;
        clsArr[1] = Integer.TYPE;
        clsArr[2] = Boolean.TYPE;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 9004, clsArr, Void.TYPE).isSupported) {
            return;
        }
        mSearchResult = model.getSearchResult();
        mMultiModel = model;
        createBubbles();
        AsyncWork.execute(new AsyncWork.Worker() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void post(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 9019, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                post((Boolean) o);
            }

            @Override
            public Object work() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9020, new Class[0], Object.class);
                return proxy.isSupported ? proxy.result : work2();
            }

            public Boolean work2() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9017, new Class[0], Boolean.class);
                if (proxy.isSupported) {
                    return (Boolean) proxy.result;
                }
                // Runs in work(), so the readiness check happens apart from the view updates in
                // post.
                return mMultiModel.checkReady();
            }

            public void post(Boolean result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9018, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Decodes the model's image file; if decoding gives null, no overlay, image or
                // labels are shown for this page.
                bitmap = BitmapFactory.decodeFile(mMultiModel.getImagePath());
                if (bitmap != null) {
                    image = BitmapCompressUtil.compressToBytes(bitmap, 100);
                    // Order matters: the overlay and draw listener are installed before showImage
                    // sets the bitmap, so the first draw already syncs the bubble layout with the
                    // image matrix.
                    drawDector();
                    rotateImage();
                    // Labels are requested only for a non-empty sid.
                    if (mSearchResult != null && mSearchResult.sid != null && !mSearchResult.sid.isEmpty()) {
                        correctExplainLabelController.loadExplainLabel(getContext(), mSearchResult.sid, mSearchResult.extra);
                    }
                }
            }
        });
    }

    private void createBubbles() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9005, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without a search result both bubble lists keep their earlier contents.
        if (mSearchResult == null) {
            return;
        }
        // Clearing first keeps repeated setData calls from piling up duplicate bubbles.
        this.mBubbles.clear();
        this.mErrorBubbles.clear();
        List<Search__submit_wholecorrectsearch.OcrAreasItem> ocrs = mSearchResult.ocrAreas;
        if (ocrs != null && ocrs.size() > 0) {
            int ocrSize = ocrs.size();
            for (int index = 0; index < ocrSize; index++) {
                Search__submit_wholecorrectsearch.OcrAreasItem item = ocrs.get(index);
                // The width passed is the width of the upright image: for rotation 90 or 270,
                // rotation % 180 is 90, so imageHeight is used; for 0 or 180 it is imageWidth.
                CorrectBubble bubble = new CorrectBubble(index, 0, item, mSearchResult.rotation % 180 == 0 ? mSearchResult.imageWidth : mSearchResult.imageHeight);
                mBubbles.add(bubble);
                if (item.supportClick == 1) {
                    mErrorBubbles.add(bubble);
                }
            }
            // A guide bubble is picked among the clickable ones only while the stored guide count
            // is below 2.
            if (PrefUtil.getInt(SearchPreference.CORRECT_RESULT_GUIDE) < 2) {
                SearchResultHelper.selectGuideBubble(mErrorBubbles, mSearchResult.imageWidth, mSearchResult.imageHeight);
            }
        }
    }

    /**
     * Reveals the overlay and runs the callback with {0, 1, 0}, which applies scale 1 and the
     * bubbles; then tells the listener the page is shown.
     */
    private void drawDector() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9006, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ImageDecorFuseContainer imageDecorFuseContainer = this.mDecorContainer;
        if (imageDecorFuseContainer != null) {
            imageDecorFuseContainer.setVisibility(View.VISIBLE);
        }
        Callback<int[]> callback = this.callback;
        if (callback != null) {
            callback.callback(new int[]{0, 1, 0});
        }
        // Forces a redraw so the newly set draw listener runs at least once.
        this.mTouchImageView.invalidate();
        MultiCorrectAdapter.ActionListener listener = this.mMultiPageActionListener;
        if (listener != null) {
            listener.onShown();
        }
    }

    /**
     * Reads data[0] as a status (0 proceeds) and data[1] as the image scale; data[2] is not read.
     */
    private Callback<int[]> callback = new Callback<int[]>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void callback(int[] iArr) {
            if (!PatchProxy.proxy(new Object[]{iArr}, (Object) this, changeQuickRedirect, false, 9015, (Class<?>[]) new Class[]{Object.class}, Void.TYPE).isSupported) {
                onResult(iArr);
            }
        }

        public void onResult(int[] data) {
            if (!PatchProxy.proxy(new Object[]{data}, (Object) this, changeQuickRedirect, false, 9014, (Class<?>[]) new Class[]{int[].class}, Void.TYPE).isSupported && data[0] == 0 && mTouchImageView != null && mDecorContainer != null && mBubbles != null) {
                mDecorContainer.setImgScale(data[1]);
                mDecorContainer.setBubbles(mBubbles);
                // On each draw of the image view, passes its current matrix, drawable bounds and
                // width to the decor container, so the bubbles follow zoom and pan.
                mTouchImageView.setOnDrawListener(new TouchImageView.OnDrawListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDraw(ImageView imageView) {
                        if (!PatchProxy.proxy(new Object[]{imageView}, this, changeQuickRedirect, false, 9016, new Class[]{ImageView.class}, Void.TYPE).isSupported) {
                            Rect rect = null;
                            Drawable drawable = imageView.getDrawable();
                            if (drawable != null) {
                                rect = drawable.getBounds();
                            }
                            if (mDecorContainer != null) {
                                mDecorContainer.setMatrixAndBounds(imageView.getImageMatrix(), rect, imageView.getWidth());
                            }
                        }
                    }
                });
            }
        }
    };

    private void initViews() {
        // The child-count check keeps a second call from inflating the layout again.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9003, new Class[0], Void.TYPE).isSupported && getChildCount() == 0) {
            View.inflate(this.mContext, R.layout.activity_search_result_lua_page, this);
            this.mTouchImageView = findViewById(R.id.luaImageView);
            this.mTouchImageView.setDoubleClickDisable(false);
            this.mTouchImageView.setOffBottomHeight(CorrectMultiSearchActivity.BOTTOM_HEIGHT);
            this.mDecorContainer = findViewById(R.id.imageDector);
            // The container reports a tapped bubble index, or a negative value for a tap outside
            // any bubble.
            this.mDecorContainer.setClick((CallBack<Integer>) integer -> {
                if (!PatchProxy.proxy(new Object[]{integer}, this, changeQuickRedirect, false, 9011, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                    // A negative index resets the image to its minimum size and is forwarded as
                    // is.
                    if (integer < 0) {
                        if (mTouchImageView != null) {
                            mTouchImageView.resetMinSize();
                        }
                        if (mMultiPageActionListener != null) {
                            mMultiPageActionListener.onItemClick(integer);
                            return;
                        }
                        return;
                    }
                    // For a known bubble the tap is logged; it reaches the listener only if it was
                    // the guide bubble, which is hidden first. An index past the end of mBubbles
                    // skips the log and is forwarded.
                    if (mBubbles.size() > integer) {
                        CorrectBubble bubble = mBubbles.get(integer);
                        if (bubble.isGuide()) {
                            mDecorContainer.hideGuide();
                        }
                        StatisticsLogger.logEvent("PS_N12_10_2", "cbtype", bubble.cbType, "mSid", mSearchResult.sid, "mode", "9", "GIF_SHOW", String.valueOf(bubble.gifShow));
                        if (!bubble.isGuide()) {
                            return;
                        }
                    }
                    if (mMultiPageActionListener != null) {
                        mMultiPageActionListener.onItemClick(integer);
                    }
                }
            });
            // Links the image view to the overlay it should move along with.
            this.mTouchImageView.setImageDectorContainer(this.mDecorContainer);
        }
    }

    private void rotateImage() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9007, new Class[0], Void.TYPE).isSupported) {
            // Rotation comes from the search result; zero or a missing result leaves the bitmap as
            // decoded.
            int rotation = mSearchResult != null ? mSearchResult.rotation : 0;
            if (this.bitmap != null && rotation > 0) {
                Bitmap newbm = BitmapUtils2.rotateBitmap(this.bitmap, rotation);
                // The old bitmap is recycled only when rotateBitmap returned a different object,
                // so a bitmap returned unchanged is not recycled while still in use.
                if (this.bitmap != newbm) {
                    this.bitmap.recycle();
                    this.bitmap = newbm;
                }
            }
            // Called whether or not a rotation happened, so every decoded image gets displayed.
            showImage();
        }
    }

    private void showImage() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9008, new Class[0], Void.TYPE).isSupported) {
            if (this.mTouchImageView != null && this.bitmap != null) {
                float screenWidth = (float) DisplayUtils.getScreenMetrics().widthPixels;
                // The centre region spans the full screen width with zero height.
                this.mTouchImageView.setCenterRegion(new RectF(0.0f, 0.0f, screenWidth, 0.0f));
                this.mTouchImageView.showBitmapCenterCropForMany(this.bitmap, 0, 2.0f);
                float realHeight = (float) (this.bitmap.getHeight());
                // Vertical offset that centres the width-fitted image in the screen below the top
                // bar. Example: screen width 1080, bitmap 1000x1000 gives a fitted height of 1080;
                // with SCREEN_HEIGHT 2000 and TOP_BAR_HEIGHT 200 the offset is (1800 - 1080) / 2 =
                // 360.
                int translateHeight = (int) ((((((float) CorrectMultiSearchActivity.SCREEN_HEIGHT) - ((float) CorrectMultiSearchActivity.TOP_BAR_HEIGHT)) - ((screenWidth * realHeight) / ((float) (this.bitmap.getWidth())))) / 2.0f));
                // Images taller than the space give a negative value and are left at the top.
                if (translateHeight > 0) {
                    this.mTouchImageView.translateDefault(0.0f, (float) translateHeight);
                }
            }
        }
    }

    public void translateImage(int position) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 9009, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if (this.mTouchImageView != null) {
                AnimatorSet animatorSet = this.mTouchImageAnimatorSet;
                // Listeners are removed before cancel so the interrupted animation's callbacks do
                // not run; the new pan then starts from the current position.
                if (animatorSet != null && animatorSet.isRunning()) {
                    this.mTouchImageAnimatorSet.removeAllListeners();
                    this.mTouchImageAnimatorSet.cancel();
                }
                float[] tran = getTransValue(position);
                float tranX = tran[0];
                float tranY = tran[1];
                // A zero offset starts no animation and leaves mTouchImageAnimatorSet unchanged.
                if (!(tranY == 0.0f && tranX == 0.0f)) {
                    this.mTouchImageAnimatorSet = this.mTouchImageView.translateAnim(tranX, tranY);
                }
            }
        }
    }

    // Offset that moves the error bubble with the given index towards the middle of the visible area
    private float[] getTransValue(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9010, new Class[]{Integer.TYPE}, float[].class);
        if (proxy.isSupported) {
            return (float[]) proxy.result;
        }
        float[] tran = new float[2];
        // Without a current matrix both offsets stay 0, which translateImage treats as nothing to
        // do.
        if (this.mTouchImageView.getCurMatrix() == null) {
            return tran;
        }
        float minScale = this.mTouchImageView.getMinScale();
        float currentScale = this.mTouchImageView.getCurrentScale();
        // minY and maxY span the visible band of height BOTTOM_HEIGHT in coordinates relative to
        // the current pan; minX and maxX span the screen width.
        float curTranslateY = this.mTouchImageView.getCurrentTransY() - this.mTouchImageView.getDefaultTranslateY();
        float minY = -curTranslateY;
        float maxY = ((float) CorrectMultiSearchActivity.BOTTOM_HEIGHT) - curTranslateY;
        float curTranslateX = this.mTouchImageView.getCurrentTransX();
        float minX = 0.0f - curTranslateX;
        float maxX = ((float) DisplayUtils.getScreenMetrics().widthPixels) - curTranslateX;
        if (this.mErrorBubbles.size() > 0) {
            // A position past the last clickable bubble returns {0, 0}.
            if (position <= this.mErrorBubbles.size() - 1) {
                BaseBubble bubble = new CorrectBubble();
                Iterator<CorrectBubble> iterator = this.mErrorBubbles.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    CorrectBubble b = iterator.next();
                    // Bubble indexes are matched as position + 1; if none matches, the coordinates
                    // of a newly constructed bubble are used.
                    if (b.getIndex() - 1 == position) {
                        bubble = b;
                        break;
                    }
                }
                // Target Y is the band's midpoint minus the scaled bubble centre, capped at minY.
                // Example: BOTTOM_HEIGHT 400 and a current offset of 100 give minY -100, maxY 300,
                // midpoint 100; a bubble with top 200 and bottom 300 at scale 1 gives 100 - 250 =
                // -150, which is below -100 and is kept.
                tran[1] = (maxY + minY) / 2.0f;
                tran[1] = tran[1] - (((bubble.top + bubble.bottom) / 2.0f) * currentScale);
                tran[1] = Math.min(minY, tran[1]);
                // Horizontal panning happens only when zoomed in beyond the minimum scale; at
                // minimum scale tran[0] stays 0.
                if (currentScale > minScale) {
                    tran[0] = (minX + maxX) / 2.0f;
                    tran[0] = tran[0] - (((bubble.left + bubble.right) / 2.0f) * currentScale);
                    tran[0] = Math.min(minX, tran[0]);
                }
            }
            return tran;
        }
        return tran;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public byte[] getImage() {
        return this.image;
    }

    /**
     * Returns the live list, which a later setData clears and refills.
     */
    public List<CorrectBubble> getBubbles() {
        return this.mBubbles;
    }

    public ArrayList<CorrectBubble> getErrorBubbles() {
        return this.mErrorBubbles;
    }

    public ImageDecorFuseContainer getDecorContainer() {
        return this.mDecorContainer;
    }

    public TouchImageView getTouchImageView() {
        return this.mTouchImageView;
    }

    public void release() {

    }

}
