/*
 * Captures a view into one reused bitmap in horizontal bands of a fixed printed height, and feeds
 * those bands to the Bluetooth printer from a worker thread. sendPrintData derives the scale from
 * printer image width to view width, then the band height in view pixels and the band count, and
 * allocates tempBitmap. PrintRunnable checks the context and storage permissions, then starts
 * partitioned printing. The callback from createOnPartitionBitmapListener draws band i into
 * tempBitmap when asked for it. scale, captureHeight, tempBitmap, changeHeightIndex and
 * lastCaptureHeight are shared by these steps, so sendPrintData must run before any band is
 * requested.
 */
package com.lanlavo.libprint.ui.capture.task;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lanlavo.libprint.ui.capture.listener.IOnPrintListener;
import com.lanlavo.libprint.ui.capture.listener.OnPartitionPrintListener;
import com.lanlavo.libprint.ui.capture.model.PartitionPrintConfigModel;
import com.lanlavo.libprint.ui.module.device.manager.DeviceManager;
import com.lanlavo.libprint.ui.utils.PrintLogUtil;
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager;

import core.AppContext;
import app.print.listener.bitmap.BitmapPrintCallback;
import auth.util.AuthHelper;

/**
 * 对视图进行截取，并对截取视图按固定高度分区打印
 *
 */
public abstract class BasePartitionCapturePrintTask<T extends View> extends BasePrintTask<PartitionPrintConfigModel> {
    /**
     * Height in output pixels of each full band; the band height in view pixels is this divided by
     * scale.
     */
    private static final int TARGET_HEIGHT = 2160;

    protected T captureView;
    private int captureHeight;
    /**
     * Output pixels per view pixel, at least 1 once sendPrintData runs; it keeps its previous
     * value when no new ratio is computed.
     */
    private float scale;
    private Bitmap tempBitmap;

    /**
     * Index of the final, shorter band, or -1 when the content divides into full bands;
     * lastCaptureHeight is that band's height in output pixels.
     */
    private int changeHeightIndex = -1;
    private int lastCaptureHeight = -1;

    public BasePartitionCapturePrintTask(T view) {
        this(null, view);
    }

    public BasePartitionCapturePrintTask(PartitionPrintConfigModel configModel, T view) {
        super(configModel);
        this.captureView = view;
    }

    @Override
    public PartitionPrintConfigModel getDefaultConfigModel() {
        return new PartitionPrintConfigModel(1);
    }

    @Override
    public void sendPrintData(Context context, boolean textOnly, int count) {
        //获取当前连接打印机的图片宽度
        int targetWidth = DeviceManager.getInstance().getCurrentImageWidth();
        //获取需要截图的宽度
        int viewContentWidth = getViewContentWidth();
        // Rescales only when the printer width is known and differs from a nonzero view width; for
        // example, printer 576 and view 288 give scale 2.0.
        if (targetWidth > 0 && viewContentWidth != targetWidth && viewContentWidth != 0) {
            //缩放比例
            scale = targetWidth * 1.0f / viewContentWidth;
        }

        // A view wider than the printer is not shrunk, so the bitmap keeps the view's width.
        if (scale < 1) {
            scale = 1;
        }
        //获取打印的高度
        captureHeight = Math.round(TARGET_HEIGHT / scale);
        //截图内容的高度
        int viewContentHeight = getViewContentHeight();
        // Worked example: scale 2 gives captureHeight round(2160/2)=1080; a view 2500 high gives 2
        // full bands, and the 340 view pixels left give lastCaptureHeight ceil(680)=680, so band 2
        // becomes a short third band.
        int partitionCount = viewContentHeight / captureHeight;
        //剩下那点缩放后的高度
        lastCaptureHeight = (int) Math.ceil((viewContentHeight - (captureHeight * partitionCount)) * scale);
        // A remainder of 0 or 1 output pixel is dropped instead of being printed as its own band.
        if (lastCaptureHeight > 1) {
            //如果大于1，表示有零头需要打印
            changeHeightIndex = partitionCount;
            partitionCount++;
        } else {
            changeHeightIndex = -1;
        }
        PrintLogUtil.i("target:【"
                + targetWidth
                + "," + TARGET_HEIGHT
                + "】，capture:【"
                + viewContentWidth
                + "," + captureHeight
                + "】，origin:【"
                + viewContentWidth
                + "," + viewContentHeight
                + "】，Count:" + partitionCount
                + "，Index:" + changeHeightIndex
                + "，lastHeight:" + lastCaptureHeight
                + "，scale:" + scale);
        //创建临时的截图bitmap
        tempBitmap = Bitmap.createBitmap((int) (viewContentWidth * scale), (int) (captureHeight * scale), Bitmap.Config.ARGB_8888);

        // Printing runs off the calling thread, and every band is drawn into the same bitmap, so
        // each returned band is overwritten by the next request.
        new Thread(new PrintRunnable(context, partitionCount, count)).start();
    }

    /**
     * The canvas is scaled before it is translated, so startY is in view pixels; filling white
     * before v.draw gives an opaque background in the band.
     */
    private void captureTargetBitmap(View v, int startY, float scale, Bitmap b) {
        Canvas c = new Canvas(b);
        c.scale(scale, scale);
        //裁剪，平移Canvas
        c.translate(0, -startY);
        //绘制白底
        c.drawColor(Color.WHITE);
        //绘制
        v.draw(c);
        //还原平移
        c.translate(0, startY);
    }

    /**
     * Holds the context, the band count and the copy count for one print job, and starts it on the
     * worker thread.
     */
    public class PrintRunnable implements Runnable {
        private Context context;
        private int captureCount;
        private int printCount;

        public PrintRunnable(Context context, int captureCount, int printCount) {
            this.context = context;
            this.captureCount = captureCount;
            this.printCount = printCount;
        }

        @Override
        public void run() {
            // Stops without any callback when there is no context or its Activity is finishing or
            // destroyed.
            if (context == null) return;
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())
                    return;
            }
            BitmapPrintCallback listener = createOnPartitionBitmapListener();
            //检查权限
            if (!AppContext.isUnavailable()) {
                // Below API 23 no runtime check is made and the flag stays true.
                boolean permissionGranted = true;
                String[] mPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                AuthHelper.traceCaller();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    for (int i = 0; i < mPermissions.length; i++) {
                        boolean granted = ContextCompat.checkSelfPermission(context, mPermissions[i])
                                == PackageManager.PERMISSION_GRANTED;
                        AuthHelper.traceCaller();
                        // Every listed permission must be granted for printing to start.
                        permissionGranted &= granted;
                        AuthHelper.traceCaller();
                    }
                }
                //权限通过
                if (permissionGranted) {
                    //截图成功回调,进行打印发送
                    BluetoothManager.getInstance().printPartition(context, captureCount, 1,
                            listener, printCount);
                } else {
                    // Denial goes through the same callback object, which forwards it to the
                    // config model's listener.
                    if (listener != null) {
                        listener.onPermissionDenied("Permission Denied: \nWRITE_EXTERNAL_STORAGE or READ_EXTERNAL_STORAGE", -1);
                    }
                }
            }
        }
    }

    /**
     * The anonymous callback reads the task's fields when each band is requested, not when it is
     * created.
     */
    private BitmapPrintCallback createOnPartitionBitmapListener() {
        return new BitmapPrintCallback(null) {
            @Override
            public Bitmap onSendPartitiveBmp(int i) {
                // Before the last short band, the bitmap's height is reduced in place to the
                // remainder.
                if (changeHeightIndex == i) {
                    tempBitmap.setHeight(lastCaptureHeight);
                }
                // Band i starts captureHeight*i view pixels down the view.
                captureTargetBitmap(captureView, captureHeight * i, scale, tempBitmap);
                PrintLogUtil.i("target:【" + i + "】【" + tempBitmap.getWidth() + "，" + tempBitmap.getHeight() + "】");
                return tempBitmap;
            }

            @Override
            public void onException(Exception e) {
                IOnPrintListener listener = configModel.getCallback();
                if (listener != null) {
                    // Only the exception message reaches the print listener.
                    listener.onSendPrintDataFailed(e.getMessage());
                }
            }

            @Override
            public void onPermissionDenied(String msg, int code) {
                OnPartitionPrintListener partitionPrintListener = configModel.getCallback();
                if (partitionPrintListener != null) {
                    partitionPrintListener.onPrintPermissionDenied(msg, code);
                }
            }
        };
    }

    /**
     * By default, uses the view's laid-out size; subclasses override both getters when the content
     * is larger than the view.
     */
    public int getViewContentHeight() {
        return captureView.getHeight();
    }

    public int getViewContentWidth() {
        return captureView.getWidth();
    }

    @Override
    public boolean isPrintDataIllegal() {
        // A zero dimension stops startPrintProcedure with a toast before any bitmap is sized from
        // these values.
        return getViewContentWidth() == 0 || getViewContentHeight() == 0;
    }
}
