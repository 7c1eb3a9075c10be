package ad.request;

import com.homework.fastad.common.model.RenderModel;

/**
 * Answer of a server-rendered (API) ad request of an ad network's code position: the material to
 * draw, or a failure code and message.
 */
public interface RequestCallback {
    void requestSuccess(RenderModel renderModel);

    void requestError(int code, String message);
}
