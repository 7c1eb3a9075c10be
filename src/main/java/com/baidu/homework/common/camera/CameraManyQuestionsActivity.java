/*
 * Runs a full-screen portrait camera that lets the user switch between search modes, take or pick
 * a photo, and pass the image on to a crop page or straight to a search. onCreate reads the photo
 * id, modes and tips from the intent, builds a CameraPreview and registers this activity as its
 * focus, picture, status, mode and phone-level callback, then wires up the mode strip, the top
 * tips and the capture buttons. Orientation sensor readings set deviceOrientation, and
 * displayRotation is derived from it to turn the buttons, tips and overlay. A shot or a gallery
 * pick goes through openCropPage. Modes 1 and 5 compress the image in CropImageTask and launch a
 * search directly, while the other modes open the crop page for request 1002. Results from the
 * crop page, the gallery (101) and the system camera (103) all arrive in onActivityResult.
 */
package com.baidu.homework.common.camera;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.grade.GradeIdHelper;
import app.grade.UserIdHelper;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.search.core.SearchPreference;
import com.baidu.homework.activity.search.newsearchv3.correct.MultiCaseClickListener;
import com.baidu.homework.activity.search.newsearchv3.whole.SearchIntentFactory;
import com.baidu.homework.activity.midario.MidaRioClickRouter;
import com.baidu.homework.activity.user.base.ViewClickDispatcherE;
import com.baidu.homework.activity.web.WebViewPool;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.PerfMonitor;
import com.baidu.homework.common.ad.BrandAdPreference;
import com.baidu.homework.common.camera.core.RotateAnimImageView;
import com.baidu.homework.common.camera.core.RotateAnimTextView;
import com.baidu.homework.common.camera.view.CameraPreview;
import com.baidu.homework.common.camera.view.CameraTakeLayout;
import com.baidu.homework.common.photo.core.ImageProcessor;
import com.baidu.homework.common.photo.core.PhotoConstants;
import com.baidu.homework.common.photo.core.PhotoImageUtils;
import com.baidu.homework.common.photo.core.PhotoIntentKt;
import com.baidu.homework.common.photo.core.PhotoPreference;
import com.baidu.homework.common.photo.core.SdCardPermissionDeniedAction;
import com.baidu.homework.common.photo.core.StartActivityAction;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.baidu.homework.common.utils.DeviceUtils;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.StatusBarHelper;
import com.baidu.homework.common.utils.TimeUtils;
import com.dradenor.blur.utils.CameraBlurController;
import com.dradenor.blur.widget.BlurView;
import com.dradenor.camera.entity.PhotoId;
import com.dradenor.log.Logger;
import com.dradenor.log.LoggerFactory;
import com.dradenor.nlog.statistics.StatTracker;
import com.dradenor.permission.PermissionCheck;

import app.abtest4.AbTestGate;
import camera.preview.CameraOpener;
import camera.preview.CameraSearchModeCallback;
import camera.preview.CameraStatusCallback;
import camera.preview.FocusCallback;
import camera.preview.PhoneLevelCallback;
import camera.preview.PictureTakenCallback;
import com.baidu.homework.common.camera.core.ImageRotateHelper;
import system.device.MultiWindowChecker;
import app.display2.DisplayUtils;
import app.feedback2.SearchTimeUtil;
import crop.CropIntentBuilder;
import com.baidu.homework.activity.search.newsearchv3.utils.SearchCameraHelper;
import app.report.ReportConfig;
import app.search.config.ClickTracker;
import app.search.config.SearchTypeConfig;
import app.search.intent.SearchIntentKt;
import app.stat2.StatisticsLogger;
import ui.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class CameraManyQuestionsActivity extends BaseActivity implements
		FocusCallback, PictureTakenCallback, CameraStatusCallback,
		CameraSearchModeCallback, PhoneLevelCallback {

	public static final Logger LOG = LoggerFactory.getLogger("CameraManyQuestionsActivity");
	public static final int ANIM_DURATION = 200;

	/**
	 * onCreate always resets this to 0. The value 1 makes onResume skip orientation setup, and
	 * makes a cancelled crop reopen the system camera.
	 */
	public int launchSource = 0;
	/**
	 * Parsed from INPUT_PHOTO_ID in onCreate. It names the photo file that every capture path
	 * writes and reads. PAPER_UPLOAD gets a simpler crop intent, and ASK results go on to search.
	 */
	public PhotoId photoId = null;
	public String permissionUrl;
	public String bottomTip;
	public boolean noNeedCrop;

	public CameraPreview cameraPreview = null;
	public ImageView focusView = null;
	public Animation focusAnimation = null;
	public View overlayView = null;
	public CameraTakeLayout takeLayout;
	public RotateAnimTextView tipView;
	public RotateAnimTextView bottomTipView;
	public ViewGroup blurContainer;
	public BlurView blurView;
	public ImageView blurImage;
	public CameraBlurController blurController;
	/**
	 * Holds the rise, hold and fall sequence that blurAnimation builds once. showSwitchBlur
	 * restarts the same set on every mode switch.
	 */
	public final AnimatorSet animatorSet = new AnimatorSet();
	public ValueAnimator riseAnimator;
	public ValueAnimator fallAnimator;
	public ValueAnimator holdAnimator;

	/**
	 * Mode code. showTip labels 2 as single question, 1 as whole page and 5 as homework check. It
	 * comes from INPUT_SEARCH_TYPE with a default of 2, and onSearchModeChanged replaces it.
	 */
	public int searchType = 0;
	/**
	 * Must hold at least one entry, or setupPaperBottom throws. The array is also forwarded
	 * unchanged to every search intent.
	 */
	public int[] searchModes;
	/**
	 * takePicture fires only while this is true and at least 800 ms have passed since
	 * lastShutterTime.
	 */
	public boolean canTakePicture = true;
	public long lastShutterTime;
	/**
	 * The sensor angle snapped to 0, 90, 180 or 270. openCropPage passes it to the crop page as
	 * the rotate angle.
	 */
	public int orientationAngle;
	// 气泡提示显示一段时间后隐藏
	public final Runnable hideTipRunnable = new Runnable() {
	
		@Override
		public void run() {
			if (tipView != null) {
				tipView.setVisibility(View.GONE);
			}
			// Restores the bottom guide line that showTip hid while the bubble was visible.
			if (bottomTipView != null && (tipDismissable || isSingleQuestionMode())) {
				updateBottomTip();
			}
		}
	};
	// 屏幕方向
	public int deviceOrientation = -1;
	/**
	 * deviceOrientation above starts at -1, which is OrientationEventListener.ORIENTATION_UNKNOWN,
	 * so the first reading is always accepted. displayRotation is the counter-rotation that
	 * updateRotation derives from it, and the controls and tips are turned by it.
	 */
	public int displayRotation = 0;
	public OrientationEventListener orientationListener = null;

	/**
	 * Side of the focus ring in pixels. setupPaperTop replaces it with 80 dp before the ring's
	 * layout params are built, so onFocusStart centres with the same size.
	 */
	public int focusSize = DisplayUtils.dpToPx(100.0F);
	public boolean autoFocusMode = false;
	public boolean needTip = true;
	/**
	 * takePicture logs a focus-failure event with this count only when it is above 5.
	 */
	public int focusFailCount = 0;
	/**
	 * Set in takePicture just before the shutter, so onPictureTaken's cost covers shot and save.
	 */
	public long focusStartTime = 0L;

	public boolean showGallery = true;
	public boolean flashOnRight = false;
	/**
	 * Cleared the first time darkness is reported, so the flash bubble shows at most once per
	 * activity instance.
	 */
	public boolean showFlashTip = true;

	/**
	 * Latest light state from the preview. While it is true, updateFlashIcon keeps the animated
	 * flash icon instead of a static one.
	 */
	public boolean lowLight = false;
	public boolean flashTipVisible = false;
	public TextView flashTipPrimary;
	public TextView flashTipSecondary;
	public RotateAnimImageView closeButton;
	public RotateAnimImageView galleryButton;
	public RotateAnimImageView flashButton;
	public final ArrayList<Animator> animatorList = new ArrayList<Animator>();
	public LinearLayout correctModeLayout;
	public boolean correctTipShown;
	public RelativeLayout newUserLayout;
	public ImageView correctGuideView;
	public TextView tipTextView;
	/**
	 * Set only when an ASK crop result launches a search. onDestroy then keeps the pooled WebViews
	 * instead of releasing them.
	 */
	public boolean keepWebCache = false;
	/**
	 * True while another activity started from a result is showing. onStart then leaves the
	 * preview paused, and onActivityResult clears it first thing.
	 */
	public boolean launchingExternal;
	// Set by the preview when the custom camera fails to open and the system camera takes over.
	public boolean useCustomCamera = true;
	public int cameraType;
	// The phone-level tip that CameraPreview.onPhoneLevel fades in and out, with the views it
	// checks first, and the loading and mask views that the preview hides once it is ready. This
	// layout holds none of them, so they stay null: no level tip shows and nothing is hidden.
	public static int levelAnimDuration = ANIM_DURATION;
	public boolean isPhoneLevel;
	public boolean levelTipHidden = true;
	public boolean hideAnimationEnded;
	public View levelTipView;
	public View levelHintView;
	public View modeHintView;
	public View noticeView;
	public View animatedContainer;
	public View maskView;
	public View loadingView;

	/**
	 * Joins the device id, the current milliseconds and a random int in 0..2147483646. Each search
	 * intent takes the result as its copy key.
	 */
	public final String createUniqueName() {
		return BaseApplication.getCuid() + System.currentTimeMillis() + (int) (2147483647 * Math.random());
	}

	// 内存不足时将矩阵缩小一半后重试
	public final Bitmap createRotatedBitmap(Bitmap bitmap, Matrix matrix, int retryCount) throws Exception {
		// The source region is always the full bitmap. Only the matrix shrinks between attempts.
		int height = bitmap.getHeight();
		int width = bitmap.getWidth();
		// Each OutOfMemoryError halves the matrix scale and recurses with one retry fewer. With 4
		// from showSwitchBlur, the bitmap is tried at scales 1, 0.5, 0.25 and 0.125. The fourth
		// failure recurses with 0, skips the loop and throws. A count of 0 or less throws at once.
		while (retryCount > 0) {
			try {
				return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
			} catch (OutOfMemoryError e) {
				// postScale applies after the rotation already in the matrix, so the halving
				// compounds on each retry.
				matrix.postScale(0.5F, 0.5F);
				retryCount--;
				return createRotatedBitmap(bitmap, matrix, retryCount);
			}
		}
		// Reached only when retries are exhausted. showSwitchBlur catches this and falls back to
		// the unrotated bitmap.
		throw new Exception();
	}

	@Override
	@SuppressLint("SourceLockedOrientationActivity")
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Picks which of the two mirrored flash button and bubble sets setupCapture binds, and
		// which animation showFlashAnimation loads.
		flashOnRight = PreferenceHelper.getBoolean(CommonPreference.KEY_FLASH_LIGHT_POSITION);
		Intent intent = getIntent();
		// Without a photo id there is no file to write into, so the screen closes before any view
		// is built.
		if (intent == null || TextUtils.isEmpty(intent.getStringExtra("INPUT_PHOTO_ID"))) {
			this.finish();
			return;
		}
		StatisticsLogger.logEvent("CAMERA_PORTRAIT", "from", "from_homework");
		// Enum valueOf throws IllegalArgumentException for a name that matches no constant.
		photoId = PhotoId.valueOf(intent.getStringExtra("INPUT_PHOTO_ID"));
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		needTip = intent.getBooleanExtra("INPUT_NEED_TIP", true);
		showGallery = intent.getBooleanExtra("SHOW_GALLERY", true);
		// A missing extra means single-question mode (2).
		searchType = intent.getIntExtra("INPUT_SEARCH_TYPE", 2);
		searchModes = intent.getIntArrayExtra("INPUT_SEARCH_MODES");
		// The performance monitor mirrors the current mode. onSearchModeChanged updates both
		// values again on every switch.
		PerfMonitor.launchReported = isSingleQuestionMode();
		PerfMonitor.eventStep = searchType;
		// Compared in onConfigurationChanged with Configuration.orientation, where 1 is
		// ORIENTATION_PORTRAIT.
		CameraSettings.DISPLAY_MODE = 1;
		this.launchSource = 0;
		permissionUrl = intent.getStringExtra("INPUT_LIVE_PERMISSION_URL");
		bottomTip = intent.getStringExtra("INPUT_BOTTOM_TIP");
		if (TextUtils.isEmpty(bottomTip)) {
			bottomTip = "平行纸面，文字对齐参考线";
		}
		noNeedCrop = intent.getBooleanExtra("INPUT_NO_NEED_CROP", false);
		// launchSource was set to 0 on the previous line, so this branch always runs here.
		if (launchSource == 0) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			setContentView(2131493206);
			// Making a ViewStub visible inflates its layout, so the extra paper-upload views exist
			// only for that photo id.
			if (photoId == PhotoId.PAPER_UPLOAD) {
				((ViewStub) this.findViewById(2131296971)).setVisibility(View.VISIBLE);
			}
			// Resetting both flags makes the tracker measure the first preview frame and first
			// focus of this session. onDestroy resets them again.
			CameraTracker tracker = CameraTracker.getInstance();
			tracker.waitingFirstPreview = true;
			tracker.waitingFirstFocus = true;
			// The preview must exist before setupPaperBottom, which calls its initModes and
			// setModeType.
			cameraPreview = new CameraPreview(this, photoId);
			cameraPreview.setPermissionUrl(permissionUrl);
			ViewGroup cameraPreviewContainer = findViewById(2131300436);
			cameraPreviewContainer.addView(cameraPreview);
			cameraPreview.setFocusCallback(this);
			cameraPreview.setPictreTakenCallback(this);
			cameraPreview.setCameraStatusCallback(this);
			cameraPreview.setCameraSearchModeCallback(this);
			cameraPreview.setPhoneLevelCallback(this);
			cameraPreview.setPhotoPath(ImageProcessor.getPhotoFile(photoId).getAbsolutePath());
			LOG.d("photo file path:%s", ImageProcessor.getPhotoFile(photoId).getAbsolutePath());
			blurContainer = findViewById(2131296925);
			blurView = findViewById(2131296937);
			blurImage = findViewById(2131296923);
			// Two dp of blur radius, scaled to pixels for this screen density.
			float radius = DisplayUtils.dpToPx(2.0F);
			blurController = new CameraBlurController(blurView, blurContainer);
			blurView.setupWith(blurController).blurRadius(radius);
			((RelativeLayout) findViewById(2131296942)).setOnClickListener(null);
			// The window is full screen, so the top bar is padded down by the status bar height.
			findViewById(2131296941).setPadding(0, StatusBarHelper.getStatusBarHeight(this), 0, 0);
			// Order matters here. setupPaperBottom binds takeLayout and needs cameraPreview, and
			// setupPaperTop binds correctModeLayout, which the next lines use.
			setupPaperBottom();
			setupPaperTop();
			setupCapture();
			correctModeLayout.setOnClickListener(new MultiCaseClickListener(this, 3));
			// Shows the label for the starting mode upright, since no orientation has been read
			// yet.
			showTip(0);
			// This info tag is attached to the shutter and crop-retake statistics.
			ReportConfig.InstanceHolder.AskStatusHolder.infoTag = "ask_photo";
			checkCorrectTip();
			overlayView = findViewById(2131296924);
			// deviceOrientation is still -1 and displayRotation 0 at this point, so controls stay
			// upright until onResume feeds the listener.
			refreshOrientation();
			// 记录首次打开相机的时间
			long firstEnterSearchTime = PreferenceHelper
					.getLong(SearchPreference.FIRST_OPEN_CAMERA_TIME);
			// IS_FIRST_OPEN_CAMERA is true only on the visit that finds no stored time. That visit
			// stores the current time, so every later open sees false.
			PreferenceHelper.setBoolean(
					SearchPreference.IS_FIRST_OPEN_CAMERA,
					firstEnterSearchTime == 0);
			if (firstEnterSearchTime == 0) {
				PreferenceHelper.setLong(
						SearchPreference.FIRST_OPEN_CAMERA_TIME,
						System.currentTimeMillis());
			}
			// Runs after checkCorrectTip, whose correctTipShown result decides whether the English
			// tip may appear.
			showCorrectEnTip();
			blurAnimation();
			// Created but not enabled. onResume enables it, and onStop and onDestroy disable it.
			orientationListener = new OrientationEventListener(this) {
				@Override
				public void onOrientationChanged(int orientation) {
					CameraManyQuestionsActivity.this.onOrientationChanged(orientation);
				}
			};
		}
		// Swipe-back is turned off for this screen.
		setSwapBackEnabled(false);
		SearchTimeUtil.updateSearchTime(searchType);
	}

	/**
	 * 批改模式下展示英文批改提示，最多展示两次
	 */
	private void showCorrectEnTip() {
		// correctTipShown is true only when the correct-mode guide was seen on an earlier visit.
		// The English tip therefore waits until a later correct-mode entry, and it is skipped
		// while the flash bubble is up.
		if (!correctTipShown || flashTipVisible) {
			return;
		}
		int shownTimes = PreferenceHelper.getInt(SearchPreference.SHOW_CORRECT_EN_TIP_TIME);
		// The stored count rises each time the tip shows. Across launches it shows only while the
		// count is 0 or 1, so at most twice.
		if (searchType == 5 && shownTimes < 2) {
			StatisticsLogger.logEvent("PS_N64_0_1", "uid", UserIdHelper.buildUid("", new StringBuilder()));
			final FrameLayout tipLayout = findViewById(2131297376);
			ImageView closeView = findViewById(2131297377);
			tipLayout.setVisibility(View.VISIBLE);
			PreferenceHelper.setInt(SearchPreference.SHOW_CORRECT_EN_TIP_TIME, shownTimes + 1);
			closeView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tipLayout.setVisibility(View.GONE);
				}
			});
		}
	}
	
	/**
	 * Values run 0 to 1000 in 100 ms, hold at 1000 for 200 ms, then fall back to 0 in 100 ms.
	 * Alpha is value/1000, so the blur fades in, stays opaque and fades out over 400 ms. For
	 * example, 500 gives alpha 0.5.
	 */
	private void blurAnimation() {
		riseAnimator = ValueAnimator.ofFloat(0.0F, 1000.0F);
		riseAnimator.setDuration(100);
		riseAnimator.setInterpolator(new LinearInterpolator());
		holdAnimator = ValueAnimator.ofFloat(1000.0F, 1000.0F);
		holdAnimator.setDuration(200);
		holdAnimator.setInterpolator(new LinearInterpolator());
		fallAnimator = ValueAnimator.ofFloat(1000.0F, 0.0F);
		fallAnimator.setDuration(100);
		fallAnimator.setInterpolator(new LinearInterpolator());
		// One listener serves all three animators, so the alpha follows whichever animator is
		// running.
		ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator animation) {
				Float value = (Float) animation.getAnimatedValue();
				blurContainer.setAlpha(value / 1000);
			}
		};
		riseAnimator.addUpdateListener(updateListener);
		holdAnimator.addUpdateListener(updateListener);
		fallAnimator.addUpdateListener(updateListener);
		animatorList.add(riseAnimator);
		animatorList.add(holdAnimator);
		animatorList.add(fallAnimator);
		// Each animator starts when the previous one ends, and the set's end listener fires after
		// the last.
		animatorSet.playSequentially(animatorList);
		animatorSet.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// The container alpha is already 0 by now. This drops the blurred bitmap and hides
				// the blur view.
				clearTaskBlur();
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
	}

	private void clearTaskBlur() {
		blurImage.setBackgroundDrawable(null);
		blurView.setVisibility(View.GONE);
	}

	/**
	 * Sends the device profile once per install, guarded by a stored flag that is set after the
	 * event is logged.
	 */
	public final void recordDeviceInfo() {
		// 上报一次设备信息
		if (!PreferenceHelper.getBoolean(CameraPreference.KEY_CAMERA_DEVICE_INFO_SENDED)) {
			ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
			// getMemoryClass is in megabytes, so 256 is reported as 262144, in kilobytes.
			int memory = 1024 * am.getMemoryClass();

			// A device counts as having a flash when the preview reports any flash mode.
			int hasFlash = cameraPreview.getCurrentFlashMode() != null ? 1 : 0;
			int isAutoFocus = cameraPreview.isDeviceSupportAutoFocus() ? 1 : 0;
			int isManulFocus = cameraPreview.isDeviceSupportManulFocus() ? 1 : 0;
			Camera.Size chooseSize = cameraPreview.getPictureSize();
			// Reported as width-height, for example 4000-3000, or empty when no picture size was
			// chosen.
			String cameraSize = chooseSize != null ? (chooseSize.width + "-" + chooseSize.height)
					: "";
			StatisticsLogger.logEvent("CAMERA_DEVICE_INFO", "memory",
					String.valueOf(memory), "flash", String.valueOf(hasFlash),
					"autofocus", String.valueOf(isAutoFocus), "manulfocus",
					String.valueOf(isManulFocus), "picsize", cameraSize);
			PreferenceHelper.setBoolean(
					CameraPreference.KEY_CAMERA_DEVICE_INFO_SENDED, true);
		}
	}

	/**
	 * The correct-mode entry is visible only in mode 5. When needUserGuide is true, any open guide
	 * is also hidden.
	 */
	public final void updateCorrectLayout(boolean needUserGuide) {
		correctModeLayout.setVisibility(searchType == 5 ? View.VISIBLE : View.GONE);
		if (searchType == 5) {
			ClickTracker.logWithParams("PS_N16_4_1");
		}
		if (needUserGuide) {
			hideNewUserGuide();
		}
	}

	/**
	 * 隐藏引导页
	 */
	public final void hideNewUserGuide() {
		// Hides both guide layers and stops the endless scale animation that showNewUserGuide put
		// on the guide root. It runs from onStop, mode switches, gallery picks and layout updates.
		View rootGuideView;
		try {
			rootGuideView = findViewById(2131297564);
			newUserLayout.setVisibility(View.GONE);
			correctGuideView.setVisibility(View.GONE);
			rootGuideView.clearAnimation();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 展示新用户引导页
	 */
	public final void showNewUserGuide() {
		// The guide image keeps a 1032:1506 width-to-height ratio on the screen width minus 18 dp.
		// At 1080 px wide and density 3, that is (1080 - 54) * 1506 / 1032 = 1497 px tall.
		ClickTracker.logWithParams("PS_N16_1_1", "newUser", ClickTracker.getDeviceFlag());
		((ImageView) findViewById(2131297922)).getLayoutParams().height =
				(DisplayUtils.getScreenMetrics().widthPixels - DisplayUtils.dpToPx(18.0F)) * 1506 / 1032;
		newUserLayout.setVisibility(View.VISIBLE);
		View rootGuideView = findViewById(2131297564);
		// The pivot values are passed as absolute pixel positions. The view shrinks to 80% and
		// back, 800 ms each way, with endless reverse repeats.
		Animation scaleAnimation = new ScaleAnimation(1.0F, 0.8F, 1.0F, 0.8F,
				rootGuideView.getPivotX(), rootGuideView.getPivotY());
		scaleAnimation.setDuration(800L);
		scaleAnimation.setRepeatCount(Animation.INFINITE);
		scaleAnimation.setRepeatMode(Animation.REVERSE);
		rootGuideView.startAnimation(scaleAnimation);
		correctGuideView.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onBackPressed() {
		super.onBackPressed();
		StatTracker.getTracker("CAMERA_FLASH_TIP").send();
		StatTracker.getTracker("CAMERA_BACK").send();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (this.orientationListener != null) {
			this.orientationListener.disable();
		}
		saveCameraMode();
		// setupPaperBottom reads this on the next launch and scrolls the mode strip to it, when
		// the mode is in the offered list.
		SearchTypeConfig.defaultType = searchType;
		CameraTracker tracker = CameraTracker.getInstance();
		tracker.waitingFirstPreview = true;
		tracker.waitingFirstFocus = true;
		if (cameraPreview != null) {
			cameraPreview.closeCamera();
		}
		if (takeLayout != null) {
			takeLayout.destroy();
		}
		// 未跳转到搜索页时释放缓存的 WebView
		if (!keepWebCache) {
			// Pooled WebViews are released unless a search was launched that reuses them.
			WebViewPool.releaseAll();
		}
	}

	// 图片拍摄完毕，进入裁剪页面
	public final void onPictureTaken(String picturePath) {
		// focusStartTime was set in takePicture, so the cost spans shutter to saved file.
		long cost = System.currentTimeMillis() - focusStartTime;
		LOG.d("picture cost: " + cost);
		StatisticsLogger.logEvent("CAMERA_TAKING_TIME", "cost", String.valueOf(cost));
		// The preview wrote the shot to the photo file given by setPhotoPath, so no uri is needed.
		// The crop step reads that file.
		openCrop(true, null);
	}

	public final void updateBottomTip() {
		// Whole-page mode (1) always shows its fixed two-line hint. Other modes show the intent's
		// bottom tip or its default.
		bottomTipView.setText(searchType == 1 ? "平行纸面，文字对齐参考线\r\n请尽量包含题号信息" : bottomTip);
		bottomTipView.setVisibility(View.VISIBLE);
	}

	// 对焦失败，提示语
	public final void onFocusFailed() {
		if (tipView != null) {
			tipView.setVisibility(View.GONE);
		}
		// The failure message replaces both tips for 2 seconds.
		showDelayedTip(2000, "对焦失败，请调整位置后重试");
		StatTracker.getTracker("CAMERA_BACK")
				.put("focusFailed", "true");
	}

	/**
	 * Hides the mode bubble and the bottom tip, then shows msg and posts a runnable that hides it
	 * after delayMillis.
	 */
	public final void showDelayedTip(long delayMillis, String msg) {
		if (this.tipTextView != null) {
			tipTextView.setText(msg);
			tipTextView.setVisibility(View.VISIBLE);
			tipView.setVisibility(View.GONE);
			bottomTipView.setVisibility(View.GONE);
			tipTextView.postDelayed(new Runnable() {
				@Override
				public void run() {
					tipTextView.setVisibility(View.GONE);
				}
			}, delayMillis);
		}
	}

	// help to focus on rect
	public final void onFocusStart(boolean autoFocus, float x, float y) {
		// focusView stays null until setupPaperTop runs, so earlier focus events are ignored.
		if (focusView == null) {
			return;
		}
		autoFocusMode = autoFocus;
		focusView.setImageResource(2131232005);
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) focusView.getLayoutParams();
		lp.gravity = Gravity.TOP | Gravity.LEFT;
		// Centres the ring on the touch point. With an 80 dp ring at density 3 (240 px) and a
		// touch at (500, 800), the margins are 380 and 680.
		lp.leftMargin = (int) x - focusSize / 2;
		lp.topMargin = (int) y - focusSize / 2;
		focusView.setLayoutParams(lp);
		focusView.setVisibility(View.VISIBLE);
		focusView.clearAnimation();
		// Clearing first lets a new focus restart the animation from its start. fillAfter keeps
		// its last frame visible.
		focusView.startAnimation(focusAnimation);
	}

	public final void hideFocusView() {
		if (focusView != null) {
			focusView.clearAnimation();
			focusView.setVisibility(View.GONE);
		}
	}

	private void setupCapture() {
		// The close button follows the back path, so it sends the same statistics as the system
		// back key.
		closeButton = findViewById(2131296993);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		galleryButton = findViewById(2131297928);
		// INVISIBLE rather than GONE, so the hidden gallery button still takes its space and the
		// other buttons keep their positions.
		if (!showGallery) {
			galleryButton.setVisibility(View.INVISIBLE);
		}
		galleryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pickFromGallery();
			}
		});
		// Each side has its own bubble pair and button, and only the bound button is made visible.
		flashTipSecondary = findViewById(flashOnRight ? 2131296968 : 2131296967);
		flashTipPrimary = findViewById(flashOnRight ? 2131296970 : 2131296969);
		flashButton = findViewById(flashOnRight ? 2131297874 : 2131297873);
		flashButton.setVisibility(View.VISIBLE);
		flashButton.setOnClickListener(new ViewClickDispatcherE(this, 2));
		// stat
		StatisticsLogger.logEvent("PS_N30_0_1", "uid", UserIdHelper.buildUid("", new StringBuilder()),
				"grade", GradeIdHelper.appendGradeId("", new StringBuilder()),
				"flashPosition", flashOnRight ? "1" : "2");
	}

	public final void updateFlashTip(int rotation) {
		// Does nothing unless onCameraLightChange has opened the bubble and hideFlashTip has not
		// closed it yet.
		if (!flashTipVisible) {
			return;
		}
		flashTipPrimary.setVisibility(View.GONE);
		flashTipSecondary.setVisibility(View.GONE);
		// Landscape rotations, 90 and 270, use the secondary bubble view; 0 and 180 use the
		// primary one.
		TextView target = (rotation == 90 || rotation == 270) ? flashTipSecondary : flashTipPrimary;
		target.setVisibility(View.VISIBLE);
		int bubbleBg;
		// The bubble background follows the button side and the angle. On the right side, 0 and
		// 180 share one drawable while 90 and 270 each get their own. On the left side, 0 and 90
		// share one drawable and 180 and 270 share the other.
		if (flashOnRight) {
			if (rotation == 0 || rotation == 180) {
				bubbleBg = 2131231398;
			} else if (rotation == 90) {
				bubbleBg = 2131231397;
			} else {
				bubbleBg = 2131231396;
			}
		} else {
			if (rotation == 0 || rotation == 90) {
				bubbleBg = 2131231396;
			} else {
				bubbleBg = 2131231397;
			}
		}
		target.setRotation(rotation);
		target.setBackgroundResource(bubbleBg);
	}

	private void setupPaperTop() {
		// The tip views bound here are used by showTip, hideTipRunnable and showDelayedTip.
		tipView = findViewById(2131296976);
		correctModeLayout = findViewById(2131296926);
		newUserLayout = findViewById(2131296944);
		correctGuideView = findViewById(2131297920);
		TextView guideSkip = findViewById(2131297919);
		guideSkip.setOnClickListener(new MidaRioClickRouter(this, 1));
		tipTextView = findViewById(2131296985);
		// Must be set before the layout params below, which size the focus ring with it.
		focusSize = DisplayUtils.dpToPx(80.0F);
		focusView = findViewById(2131297883);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(focusSize, focusSize);
		focusView.setLayoutParams(layoutParams);
		// fillAfter holds the focus animation's final frame, so the ring stays in its end state
		// until hideFocusView.
		focusAnimation = AnimationUtils.loadAnimation(this, 2130772085);
		focusAnimation.setFillAfter(true);
	}

	/**
	 * 首次进入批改模式时展示新用户引导
	 */
	public final void checkCorrectTip(){
		// Only correct mode (5) has a guide.
		if (searchType != 5) {
			return;
		}
		// The flag is stored as true before the guide appears, so the guide shows once per install
		// even if the screen closes at once.
		correctTipShown = PreferenceHelper.getBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_CORRECT_TIP);
		if (!correctTipShown) {
			PreferenceHelper.setBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_CORRECT_TIP, true);
			if (takeLayout != null) {
				// Posting runs showNewUserGuide after the current layout pass. takeLayout is
				// already bound when onCreate calls this.
				takeLayout.post(new Runnable() {
					@Override
					public void run() {
						showNewUserGuide();
					}
				});
			}
		}
	}

	private void setupPaperBottom() {
		// The mode strip reports user swipes through CameraTakeLayoutHandler.
		takeLayout = findViewById(2131296986);
		takeLayout.setModeChangedListener(new CameraTakeLayoutHandler(this));
		// INPUT_SEARCH_MODES must hold at least one mode. Modes without an entry in SearchTypeConfig.labels get
		// a null title.
		if (searchModes.length < 1) {
			// The mode strip needs at least one mode to show.
			throw new IllegalArgumentException("input param modes length low 1");
		}
		// titles stays parallel to searchModes. A mode without a label keeps a null entry at its
		// index.
		String[] titles = new String[searchModes.length];
		for (int i = 0; i < searchModes.length; i++) {
			if (SearchTypeConfig.labels.containsKey(searchModes[i])) {
				titles[i] = (String) SearchTypeConfig.labels.get(searchModes[i]);
			}
		}
		takeLayout.setModeAndTitles(searchModes, titles, false);
		int[] dispalyModes = searchModes;
		// The mode saved by the last onDestroy. The strip moves to it only when it is one of the
		// offered modes.
		int localMode = SearchTypeConfig.defaultType;
		boolean needLoc = dispalyModes != null && dispalyModes.length > 0;
		if (needLoc) {
			for (int i = 0; i < dispalyModes.length; i++) {
				if (dispalyModes[i] == localMode) {
					takeLayout.locationWithMode(SearchTypeConfig.defaultType);
					break;
				}
			}
		}
		// The preview takes its mode list from the strip, so both stay in the same order.
		cameraPreview.initModes(takeLayout.getModes());
		cameraPreview.setModeType(searchType);
		bottomTipView = findViewById(2131296953);
		bottomTipView.setText(bottomTip);
	}

	public final void onSearchModeChanged(Bitmap bitmap, int mode) {
		// A repeated report for the current mode is ignored, so blur, tips and statistics do not
		// fire twice.
		if (searchType == mode) {
			return;
		}
		searchType = mode;
		// searchType is updated first, so the stored whole-page preference reflects the new mode.
		saveCameraMode();
		takeLayout.switchMode(searchType);
		PerfMonitor.launchReported = isSingleQuestionMode();
		PerfMonitor.eventStep = searchType;
		refreshOrientation();
		// The bitmap is the current preview frame, and it covers the switch with a short blur.
		showSwitchBlur(bitmap);
		// Passing true also hides the correct-mode guide if it is still open.
		updateCorrectLayout(true);
		checkCorrectTip();
		// Each mode sends its own switch event; the single-question and whole-page events also
		// carry the first-open state.
		if (isSingleQuestionMode()) {
			StatisticsLogger.logEvent("CAMERA_SINGLE_SEARCH_MOVE", "uid", UserIdHelper.buildUid("", new StringBuilder()),
					"grade", GradeIdHelper.appendGradeId("", new StringBuilder()),
					"newuserfirstopencamera", SearchCameraHelper.getFirstCameraState());
		} else if (mode == 1) {
			StatisticsLogger.logEvent("CAMERA_WHOLE_SEARCH_MOVE", "uid", UserIdHelper.buildUid("", new StringBuilder()),
					"grade", GradeIdHelper.appendGradeId("", new StringBuilder()),
					"newuserfirstopencamera", SearchCameraHelper.getFirstCameraState());
		} else if (mode == 5) {
			StatisticsLogger.logEvent("CAMERA_CORRECT_SEARCH_MOVE", "uid", UserIdHelper.buildUid("", new StringBuilder()),
					"grade", GradeIdHelper.appendGradeId("", new StringBuilder()));
		}
	}

	// 切换模式时用当前预览画面做模糊过渡
	private void showSwitchBlur(Bitmap bitmap) {
		// Skips the effect when any blur view is missing. The next check also needs a frame and a
		// controller.
		if (blurContainer == null || blurImage == null || blurView == null) {
			return;
		}
		AnimatorSet set = animatorSet;
		if (set != null && blurController != null && bitmap != null) {
			Matrix matrix = new Matrix();
			// The frame is turned 90 degrees before being shown behind the blur.
			matrix.setRotate(90.0F);
			Bitmap rotated;
			try {
				rotated = createRotatedBitmap(bitmap, matrix, 4);
			} catch (Exception e) {
				// When every shrink attempt fails, the frame is shown unrotated rather than
				// dropping the effect.
				rotated = bitmap;
			}
			blurContainer.setVisibility(View.VISIBLE);
			// The blurred image is sized to the measured preview, so it covers the preview
			// exactly.
			blurImage.getLayoutParams().height = cameraPreview.getMeasuredHeight();
			blurImage.getLayoutParams().width = cameraPreview.getMeasuredWidth();
			blurImage.setBackground(new BitmapDrawable(rotated));
			blurView.setVisibility(View.VISIBLE);
			// Forces the blur to redraw with the new bitmap before the fade starts.
			blurController.forceInvalid();
			// Restarting the shared set replays the 400 ms fade, and its end listener clears the
			// bitmap again.
			set.start();
		}
	}

	public final void hideFlashTip() {
		// The flag makes repeated calls, for example from the 3-second timer, harmless.
		if (!flashTipVisible) {
			return;
		}
		flashTipVisible = false;
		flashTipPrimary.setVisibility(View.GONE);
		flashTipSecondary.setVisibility(View.GONE);
	}

	public final void showFlashAnimation() {
		// The drawable is loaded once, for the side chosen in onCreate, and reused on later dark
		// reports.
		if (flashAnimation == null) {
			flashAnimation = (AnimationDrawable) getResources().getDrawable(
					flashOnRight ? 2131231383 : 2131231382);
		}
		flashButton.setImageDrawable(flashAnimation);
		flashAnimation.start();
	}

	public final void stopFlashAnimation() {
		if (flashAnimation != null) {
			flashAnimation.stop();
		}
		// updateFlashIcon replaces the animation with the static icon. onCameraLightChange clears
		// lowLight first; otherwise updateFlashIcon would restart the animation.
		updateFlashIcon();
	}

	public AnimationDrawable flashAnimation;

	public final void updateFlashIcon() {
		// While the scene is dark, the animated icon takes priority over the flash-mode icon.
		if (lowLight) {
			showFlashAnimation();
			return;
		}
		String flashMode = cameraPreview.getCurrentFlashMode();
		// No icon change when the preview reports no flash mode.
		if (flashMode == null || flashButton == null) {
			return;
		}
		int id = 0;
		// Only the exact mode "off" gets the off icon. Every other mode shows the on icon for the
		// button's side.
		if (TextUtils.equals(flashMode, "off")) {
			id = flashOnRight ? 2131231386 : 2131231384;
		} else {
			id = flashOnRight ? 2131231391 : 2131231390;
		}
		flashButton.setImageResource(id);
	}

	public final void saveCameraMode() {
		// Only modes 1 and 2 are remembered, as whole page or not. Mode 5 leaves the stored value
		// as it was.
		if (searchType == 1 || searchType == 2) {
			boolean isWholePaper = (searchType == 1);
			SearchPreference.LAST_IS_SHOW_WHOLE.set(isWholePaper);
		}

	}

	public final void updateRotation() {
		try {
			// getRotation returns 0 to 3, so multiplying by 90 gives the display angle in degrees.
			int degree = getWindowManager().getDefaultDisplay().getRotation() * 90;
			// Counter-rotation for the controls. With a portrait display and a device angle of 90,
			// (360 - 90 % 360) % 360 = 270. A device angle of 0 gives 0. On an exception the
			// previous value is kept.
			displayRotation = (360 - (deviceOrientation + degree) % 360) % 360;
		} catch (Exception ex) {
		}
		// Both helpers use the same angle. The tip is not re-shown here because rotateTip is
		// false.
		rotateControls(displayRotation);
		rotateViews(displayRotation, false);
	}

	public final void rotateViews(int rotation, boolean rotateTip) {
		// Re-shows the mode bubble at the new angle; onCreate and mode switches pass true for
		// this.
		if (rotateTip) {
			showTip(rotation);
		}
		updateFlashTip(rotation);
		// The bottom guide line and overlay turn with the controls.
		bottomTipView.setRotate(rotation);

		if (overlayView != null) {
			overlayView.setRotation(rotation);
		}
	}

	public final void onOrientationChanged(int orientation) {
		// The listener reports -1 when the device lies flat. Those readings are ignored, so the
		// last angle is kept.
		if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
			return;
		}

		// The preview receives every known reading, even those that do not change the UI angle.
		cameraPreview.onOrientationChanged(orientation);

		// Angular distance with wrap-around. For example, readings of 350 and 0 are 10 degrees
		// apart, not 340.
		int diff = Math.abs(orientation - deviceOrientation);
		if (diff > 180) {
			diff = 360 - diff;
		}
		// Hysteresis: the UI angle changes only when the reading moves more than 60 degrees from
		// the current one. From 0, a reading of 50 is ignored and 70 is accepted.
		if (diff > 60 || deviceOrientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
			// Rounds to the nearest quarter turn. Readings of 70 and 290 give 90 and 270. A
			// reading of 330 gives 375 / 90 * 90 = 360, and the modulo turns that into 0.
			orientationAngle = ((orientation + 45) / 90 * 90)%360;
			// Work is skipped when the rounded angle is unchanged.
			if (orientationAngle != deviceOrientation) {
				deviceOrientation = orientationAngle;
				// CameraSettings keeps the device angle for other camera code.
				CameraSettings.orientation = deviceOrientation;
				updateRotation();
			}
		}
	}

	public final void rotateControls(int rotation) {
		// In multi-window mode on Android N and later, the buttons stay upright.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode()) {
			rotation = 0;
		}
		float degree = rotation;
		ImageRotateHelper.rotate(flashButton, degree);
		ImageRotateHelper.rotate(closeButton, degree);
		ImageRotateHelper.rotate(galleryButton, degree);
	}

	// 气泡显示提示
	public final void showTip(int rotation, String tip) {
		// 显示气泡时不显示效果水印
		if (tipView != null) {
			// Removing the pending hide first means each call restarts the 1.5-second window
			// instead of being cut short by an earlier one.
			tipView.removeCallbacks(hideTipRunnable);
			tipView.setText(tip);
			tipView.setVisibility(View.VISIBLE);
			tipView.setRotate(rotation);
			tipView.postDelayed(hideTipRunnable, 1500);
		}
		// The overlay and the bottom tip are hidden while the bubble shows. hideTipRunnable brings
		// the bottom tip back.
		if (overlayView != null) {
			overlayHidden = true;
			overlayView.setVisibility(View.GONE);
		}
		if (bottomTipView != null) {
			bottomTipView.setVisibility(View.GONE);
		}
	}

	public boolean overlayHidden = true;
	public boolean tipDismissable = true;

	public final void showTip(int rotation) {
		// Modes other than 1, 2 and 5 show no bubble.
		if (isSingleQuestionMode()) {
			showTip(rotation, "搜单题");
		} else if (searchType == 1) {
			showTip(rotation, "搜整页");
		} else if (searchType == 5) {
			showTip(rotation, "作业检查");
		}
	}

	public final boolean isGuideShowing() {
		// The guide counts as showing only while its view is VISIBLE.
		return correctGuideView != null && correctGuideView.getVisibility() == View.VISIBLE;
	}

	// The level tip is gone: the mode hint that it covered shows again.
	public final void onHideAnimationEnd() {
		if (modeHintView != null) {
			modeHintView.setVisibility(View.VISIBLE);
		}
	}

	public final void hideLoading() {
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
		}
	}

	public final void setMaskVisible(boolean visible) {
		if (maskView != null) {
			maskView.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	// The preview is ready: controls and tips turn to the current orientation.
	public final void refreshViews() {
		updateRotation();
	}

	/**
	 * 是否为单题模式
	 */
	public final boolean isSingleQuestionMode() {
		return searchType == 2;
	}

	@Override
	public final void onResume() {
		super.onResume();
		// The preview is resumed here only once CameraOpener reports the camera opened. onStart
		// resumes it otherwise.
		if (CameraOpener.getInstance().cameraOpened && cameraPreview != null) {
			cameraPreview.onResume();
		}

		// Skipped when launchSource is 1; onCreate always sets 0, so the rest always runs here.
		if (launchSource == 1) {
			return;
		}
		// Feeding 0 before enabling makes the UI start upright. The first call replaces the
		// initial -1, and a later resume from 90 differs by more than 60, so it resets to 0 until
		// the sensor reports otherwise.
		if (orientationListener != null) {
			orientationListener.onOrientationChanged(0);
			orientationListener.enable();
		}

		updateRotation();

		// takePicture reports the time from here to the shutter press.
		PerfMonitor.launchStart = System.currentTimeMillis();
		long now = System.currentTimeMillis();
		// The launch duration is reported only when camera permission is already granted.
		boolean hasPermission = PermissionCheck.hasPermissions(this, "android.permission.CAMERA");
		if(hasPermission) {
			PerfMonitor.reportDuration("star_fenvivo_time", 0L, now);
		}
		// WebViews are prepared ahead, so a search page opened from here can reuse them.
		WebViewPool.prewarm(this);
	}

	@Override
	public final void onPause() {
		super.onPause();
		LOG.d("activity on pause");
	}

	@Override
	public final void onStop() {
		super.onStop();
		// Sensor callbacks and the preview stop while hidden. The guide is closed so its endless
		// animation does not keep running.
		if (orientationListener != null) {
			orientationListener.disable();
		}
		if (cameraPreview != null) {
			cameraPreview.onPause();
		}
		hideNewUserGuide();
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Skipped while an external activity is being launched, so the camera is not reopened
		// under it.
		if (cameraPreview != null && !launchingExternal) {
			cameraPreview.onResume();
		}
	}

	/**
	 * 拍照按钮
	 */
	public final void takePicture() {
		// Debounce. With a press at 1000 ms, another press at 1500 ms is ignored and one at 1800
		// ms fires. The absolute difference keeps the check working if the clock moves back.
		if (canTakePicture && (Math.abs(System.currentTimeMillis() - lastShutterTime) >= 800)) {
			lastShutterTime = System.currentTimeMillis();
			StatisticsLogger.logEvent("CAMERA_CLICK_TAKE_PICTURE", "info_tag",
					ReportConfig.InstanceHolder.AskStatusHolder.infoTag, "type", "autoanswer");
			ClickTracker.logWithParams("CAMERA_TAKEPHOTO_CLICK", "searchQueryType",
					SearchTypeConfig.typeCode(searchType));
			PerfMonitor.pictureStart = System.currentTimeMillis();
			boolean isWhole = (searchType == 1);
			boolean isCorrect = (searchType == 5);
			// Mode code for the report: "1" for whole page, "2" for correct mode, "0" for the
			// rest.
			String reportMode = isWhole ? "1" : (isCorrect ? "2" : "0");
			PerfMonitor.reportDuration("camera_show_to_take_pic_time", PerfMonitor.launchStart, PerfMonitor.pictureStart, "search", reportMode);
			// While the new-user guide is up, the shutter skips the camera. skipCrop gives modes 1
			// and 5 an empty path, which makes CropImageTask use its placeholder image.
			if (newUserLayout != null && newUserLayout.getVisibility() == View.VISIBLE) {
				openCropPage(false, null, true);
				return;
			}
			if (this.cameraPreview != null) {
				focusStartTime = System.currentTimeMillis();
				CameraTracker tracker = CameraTracker.getInstance();
				long captureTime = focusStartTime;
				long focusSuccessTime = tracker.focusSuccessTime;
				// Focus-to-capture cost is logged only after a focus success time was recorded.
				if (focusSuccessTime != 0L) {
					StatisticsLogger.logEvent("CAMERA_FOCUS_TO_CAPTURE_COST", "cost",
							String.valueOf(captureTime - focusSuccessTime));
				}
				// The argument is true except in multi-window mode on Android N and later.
				this.cameraPreview.takePicture(Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !isInMultiWindowMode());
				// Focus failures are reported with the shot, split by auto or manual focus.
				if (focusFailCount > 5) {
					StatisticsLogger.logEvent(this.autoFocusMode ? "CAMERA_AUTO_FOCUS_FAILED" : "CAMERA_MANUL_FOCUS_FAILED", "failcount",
							String.valueOf(this.focusFailCount));
				}
			}
		}
	}

	public final void onShutter() {
		// The flash overlay plays two animations in turn; the second is loaded when the first
		// ends, and the view is hidden when the second ends.
		final FrameLayout shutterView = findViewById(2131301161);
		if (shutterView != null) {
			final Animation shutterAnnotation = AnimationUtils.loadAnimation(this, 2130772029);
			shutterAnnotation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {}

				@Override
				public void onAnimationRepeat(Animation animation) {}

				@Override
				public void onAnimationEnd(Animation animation) {
					Animation shutterAnnotation = AnimationUtils.loadAnimation(CameraManyQuestionsActivity.this, 2130772028);
					shutterAnnotation.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							shutterView.setVisibility(View.GONE);
						}
					});
					shutterView.clearAnimation();
					shutterView.setAnimation(shutterAnnotation);
				}

			});
			shutterView.setVisibility(View.VISIBLE);
			shutterView.setAnimation(shutterAnnotation);
		}
	}

	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// In multi-window mode, resetting the listener to 0 and recomputing the rotation keeps the
		// controls upright.
		if (MultiWindowChecker.isMultiWindowMode()) {
			if (orientationListener != null) {
				orientationListener.onOrientationChanged(0);
			}
			updateRotation();
		}
		// The camera is reset when the configuration changes in multi-window mode on Android N and
		// later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode()) {
			if (cameraPreview != null) {
				cameraPreview.resetCamera();
			}
		}
		// On devices that need it, a portrait configuration (1, equal to DISPLAY_MODE) reattaches
		// the camera. The same value 1 is first passed as a sensor angle, which rounds to 0 when
		// accepted.
		if (DeviceUtils.needReattachCamera()) {
			int orientation = newConfig.orientation;
			if (orientation == CameraSettings.DISPLAY_MODE) {
				onOrientationChanged(orientation);
				cameraPreview.reAttachWithCamera();
			}
		}
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Both volume keys act as a shutter. Returning true consumes them, so the volume does not
		// change.
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_VOLUME_UP:
			takePicture();
			return true;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	public final void refreshOrientation() {
		// Uses the stored displayRotation without reading the display again, and re-shows the mode
		// bubble at that angle.
		CameraSettings.orientation = deviceOrientation;
		rotateControls(displayRotation);
		rotateViews(displayRotation, true);
	}

	@Override
	public final void finish() {
		// The transition is set before the superclass finishes, so every close path uses the same
		// exit animation.
		this.overridePendingTransition(2130772021, 2130772022);
		super.finish();
	}

	public final void onCameraLightChange(boolean dark) {
		// The mode is read before lowLight is stored, so the dark state is kept even when the
		// flash is on.
		String flashMode = cameraPreview.getCurrentFlashMode();
		lowLight = dark;
		LOG.d("onCameraLightChange====>" + dark);
		// Only acts while the flash mode is exactly "off". A null mode (no flash) also returns
		// here.
		if (!TextUtils.equals(flashMode, "off")) {
			return;
		}
		if (dark) {
			StatisticsLogger.logEvent("PS_N14_1_1", "uid", UserIdHelper.buildUid("", new StringBuilder()),
					"grade", GradeIdHelper.appendGradeId("", new StringBuilder()));
			StatTracker.getTracker("CAMERA_FLASH_TIP").count("show");
			showFlashAnimation();

			// The first dark report opens the bubble at the current angle, and a timer closes it
			// after 3 seconds.
			if (showFlashTip) {
				showFlashTip = false;
				flashTipVisible = true;
				updateFlashTip(displayRotation);
				// 3 秒后隐藏闪光灯提示
				flashButton.postDelayed(new Runnable() {
					@Override
					public void run() {
						hideFlashTip();
					}
				}, 3000);

				// stat
				StatisticsLogger.logEvent("PS_N45_0_1", "uid", UserIdHelper.buildUid("", new StringBuilder()),
						"flashPosition", flashOnRight ? "1" : "2");
			}
		} else {
			// Light again: the animated icon stops and the static flash-mode icon returns.
			stopFlashAnimation();
		}
	}

	public final void pickFromGallery() {
		// The guide closes before leaving, so it is not left animating behind the picker.
		hideNewUserGuide();
		ClickTracker.logWithParams("CAMERA_CLICK_GALLERY", "searchmode",
				SearchTypeConfig.typeCode(searchType), "uid", androidx.collection.CurrentUserId.a(), "cuid",
				BaseApplication.getCuid());
		boolean success = false;
		// Without external storage, no picker is tried and the no-gallery event is sent.
		if (FileUtils.isExternalStorageAvailable()) {
			try {
				Intent pickIntent = new Intent("android.intent.action.PICK");
				pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				// The image picker is tried first. Its result comes back as request 101.
				if (pickIntent.resolveActivity(getPackageManager()) != null) {
					startActivityForResult(pickIntent, 101);
					success = true;
				} else {
					// Fallback: a generic image content picker, started only after the storage
					// read permission check.
					Intent contentIntent = new Intent("android.intent.action.GET_CONTENT", null);
					contentIntent.setType("image/*");
					if (contentIntent.resolveActivity(getPackageManager()) != null) {
						PermissionCheck.checkPermission(this,
								new StartActivityAction(this, contentIntent),
								new SdCardPermissionDeniedAction(),
								"android.permission.READ_EXTERNAL_STORAGE");
						success = true;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Any path that did not start a picker, including an exception, counts as no gallery.
		if (!success) {
			trackEvent("CAMERA_NO_GALLERY");
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cleared first, so onStart resumes the preview normally once this screen shows again.
		launchingExternal = false;

		if (requestCode == 1002) {
			// Result 101 from the crop page is counted as a retake. The brand photo counter rises
			// while it is at most the allowed number, so with a limit of 3 it can reach 4.
			if (resultCode == 101) {
				int photoShowNum = PreferenceHelper.getInt(BrandAdPreference.BRAND_PHOTOAD_SHOWNUM);
				int photoShowed = PreferenceHelper.getInt(BrandAdPreference.BRAND_PHOTOAD_SHOWED);
				if (photoShowNum > 0 && photoShowed <= photoShowNum) {
					PreferenceHelper.setInt(BrandAdPreference.BRAND_PHOTOAD_SHOWED, photoShowed + 1);
				}

				StatisticsLogger.logEvent("PHOTO_CROP_RETAKE_PICTURE", "info_tag",
						ReportConfig.InstanceHolder.AskStatusHolder.infoTag, "cropmode", "1");
			} else if (resultCode == RESULT_OK || resultCode == 100) {
				if (data != null) {
					// What happens next depends on the photo id. PAPER_UPLOAD only returns an
					// empty result, ASK launches a search itself, and any other id saves the bytes
					// to its photo file and returns that path.
					switch (photoId) {
					case PAPER_UPLOAD:
						// no need to write data
						setResult(resultCode, new Intent());
						break;
					case ASK:
						// The cropped image arrives in the result intent as bytes.
						byte[] imageBytes = PhotoIntentKt.getImageBytes(data);
						boolean isCameraPic = data.getBooleanExtra("RESULT_IS_CAMERA", false);

						boolean isCrop = data.getBooleanExtra("RESULT_FROM_CROP", false);
						boolean isFromMulti = data.getBooleanExtra("RESULT_FROM_MULTI", false);
						// Set before starting search, so onStart does not reopen the camera and
						// onDestroy keeps the WebView pool.
						launchingExternal = true;
						keepWebCache = true;
						String uniCopyKey = createUniqueName();
						Intent actIntent;
						// A multi-question result goes to the whole-page search intent. Otherwise
						// a single-question intent is built, with source 0 for a camera shot and 1
						// for a gallery pick.
						if (isFromMulti) {
							actIntent = SearchIntentFactory.createIntent(this, imageBytes, isCameraPic ? 0 : 1, "drarolio",
									searchModes,
									false,
									"", "", uniCopyKey,
									"");
							if (actIntent != null) {
								startActivity(actIntent);
							}
						} else {
							actIntent = SearchIntentKt.createSingleIntent(this, imageBytes, isCameraPic ? 0 : 1,
									isCrop ? 2 : 1, searchModes,
									false,
									"", "", uniCopyKey,
									false);
							startActivity(actIntent);
						}
						break;
					default:
						Intent resultIntent = new Intent();
						File file = ImageProcessor.getPhotoFile(this.photoId);
						byte[] bytes = PhotoIntentKt.getImageBytes(data);
						// The bytes overwrite the photo file, and the caller receives its path.
						FileUtils.writeBytes(file.getAbsolutePath(), bytes);
						resultIntent.putExtra("RESULT_DATA_FILE_PATH", file.getAbsolutePath());
						setResult(resultCode, resultIntent);
						break;
					}
				}
				CameraManyQuestionsActivity.this.finish();
			} else if (resultCode == RESULT_CANCELED) {
				if (launchSource == 1) {
					launchingExternal = true;
					startActivityForResult(SystemCameraActivity.startCameraIntent(this, this.photoId), 103);
				}
				StatisticsLogger.logEvent("PHOTO_CROP_RETAKE_PICTURE", "info_tag",
						ReportConfig.InstanceHolder.AskStatusHolder.infoTag, "cropmode", "1");
			}
		} else if (requestCode == 101) {
			if (resultCode == RESULT_OK) {
				// A successful pick without a uri closes the screen.
				if (data == null || data.getData() == null) {
					this.finish();
					return;
				}
				// Gallery picks are handled only when launched from this camera (source 0).
				if (launchSource != 0) {
					return;
				}
				trackEvent("CAMERA_GALLERY_PICKED");
				File targetFile = ImageProcessor.getPhotoFile(this.photoId);
				// try-with-resources closes both streams even when the copy fails, and the crop
				// page reads the copied photo file.
				try (InputStream gallery = this.getContentResolver().openInputStream(data.getData());
						OutputStream local = new FileOutputStream(targetFile)) {
					FileUtils.copyStream(gallery, local);
					this.openCrop(false, data.getData());
					// Set after openCrop starts the crop page, so onStart does not reopen the
					// camera under it.
					launchingExternal = true;
				} catch (IOException e) {
					e.printStackTrace();
					// Read failures of any kind leave the screen on the camera with a toast.
					ToastUtil.showToast("读取失败，请稍后重试！");
				} catch (Throwable ignored) {
					ToastUtil.showToast("读取失败，请稍后重试！");
				}
			} else {
				// A cancelled pick keeps the camera open.
				trackEvent("CAMERA_GALLERY_CANCEL");
			}

		} else if (requestCode == 103) {
			// The system camera saved to the photo file, so the crop runs as a camera shot. A
			// cancel closes the screen.
			if (resultCode == RESULT_OK) {
				trackEvent("CAMERA_SYS_TAKE");
				this.openCrop(true, null);
				launchingExternal = true;
			} else {
				trackEvent("CAMERA_SYS_CANCEL");
				finish();
			}
		}
	}

	public final void trackEvent(String event) {
		StatisticsLogger.logEvent(event);
	}

	// for external jump to full crop
	public final void openCrop(boolean isFromCamera, Uri uri) {
		// Same as openCropPage with skipCrop false, so the real photo path is always used.
		openCropPage(isFromCamera, uri, false);
	}

	public final void openCropPage(boolean isFromCamera, Uri uri, boolean skipCrop) {
		// Every path reads the image from the photo file tied to photoId.
		String path = ImageProcessor.getPhotoFile(photoId).getAbsolutePath();
		Intent intent;
		// Paper uploads get a simpler crop intent with a fixed blur value of 1000 and no size,
		// quality or rotation settings.
		if (photoId == PhotoId.PAPER_UPLOAD) {
			intent = new CropIntentBuilder(CameraManyQuestionsActivity.this)
					.setImagePath(path)
					.setBelnoTo()
					.setPhotoId(photoId.name())
					.setBlurValue(1000)
					.intent;
		} else {
			// Reaching the crop page marks the photo guide as seen.
			PreferenceHelper.setBoolean(PhotoPreference.KEY_PHOTO_SHOW_GUIDE, false);
			int angle = this.orientationAngle;
			// In split mode with a display orientation of 180, the rotate angle is reset to 0.
			if (CameraSettings.isSplitMode() && cameraPreview != null
					&& cameraPreview.getDisplayOritation() == 180) {
				angle = 0;
			}
			int blur = PreferenceHelper.getInt(CommonPreference.PHOTO_BLUR);
			CropIntentBuilder builder = new CropIntentBuilder(CameraManyQuestionsActivity.this)
					.setImagePath(path)
					.setBlurValue(blur)
					.setPhotoWidth(PhotoConstants.photoWidth)
					.setPhotoQuality(PhotoConstants.photoQuality)
					.enableCrop()
					.setFromCamera(isFromCamera)
					.setRotateAngle(angle)
					.setNeedTip(needTip)
					.setPhotoId(photoId.name())
					.setSearchType(searchType);
			// Float.MAX_VALUE is passed when the caller gave no crop ratio.
			float mRatio = getIntent().getFloatExtra("INPUT_CROP_RATIO", Float.MAX_VALUE);
			builder.intent.putExtra("INPUT_CROP_RATIO", mRatio);
			intent = builder
					.setNoNeedCrop(noNeedCrop)
					.intent;

		}
		// Modes 1 and 5 skip the crop page. Every other mode opens it for request 1002.
		if (this.searchType != 1 && this.searchType != 5) {
			startActivityForResult(intent, 1002);
		} else {
			// 不进入裁剪页面直接进入搜索页
			path = (skipCrop ? "" : path);
			// EXIF orientation is fixed before compressing. A failure, such as the empty
			// placeholder path, is only printed.
			try {
				PhotoImageUtils.fixImageOrientation(this, path);
			} catch (Exception e) {
				e.printStackTrace();
			}
			cropTask = new CropImageTask();
			// The task gets path and fromCamera as strings and runs on the shared thread pool.
			cropTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, path, String.valueOf(isFromCamera));
		}

		// The enter transition is applied on both routes.
		overridePendingTransition(2130772024, 2130772025);
	}

	/**
	 * Written on the background thread and read in onPostExecute. AsyncTask publishes the value
	 * between the two.
	 */
	public byte[] imageBytes;
	/**
	 * Keeps the latest task; a new crop replaces it.
	 */
	public CropImageTask cropTask;

	/**
	 * 压缩拍照或选取的图片，然后进入整页检索或作业检查页面
	 */
	public final class CropImageTask extends AsyncTask<String /* path */, Void, Void> {

		/**
		 * params[0] is the image path, or empty for the placeholder; params[1] is "true" or
		 * "false" for fromCamera. The work runs on the thread pool, and onPostExecute always
		 * finishes the activity; it starts a search only when the image bytes are ready.
		 */
		public boolean fromCamera;
		/**
		 * True when the path is empty, which happens when the shutter fired while the new-user
		 * guide was up.
		 */
		public boolean usePlaceholder = false;

		@Override
		public final void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		public final Void doInBackground(String... params) {
			// The mode settings are read when the task runs, not when it was created.
			String path = params[0];
			fromCamera = Boolean.valueOf(params[1]);
			usePlaceholder = TextUtils.isEmpty(path);

			int wholeQuality;
			// Positive in-memory photo constants win; otherwise the stored preferences supply size
			// and quality.
			int wholePhotoSize = PhotoConstants.photoWidthWhole > 0 ? PhotoConstants.photoWidthWhole
					: PreferenceHelper.getInt(CommonPreference.PHOTO_WIDTH_WHOLE);
			int correctPhotoSize = PhotoConstants.photoWidthCorrect > 0 ? PhotoConstants.photoWidthCorrect
					: PreferenceHelper.getInt(CommonPreference.PHOTO_WIDTH_CORRECT);
			int quantity = PhotoConstants.photoQualityWhole > 0 ? PhotoConstants.photoQualityWhole
					: PreferenceHelper.getInt(CommonPreference.PHOTO_QUALITY_WHOLE);
			int photoQualityCorrect = PhotoConstants.photoQualityCorrect > 0 ? PhotoConstants.photoQualityCorrect
					: PreferenceHelper.getInt(CommonPreference.PHOTO_QUALITY_CORRECT);
			// Mode 1 uses the whole-page size and quality, mode 5 the correct-mode ones, and any
			// other mode a fixed 1440 px at quality 85.
			boolean isWholeSearch = searchType == 1;
			int photoSize;
			if (isWholeSearch) {
				photoSize = wholePhotoSize;
				wholeQuality = quantity;
			} else if (searchType == 5) {
				photoSize = correctPhotoSize;
				wholeQuality = photoQualityCorrect;
			} else {
				photoSize = 1440;
				wholeQuality = 85;
			}

			// Cleared first, so a failed run leaves null and onPostExecute only closes the screen.
			imageBytes = null;
			try {// crop
                // The placeholder is decoded from a bundled resource at 915 by 1317. A real photo
                // is decoded to fit within photoSize on both sides.
                Bitmap bitmap = usePlaceholder
                        ? BitmapUtils2.decodeResource(getApplicationContext(), 2131232036, 915, 1317)
                        : BitmapUtils2.decodeFile(new File(path), photoSize, photoSize, null);
                // The placeholder is always JPEG. A real file keeps the format that the helper
                // derives from its path.
                Bitmap.CompressFormat format = usePlaceholder
                        ? Bitmap.CompressFormat.JPEG
                        : com.baidu.homework.activity.user.ugc.BitmapUtils2.getCompressFormat(path);
                // Whole-page shots are turned back by the display rotation. For example,
                // displayRotation 90 rotates by 270.
                if (!usePlaceholder && isWholeSearch && displayRotation != 0) {
                    bitmap = app.image4.BitmapUtils2.rotateBitmap(bitmap, 360 - displayRotation);
                }
                // A fixed temp file is used and deleted once its bytes are read.
                File cropImgFile = new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP), "crop_img");

                // write crop image to temp file
                FileOutputStream fos = new FileOutputStream(cropImgFile);
                // The stream is closed even when compression throws.
                try {
                    bitmap.compress(format, wholeQuality, fos);
                } finally {
                    fos.close();
                }

				// EXIF is written on the compressed file, so the read-back bytes carry the time
				// and device tags.
				ExifInterface exif = new ExifInterface(cropImgFile.getAbsolutePath());
				// 在exif信息中保存裁剪后的时间和设备信息
				exif.setAttribute(ExifInterface.TAG_DATETIME, String.valueOf(TimeUtils.getServerTimeMillis()));
				PhotoImageUtils.writeDeviceInfo(CameraManyQuestionsActivity.this, exif);
				// A failed EXIF save is only logged; the bytes are still read without the tags.
				try {
					exif.saveAttributes();
				} catch (IOException e) {
					LOG.d("saveAttributes exception");
				}

				// The image travels to search as bytes, so the temp file can be removed right
				// away.
				imageBytes = FileUtils.readBytes(cropImgFile);
				FileUtils.deleteFile(cropImgFile);

			} catch (OutOfMemoryError e) {
				// Any failure leaves imageBytes null. The toast is shown from here and the screen
				// closes in onPostExecute.
				ToastUtil.showToast(CameraManyQuestionsActivity.this, Toast.LENGTH_SHORT, "图片加载失败，请重试");
			} catch (Exception e) {
				ToastUtil.showToast(CameraManyQuestionsActivity.this, Toast.LENGTH_SHORT, "图片加载失败，请重试");
				e.printStackTrace();
			}
			// Results are passed through the imageBytes field, not the return value.
			return null;
		}

		@Override
		public final void onPostExecute(Void unused) {
			super.onPostExecute(unused);
			CameraManyQuestionsActivity activity = CameraManyQuestionsActivity.this;
			// doInBackground has already toasted the failure. The preview was stopped after the
			// shot, so the camera closes as before, without a search for no image.
			if (imageBytes == null) {
				// Without bytes no search is started; the screen just closes.
				activity.finish();
				return;
			}
			Intent intent;
            // Only modes 1 and 5 start a search. With any other mode current at this point, the
            // screen just closes.
            if (searchType == 1) {
                intent = SearchIntentFactory.createIntent(activity, imageBytes, fromCamera ? 0 : 1, "", searchModes, false,
                        "", "",
                        createUniqueName(), "");
				if (intent != null) {
					activity.startActivity(intent);
				}
			} else if (searchType == 5) {
                // Correct mode passes the placeholder flag and uses code 104 when the placeholder
                // stood in for a photo.
                intent = SearchIntentKt.createIntent(activity, imageBytes, fromCamera ? 0 : 1, usePlaceholder,
                        usePlaceholder ? 104 : 0, searchModes,
                        AbTestGate.instance.getTier(), "", "", "", createUniqueName());
				if (intent != null) {
					activity.startActivity(intent);
				}
			}
			// The search opens with the same transition as the crop page, and this camera closes
			// behind it.
			activity.overridePendingTransition(2130772024, 2130772025);
			activity.finish();
		}
	}
}
