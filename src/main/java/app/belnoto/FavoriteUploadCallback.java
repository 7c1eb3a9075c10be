/*
 * Runs once CropFileListener's cropped image has been saved. It takes the saved path and the paper
 * fields of the CropFileListener it was built with and uploads the file as a favorite. Results go
 * to FavoriteSuccessListener and FavoriteErrorListener. The guard on UploadSupport's redirect lets
 * a patch for that class take over the upload.
 */
package app.belnoto;

import android.app.Activity;
import android.content.Context;

import com.homework.take.paper.model.ExampicuploadAddfavorite;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.paper.ui.ImageFileUtils;
import com.baidu.homework.common.net.NetRequest;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class FavoriteUploadCallback implements ImageFileUtils.SavedPathCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CropFileListener outer;

    public FavoriteUploadCallback(CropFileListener cropFileListener) {
        this.outer = cropFileListener;
    }

    @Override // app.paper.ui.ImageFileUtils.SavedPathCallback
    public void onSaved(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 32063, new Class[]{String.class}, Void.TYPE).isSupported) {
            UploadSupport support = this.outer.support;
            Activity activity = this.outer.activity;
            File file = new File(str);
            String paperId = this.outer.paperId;
            String gradeId = this.outer.gradeId;
            String cardType = this.outer.cardType;
            if (!PatchProxy.proxy(new Object[]{activity, file, paperId, "", gradeId, cardType}, support, UploadSupport.changeQuickRedirect, false, 32059, new Class[]{Context.class, File.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
                // built but not sent with the request
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("choice", "");
                    jsonObject.put("isRight", "0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // paperId is a String, so String.valueOf resolves to valueOf(Object), and a null
                // paperId is sent as the text "null". gradeId and cardType are passed as they are,
                // and the file goes out under the form field "image".
                NetRequest.upload(activity, ExampicuploadAddfavorite.Input.buildInput("", String.valueOf(paperId), "204", gradeId, cardType), "image", file, new FavoriteSuccessListener(), new FavoriteErrorListener());
            }
        }
    }
}
