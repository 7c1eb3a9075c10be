/*
 * Builds adjusted copies of a source bitmap: a contrast-filtered copy and a sharpened copy. Both
 * methods read the bitmap field and return a new ARGB_8888 bitmap of the same size. Neither writes
 * back to bitmap or originalBitmap, so repeated calls start from the same source rather than
 * compounding. The four color matrices are created lazily and kept between calls.
 */
package photo.enhance;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.baidu.homework.common.utils.DebugLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.img.ImageProcess;

public final class PhotoEnhancer {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final Bitmap originalBitmap;
  /**
   * Starts as the original and is the input to both methods.
   */
  public Bitmap bitmap;
  /**
   * Per-channel scale factor; 1 leaves colors unchanged.
   */
  public float contrast = 1f;

  /**
   * Reused across calls and reset each time, so nothing carries over between calls.
   */
  public ColorMatrix resultMatrix = null;
  /**
   * Freshly created matrices are identity, so base and tint change nothing unless set from
   * outside.
   */
  public ColorMatrix baseMatrix = null;
  public ColorMatrix contrastMatrix = null;
  public ColorMatrix tintMatrix = null;

  public PhotoEnhancer(Bitmap srcBitmap) {
    originalBitmap = srcBitmap;
    bitmap = originalBitmap;
  }

  public final Bitmap applyContrast() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(2)}, this,
        changeQuickRedirect, false, 19299, new Class[]{int.class}, Bitmap.class);
    if (proxyResult.isSupported) {
      return (Bitmap) proxyResult.result;
    }
    Bitmap bm = Bitmap
        .createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bm);
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    if (resultMatrix == null) {
      resultMatrix = new ColorMatrix();
    }
    if (baseMatrix == null) {
      baseMatrix = new ColorMatrix();
    }
    if (contrastMatrix == null) {
      contrastMatrix = new ColorMatrix();
    }
    if (tintMatrix == null) {
      tintMatrix = new ColorMatrix();
    }

    // The offset keeps mid-gray fixed: with contrast 1.5, vc is -64, so 128 maps to 192-64 = 128
    // while 200 maps to 300-64 = 236. ColorMatrix clamps results to 0-255.
    float vc = ((1f - contrast) * 128f);
    contrastMatrix.reset();
    contrastMatrix.set(new float[]{
        contrast, 0, 0, 0, vc,
        0, contrast, 0, 0, vc,
        0, 0, contrast, 0, vc,
        0, 0, 0, 1, 0});
    resultMatrix.reset();
    // postConcat applies base first, then tint, then contrast, so contrast works on the already
    // tinted colors.
    resultMatrix.postConcat(baseMatrix);
    resultMatrix.postConcat(tintMatrix);
    resultMatrix.postConcat(contrastMatrix);
    paint.setColorFilter(new ColorMatrixColorFilter(resultMatrix));
    // Draws the unchanged source through the filter; only the new bitmap holds the result.
    canvas.drawBitmap(bitmap, 0, 0, paint);
    return bm;
  }

  public final Bitmap sharpen(int progress) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(progress)}, this,
        changeQuickRedirect, false, 19300, new Class[]{int.class}, Bitmap.class);
    if (proxyResult.isSupported) {
      return (Bitmap) proxyResult.result;
    }
    DebugLogger.log("PhotoEnhance", "progress:" + progress);
    Bitmap bm = Bitmap
        .createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bm);
    Paint paint = new Paint();
    paint.setColor(Color.BLACK);
    // An identity matrix, so the copy is drawn unscaled at the origin.
    Matrix matrix = new Matrix();
    canvas.drawBitmap(bitmap, matrix, paint);

    // 锐化
    ImageProcess.usmBitmap(bm, 10, progress);

    return bm;
  }
}
