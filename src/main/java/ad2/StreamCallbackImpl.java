package ad2;

import com.baidu.homework.common.net.NetRequest;
import com.homework.alrato.model.CodePos;
import com.homework.fastad.common.model.RenderModel;

import ad.request.RequestCallback;

/**
 * Passes the server-rendered ad of a code position to the ad RequestCallback; an empty answer is
 * reported as code 1.
 */
public final class StreamCallbackImpl extends NetRequest.ResponseListener<RenderModel> {
    public final RequestCallback listener;
    public final CodePos codePos;

    public StreamCallbackImpl(RequestCallback listener, CodePos codePos) {
        this.listener = listener;
        this.codePos = codePos;
    }

    @Override
    public void onResponse(RenderModel response) {
        if (response == null) {
            listener.requestError(1, "render model is null");
            return;
        }
        listener.requestSuccess(response);
    }
}
