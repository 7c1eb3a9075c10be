/*
 * getDownloadInfo ignores its controller and always returns null.
 */
package app.download;

import com.byazt.download.DownloadController;
import com.byazt.download.DownloadTask;

public final class DownloadHelper {

    public static DownloadTask getDownloadInfo(DownloadController downloadController) {


        return null;
    }


}
