/*
 * Dispatches messages from a WebView page to a native PrintJsCallback during print rendering.
 * handleCommonMessage matches the message's invoke name against MethodName and builds a params
 * presenter with getInitParams. Where a case needs data, it converts the params into the matching
 * model. It then forwards the result to the callback and answers the page with response(null). The
 * callback may be null, and each known message is still answered.
 */
package com.lanlavo.libprint.ui.hybrid;

import android.webkit.WebView;

import com.lanlavo.libprint.ui.hybrid.js.AbstractNativeCommonJsBridge;
import com.lanlavo.libprint.ui.hybrid.js.presenter.NativeParamsPresenter;
import com.lanlavo.libprint.ui.hybrid.model.LoadingStatusModel;
import com.lanlavo.libprint.ui.hybrid.model.MaskStatusModel;
import com.lanlavo.libprint.ui.hybrid.model.PrintPageCompleteModel;
import com.lanlavo.libprint.ui.hybrid.model.PrintPreviewSelectorModel;
import com.lanlavo.libprint.ui.hybrid.model.RenderSizeModel;
import com.lanlavo.libprint.ui.hybrid.model.WebRequestModel;

import java.io.Serializable;

public class PrintJsBridge extends AbstractNativeCommonJsBridge {
    /**
     * Native side of the bridge; each method is reached from one MethodName message.
     */
    public interface PrintJsCallback extends Serializable {
        //等待中
        void showLoading(boolean show);

        //标题栏
        void showTitleMask(boolean show);

        //渲染下张页面
        void renderPrintPageReady();

        //获取到行数据
        void onRenderSize(RenderSizeModel model);

        //latex渲染状态
        void onRenderLatexRendered();

        //打印页面
        void printPage(PrintPageCompleteModel printPageCompleteModel);

        //设置页码id数据
        void setPageContents(PrintPreviewSelectorModel model);
    }

    /**
     * Invoke names the page sends; each one maps to one case of handleCommonMessage.
     */
    public interface MethodName {
        //蒙版，标题栏
        String maskStatus = "maskStatus";

        //获取到数据
        String webviewRenderedSize = "webviewRenderedSize";

        //latex渲染状态
        String renderLatexRendered = "renderLatexRendered";

        //等待画面
        String loadingStatus = "loadingStatus";

        //请求下张纸数据
        String renderPrintPageReady = "renderPrintPageReady";

        //打印页面
        String printPageComplete = "printPageComplete";

        //设置页面数据
        String setPageContentsConf = "setPageContentsConf";
    }

    /**
     * Set once in the constructor; null is allowed and only skips the forwarding.
     */
    private PrintJsCallback actionsCallback;

    public PrintJsBridge(WebView webView, PrintJsCallback actionsCallback) {
        super(webView);
        this.actionsCallback = actionsCallback;
    }


    @Override
    public void handleCommonMessage(WebRequestModel webRequestModel) {
        NativeParamsPresenter<?> paramsPresenter;
        // A null invoke name makes this String switch throw NullPointerException. A name outside
        // MethodName matches no case, so the page gets no response.
        switch (webRequestModel.getInvoke()) {
            case MethodName.maskStatus:
                paramsPresenter = getInitParams(webRequestModel);
                if (actionsCallback != null) {
                    // Params are parsed only when a callback exists; the boolean status decides
                    // whether the title mask is shown.
                    MaskStatusModel mask = paramsPresenter.getParamsModel(MaskStatusModel.class);
                    actionsCallback.showTitleMask(mask.isStatus());
                }
                // Every case replies with null once its work is done, whether or not a callback
                // was present.
                paramsPresenter.response(null);
                break;
            case MethodName.webviewRenderedSize:
                paramsPresenter = getInitParams(webRequestModel);
                // Unlike most cases, this model is parsed before the callback check, so it is read
                // even when there is no callback.
                RenderSizeModel renderSizeModel = paramsPresenter.getParamsModel(RenderSizeModel.class);
                if (actionsCallback != null) {
                    actionsCallback.onRenderSize(renderSizeModel);
                }
                paramsPresenter.response(null);
                break;
            case MethodName.renderLatexRendered:
                paramsPresenter = getInitParams(webRequestModel);
                if (actionsCallback != null) {
                    actionsCallback.onRenderLatexRendered();
                }
                paramsPresenter.response(null);
                break;
            case MethodName.loadingStatus:
                paramsPresenter = getInitParams(webRequestModel);
                if (actionsCallback != null) {
                    LoadingStatusModel status = paramsPresenter.getParamsModel(LoadingStatusModel.class);
                    // The boolean status turns the loading state on or off.
                    actionsCallback.showLoading(status.isStatus());
                }
                paramsPresenter.response(null);
                break;
            case MethodName.renderPrintPageReady:
                paramsPresenter = getInitParams(webRequestModel);
                if (actionsCallback != null) {
                    // No params are read here; the message only signals that the next page can be
                    // rendered.
                    actionsCallback.renderPrintPageReady();
                }
                paramsPresenter.response(null);
                break;
            case MethodName.printPageComplete:
                paramsPresenter = getInitParams(webRequestModel);
                if (actionsCallback != null) {
                    // The completed page model is handed over as parsed, with no checks here.
                    PrintPageCompleteModel printPageCompleteModel = paramsPresenter.getParamsModel(PrintPageCompleteModel.class);
                    actionsCallback.printPage(printPageCompleteModel);
                }
                paramsPresenter.response(null);
                break;
            case MethodName.setPageContentsConf:
                paramsPresenter = getInitParams(webRequestModel);
                if (actionsCallback != null) {
                    PrintPreviewSelectorModel printPreviewSelectorModel = paramsPresenter.getParamsModel(PrintPreviewSelectorModel.class);
                    actionsCallback.setPageContents(printPreviewSelectorModel);
                }
                paramsPresenter.response(null);
                break;
        }
    }
}
