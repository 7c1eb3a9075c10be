/*
 * Shows the answer for one recommended question taken from an earlier photo search.
 * createGuessPicIntent must run first: it puts the photo bytes in the static pendingImageBytes,
 * and onCreate copies them into imageData before the base class's onCreate runs. The header shows
 * a scaled preview of the photo, and loadData sends it with the chosen tid and recSid to the
 * server. onCreate and the header close the screen when imageData is null. The progress animator
 * is made in createTopView or loadData, started on load and on retry, and cancelled on destroy.
 */
package com.baidu.homework.activity.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.baidu.homework.R;
import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.activity.search.core.AbstractSearchActivity;
import com.baidu.homework.activity.search.core.AnswerProgressAnimator;
import com.baidu.homework.activity.search.core.SearchImage;
import com.baidu.homework.activity.search.core.SearchResult;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.ServerConfig;
import com.baidu.homework.common.camera.CameraIntentLauncher;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.RecSidResult;
import com.baidu.homework.common.net.model.v1.RecSidSearch;
import com.baidu.homework.common.photo.PhotoShowActivity;
import com.baidu.homework.common.photo.core.ImageProcessor;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.baidu.homework.common.utils.SearchAnalyseLogger;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.camera.entity.PhotoId;
import com.dradenor.nlog.statistics.StatTracker;
import app.config2.GlobalState;
import app.stat2.StatisticsLogger;
import search3.SearchLauncher;
import evaluate.EvaluateDialogs;
import ui.ToastUtil;
import app.display2.DisplayUtils;

import java.io.ByteArrayOutputStream;

public class GuessNextSearchActivity extends AbstractSearchActivity<SearchResult>
        implements View.OnClickListener {
    /**
     * Carries the photo from createGuessPicIntent to onCreate, since the bytes are not put in the
     * intent. It is shared by all instances and cleared in onDestroy only when the finishing
     * screen still owns it.
     */
    public static byte[] pendingImageBytes;
    public static ChangeQuickRedirect changeQuickRedirect;
    public SearchResult searchResult2;
    public String searchText = "";
    public SearchImage imageView;
    public AnswerProgressAnimator resultPresenter;
    /**
     * Main-thread handler; onStop removes any pending submitFinalRequest from it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The JPEG bytes go into the static pendingImageBytes and not into the intent, and
     * INPUT_IMG_DATA=true tells onCreate to take them. position is the index into r.tids and is
     * also sent as text in the request.
     */
    public static Intent createGuessPicIntent(Context context, byte[] jpegBytes, int position, RecSidResult.RecResult r, String recSid) {
        // Each method that begins with PatchProxy.proxy returns early when the call reports
        // isSupported, with the proxy's result where a value is expected. The code after it runs
        // only otherwise.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, jpegBytes, Integer.valueOf(position), r, recSid}, null, changeQuickRedirect, true, 6089,
                new Class[]{Context.class, byte[].class, Integer.TYPE, RecSidResult.RecResult.class, String.class}, Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }
        Intent intent = new Intent(context, GuessNextSearchActivity.class);
        pendingImageBytes = jpegBytes;
        intent.putExtra("INPUT_IMG_GUESS_POSITION", position);
        intent.putExtra("INPUT_IMG_GUESS_RESULT", r);
        intent.putExtra("INPUT_IMG_GUESS_RECSID", recSid);
        intent.putExtra("INPUT_IMG_DATA", true);
        return intent;
    }

    /**
     * Set only when the serializable extra really is a RecResult; loadData reads its tids at index
     * position.
     */
    public RecSidResult.RecResult guessResult;
    public int position;
    public String recSid;

    @Override
    public final int getSearchType() {
        return 4;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6090, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        StatTracker.getTracker("OCR_SEARCH_TIME").timeBegin("total");
        // take over the image bytes handed in by createGuessPicIntent
        if (getIntent().getBooleanExtra("INPUT_IMG_DATA", false)) {
            // Kept until this screen really finishes (onDestroy), so a recreated instance finds it
            // again.
            imageData = pendingImageBytes;
        }
        getIntent().getIntExtra("INPUT_SCAN_CODE_BOOK_ID", 0);
        this.recSid = getIntent().getStringExtra("INPUT_IMG_GUESS_RECSID");
        this.position = getIntent().getIntExtra("INPUT_IMG_GUESS_POSITION", 0);
        // The instanceof check means a missing or differently typed extra leaves guessResult null
        // instead of throwing a cast error.
        if (getIntent().hasExtra("INPUT_IMG_GUESS_RESULT")) {
            Object serializable = getIntent().getSerializableExtra("INPUT_IMG_GUESS_RESULT");
            if (serializable instanceof RecSidResult.RecResult) {
                this.guessResult = (RecSidResult.RecResult)getIntent().getSerializableExtra("INPUT_IMG_GUESS_RESULT");
            }
        }
        // The fields above are filled before super.onCreate, so anything the base class's onCreate
        // calls already sees them.
        super.onCreate(savedInstanceState);
        // A null here means no bytes were handed over, for example when INPUT_IMG_DATA is absent,
        // so the screen closes at once.
        if (imageData == null) {
            finish();
            return;
        }
        setTitleText("搜索结果");
        new ToastUtil();
        // evaluateFlag is set true here and in beforeBackPressed, and false before any
        // startActivityForResult from this screen.
        EvaluateDialogs.evaluateFlag = true;
    }

    @Override
    public final View createHeaderView(FrameLayout.LayoutParams layoutParams) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutParams}, this, changeQuickRedirect, false, 6092, new Class[]{FrameLayout.LayoutParams.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        if (imageData == null) {
            finish();
            return new View(this);
        }

        getTitleBar().getLeftButton().setOnClickListener(new SearchClickListener(this, 0));
        float imgMaxWidth = DisplayUtils.getScreenMetrics().widthPixels;
        int screenWidth = DisplayUtils.getScreenMetrics().widthPixels;
        float imgMaxHeight = DisplayUtils.dpToPx((float)(screenWidth > 480 ? 200 : 90));
        imageView = (SearchImage)LayoutInflater.from(this).inflate(R.layout.item_search_img_container, null);

        Point imgSize = BitmapUtils2.getImageSize(imageData);
        float width = imgSize.x;
        float height = imgSize.y;
        layoutParams.width = (int)imgMaxWidth;
        // Comparing aspect ratios picks the height. Take a 1080px screen where 200dp is 600px:
        // maxRatio is about 0.56. A 1000x800 photo (ratio 0.8) gets height 600. A 1000x400 photo
        // (0.4) is scaled to 1080/1000*400 = 432.
        float ratio = height / width;
        float maxRatio = imgMaxHeight / imgMaxWidth;

        if (ratio >= maxRatio) {
            layoutParams.height = (int)imgMaxHeight;
        } else if (ratio < maxRatio) {
            layoutParams.height = (int) ((imgMaxWidth / width) * height);
            if (layoutParams.height > imgMaxHeight) {
                layoutParams.height = (int)imgMaxHeight;
            }
        }

        Bitmap bitmap = null;
        if (imageData != null) {
            // Decodes the bytes at the header width.
            bitmap = BitmapUtils2.decodeScaledBitmap(layoutParams.width, imageData);
        }
        // With a scan rectangle, the header image stays invisible. TransitionStarter is posted so
        // it runs after layout and animates a copy from the rectangle, and TransitionEndListener
        // later shows the header image.
        RectF scanRect = getIntent().getParcelableExtra("INPUT_IMG_RECT");
        if (bitmap != null) {
            if (scanRect != null) {
                imageView.setVisibility(View.INVISIBLE);
                imageView.setImageBitmap(bitmap);
                imageView.post(new TransitionStarter(this, scanRect, bitmap, imgMaxWidth, layoutParams));
            } else {
                imageView.setImageBitmap(bitmap);
            }
        }
        Bitmap finalBitmap = bitmap;
        // A tap opens PhotoShowActivity with the raw bytes. It re-encodes the shown bitmap as JPEG
        // at quality 70 only when imageData is gone, and uses the saved ASK photo file when no
        // bitmap was decoded.
        imageView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public final void onClick(final View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6111, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                byte[] data;
                Intent intent;
                if (finalBitmap != null) {
                    if (imageData != null) {
                        data = imageData;
                    } else {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        finalBitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
                        data = baos.toByteArray();
                    }
                    intent = PhotoShowActivity.createShowIntent(GuessNextSearchActivity.this, data, 0);
                } else {
                    intent = PhotoShowActivity.createShowIntent(GuessNextSearchActivity.this, ImageProcessor
                            .getPhotoFile(PhotoId.ASK).getAbsolutePath(), false);
                }
                GuessNextSearchActivity.this.startActivity(intent);
                GuessNextSearchActivity.this.overridePendingTransition(R.anim.common_activity_alpha_enter, 0);
                SearchAnalyseLogger.subType = 5;
            }
        });
        return imageView;
    }

    @Override
    public final void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6102, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        // Drops a pending submitFinalRequest so it does not run while the screen is stopped.
        handler.removeCallbacks(submitFinalRequest);
    }

    public com.android.volley.toolbox.d submitFinalRequest;
    /**
     * Photo bytes for this instance: uploaded by loadData, returned by getCustomBytes and set to
     * null in onDestroy.
     */
    public byte[] imageData;


    @Override
    public void startActivityForResult(Intent intent,  int position, @Nullable Bundle options) {
        if (PatchProxy.proxy(new Object[]{intent, Integer.valueOf(position), options}, this, changeQuickRedirect, false, 6101, new Class[]{Intent.class, Integer.TYPE, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        EvaluateDialogs.evaluateFlag = false;
        super.startActivityForResult(intent, position, options);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6100, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        int viewId = v.getId();
        boolean hasResult = true;
        // The word button opens word search and closes this screen when the stored last version
        // code is 0. Otherwise it opens the web page under the server base URL and keeps this
        // screen.
        if (viewId == R.id.search_word_button) {
            if (PreferenceUtils2.getInt(IndexPreference.KEY_LAST_VERSION_CODE) == 0) {
                StatisticsLogger.logEvent("JUMP_TO_WORD_SEARCH");
                SearchLauncher.openSearch(this);
                finish();
            } else {
                startActivity(ZybWebActivity.createIntent(this, ServerConfig.getBaseUrl() + "/syronix/ptjc/index.html"));
            }
            return;
        } else if (viewId == R.id.ask_another_btn) {
            // The event is logged as "hasresult" only when GlobalState.state is 0.
            if (GlobalState.state != 0) {
                hasResult = false;
            }
            String source = hasResult ? "hasresult" : "noresult";
            StatisticsLogger.logEvent("AUTO_ANSWER_ASK_ANOTHER", source);
            // Opens the camera for another search, then closes this screen so back does not return
            // to it.
            CameraIntentLauncher.openCameraForSearch(this, 2);
            finish();
        }
    }

    @Override
    public final byte[] getCustomBytes() {
        return imageData;
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6105, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // The shared bytes are released only when this screen is really finishing and no newer
        // launch has replaced them. A recreated instance can then still read them, and a newer
        // launch's photo is kept.
        if (isFinishing() && pendingImageBytes == imageData) {
            pendingImageBytes = null;
        }
        if (resultPresenter != null) {
            // Stops the progress animation so it does not keep running after the screen is gone.
            resultPresenter.cancelProgress();
        }
        if (imageData != null) {
            imageData = null;
        }
    }

    @Override
    public final void showResult(SearchResult searchResult) {
        if (PatchProxy.proxy(new Object[]{searchResult}, this, changeQuickRedirect, false, 6091, new Class[]{SearchResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.showResult(searchResult);
    }

    @Override
    public final void retry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6097, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Restarts the progress animation after the base class retries.
        super.retry();
        if (resultPresenter != null) {
            resultPresenter.startProgress();
        }
    }

    @Override
    public final View createFooterView(FrameLayout.LayoutParams layoutParams) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutParams}, this, changeQuickRedirect, false, 6094, new Class[]{FrameLayout.LayoutParams.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        View footerRoot = LayoutInflater.from(this).inflate(R.layout.item_search_footer, null);
        FrameLayout askAnother = footerRoot.findViewById(R.id.ask_another_btn);
        askAnother.setVisibility(View.VISIBLE);
        askAnother.setOnClickListener(this);
        return footerRoot;
    }

    @Override
    public final void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6096, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (resultPresenter == null) {
            resultPresenter = new AnswerProgressAnimator(findViewById(R.id.progress), this);
        }
        resultPresenter.startProgress();
        showLoading();
        if (imageData == null || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6095, new Class[0], Void.TYPE).isSupported
            || position >= guessResult.tids.size()) {
            return;
        }
        // Sends recSid, the tid at position and position as text together with the photo.
        // GuessNextSearchResponseListener and GuessNextSearchErrorListener receive the reply.
        NetRequest.submit(this,
                RecSidSearch.Input.buildInput(this.recSid, guessResult.tids.get(position), String.valueOf(this.position)), imageData,
                new GuessNextSearchResponseListener(GuessNextSearchActivity.this),
                new GuessNextSearchErrorListener(GuessNextSearchActivity.this));
    }

    @Override
    public final View createTopView(FrameLayout.LayoutParams layoutParams) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutParams}, this, changeQuickRedirect, false, 6093, new Class[]{FrameLayout.LayoutParams.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        View progressRoot = LayoutInflater.from(this).inflate(R.layout.common_progress_layout_for_search, null, false);
        if (resultPresenter == null) {
            resultPresenter = new AnswerProgressAnimator(progressRoot, this);
        }
        return progressRoot;
    }

    @Override
    public final void beforeBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6104, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CameraIntentLauncher.openCameraForSearch(this, 2);
        finish();
        EvaluateDialogs.evaluateFlag = true;
    }
}
