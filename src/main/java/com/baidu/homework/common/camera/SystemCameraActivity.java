/*
 * A pass-through activity. Static builders put the photo id's name, the source and a no-crop flag
 * into the intent. onCreate launches the matching system intent once, and onActivityResult turns
 * the reply into this activity's own result before finishing. A photo ends up in the file
 * ImageProcessor.getPhotoFile gives for the PhotoId: the camera writes it there directly, and a
 * gallery pick is copied there from its content uri.
 */
package com.baidu.homework.common.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.baidu.homework.common.photo.core.ImageProcessor;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.FileUriUtils;
import com.baidu.homework.common.utils.FileUtils;
import com.dradenor.camera.entity.PhotoId;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo with the system camera, or picks one from the gallery, into the PhotoId's photo
 * file (ImageProcessor.getPhotoFile), then returns RESULT_OK with that file's uri as data. A
 * video capture returns the recorded video's uri. Anything else returns RESULT_CANCELED.
 */
public class SystemCameraActivity extends Activity {
    public static final String INPUT_PHOTO_ID = "INPUT_PHOTO_ID";
    public static final String INPUT_SOURCE = "INPUT_SOURCE";
    public static final String INPUT_NO_CROP = "INPUT_NO_CROP";
    public static final int SOURCE_CAMERA = 0;
    public static final int SOURCE_GALLERY = 1;
    public static final int SOURCE_VIDEO = 2;
    private static final int REQUEST_SYSTEM = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    private PhotoId photoId;
    private int source;

    /**
     * The enum's name is stored so that onCreate can rebuild the PhotoId with PhotoId.valueOf.
     */
    private static Intent createIntent(Context context, PhotoId photoId, int source, boolean noCrop) {
        Intent intent = new Intent(context, SystemCameraActivity.class);
        intent.putExtra(INPUT_PHOTO_ID, photoId.name());
        intent.putExtra(INPUT_SOURCE, source);
        intent.putExtra(INPUT_NO_CROP, noCrop);
        return intent;
    }

    public static Intent createCameraIntent(Context context, PhotoId photoId) {
        return createIntent(context, photoId, SOURCE_CAMERA, false);
    }

    public static Intent startCameraIntent(Context context, PhotoId photoId) {
        return createCameraIntent(context, photoId);
    }

    public static Intent createGalleryIntent(Context context, PhotoId photoId) {
        return createIntent(context, photoId, SOURCE_GALLERY, false);
    }

    public static Intent startGalleryIntent(Context context, PhotoId photoId) {
        return createGalleryIntent(context, photoId);
    }

    public static Intent startGalleryIntent(Context context, PhotoId photoId, boolean noCrop) {
        return createIntent(context, photoId, SOURCE_GALLERY, noCrop);
    }

    public static Intent createAlbumIntent(Context context, PhotoId photoId, boolean noCrop) {
        return createIntent(context, photoId, SOURCE_GALLERY, noCrop);
    }

    public static Intent startVideoIntent(Context context, PhotoId photoId) {
        // Video capture always passes noCrop as true.
        return createIntent(context, photoId, SOURCE_VIDEO, true);
    }

    /**
     * The file a video recorded for photoId is written to, beside its photos in the image folder.
     */
    public File getVideoFile(PhotoId photoId) {
        // For PhotoId.CAMERA this is CAMERA_capture_video.mp4 in the IMAGE directory.
        return new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.IMAGE), photoId.name() + "_capture_video.mp4");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent input = getIntent();
        String name = input.getStringExtra(INPUT_PHOTO_ID);
        // Without the extra this falls back to PhotoId.CAMERA; a name that is not a PhotoId
        // constant makes valueOf throw IllegalArgumentException.
        photoId = name != null ? PhotoId.valueOf(name) : PhotoId.CAMERA;
        // Any value other than gallery or video takes the camera branch below.
        source = input.getIntExtra(INPUT_SOURCE, SOURCE_CAMERA);
        // When recreated, the system request is already running, so it is not launched a second
        // time. photoId and source are still re-read above, so onActivityResult has them.
        if (savedInstanceState != null) {
            return;
        }
        Intent system;
        if (source == SOURCE_GALLERY) {
            system = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            system.setType("image/*");
        } else if (source == SOURCE_VIDEO) {
            system = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        } else {
            system = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes the picture straight into the photo file through this uri. The
            // camera branch of onActivityResult therefore checks the file rather than the reply's
            // data.
            system.putExtra(MediaStore.EXTRA_OUTPUT, FileUriUtils.getFileUriFromAppContext(ImageProcessor.getPhotoFile(photoId)));
            system.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        try {
            startActivityForResult(system, REQUEST_SYSTEM);
        } catch (Exception e) {
            // No app on the device answers the request.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replies to any other request code are ignored and leave this activity open.
        if (requestCode != REQUEST_SYSTEM) {
            return;
        }
        Uri result = null;
        if (resultCode == RESULT_OK) {
            File photo = ImageProcessor.getPhotoFile(photoId);
            if (source == SOURCE_VIDEO) {
                // The video is not copied: the result is the uri the recorder returned, and a
                // reply with no data cancels.
                result = data != null ? data.getData() : null;
            } else if (source == SOURCE_GALLERY) {
                // A picked image is copied into the photo file so that callers get a file uri; a
                // failed copy leaves result null, which cancels.
                if (data != null && data.getData() != null && copyToFile(data.getData(), photo)) {
                    result = Uri.fromFile(photo);
                }
            } else if (photo.length() > 0) {
                result = Uri.fromFile(photo);
            }
        }
        if (result != null) {
            setResult(RESULT_OK, new Intent().setData(result));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private boolean copyToFile(Uri uri, File file) {
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // By this point the output file has already been opened, which creates or truncates
            // it, even though nothing will be copied.
            if (in == null) {
                return false;
            }
            // The try-with-resources closes both streams whether the copy succeeds or throws.
            FileUtils.copyStream(in, out);
            return true;
        } catch (Exception e) {
            // Any error while opening or copying returns false, which onActivityResult turns into
            // RESULT_CANCELED.
            e.printStackTrace();
            return false;
        }
    }
}
