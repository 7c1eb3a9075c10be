package mimetype;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.net.URLConnection;
import java.util.Locale;

/**
 * Tells the MIME type of a resource from the file extension its address ends in.
 */
public class BaseResultHandler {

    /** The MIME type of the resource url names, or null when its extension tells none. */
    public String getMimeType(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (TextUtils.isEmpty(extension)) {
            return null;
        }
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
        if (mimeType == null) {
            mimeType = URLConnection.guessContentTypeFromName("a." + extension.toLowerCase(Locale.ROOT));
        }
        return mimeType;
    }
}
