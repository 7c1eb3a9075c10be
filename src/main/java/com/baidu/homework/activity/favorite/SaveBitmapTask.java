/*
 * Renders the share image of a SmallPenShareActivity off the main thread and writes it to the
 * image directory, reporting success or failure by toast. On success it marks the activity as
 * saved so later save clicks stop re-rendering; onPostExecute then closes the waiting dialog the
 * activity opened before execute.
 */
package com.baidu.homework.activity.favorite;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.baidu.homework.common.utils.DeviceUtil;
import com.baidu.homework.common.utils.DirectoryManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.display2.DisplayUtils;
import app.article.BitmapUtils2;
import ui.ToastUtil;

import java.io.File;

/**
 * 生成分享图片并保存到文件
 */
public final class SaveBitmapTask extends AsyncTask<Void, Void, Void> {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final SmallPenShareActivity activity;

	public SaveBitmapTask(
			SmallPenShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final Void doInBackground(Void... params) {
		PatchProxyResult patchResult = PatchProxy.proxy(new Object[] { params }, this, changeQuickRedirect,
				false, 2946, new Class[] { Void[].class }, Void.class);
		if (patchResult.isSupported)
			return (Void) patchResult.result;

		File file = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.IMAGE);
		// The file is named zyb_ plus DeviceUtil.createFileName() and is stored on the activity
		// before composing, so savedFile is set even when saving fails.
		File savesFile = new File(file, "zyb_" + DeviceUtil.createFileName());
		SmallPenShareActivity activity = this.activity;
		activity.savedFile = savesFile;
		// Both margins are 37dp; composeShareBitmap returns null when the activity is finishing or
		// a capture fails, which ends in the failure toast.
		Bitmap bitmap = activity.composeShareBitmap(DisplayUtils.dpToPx(37.0F), DisplayUtils.dpToPx(37.0F));
		activity.loadingHelper.dismissWaitingDialog();
		if (bitmap == null) {
			ToastUtil.showToast("保存失败");
			return null;
		}
		boolean result = BitmapUtils2.saveToGallery(bitmap, activity.savedFile);
		if (result) {
			activity.saved = true;
			ToastUtil.showToast("保存成功");
		} else {
			ToastUtil.showToast("保存失败");
		}

		return null;
	}

	@Override
	public final void onPostExecute(Void aVoid) {
		if (PatchProxy.proxy(new Object[] { aVoid }, this, changeQuickRedirect,
				false, 2947, new Class[] { Void.class }, Void.TYPE).isSupported)
			return;
		super.onPostExecute(aVoid);
		if (activity.loadingHelper != null) {
			activity.loadingHelper.dismissWaitingDialog();
		}
	}

}
