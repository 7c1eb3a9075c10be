/*
 * Displays a single picture and lets the user save it or signal its deletion. The two
 * createShowIntent factories choose the source: a path or url with an optional delete button, or
 * raw bytes with a rotation angle. onCreate reads the intent, fills filePath or photoUrl and
 * starts decoding; every source ends in showBitmap, which rotates the image and sets it. filePath
 * is the state the save button depends on: it stays null until a local path, the cache copy of the
 * bytes or SaveBigPictureTask supplies one, and a save tap while it is null does nothing.
 */
package com.baidu.homework.common.photo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.BaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.camera.PhotoShowFileListener;

/**
 * Shows one picture full screen: a local file, a url (taken from the request cache or downloaded
 * by BigPictureLoadTask) or the bytes left in {@link #imageData} (INPUT_IMG_DATA), turned by
 * INPUT_IMAGE_RATE_ANGLE. The save button copies the shown file to the pictures folder; with
 * INPUT_IMG_DELETE a delete button returns RESULT_DATA_IS_DELETED to the caller.
 */
public class PhotoShowActivity extends BaseActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String INPUT_IMG_PATH = "INPUT_IMG_PATH";
    private static final String INPUT_IMG_DELETE = "INPUT_IMG_DELETE";
    private static final String INPUT_IMG_DATA = "INPUT_IMG_DATA";
    private static final String INPUT_IMAGE_RATE_ANGLE = "INPUT_IMAGE_RATE_ANGLE";

    /** Bytes of the picture to show, set by the caller before it starts the activity with INPUT_IMG_DATA. */
    public static byte[] imageData;

    /**
     * Set only for http and https paths; the save action reads filePath, not this.
     */
    public String photoUrl;
    /**
     * The file the save button copies; while it is null, saving does nothing.
     */
    public String filePath;
    public View saveButton;
    public ImageView imageView;
    public View loadingView;
    /**
     * Degrees to turn the shown bitmap. Only the byte-array factory sets it, so path launches show
     * the picture unturned.
     */
    public int rotateAngle;

    public static Intent createShowIntent(Context context, String imagePath, boolean isDelete) {
        // isDelete is boxed as a Byte for the patch argument array, while its declared type stays
        // Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, imagePath, new Byte(isDelete ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 18920, new Class[]{Context.class, String.class, Boolean.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, PhotoShowActivity.class);
        intent.putExtra(INPUT_IMG_PATH, imagePath);
        intent.putExtra(INPUT_IMG_DELETE, isDelete);
        return intent;
    }

    public static Intent createShowIntent(Context context, byte[] data, int imageRateAngle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, data, new Integer(imageRateAngle)}, null, changeQuickRedirect, true, 18921, new Class[]{Context.class, byte[].class, Integer.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // The bytes are too large for an extra, so they wait in the static field.
        imageData = data;
        Intent intent = new Intent(context, PhotoShowActivity.class);
        // This is only a flag; when onCreate sees it, it takes the bytes from imageData.
        intent.putExtra(INPUT_IMG_DATA, true);
        intent.putExtra(INPUT_IMAGE_RATE_ANGLE, imageRateAngle);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18922, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_photo_show);
        imageView = findViewById(R.id.photo_show_image);
        loadingView = findViewById(R.id.photo_show_loading);
        saveButton = findViewById(R.id.photo_show_save);
        View deleteButton = findViewById(R.id.photo_show_delete);
        imageView.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        Intent intent = getIntent();
        rotateAngle = intent.getIntExtra(INPUT_IMAGE_RATE_ANGLE, 0);
        if (intent.getBooleanExtra(INPUT_IMG_DELETE, false)) {
            deleteButton.setVisibility(View.VISIBLE);
        }
        // The data branch returns on its own, so an INPUT_IMG_PATH extra in the same intent is
        // ignored.
        if (intent.getBooleanExtra(INPUT_IMG_DATA, false)) {
            byte[] data = imageData;
            // The static field is cleared right after it is read. The class therefore does not
            // keep the bytes, and a later launch with INPUT_IMG_DATA but no new bytes shows
            // nothing.
            imageData = null;
            if (data != null) {
                // The bytes are written to a fixed cache file so there is a file to save; each
                // launch overwrites the previous copy.
                File file = new File(getCacheDir(), "photo_show_data.jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(data);
                    filePath = file.getAbsolutePath();
                } catch (IOException e) {
                    // A failed write only leaves saving unavailable; the bytes are still decoded
                    // and shown below.
                    filePath = null;
                }
                // Decoded on the main thread, straight from the bytes rather than from the file
                // just written.
                showBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
            }
            return;
        }
        String path = intent.getStringExtra(INPUT_IMG_PATH);
        if (path == null) {
            return;
        }
        // Only an http or https prefix counts as a url; any other string is treated as a local
        // file path and decoded directly.
        if (path.startsWith("http://") || path.startsWith("https://")) {
            photoUrl = path;
            new BigPictureLoadTask(this).execute(path);
        } else {
            filePath = path;
            new LoadPictureTask().execute(path);
        }
    }

    public void showLoading(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 18923, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setLoading(boolean loading) {
        showLoading(loading);
    }

    public void showBitmap(Bitmap bitmap) {
        // A null bitmap from a failed decode leaves the image view unchanged.
        if (bitmap == null) {
            return;
        }
        // The modulo skips whole turns: 0, 360 or -720 draw the bitmap as is, while 90 or -90
        // build a rotated copy. The filter flag true smooths the resampled pixels.
        if (rotateAngle % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotateAngle);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18924, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == R.id.photo_show_save) {
            if (filePath != null) {
                // Disabled before the copy starts so that further taps cannot start more copies.
                saveButton.setEnabled(false);
                saveToPictures(new File(filePath), new PhotoShowFileListener(this));
            }
        } else if (id == R.id.photo_show_delete) {
            Intent data = new Intent();
            // The caller learns of the deletion only through this extra; the file itself is not
            // touched here.
            data.putExtra("RESULT_DATA_IS_DELETED", true);
            setResult(RESULT_OK, data);
            finish();
        } else {
            // Any other click, including one on the image, closes the viewer without setting a
            // result.
            finish();
        }
    }

    /** Copies the file into the public pictures folder off the main thread; the listener hears the end on the main thread. */
    private void saveToPictures(final File source, final PhotoShowFileListener listener) {
        new AsyncTask<Void, Void, File>() {
            @Override
            protected File doInBackground(Void... params) {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // When there is no usable folder, either null or one that cannot be created, the
                // task returns null, and onPostExecute reports that through onFailed.
                if (dir == null || (!dir.exists() && !dir.mkdirs())) {
                    return null;
                }
                // The millisecond timestamp names each copy, so repeated saves of one picture
                // produce separate files.
                File target = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // read returns -1 at the end of the stream, which stops the loop; chunks of at
                    // most 8192 bytes are written as they are read.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                    return target;
                } catch (IOException e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(File file) {
                if (file != null) {
                    listener.onSaved(file);
                } else {
                    listener.onFailed();
                }
            }
        }.execute();
    }

    /** Decodes the picture file given as the first argument and shows it. */
    public class LoadPictureTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... paths) {
            // decodeFile reads the full-size image without sampling and returns null for a missing
            // or undecodable file.
            return BitmapFactory.decodeFile(paths[0]);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            showBitmap(bitmap);
        }
    }

    /** Takes the cached copy of the big picture as the file to show and save, then loads it. */
    public class SaveBigPictureTask extends LoadPictureTask {
        @Override
        protected Bitmap doInBackground(String... paths) {
            // Set in the background before decoding, so the cached file becomes the save source
            // even if the decode fails.
            filePath = paths[0];
            return super.doInBackground(paths);
        }
    }
}
