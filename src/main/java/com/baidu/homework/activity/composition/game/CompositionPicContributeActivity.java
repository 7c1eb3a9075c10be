/*
 * Lets the user build a picture composition from up to four grid slots and submit it with a title.
 * Each slot in picItems starts as an Integer placeholder resource and becomes a String file path
 * once a picture is chosen. Tapping a slot opens either the photo chooser or a full-size preview,
 * and the static selectedIndex records which slot the later result in onActivityResult belongs to.
 * A chosen file is renamed into the temp directory, compressed, uploaded and then shown in its
 * slot. Submitting needs a title, at least one picture, and as many non-empty picPaths entries as
 * picture slots; it then sends the comma-joined paths, and an EMPTY_RESULT error goes through an
 * info screen whose success triggers a resubmit.
 */
package com.baidu.homework.activity.composition.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.TextHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.ActivityCompositionUpload;
import com.baidu.homework.common.net.model.v1.Picture;
import com.baidu.homework.common.photo.PhotoShowActivity;
import com.baidu.homework.common.photo.core.PhotoCaptureUtils;
import com.baidu.homework.common.photo.core.PhotoConstants;
import com.baidu.homework.common.utils.DirectoryManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.camera.entity.PhotoId;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.camera.CameraPermissionHelper2;

import app.composition.PicBackListener;
import app.composition.PicGridAdapter;
import app.composition.PicUploadErrorListener;
import app.composition.PicUploadResponseListener;

import ui.ToastUtil;

public class CompositionPicContributeActivity extends
        TitleActivity {

    /**
     * Hook passed to PatchProxy.proxy at the start of each method; when the returned result
     * reports isSupported, the method skips its own body and, for methods that return a value,
     * returns result.result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One map per grid slot under the key "PIC". It holds an Integer placeholder while the slot is
     * empty and a String absolute path once a picture is chosen; hasPicture,
     * checkPictureLoadComplete and the item click all tell the two apart with instanceof String.
     */
    public final ArrayList<Map<String, Object>> picItems = new ArrayList<Map<String, Object>>();
    public PicGridAdapter picAdapter;
    public Button submitButton;
    public EditText titleInput;
    public NoConflictGridView gridView;

    public final CameraPermissionHelper2 photoPicker = new CameraPermissionHelper2();

    /**
     * Index of the last tapped grid slot. It is static, so all instances of this activity share
     * it, and updatePicture and the preview-delete branch read it to know which slot a returned
     * result targets.
     */
    public static int selectedIndex = 0;
    public final ToastUtil dialog = new ToastUtil();
    public final PhotoCaptureUtils imageProcessor = new PhotoCaptureUtils();
    /**
     * 记录图片的path
     */
    public final String picPaths[] = { "", "", "", "" };
    /**
     * Request code matched in onActivityResult for a picture coming back from the chooser; a
     * resultCode of 100 on that request means the picture could not be read.
     */
    public static final int RESULT_IMAGE = 1000;
    private static final int REQUEST_PREVIEW_PHOTO = 10002;

    /**
     * Placeholder resources for the four slots, indexed like picItems, so that a deleted picture
     * can restore the placeholder of its own slot.
     */
    public final int[] picResId = { 2131231735, 2131231737, 2131231738, 2131231736 };

    public final PicItemClickListener itemClickListener = new PicItemClickListener();

    public final PicSubmitClickListener submitClickListener = new PicSubmitClickListener();

    /**
     * 初始化选择图片的gridview
     */
    private void initPicList() {

        // The loop that seeds exactly four placeholder maps runs only when no patch handles this
        // call; the view lookups and listeners below are set up in either case.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1411, new Class[0],
                Void.TYPE).isSupported) {
            for (int i = 0; i < 4; i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("PIC", picResId[i]);
                picItems.add(map);
            }
        }

        LinearLayout submitArea = findViewById(2131297300);
        LinearLayout submitLayout = findViewById(2131297299);
        submitButton = submitLayout.findViewById(2131296869);
        titleInput = submitArea.findViewById(2131297634);

        gridView = findViewById(2131297976);
        picAdapter = new PicGridAdapter();
        // The adapter is given this same list object, so replacing an entry and calling
        // notifyDataSetChanged, as updatePicture does, is enough to refresh the grid.
        picAdapter.items = picItems;
        picAdapter.activity = this;
        gridView.setAdapter(picAdapter);
        gridView.setOnItemClickListener(itemClickListener);
        submitButton.setOnClickListener(submitClickListener);
    }

    /**
     * 对图片进行监听
     */
    private class PicItemClickListener implements AdapterView.OnItemClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            if (PatchProxy.proxy(new Object[] { parent, v, new Integer(position), new Long(id) }, this,
                    changeQuickRedirect, false, 1419, new Class[] { AdapterView.class, View.class, Integer.TYPE,
                            Long.TYPE }, Void.TYPE).isSupported) {
                return;
            }

            HashMap<String, Object> item = (HashMap<String, Object>) parent.getAdapter().getItem(position);

            Object picObj = item.get("PIC");
            // Recorded before either branch runs, because the preview or chooser result arrives
            // later in onActivityResult and must be applied to this slot.
            selectedIndex = position;
            if (picObj instanceof String) {
                // 图片，点次就跳转到查看大图
                startActivityForResult(
                        PhotoShowActivity.createShowIntent(CompositionPicContributeActivity.this, picObj.toString(),
                                true), REQUEST_PREVIEW_PHOTO);
                // Passing 0, 0 turns off the transition animation into the preview.
                CompositionPicContributeActivity.this.overridePendingTransition(0, 0);
            } else {
                // 无图片，进入相册选择
                photoPicker.showPhotoChooser(CompositionPicContributeActivity.this, PhotoId.COMPOSITION_CONTRIBUTE);
            }
        }
    }

    /**
     * 对提交进行一系列判断
     */
    private class PicSubmitClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 1420, new Class[] { View.class }, Void.TYPE).isSupported) {
                return;
            }

            String title = TextHelper.b(titleInput);

            // The checks run in order. An empty title or a grid with no picture fails first; only
            // after that are picture slots compared with recorded paths. For example, a title with
            // one picture but no path yet gives the second message.
            if (TextUtils.isEmpty(title) || !hasPicture()) {
                ToastUtil.showToast(CompositionPicContributeActivity.this, 0, "作文题目和内容均不能为空");
                return;
            }
            if (!checkPictureLoadComplete()) {
                ToastUtil.showToast(CompositionPicContributeActivity.this, 0, "图片未完成上传,请稍后提交");
                return;
            }

            submitComposition(title);
        }
    }

    /**
     * 是否有某张图片
     */
    public final boolean hasPicture() {
        // Returns true as soon as any slot holds a String path; four placeholders give false.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1414, new Class[0],
                Boolean.TYPE);
        if (!result.isSupported) {
            for (Map<String, Object> pic : picItems) {
                Object picObj = pic.get("PIC");
                if (picObj instanceof String) {
                    return true;
                }

            }
            return false;
        } else
            return (Boolean) result.result;
    }

    /**
     * 检查图片是否正常选择
     * 
     * @return 图片已经全部加载成功 返回true,还在上传图片要返回false
     */
    private boolean checkPictureLoadComplete() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1415, new Class[0],
                Boolean.TYPE);
        if (!result.isSupported) {
            // Compares the number of slots showing a picture with the number of non-empty picPaths
            // entries. Two pictures shown but only one path gives 2 vs 1 and returns false. No
            // pictures and no paths gives true, but the submit listener already rejects that case
            // through hasPicture.
            int realCount = 0;
            for (Map<String, Object> pic : picItems) {
                Object picObj = pic.get("PIC");
                if (picObj instanceof String) {
                    realCount++;
                }

            }
            int pathedCount = 0;
            for (String path : picPaths) {
                if (!TextUtils.isEmpty(path)) {
                    pathedCount++;
                }
            }
            return realCount == pathedCount;
        } else
            return (Boolean) result.result;

    }

    /**
     * 更新当前选中位置的图片
     * 
     * @param picObj
     */
    public final void updatePicture(Object picObj) {
        if (PatchProxy.proxy(new Object[] { picObj }, this, changeQuickRedirect, false, 1412, new Class[] { Object.class }, Void.TYPE).isSupported) {
            return;
        }

        // Replaces the slot at selectedIndex with a fresh map instead of changing the old one. A
        // String argument marks the slot as a picture and an Integer placeholder marks it empty;
        // selectedIndex must be a valid index into picItems, or set throws
        // IndexOutOfBoundsException.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("PIC", picObj);
        picItems.set(selectedIndex, map);
        picAdapter.notifyDataSetChanged();
    }

    /**
     * 提交图片作文到服务器
     * 
     * @param title 作文题目
     * 
     */
    public final void submitComposition(String title) {

        if (PatchProxy.proxy(new Object[] { title }, this, changeQuickRedirect, false, 1409, new Class[] { String.class }, Void.TYPE).isSupported) {
            return;
        }

        // The waiting dialog is dismissed in both the success and the error listener.
        dialog.showWaitingDialog(CompositionPicContributeActivity.this, "正在提交,请稍等...");

        // The paths come from picPaths, not from the grid, so only slots with a recorded path are
        // sent.
        String picStr = getPicturesStr();

        // Picture submissions pass 2 with null content and the joined paths, while the text screen
        // passes 1 with content and null paths.
        NetRequest.request(CompositionPicContributeActivity.this,
                ActivityCompositionUpload.Input.buildInput(title,
                        2, null, picStr), new NetRequest.ResponseListener<ActivityCompositionUpload>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResponse(ActivityCompositionUpload response) {

                        if (PatchProxy.proxy(new Object[] { response }, this, changeQuickRedirect, false, 1421,
                                new Class[] { ActivityCompositionUpload.class }, Void.TYPE).isSupported) {
                            return;
                        }

                        dialog.dismissWaitingDialog();
                        // Reports success to the calling activity before this screen closes.
                        CompositionPicContributeActivity.this.setResult(Activity.RESULT_OK);
                        CompositionPicContributeActivity.this.finish();

                    }
                }, new NetRequest.ErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onErrorResponse(NetException e) {
                        if (PatchProxy.proxy(new Object[] { e }, this, changeQuickRedirect, false, 1423, new Class[] {
                                NetException.class }, Void.TYPE).isSupported) {
                            return;
                        }
                        dialog.dismissWaitingDialog();
                        // An EMPTY_RESULT error opens the info screen with request code 3001. When
                        // that screen returns RESULT_OK with COMPLETE_INFO_TAG, onActivityResult
                        // submits again. Any other error is shown as a toast of its message.
                        if ((ErrorCode.EMPTY_RESULT == e.getErrorCode())) {
                            Intent intent = CompositionGameInfoActivity.createIntent(CompositionPicContributeActivity.this);
                            startActivityForResult(intent, 3001);
                        } else {
                            ToastUtil.showToast(CompositionPicContributeActivity.this, 0, e.getErrorCode().message);
                        }

                    }
                });
    }

    /**
     * 获取上传图片的字符串
     */
    private String getPicturesStr() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1410, new Class[0],
                String.class);
        if (!result.isSupported) {
            // Joins the non-empty paths, each followed by a comma, so the result keeps a trailing
            // comma: paths "a", "", "b", "" give "a,b,", and all-empty paths give an empty string.
            StringBuilder sb = new StringBuilder();
            for (String path : picPaths) {
                if (!TextUtils.isEmpty(path)) {
                    sb.append(path).append(",");
                }
            }
            return sb.toString();
        } else
            return (String) result.result;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[] { savedInstanceState }, this, changeQuickRedirect, false, 1406, new Class[] {
                Bundle.class }, Void.TYPE).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(2131493316);
        dialog.cancelable = false;

        // Title and grid setup run only when no patch handles this call.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1408, new Class[0],
                Void.TYPE).isSupported) {
            initTitle();
            initPicList();
        }

    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1407, new Class[0],
                Void.TYPE).isSupported) {
            setTitleText("作文投稿");
            getLeftView().setOnClickListener(new PicBackListener(this));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.proxy(new Object[] { requestCode, resultCode, intent }, this, changeQuickRedirect, false, 1416, new Class[] {
                int.class, int.class, Intent.class }, Void.TYPE).isSupported) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, intent);

        // 图片选择完成
        if (requestCode == RESULT_IMAGE) {

            // 选择图片成功
            if (resultCode == Activity.RESULT_OK) {
                // A missing or empty path extra shows a toast and leaves the slot unchanged.
                String tmpPath = intent.getStringExtra("RESULT_DATA_FILE_PATH");

                if (TextUtils.isEmpty(tmpPath)) {
                    ToastUtil.showToast(CompositionPicContributeActivity.this, 0, "读取图片失败了");
                    return;
                }

                // The chosen file is moved into the temp directory under the current time in
                // milliseconds plus ".jpg", for example 12345.jpg.
                File oldFile = new File(tmpPath);
                StringBuffer sb = new StringBuffer();
                sb.append(System.currentTimeMillis());
                sb.append(".jpg");
                File newFile = new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP),
                        sb.toString());
                // Compression and upload run on the renamed file before the slot is switched to
                // its absolute path, so the grid and later checks refer to the new location.
                oldFile.renameTo(newFile);

                // 压缩并上传图片
                onPhotoTaken(newFile);
                // 更新图片
                updatePicture(newFile.getAbsolutePath());
            }
            // 选择图片失败
            else if (resultCode == 100) {
                ToastUtil.showToast(CompositionPicContributeActivity.this, 0, "读取图片失败，请更换其他图片");
            }

        } else if (requestCode == REQUEST_PREVIEW_PHOTO) {
            if (intent != null) {
                boolean hasDeleted = intent.getBooleanExtra("RESULT_DATA_IS_DELETED", false);
                boolean showSave = intent.getBooleanExtra("RESULT_DATA_IS_SHOW_SAVE", false);
                if (hasDeleted) {
                    // Clears the slot's path before restoring its placeholder, which keeps picture
                    // slots and non-empty paths in step for checkPictureLoadComplete.
                    picPaths[selectedIndex] = "";
                    updatePicture(picResId[selectedIndex]);
                } else if (showSave) {
                    // When the picture was not deleted but save was shown, only the grid is
                    // redrawn.
                    picAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == 3001 && resultCode == Activity.RESULT_OK) {
            // Resubmits only when the info screen reports COMPLETE_INFO_TAG; the title is read
            // again from the input and trimmed.
            if (intent != null && intent.getBooleanExtra("COMPLETE_INFO_TAG", false)) {
                String title = titleInput.getText().toString().trim();
                submitComposition(title);
            }
        }

    }

    /**
     * 压缩并上传图片
     * 
     * @param imgFile
     */
    private void onPhotoTaken(final File imgFile) {
        if (PatchProxy.proxy(new Object[] { imgFile }, this, changeQuickRedirect, false, 1413, new Class[] { File.class }, Void.TYPE).isSupported) {
            return;
        }

        try {
            // Compression is given the same path at PhotoConstants.photoQuality. A failure is only
            // logged, and the upload still goes ahead.
            imageProcessor.compressToFile(imgFile.getAbsolutePath(), PhotoConstants.photoQuality);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // Sends the file as the "image" part; both listeners receive this activity so they can act
        // on it when the upload finishes.
        NetRequest.upload(this, Picture.Input.buildInput(),
                "image", imgFile, new PicUploadResponseListener(
                                CompositionPicContributeActivity.this),
                            new PicUploadErrorListener(CompositionPicContributeActivity.this));
    }

    @Override
    public final void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1417, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }

        // Leaves at once only when the title is empty and no slot holds a picture; otherwise it
        // asks first, because leaving discards the edits.
        if (titleInput.getText().length() == 0 && !hasPicture()) {
            super.onBackPressed();
            return;
        }

        ToastUtil.DialogButtonListener listener = new ToastUtil.DialogButtonListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void OnRightButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                        false, 1427, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                // Exit choice: closes the dialog, then finishes the activity without saving.
                dialog.dismissDialog();
                finish();
            }

            @Override
            public void OnLeftButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                        false, 1426, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                // Cancel choice: only closes the dialog and stays on the screen.
                dialog.dismissDialog();
            }
        };
        dialog.showDialog(CompositionPicContributeActivity.this, null,
                "取消", "退出", listener, "退出不会保存编辑状态");
    }
}
