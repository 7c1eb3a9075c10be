/*
 * Stores a text comment in an image file's EXIF UserComment tag and saves it back into the file.
 * Read and write failures reach the caller as IOException.
 */
package app.image4;

import androidx.exifinterface.media.ExifInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.IOException;

public final class ExifCommentWriter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void writeUserComment(File file, String comment) throws IOException {
        if (PatchProxy.proxy(new Object[]{file, comment}, null, changeQuickRedirect, true, 39910, new Class[]{File.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        // Concatenating with an empty string stores a null comment as the text "null".
        exif.setAttribute("UserComment", "" + comment);
        exif.saveAttributes();
    }
}
