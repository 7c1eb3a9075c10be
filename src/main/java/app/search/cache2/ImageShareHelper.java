/*
 * Static helpers that turn coordinate data into graphics shapes and that feed a search image into
 * the result page. loadAndShare looks for a file named by sid in the temporary directory, then at
 * the path SearchRecordCache.getFilePath gives for sid, and otherwise downloads into that
 * temporary file while a cancellable waiting dialog shows. A found file goes straight to
 * shareImageFile, and a downloaded one does only if the dialog was not cancelled. shareImageFile
 * decodes and compresses the file in a task and then starts the result activity with the bytes.
 * Every method first asks PatchProxy.proxy and returns early, with its result where one is
 * expected, when a redirect isSupported.
 */
package app.search.cache2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.RectF;

import com.android.volley.RequestError;
import com.android.volley.FileDownloadRequest;
import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.search.newsearchv3.utils.BitmapDecoder;
import com.baidu.homework.activity.search.newsearchv3.whole.SearchIntentFactory;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.search.cache.SearchRecordCache;
import com.baidu.homework.common.task.TaskExecutor;
import ui.ToastUtil;

import java.io.File;
import java.util.List;

/**
 * 搜索结果图片工具类
 * 处理图片的获取并打开结果页
 */
public final class ImageShareHelper {

    /**
     * Redirect slot handed to the PatchProxy.proxy calls of the static methods; each anonymous
     * callback below declares its own slot for its instance methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 安全地从列表中获取 int 值
     */
    public static int parseIntAt(int index, List<String> list) {
        PatchProxyResult proxy = PatchProxy.proxy(
                new Object[]{new Integer(index), list},
                null,
                changeQuickRedirect,
                true,
                9529,
                new Class[]{int.class, List.class},
                Integer.TYPE
        );
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Falls back to 0 when the list is null, the index is at or past the end, or parsing
        // throws NumberFormatException; e.g. index 3 of a three-item list gives 0 without reading,
        // so a stored zero and a missing value look the same.
        if (list != null && index < list.size()) {
            try {
                return NumberParseUtils.parseInt(list.get(index));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * 中心点+尺寸转矩形
     */
    public static RectF createCenteredRect(float cx, float cy, float w, float h) {
        PatchProxyResult proxy = PatchProxy.proxy(
                new Object[]{new Float(cx), new Float(cy), new Float(w), new Float(h)},
                null,
                changeQuickRedirect,
                true,
                9531,
                new Class[]{Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE},
                RectF.class
        );
        if (proxy.isSupported) {
            return (RectF) proxy.result;
        }
        // Half the width and height go to each side of the centre; e.g. cx=100, cy=50, w=40, h=20
        // gives left 80, top 40, right 120, bottom 60.
        return new RectF(cx - (w / 2.0f), cy - (h / 2.0f), cx + (w / 2.0f), cy + (h / 2.0f));
    }

    /**
     * 矩形转 Path
     */
    public static Path rectToPath(RectF rect) {
        PatchProxyResult proxy = PatchProxy.proxy(
                new Object[]{rect},
                null,
                changeQuickRedirect,
                true,
                9527,
                new Class[]{RectF.class},
                Path.class
        );
        if (proxy.isSupported) {
            return (Path) proxy.result;
        }
        // Outlines the rectangle from top-left down to bottom-left, across to bottom-right, up to
        // top-right, and close draws the last edge back to top-left.
        Path path = new Path();
        path.moveTo(rect.left, rect.top);
        path.lineTo(rect.left, rect.bottom);
        path.lineTo(rect.right, rect.bottom);
        path.lineTo(rect.right, rect.top);
        path.close();
        return path;
    }

    /**
     * 解析四边形路径字符串
     * 格式: "x1@y1@x2@y2@x3@y3@x4@y4"
     */
    public static Path parsePath(String coords) {
        PatchProxyResult proxy = PatchProxy.proxy(
                new Object[]{coords},
                null,
                changeQuickRedirect,
                true,
                9526,
                new Class[]{String.class},
                Path.class
        );
        if (proxy.isSupported) {
            return (Path) proxy.result;
        }
        // Eight ints are read as four x,y corners, joined in order and closed back to the first;
        // parts after the eighth are ignored.
        int[] points = new int[8];
        // Any exception, such as null coords, fewer than eight parts or a bad number, stops
        // filling at that point and leaves the rest at 0; e.g. "10@20@30@40" gives corners
        // (10,20), (30,40), (0,0), (0,0).
        try {
            String[] split = coords.split("@");
            for (int i = 0; i < points.length; i++) {
                points[i] = NumberParseUtils.parseInt(split[i]);
            }
        } catch (Exception e) {
            // ignore
        }
        Path mPath = new Path();
        mPath.moveTo(points[0], points[1]);
        mPath.lineTo(points[2], points[3]);
        mPath.lineTo(points[4], points[5]);
        mPath.lineTo(points[6], points[7]);
        mPath.close();
        return mPath;
    }

    /**
     * 读取图片文件并打开结果页
     *
     * @param activity 当前 Activity
     * @param imgFile  图片文件
     */
    public static void shareImageFile(final Activity activity, final File imgFile, final String pid, final String sid) {
        if (PatchProxy.proxy(
                new Object[]{activity, imgFile, pid, sid},
                null,
                changeQuickRedirect,
                true,
                9535,
                new Class[]{Activity.class, File.class, String.class, String.class},
                Void.TYPE
        ).isSupported) {
            return;
        }
        // A null activity or file, or a file that does not exist, ends the call silently with no
        // dialog or toast.
        if (activity == null || imgFile == null || !imgFile.exists()) {
            return;
        }

        // 解码并压缩图片，完成后打开结果页
        TaskExecutor.execute(new TaskExecutor.TaskCallback<byte[]>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final byte[] work() {
                // Two redirect checks run in turn, one declared with an Object result and one with
                // byte[]; either one can supply the bytes and skip decoding.
                PatchProxyResult proxy = PatchProxy.proxy(
                        new Object[0],
                        this,
                        changeQuickRedirect,
                        false,
                        9543,
                        new Class[0],
                        Object.class
                );
                if (proxy.isSupported) {
                    return (byte[]) proxy.result;
                }
                PatchProxyResult typedProxy = PatchProxy.proxy(
                        new Object[0],
                        this,
                        changeQuickRedirect,
                        false,
                        9540,
                        new Class[0],
                        byte[].class
                );
                if (typedProxy.isSupported) {
                    return (byte[]) typedProxy.result;
                }
                // Decoding and compression each catch only OutOfMemoryError; either failure leaves
                // data null, and compression is skipped when no bitmap was decoded.
                Bitmap bmp = null;
                try {
                    bmp = BitmapDecoder.decodeBitmapFile(imgFile.getAbsolutePath());
                } catch (OutOfMemoryError e) {
                    // ignore
                }
                byte[] data = null;
                if (bmp != null) {
                    try {
                        data = BitmapUtils2.compressToBytes(bmp, 100);
                    } catch (OutOfMemoryError e) {
                        // ignore
                    }
                }
                return data;
            }

            @Override
            public final void post(byte[] data) {
                if (PatchProxy.proxy(
                        new Object[]{data},
                        this,
                        changeQuickRedirect,
                        false,
                        9542,
                        new Class[]{Object.class},
                        Void.TYPE
                ).isSupported) {
                    return;
                }
                PatchProxyResult proxy = PatchProxy.proxy(
                        new Object[]{data},
                        this,
                        changeQuickRedirect,
                        false,
                        9541,
                        new Class[]{byte[].class},
                        Void.TYPE
                );
                // A null data, from a failed decode or compress, ends here, so the user gets no
                // result page and no message.
                if (proxy.isSupported || data == null) {
                    return;
                }
                // The intent carries pid, sid and the compressed bytes; activity, pid and sid are
                // the values captured when shareImageFile was called.
                activity.startActivity(SearchIntentFactory.createResultIntent(activity, pid, data, sid));
            }
        });
    }

    /**
     * 获取图片后打开结果页
     * 依次检查临时目录、本地缓存，都没有时下载
     *
     * @param activity 当前 ZybBaseActivity
     */
    public static void loadAndShare(final ZybBaseActivity activity, final String pid, final String sid) {
        if (PatchProxy.proxy(
                new Object[]{activity, pid, sid},
                null,
                changeQuickRedirect,
                true,
                9534,
                new Class[]{ZybBaseActivity.class, String.class, String.class},
                Void.TYPE
        ).isSupported) {
            return;
        }
        // 先查临时目录
        final File shareFile = new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP), sid);
        if (shareFile.exists()) {
            shareImageFile(activity, shareFile, pid, sid);
            return;
        }

        // 查缓存
        String recordPath = SearchRecordCache.getFilePath(sid);
        // A null path from SearchRecordCache.getFilePath skips this check and falls through to
        // downloading.
        File cachedFile = (recordPath != null) ? new File(recordPath) : null;
        if (cachedFile != null && cachedFile.exists()) {
            shareImageFile(activity, cachedFile, pid, sid);
            return;
        }

        // 需要下载，显示加载对话框
        final boolean[] cancelled = {false};
        activity.getDialogUtil().showWaitingDialog(activity, "加载中...", new CancelFlagListener(cancelled));

        // Cancelling the dialog only sets the flag; nothing here stops the request, so onResponse
        // still runs and just skips the dismiss and the result page.
        NetRequest.getInstance().download(
                shareFile.getAbsolutePath(),
                StringUtils.md5(sid),
                new FileDownloadRequest.Listener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onResponse(File file) {
                        PatchProxyResult proxy = PatchProxy.proxy(
                                new Object[]{file},
                                this,
                                changeQuickRedirect,
                                false,
                                9538,
                                new Class[]{File.class},
                                Void.TYPE
                        );
                        if (proxy.isSupported) {
                            return;
                        }
                        // The base listener is notified before the cancel check, so it sees every
                        // response, cancelled or not.
                        super.onResponse(file);
                        if (!cancelled[0]) {
                            activity.getDialogUtil().dismissWaitingDialog();
                            shareImageFile(activity, file, pid, sid);
                        }
                    }

                    @Override
                    public final void onError(RequestError error) {
                        PatchProxyResult proxy = PatchProxy.proxy(
                                new Object[]{error},
                                this,
                                changeQuickRedirect,
                                false,
                                9539,
                                new Class[]{RequestError.class},
                                Void.TYPE
                        );
                        if (proxy.isSupported) {
                            return;
                        }
                        super.onError(error);
                        // onError does not read the cancel flag, so a failure after the user
                        // cancelled still dismisses the dialog and shows the toast.
                        activity.getDialogUtil().dismissWaitingDialog();
                        ToastUtil.showToast("加载失败，请稍后重试！");
                    }
                });
    }

}
