/*
 * A camera-input callback that, once it gets a result, passes the whole-page submission it was
 * built with to the activity's submit handling.
 */
package result;

import app.camera.input.CameraInputCallback;

import com.baidu.homework.activity.search.newsearchv3.whole.NewV2PicManySearchActivity;
import com.baidu.homework.common.net.model.v1.SearchSubmitWhole;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Shows a whole-page answer once its result photo has been downloaded.
 */
public final class WholeResultCallback implements CameraInputCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NewV2PicManySearchActivity activity;
    public final SearchSubmitWhole data;

    public WholeResultCallback(NewV2PicManySearchActivity activity, SearchSubmitWhole data) {
        this.activity = activity;
        this.data = data;
    }

    /**
     * The result string is not read; the activity works from data, the submission held since
     * construction.
     */
    @Override
    public void onResult(String result) {
        activity.handleSubmitResult(data);
    }
}
