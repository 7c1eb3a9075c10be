/*
 * Writes a text string into an image file's EXIF user comment tag through ExifInterface. The async
 * entry checks the file and text first and reports false at once when they are unusable. Otherwise
 * it hands TaskExecutor two tasks, one for the write and one for the callback notice. The
 * synchronous variant makes the same checks and prints any exception instead of throwing it. Both
 * paths end in writeUserComment, which opens, sets and saves the file in one pass.
 */
package app.webshare;

import android.text.TextUtils;

import androidx.exifinterface.media.ExifInterface;

import com.baidu.homework.base.ResultCallback;

import com.baidu.homework.common.task.Task;
import com.baidu.homework.common.task.TaskExecutor;

import java.io.File;
import java.io.IOException;

/**
 * ExifInterface 封装：写入图片注释信息
 */
public final class ExifWriter {
    public static void writeCommentAsync(final File file, final String content,
                                         final ResultCallback<Boolean> callback) {
        // A null file, null or empty text, a missing file or a zero-length file all end here with
        // false.
        if (file == null || TextUtils.isEmpty(content)
                || !file.exists() || file.length() <= 0) {
            if (callback != null) {
                callback.callback(false);
            }
            return;
        }

        TaskExecutor.execute(new Task() {
            @Override
            public void work() {
                try {
                    writeUserComment(file, content);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, new Task() {
            @Override
            public void work() {
                if (callback != null) {
                    // This task hands true to the callback; an IOException from the write is only
                    // printed inside the first task.
                    callback.callback(true);
                }
            }
        });
    }

    public static void writeCommentIfExists(final File file, final String content) {
        if (file == null) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(content)
                    && file.exists() && file.length() > 0) {
                writeUserComment(file, content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void writeUserComment(File file, String comment) throws IOException {
        ExifInterface exif = new ExifInterface(file.getPath());
        // Concatenating with "" turns a null comment into the text "null" instead of passing null
        // to setAttribute.
        exif.setAttribute(ExifInterface.TAG_USER_COMMENT, "" + comment);
        // saveAttributes rewrites the file in place; without it the new attribute stays in memory
        // only.
        exif.saveAttributes();
    }
}
