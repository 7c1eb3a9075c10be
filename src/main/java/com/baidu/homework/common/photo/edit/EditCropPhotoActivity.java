/*
 * Loads an image from the path passed in the launch intent and shows it in a zoomable view under
 * an adjustable crop rectangle. On confirm it writes the cropped, rotated and rescaled result as
 * JPEG. LoadImageTask decodes off the main thread within a pixel budget equal to the screen area,
 * then showImage fits the bitmap and sets the default crop rectangle. Rotate clicks count quarter
 * turns in the rotation field, and SaveImageTask applies them only when saving. SaveImageTask maps
 * the on-screen crop back to raw image pixels, decodes just that region, rotates and scales it,
 * and returns the crop rect and saved path to the caller. The bitmap field is shared by both tasks
 * and the views, and the saving flag blocks a second save while one runs.
 */
package com.baidu.homework.common.photo.edit;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.documentfile.provider.ExtraIntentBuilder;
import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.R;
import com.baidu.homework.common.photo.core.PhotoCropView;
import com.baidu.homework.common.photo.core.PhotoImageUtils;
import com.baidu.homework.common.photo.core.TouchImageView;
import com.baidu.homework.common.utils.ActivityUtil;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.baidu.homework.common.utils.StatusBarUtil;
import com.baidu.homework.common.utils.TimeUtils;

import diagnostics.Logger2;
import app.display2.DisplayUtils;
import app.photoedit.CropCloseClickListener;
import app.photoedit.CropImageMoveListener;
import app.photoedit.CropRatioResetTask;
import app.photoedit.CropRectChangeListener;
import app.photoedit.ToggleEnhanceButtonTask;
import app.stat2.StatisticsLogger;
import com.baidu.homework.common.photo.edit.lib.path.PhotoPathUtil;
import ui.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 编辑／裁剪图片页面
 */
public class EditCropPhotoActivity extends FragmentActivity implements View.OnClickListener, PhotoCropView.CropListener {

	static {
		Logger2.forTag("PhotoCropActivity");
	}

	/**
	 * Puts the image path under INPUT_IMAGE_PATH, which onCreate reads back, and adds the boolean
	 * under "show_photo_crop_btn".
	 */
	public static Intent createIntent(Context ctx, String inputImagePath,
									  boolean showCamera) {
		Intent intent = ExtraIntentBuilder.a(ctx, EditCropPhotoActivity.class, INPUT_IMAGE_PATH, inputImagePath);
		intent.putExtra("show_photo_crop_btn", showCamera);

		return intent;
	}
	
	/**
	 * JPEG quality used for both files written by SaveImageTask.
	 */
	public final int compressQuality = 70;
	
	public static final String INPUT_IMAGE_PATH = "INPUT_IMAGE_PATH";

	public static final String RESULT_DATA_IMAGE_RECT = "RESULT_DATA_IMAGE_RECT";

	public static final String CROP_PHOTO_PATH = "CROP_PHOTO_PATH";
	
	public PhotoCropView cropView;
	
	public String imagePath;
	
	public TouchImageView touchImageView;
	
	public Bitmap bitmap;
	
	public ImageView resetButton;
	
	/**
	 * Count of quarter turns, kept in 0 to 3 by rotate() and multiplied by 90 degrees when saving.
	 * The reset button and a save that runs out of memory set it back to 0.
	 */
	public int rotation = 0;

	/**
	 * Set by onClick before SaveImageTask starts and cleared in its onPostExecute, so repeated
	 * taps on the crop button start only one save.
	 */
	public boolean saving = false;
	
	/**
	 * Assigned only at the end of a successful save; it is the path sent back under
	 * CROP_PHOTO_PATH.
	 */
	public String croppedPath;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// Finishing before setContentView means no view is looked up for an activity without an
		// intent.
		if (intent == null) {
			finish();
			return;
		}
		setContentView(R.layout.activity_edit_crop_photo);
		imagePath = intent.getStringExtra(INPUT_IMAGE_PATH);
		initViews();
		// initViews runs first because the load task's result is shown through touchImageView and
		// cropView.
		initData();
	}
	
	@Override
	public final void onDestroy() {
		super.onDestroy();
	}
	
	public boolean imageShown = false;
	
	/**
	 * params[0] is the file path and params[1] is the pixel budget as a string. The decoded image
	 * goes into the shared bitmap field rather than the task result.
	 */
	public final class LoadImageTask extends AsyncTask<String, Integer, Void> {
		
		@Override
		public final void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		public final Void doInBackground(String... params) {
			String path = params[0];
			int pixelCount = NumberParseUtils.parseInt(params[1]);
			try {
				// If decoding throws, bitmap keeps its previous value, so onPostExecute shows
				// nothing new.
				bitmap = BitmapUtils2.decodeFile(new File(path), pixelCount);
			} catch (OutOfMemoryError e) {
				ToastUtil.showToast(EditCropPhotoActivity.this, 0, "图片加载失败，请重试");
			} catch (Exception e) {
				ToastUtil.showToast(EditCropPhotoActivity.this, 0, "图片加载失败，请重试");
				e.printStackTrace();
			}
			return null;
		}
		
		@Override
		public final void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (bitmap == null || bitmap.isRecycled()) {
			    //图片加载失败的错误提示放到doInBackground中了
                return;
            }
			try {
				if (touchImageView != null && cropView != null) {
					showImage();
				}
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public final void showImage() {
		// Guards against showing the image twice. A save that runs out of memory clears it, so the
		// image that LoadImageTask reloads then is shown.
		if (imageShown) {
			return;
		}
		imageShown = true;
		touchImageView.showBitmapFitCenter(bitmap);
		cropView.setVisibility(View.VISIBLE);

		// Posting defers initDefaultRect until after the fit-center call has been handled, so the
		// default crop rectangle is built from the image's fitted on-screen rectangle.
		cropView.post(new Runnable() {

			@Override
			public final void run() {
				cropView.initDefaultRect(touchImageView.getCurrentRect());
			}
		});

	}
	
	private void initViews() {
		cropView = findViewById(R.id.sogou_crop_inner_view);
		cropView.setIsEqualRatio(false);
		cropView.setInterface(this);
		cropView.setVisibility(View.INVISIBLE);
		cropView.setInterface(new CropRectChangeListener(this));
		int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
		// Bottom limit for the crop frame. For example, on a 1920 px screen with density 3, 160 dp
		// is 480 px, and with a 72 px status bar the limit is 1920 - 480 - 72 = 1368.
		int displayBottom = ActivityUtil.getScreenHeight(this) - DisplayUtils.dpToPx(160.0F) - statusBarHeight;
		cropView.setDisplayBottom(displayBottom);
		findViewById(R.id.camera_crop).setOnClickListener(this);
		((TextView)findViewById(R.id.btn_takePhotoBack)).setOnClickListener(this);
		resetButton = findViewById(R.id.reset_cordinate);
		resetButton.setOnClickListener(this);
		// Startup passes gap 0. The rotate button passes 1.
		postRotation(0);
		ImageView closeDelete = findViewById(R.id.editDeleteButton);
		closeDelete.setOnClickListener(new CropCloseClickListener(this));
		touchImageView = findViewById(R.id.touch_edit_crop_img);
		touchImageView.setDoubleClickDisable(true);
		// The zoom view centres the image within the largest rectangle the crop view allows.
		touchImageView.setCenterRegion(cropView.getMaxCropRect());
		touchImageView.setOnBitmapScalChangedListener(new CropImageMoveListener(this));
	}
	
	private void initData() {
		try {
			// Orientation is fixed in the file before decoding. A failure here is only printed, so
			// loading still goes ahead.
			PhotoImageUtils.fixImageOrientation(this, imagePath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Point screen = ActivityUtil.getScreenSize(this);
		// The pixel budget is the screen area, for example 1080 × 1920 = 2,073,600.
		int screenSize = screen.x * screen.y;
		new LoadImageTask().execute(imagePath, String.valueOf(screenSize));
	}
	
	public final class SaveImageTask extends AsyncTask<Void, Void, Boolean> {
		@Override
		public final void onPreExecute() {
			super.onPreExecute();
			findViewById(R.id.loadView).setVisibility(View.VISIBLE);
		}
		
		@Override
		public final void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			saving = false;
			findViewById(R.id.loadView).setVisibility(View.GONE);
			// doInBackground returns true when bitmap is null, so a null bitmap is still reported
			// here as a failed save.
			if (!result || bitmap == null) {
				ToastUtil.showToast(EditCropPhotoActivity.this, 0, "图片保存失败，请重试");
				return;
			} 
			Intent intent = new Intent();
			intent.putExtra(RESULT_DATA_IMAGE_RECT, cropView.getCropRect());
			intent.putExtra(CROP_PHOTO_PATH, croppedPath);
			setResult(RESULT_OK, intent);
			finish();
		}
		
		@Override
		public final Boolean doInBackground(Void... params) {
			// Remembers the bitmap currently displayed so the out-of-memory handler never recycles
			// it.
			Bitmap shownBitmap = bitmap;
			try {
				saving = true;
				Rect cropRect = new Rect((int)cropView.getCropRect().left, (int)cropView.getCropRect().top, (int)cropView.getCropRect().right, (int)cropView.getCropRect().bottom);
				RectF bitmapRect = touchImageView.getCurrentRect();
				// Intersects the crop rectangle with the image's on-screen bounds, so any crop
				// area outside the picture is dropped.
				cropRect.left = (int) (cropRect.left > bitmapRect.left ? cropRect.left : bitmapRect.left);
				cropRect.right = (int)(cropRect.right < bitmapRect.right ? cropRect.right : bitmapRect.right);
				cropRect.top = (int) (cropRect.top > bitmapRect.top ? cropRect.top : bitmapRect.top);
				cropRect.bottom = (int) (cropRect.bottom < bitmapRect.bottom ? cropRect.bottom : bitmapRect.bottom);
				Point size = BitmapUtils2.getImageSize(imagePath);
				int rawWidth = size.x;
				int rawHeight = size.y;
				RectF finalRect = new RectF();
				// Converts to fractions of the displayed image. left and top are offsets from its
				// left and top edges, while right and bottom are margins from its right and bottom
				// edges. For example, with the image at left 100 and width 800, a crop from 300 to
				// 700 gives left 0.25 and right 1 - 600/800 = 0.25.
				finalRect.left = (cropRect.left - bitmapRect.left) / bitmapRect.width();
				finalRect.top = (cropRect.top - bitmapRect.top) / bitmapRect.height();
				finalRect.right = 1 - ((cropRect.right - bitmapRect.left) / bitmapRect.width());
				finalRect.bottom = 1 - ((cropRect.bottom - bitmapRect.top) / bitmapRect.height());
				// Each branch chooses which displayed margin becomes which edge of the unrotated
				// image for that number of quarter turns, and turns the right and bottom margins
				// back into edges by taking 1 minus the margin. With rotation 0, the example above
				// gives left 0.25 and right 0.75.
				RectF resultRect = new RectF();
				if (rotation == 0) {
					resultRect.left = finalRect.left;
					resultRect.top = finalRect.top;
					resultRect.right = 1 - finalRect.right;
					resultRect.bottom = 1 - finalRect.bottom;
				} else if (rotation == 1) {
					resultRect.left = finalRect.top;
					resultRect.top = finalRect.right;
					resultRect.right = 1 - finalRect.bottom;
					resultRect.bottom = 1 - finalRect.left;
				} else if (rotation == 2) {
					resultRect.left = finalRect.right;
					resultRect.top = finalRect.bottom;
					resultRect.right = 1 - finalRect.left;
					resultRect.bottom = 1 - finalRect.top;
				} else if (rotation == 3) {
					resultRect.left = finalRect.bottom;
					resultRect.top = finalRect.left;
					resultRect.right = 1 - finalRect.top;
					resultRect.bottom = 1 - finalRect.right;
				}

				// Scales by the file's own dimensions, not by the downsampled bitmap's. With a raw
				// width of 4000, 0.25 and 0.75 become 1000 and 3000.
				cropRect.left = (int) (resultRect.left * rawWidth);
				cropRect.right = (int) (resultRect.right * rawWidth);
				cropRect.top = (int) (resultRect.top * rawHeight);
				cropRect.bottom = (int) (resultRect.bottom * rawHeight);
				// Clamps the rectangle to the raw image bounds, because the casts and rounding can
				// push an edge just outside.
				cropRect.left = cropRect.left < 0 ? 0 : cropRect.left;
				cropRect.top = cropRect.top < 0 ? 0 : cropRect.top;
				cropRect.right = cropRect.right <= rawWidth ? cropRect.right : rawWidth;
				cropRect.bottom = cropRect.bottom <= rawHeight ? cropRect.bottom : rawHeight;
				BitmapRegionDecoder decoder = null;
				try {
					// If the region decoder cannot be created, decoder stays null and the full
					// image is decoded instead.
					decoder = BitmapRegionDecoder.newInstance(imagePath, true);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (decoder != null) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 1;
					try {
						// The decoder is recycled in the finally block even when every retry fails
						// and cropBitmap throws.
						bitmap = cropBitmap(bitmap, decoder, cropRect, options, 8);
					} finally {
						decoder.recycle();
					}
				} else {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 1;
					Bitmap tempbitmap = BitmapUtils2.decodeFile(imagePath, options, 8);
					if (tempbitmap != null) {
						bitmap = Bitmap.createBitmap(tempbitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
						// createBitmap can return the source itself when the region covers the
						// whole image, so tempbitmap is recycled only when a distinct copy was
						// made.
						if (bitmap == null || bitmap.equals(tempbitmap)) {
							bitmap = tempbitmap;
						} else {
							tempbitmap.recycle();
						}
					}
				}
				Matrix matrix = null;
				// Rotation is applied after cropping, so only the cut region is turned.
				if (rotation != 0) {
					matrix = new Matrix();	
					matrix.setRotate(rotation * 90);
					try {
						bitmap = createBitmapWithRetry(bitmap, matrix, 8);
					} catch (OutOfMemoryError e) {
						ToastUtil.showToast(EditCropPhotoActivity.this, 0, getString(R.string.common_image_crop_fail));
						StatisticsLogger.logEvent("PHOTO_CROP_IMAGE_FAIL", "err", "rotatefail");
						return false;
					}
				}
				
				// A null bitmap skips writing and still returns true. onPostExecute then treats it
				// as a failure.
				if (bitmap == null) {
					return true;
				}
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
				// Whatever sizes getScaledSize returns, each side is kept at a minimum of 1 pixel
				// for createScaledBitmap.
				if (width > 0 || height > 0) {
					int width2 = BitmapUtils2.getScaledSize(0, 0, width, height);
					int height2 = BitmapUtils2.getScaledSize(0, 0, height, width);
					bitmap = Bitmap.createScaledBitmap(bitmap, width2 > 0 ? width2 : 1, height2 > 0 ? height2 : 1, true);
				}
				// First copy, a fixed-name file in the temporary directory. The stream is closed
				// in finally even if compress throws.
				File resultFile = new File(DirectoryManager.getDirectory(DirectoryManager.DirType.TMP), "edit_crop_img");
				FileOutputStream resultFOS = new FileOutputStream(resultFile);
				try {
					bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, resultFOS);
				} finally {
					resultFOS.close();
				}
				ExifInterface exifInterface = new ExifInterface(resultFile.getAbsolutePath());
				// saveAttributes rewrites the JPEG just written, adding the current time as its
				// date tag.
				exifInterface.setAttribute(ExifInterface.TAG_DATETIME, String.valueOf(TimeUtils.getCurrentTime()));
				exifInterface.saveAttributes();
				FileUtils.setFileReadable(resultFile);
				FileUtils.scanFile(resultFile);
				// Second copy, at a path derived from the input image. Its path is the one
				// returned to the caller.
				File croppedFile = PhotoPathUtil.createTempImageFile(imagePath);
				BitmapUtils2.saveBitmap(bitmap, croppedFile, compressQuality);
				croppedPath = croppedFile.getAbsolutePath();
				return true;
				
			} catch (FileNotFoundException e) {
				StatisticsLogger.logEvent("PHOTO_CROP_IMAGE_FAIL", "err", "filenotfound");
				return false;
			} catch (IOException e) {
				StatisticsLogger.logEvent("PHOTO_CROP_IMAGE_FAIL", "err", "ioexception");
				return false;
			} catch (OutOfMemoryError e) {
				// On memory failure the bitmap is reloaded with half the pixel budget so a later
				// save has less to hold. The bitmap still shown in the view is not recycled here;
				// imageShown and rotation are cleared so showImage displays the reloaded one.
				if (bitmap != null && bitmap != shownBitmap) {
					bitmap.recycle();
				}
				imageShown = false;
				rotation = 0;
				Point screen = ActivityUtil.getScreenSize(EditCropPhotoActivity.this);
				int screenSize = screen.x * screen.y;
				// The budget is halved, for example 2,073,600 becomes 1,036,800.
				new LoadImageTask().execute(imagePath, String.valueOf(screenSize / 2));
				StatisticsLogger.logEvent("PHOTO_CROP_IMAGE_FAIL", "err", "oom");
				return false;
			} catch (Exception e) {
				StatisticsLogger.logEvent("PHOTO_CROP_IMAGE_FAIL", "err", "exception");

				e.printStackTrace();
				return false;
			}
		}
	}
	
	/**
	 * Builds the transformed bitmap, halving the matrix scale with postScale after each
	 * out-of-memory error and retrying with one fewer attempt. The caller's matrix is changed in
	 * place. If no attempt yields a bitmap, it throws a plain Exception, which the save's generic
	 * catch logs as "exception".
	 */
	public final Bitmap createBitmapWithRetry(Bitmap bitmap, Matrix matrix, int retryCount) throws Exception {
		Bitmap tempBitmap = null;
		int top = bitmap.getHeight();
		int left = bitmap.getWidth();
		int retry = retryCount;
		while (retry > 0) {
			try {
				tempBitmap = Bitmap.createBitmap(bitmap, 0, 0, left, top, matrix, false);
				break;
			} catch (OutOfMemoryError e) {
				matrix.postScale(0.5F, 0.5F);
				retry --;
				tempBitmap = createBitmapWithRetry(bitmap, matrix, retry);
			}
		}
		if (tempBitmap == null) {
			throw new Exception();
		}
		return tempBitmap;
	}
	
	/**
	 * Decodes the rectangle from the region decoder. After each out-of-memory error it doubles
	 * inSampleSize (1, 2, 4 and so on) and retries with one fewer attempt, so the region may come
	 * back smaller than its raw size. The options object is changed in place, and a plain
	 * Exception is thrown if nothing decodes.
	 */
	@TargetApi(10)
	public final Bitmap cropBitmap(Bitmap bitmap, BitmapRegionDecoder decoder, Rect rect, BitmapFactory.Options options, int retryCount) throws  Exception {
		Bitmap tempBitmap = null;
		int retry = retryCount;
		while (retry > 0) {
			try {
				tempBitmap = decoder.decodeRegion(rect, options);
				break;
			} catch (OutOfMemoryError e) {
				options.inSampleSize = 2 * options.inSampleSize;
				retry --;
				tempBitmap = cropBitmap(bitmap, decoder, rect, options, retry);
			}
		}
		if (tempBitmap == null) {
			throw new Exception();
		}
		return tempBitmap;
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.camera_crop) {
			if (!saving) {
				saving = true;
				new SaveImageTask().execute();
			}
		} else if (id == R.id.reset_cordinate) {
			// The reset path clears the zoom, the rotation count and the crop frame. When the
			// reset image is still wider than the screen or taller than the centre region, a
			// double-tap is simulated on the view.
			if ( touchImageView.getCenterRegion() != null ) {
				touchImageView.resetView();
				rotation = 0;
				RectF crop = touchImageView.getCenterRegion();
				RectF current = touchImageView.getCurrentRect();
				if ( current != null
						&& (current.width() > DisplayUtils.getScreenMetrics().widthPixels || current.height() > crop.height()) ) {
					touchImageView.onDoubleTap(null);
				}
				// The crop ratio reset runs 100 ms later, after the view has been reset.
				resetCrop();
			}
		} else if (id == R.id.btn_takePhotoBack) {
			postRotation(1);
			rotate();
		}
	}
	
	/**
	 * The task is posted through resetButton with a 1 ms delay, so it runs on the UI thread after
	 * the current event.
	 */
	public final void postRotation(int gap) {
		resetButton.postDelayed(new ToggleEnhanceButtonTask(this, gap), 1);
	}
	
	private void rotate() {
		rotation++;
		// Keeps the count in 0 to 3. For example, 3 + 1 wraps to 0, and a negative value such as
		// -1 maps to -1 % 4 + 4 = 3.
		rotation = rotation < 0 ? rotation % 4 + 4 : rotation % 4;
		// The count advances even before an image has loaded. Only the on-screen turn is skipped.
		if (bitmap != null) {
			touchImageView.rotate(90);
		}
	}
	
	private void resetCrop() {
		resetButton.postDelayed(new CropRatioResetTask(this), 100);
	}
	
	@Override
	public final void onRectChange(RectF rect) {

	}

}
