/*
 * Turns share outcomes into numeric codes for a ShareResultCallback. The public listener gets
 * success, failure and cancel events per share channel, maps five channels to the codes 0 to 4 in
 * switch order, and calls callResult with 1 for success or 0 for failure and cancel. callResult
 * logs the pair and passes result == 1 as a boolean to the callback given to the constructor.
 * convertShareResultToJSON separately packs a boolean result and a share type into a JSONObject.
 */
package com.baidu.homework.activity.web.chart;

import android.util.Log;

import com.baidu.homework.share.ShareUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONObject;

public class ShareResultUtil {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null; callResult then only logs.
     */
    private ShareResultCallback shareResultCallback;

    public ShareResultUtil(ShareResultCallback shareResultCallback) {
        this.shareResultCallback = shareResultCallback;
    }

    /**
     * Empty hook that the listener calls on every channel click; a subclass can override it to
     * react.
     */
    public void onShareChannelClick(ShareUtils.ShareChannel shareChannel) {
    }

    public static JSONObject convertShareResultToJSON(boolean result, int shareType) {
        // When PatchProxy reports the call as supported, its result is returned instead of
        // building a new object.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(result ? (byte) 1 : (byte) 0), new Integer(shareType)},
                null, changeQuickRedirect, true, 14577, new Class[]{boolean.class, int.class}, JSONObject.class);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        JSONObject data = new JSONObject();
        try {
            // For example, (true, 2) gives {"result":1,"shareType":2}; if put fails, the stack
            // trace is printed and the possibly partial object is still returned.
            data.put("result", result ? 1 : 0);
            data.put("shareType", shareType);
            Log.e("logger", data.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }


    /**
     * 分享结果
     *
     * @param type: 分享渠道
     * @param result: 1：成功，0：失败或取消
     */
    public void callResult(int type, int result) {
        Object[] objArr = new Object[2];
        objArr[0] = new Integer(type);
        objArr[1] = new Integer(result);
        // The body runs only when PatchProxy does not report the call as supported.
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 14576,
                new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            Log.e("logger", String.format("result = %d, type = %d", result, type));
            if (shareResultCallback != null) {
                // Only exactly 1 counts as success: 0 or any other value reaches the callback as
                // false.
                shareResultCallback.shareResultCallback(result == 1, type);
            }
        }
    }

    /**
     * Handed to the share code so that its events come back to this instance through
     * ShareResultUtil.this.
     */
    public ShareUtils.ShareListener listener = new ShareUtils.ShareListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onShareChannelClick(ShareUtils.ShareChannel shareChannel) {
            if (!PatchProxy.proxy(new Object[]{shareChannel}, this, changeQuickRedirect, false, 14578,
                    new Class[]{ShareUtils.ShareChannel.class}, Void.TYPE).isSupported) {
                ShareResultUtil.this.onShareChannelClick(shareChannel);
            }
        }

        @Override
        public void onShareSuccess(ShareUtils.ShareChannel shareChannel) {
            if (!PatchProxy.proxy(new Object[]{shareChannel}, this, changeQuickRedirect, false, 14579,
                    new Class[]{ShareUtils.ShareChannel.class}, Void.TYPE).isSupported) {
                // By switch order the channels get the codes 0 to 4 with result 1; any other
                // channel falls to default and reports nothing. A null channel throws
                // NullPointerException, as any switch on a null enum does.
                switch (shareChannel) {
                    case QQ_FRIEND:
                        ShareResultUtil.this.callResult(0, 1);
                        return;
                    case QQ_CIRCLE:
                        ShareResultUtil.this.callResult(1, 1);
                        return;
                    case WEIXIN_FRIEND:
                        ShareResultUtil.this.callResult(2, 1);
                        return;
                    case WEIXIN_CIRCLE:
                        ShareResultUtil.this.callResult(3, 1);
                        return;
                    case WEIBO:
                        ShareResultUtil.this.callResult(4, 1);
                        return;
                    default:
                        return;
                }
            }
        }

        @Override
        public void onShareFail(ShareUtils.ShareChannel shareChannel, int i, String str) {
            if (!PatchProxy.proxy(new Object[]{shareChannel, new Integer(i), str}, this, changeQuickRedirect, false, 14581,
                    new Class[]{ShareUtils.ShareChannel.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                // Failures use the same channel codes as success with result 0, so the callback
                // can't tell a failure from a cancel; the error code i and the message str are
                // dropped.
                switch (shareChannel) {
                    case QQ_FRIEND:
                        ShareResultUtil.this.callResult(0, 0);
                        return;
                    case QQ_CIRCLE:
                        ShareResultUtil.this.callResult(1, 0);
                        return;
                    case WEIXIN_FRIEND:
                        ShareResultUtil.this.callResult(2, 0);
                        return;
                    case WEIXIN_CIRCLE:
                        ShareResultUtil.this.callResult(3, 0);
                        return;
                    case WEIBO:
                        ShareResultUtil.this.callResult(4, 0);
                        return;
                    default:
                        return;
                }
            }
        }

        @Override
        public void onShareCancelClick() {
        }

        @Override
        public void onShareCancel(ShareUtils.ShareChannel shareChannel) {
            if (!PatchProxy.proxy(new Object[]{shareChannel}, this, changeQuickRedirect, false, 14580,
                    new Class[]{ShareUtils.ShareChannel.class}, Void.TYPE).isSupported) {
                // Cancels are reported exactly like failures: same channel codes, result 0.
                switch (shareChannel) {
                    case QQ_FRIEND:
                        ShareResultUtil.this.callResult(0, 0);
                        return;
                    case QQ_CIRCLE:
                        ShareResultUtil.this.callResult(1, 0);
                        return;
                    case WEIXIN_FRIEND:
                        ShareResultUtil.this.callResult(2, 0);
                        return;
                    case WEIXIN_CIRCLE:
                        ShareResultUtil.this.callResult(3, 0);
                        return;
                    case WEIBO:
                        ShareResultUtil.this.callResult(4, 0);
                        return;
                    default:
                        return;
                }
            }
        }
    };

    public interface ShareResultCallback {
        void shareResultCallback(boolean isSucess, int shareType);
    }
}
