package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.android.volley.RequestError;
import com.android.volley.FileDownloadRequest;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.ShareUtilsFacade;
import com.baidu.homework.share.ShareUtils;
import com.dradenor.annotation.FeAction;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "shareWxAppletCard")
public class ShareWxAppletCardAction extends WebAction {

    /**
     * These are the status values sent to the page: 0 for success, 1 for cancel, 2 for failure.
     */
    private final int SUCCESS=0;
    private final int CANCEL=1;
    private final int FAIL=2;
    private static final String INPUT_PATH = "path";
    private static final String INPUT_TITLE = "title";
    private static final String INPUT_DESCRIPTION = "description";
    private static final String INPUT_WEBPAGEURL = "webpageUrl";
    private static final String INPUT_USERNAME = "userName";
    private static final String INPUT_IMGURL = "imgUrl";

    @Override
    public void onAction(final Activity activity, JSONObject param,final HybridWebView.JsCallback returnCallback) throws JSONException {
        final String url=param.optString(INPUT_WEBPAGEURL);
        // When userName is absent, this fixed string is passed on as the mini program user name.
        final String username=param.optString(INPUT_USERNAME,"YOUR_WX_MINI_PROGRAM_USERNAME");
        final String path=param.optString(INPUT_PATH);
        final String title=param.optString(INPUT_TITLE);
        String des=param.optString(INPUT_DESCRIPTION);
        String imgUrl=param.optString(INPUT_IMGURL);


        // Every call downloads to the same file name in the TMP directory, so each new image
        // replaces the previous one on disk.
        final File imageFile=new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP),"icon1.jpg");
        final String savePath=imageFile.getPath();
        final String saveUrl=imgUrl;
        NetRequest.getInstance().download(savePath, saveUrl,
                new FileDownloadRequest.Listener() {
                    @Override
                    public void onResponse(File result) {

                        // The thumbnail passed on is imageFile, the path the download was asked to
                        // write, not the File the response delivers.
                        sendUrlToWeChat(activity, username, url,path,title,des, imageFile,
                                returnCallback);
                    }

                    @Override
                    public void onError(RequestError error) {
                        super.onError(error);
                        // A download failure ends the flow here, and WeChat is never called.
                        returnCallback(returnCallback, FAIL, "图片加载失败");
                    }
                }
        );



    }

    public void sendUrlToWeChat(Activity activity, String username, String url, String path, String title, String description, File thumb,
                                final HybridWebView.JsCallback returnCallback) {
        // The facade takes its arguments in the order title, description, thumb, url, path, which
        // differs from this method's parameter order.
        ShareUtilsFacade.shareProgramToWx(activity, username, title, description, thumb, url, path, new ShareUtils.ShareListener() {
            @Override
            public void onShareSuccess(ShareUtils.ShareChannel channel) {
                returnCallback(returnCallback, SUCCESS, "分享成功");
            }

            @Override
            public void onShareFail(ShareUtils.ShareChannel channel, int errCode, String errString) {
                returnCallback(returnCallback, FAIL, "分享失败了~");
            }

            @Override
            public void onShareCancel(ShareUtils.ShareChannel channel) {
                returnCallback(returnCallback, CANCEL, "分享失败了~");
            }

            // The dialog's cancel and channel clicks send nothing to the page; only the three
            // outcome callbacks do.
            @Override
            public void onShareCancelClick() {

            }

            @Override
            public void onShareChannelClick(ShareUtils.ShareChannel channel) {

            }
        });
    }

    /**
     * If building the JSON throws, the exception is printed and the page receives no call.
     */
    private void returnCallback(HybridWebView.JsCallback jsCallback, int status, String msg) {
        JSONObject resultObj = new JSONObject();
        try {
            resultObj.put("status", status);
            resultObj.put("message", msg);
            jsCallback.call(resultObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
