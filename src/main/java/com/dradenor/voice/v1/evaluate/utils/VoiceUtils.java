/*
 * Static helpers for a speech evaluation client. They read the engine flags on RequestConfig to
 * pick a mode, remap error codes and choose HTTP, websocket or recognition endpoints, and they
 * validate RequestConfig and GlobalConfig before use. Raw PCM bytes become shorts through
 * bytes2Shorts and getShort, and calculateRealVolume and calVolume turn those samples into a 0 to
 * 100 level. Other helpers report memory and network state or run a task on the main thread. The
 * only shared state is the static total-memory cache and changeQuickRedirect, which most methods
 * consult first.
 */
package com.dradenor.voice.v1.evaluate.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.base.ExceptionReporter;
import com.dradenor.voice.v1.evaluate.news.config.GlobalConfig;
import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;
import com.dradenor.voice.v1.evaluate.news.config.zyb.ZYBRequestConfig;

import com.baidu.homework.common.task.TaskExecutor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/*
 *
 * Description:语音评测
 */

public class VoiceUtils {
    /**
     * Divisor that turns the byte counts from ActivityManager.MemoryInfo into whole megabytes;
     * integer division drops any remainder.
     */
    private static final int UNIT_MB = 1024 * 1024;
    /**
     * Offset added by convertErrorCode, so an engine code of 25 becomes 10025.
     */
    public static final int ERROR_CODE_BASE = 10000;
    /**
     * Passed to PatchProxy.proxy at the start of most methods here; when the returned
     * PatchProxyResult has isSupported set, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int convertErrorCode(RequestConfig requestConfig, int errorCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestConfig,new Integer(errorCode)},null,changeQuickRedirect,true,54408,new Class[]{RequestConfig.class,Integer.TYPE},Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The offset applies only when the zyb config exists, the request uses V2 or a mode with
        // the native evaluator on, and the code is above 10 and not 31. Example: V2 with code 25
        // gives 10025; codes 8 and 31 pass through; online-only mode without V2 leaves 25
        // unchanged.
        if (requestConfig != null && requestConfig.zybRequestConfig != null &&
                (requestConfig.zybRequestConfig.isSelectV2() || isZybMixMode(requestConfig) || isZybNativeMode(requestConfig))
                && errorCode > 10 && errorCode != 31) {
            return ERROR_CODE_BASE + errorCode;
        }
        return errorCode;
    }

    /**
     * True only when both the online and the native evaluator are enabled; a null config is never
     * mixed.
     */
    public static boolean isZybMixMode(RequestConfig requestConfig) {
        if (requestConfig == null) {
            return false;
        }
        return requestConfig.runZybEvaluator && requestConfig.runZybNativeEvaluator;
    }

    /**
     * Native-only means the native evaluator is on and the online one off; with both off, none of
     * the three mode checks returns true.
     */
    public static boolean isZybNativeMode(RequestConfig requestConfig) {
        if (requestConfig == null) {
            return false;
        }
        return requestConfig.runZybNativeEvaluator && !requestConfig.runZybEvaluator;
    }

    /**
     * Online-only means the online evaluator is on and the native one off.
     */
    public static boolean isZybOnlineMode(RequestConfig requestConfig) {
        if (requestConfig == null) {
            return false;
        }
        return requestConfig.runZybEvaluator && !requestConfig.runZybNativeEvaluator;
    }

    /**
     * 合并数组
     */
    public static byte[] byteMerger(byte[] bt1, byte[] bt2){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bt1,bt2},null,changeQuickRedirect,true,54400,new Class[]{byte[].class,byte[].class},byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        // The result holds bt1 first, then bt2 starting at index bt1.length; with lengths 3 and 2
        // the second array fills indices 3 and 4. Neither input is changed.
        byte[] bt3 = new byte[bt1.length+bt2.length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        return bt3;


    }

    public static short[] bytes2Shorts(byte[] buf) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{buf},null,changeQuickRedirect,true,54396,new Class[]{byte[].class},short[].class);
        if (result.isSupported) {
            return (short[]) result.result;
        }
        // Two bytes form one sample, so an odd trailing byte is dropped; 5 bytes yield 2 shorts.
        short[] s = new short[buf.length / 2];
        for (int i = 0; i < s.length; i++) {
            byte[] buf1 = new byte[2];
            for (int j = 0; j < 2; j++) {
                buf1[j] = buf[i * 2 + j];
            }
            // Each pair is decoded through getShort(byte[]), so the platform's native byte order
            // decides which byte is high.
            s[i] = getShort(buf1);
        }
        return s;
    }

    public static int calVolume(int curValue, int avg) {
        // Integer percentage of curValue against avg, clamped below to 0..100. Example: 150 over
        // 200 gives 75, 300 over 200 gives 150 and returns 100, and a negative ratio returns 0.
        int curPercent = curValue * 100 / avg;
        if (curPercent > 100) {
            return 100;
        } else if (curPercent < 0) {
            return 0;
        }
        return curPercent;
    }

    public static int calculateRealVolume(short[] buffer, int readSize) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{buffer,new Integer(readSize)},null,changeQuickRedirect,true,54395,new Class[]{short[].class,Integer.TYPE},Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Computes the root mean square of the first readSize samples, which must not exceed
        // buffer.length. Each square is at most 32768 squared, which still fits in an int before
        // it is added to the double sum. Example: samples 3 and -4 give (9 + 16) / 2 = 12.5, and
        // the cast of its square root returns 3.
        double sum = 0;
        for (int i = 0; i < readSize; i++) {
            sum += buffer[i] * buffer[i];
        }
        // A readSize of zero or less skips the division and returns 0.
        if (readSize > 0) {
            double amplitude = sum / readSize;
            return (int) Math.sqrt(amplitude);
        }
        return 0;
    }

    /**
     * 根据大小端获取short
     */
    public static short getShort(byte[] buf, boolean bBigEnding) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{buf,new Byte(bBigEnding?(byte)1:(byte)0)},null,changeQuickRedirect,true,54398,new Class[]{byte[].class,Boolean.TYPE},Short.TYPE);
        if (result.isSupported) {
            return (Short) result.result;
        }
        if (buf == null) {
            throw new IllegalArgumentException("byte array is null!");
        }
        // Accepts zero to two bytes; an empty array returns 0 and a single byte yields its
        // unsigned value, so 0xFF gives 255.
        if (buf.length > 2) {
            throw new IllegalArgumentException("byte array size > 2 !");
        }
        short r = 0;

        // Big-endian reads from index 0, so the first byte ends up high: {0x01, 0x02} gives 0x0102
        // = 258. The little-endian loop walks backwards, so the same bytes give 0x0201 = 513.
        if (bBigEnding) {
            for (int i = 0; i < buf.length; i++) {
                r <<= 8;
                // Masking with 0x00ff keeps a negative byte from filling the upper bits with ones
                // before the OR.
                r |= (buf[i] & 0x00ff);
            }
        } else {
            for (int i = buf.length - 1; i >= 0; i--) {
                r <<= 8;
                r |= (buf[i] & 0x00ff);
            }
        }

        return r;
    }

    public static byte[] short2Bytes(short[] shortArray) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{shortArray},null,changeQuickRedirect,true,54397,new Class[]{short[].class},byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        // A null array gives null back rather than an empty array.
        if (shortArray == null) {
            return null;
        }

        byte[] buf = new byte[2 * shortArray.length];
        // Each short becomes two bytes, low byte first, whatever the platform order; {258} becomes
        // {0x02, 0x01}.
        ByteBuffer.wrap(buf).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(shortArray);
        return buf;
    }

    /**
     * 根据本身 的大小端获取short
     */
    public static short getShort(byte[] buf) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{buf},null,changeQuickRedirect,true,54399,new Class[]{byte[].class},Short.TYPE);
        if (result.isSupported) {
            return (Short) result.result;
        }
        // Chooses big-endian decoding only when the platform's native order is big-endian, and
        // little-endian otherwise.
        return getShort(buf, ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN);
    }

    /**
     * Cache for getSysteTotalMemorySize in megabytes; zero or less means it has not been filled
     * yet.
     */
    private static long totalMemorySize = 0;
    /**
     * 获取手机上可用内存信息
     */
    public static long getSystemAvaialbeMemorySize(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context},null,changeQuickRedirect,true,54401,new Class[]{Context.class},Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // 获得MemoryInfo对象
        if (context != null) {
            // Available memory is read fresh on each call and returned in whole megabytes;
            // 1,610,612,736 bytes gives 1536. A null context or a missing ActivityManager yields
            // 0.
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                ActivityManager.MemoryInfo memoryInfo =
                        new ActivityManager.MemoryInfo();
                // 获得系统可用内存，保存在MemoryInfo对象上
                am.getMemoryInfo(memoryInfo);
                return memoryInfo.availMem / UNIT_MB;
            }
        }
        return 0;

    }

    //判断是否是有效链接
    public static boolean isUrlValid(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url},null,changeQuickRedirect,true,54403,new Class[]{String.class},Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only the scheme prefix is tested, and case-sensitively, so an upper-case HTTP prefix is
        // rejected while any string starting with one of the four prefixes passes.
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("http:") || url.startsWith("https:") || url.startsWith("ws:") || url.startsWith("wss:");
    }

    /**
     * 获取总内存大小
     */
    public static long getSysteTotalMemorySize(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context},null,changeQuickRedirect,true,54402,new Class[]{Context.class},Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // 获得MemoryInfo对象
        if (context != null && totalMemorySize <= 0) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                ActivityManager.MemoryInfo memoryInfo =
                        new ActivityManager.MemoryInfo();
                // 获得系统内存信息，保存在MemoryInfo对象上
                am.getMemoryInfo(memoryInfo);
                totalMemorySize = memoryInfo.totalMem / UNIT_MB;
            }
        }
        return totalMemorySize;
    }

    public static boolean isSuccessResponse(int errorNo) {
        // Both 0 and 20 count as success; every other error number does not.
        return errorNo == 0 || errorNo == 20;
    }

    /**
     * 判断网络状态
     */
    public static String getNetWorkStatus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],null,changeQuickRedirect,true,54404,new Class[0],String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The empty start value is always replaced, so the result is one of "Wifi", "Mobile" or
        // "NoNetWork"; Wifi is checked only after a connection is confirmed.
        String status = "";
        if (NetworkUtils.isNetworkConnected2()) {
            if (NetworkUtils.isWifiConnected2()) {
                status = "Wifi";
            } else {
                status = "Mobile";
            }
        } else {
            status = "NoNetWork";
        }
        return status;
    }

    /**
     * 根据环境获取评测url
     */
    public static String getEvalHttpUrl(RequestConfig requestConfig) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestConfig},null,changeQuickRedirect,true,54405,new Class[]{RequestConfig.class},String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        ZYBRequestConfig zybRequestConfig = null;
        // A non-empty evaluate URL from the zyb config wins and is returned as is, without the
        // tips parameter. Otherwise the built-in endpoint is chosen from isChinese and isSelectV2,
        // four choices in all, and "?__tips__=1" is appended when isTipsUrl is true. A null config
        // or zyb config gives an empty string.
        if (requestConfig != null && ((zybRequestConfig = requestConfig.zybRequestConfig) != null)) {
            String evalUrl = zybRequestConfig.getEvaluateUrl();
            if (!TextUtils.isEmpty(evalUrl)) {
                return evalUrl;
            }
            boolean isTips = requestConfig.zybRequestConfig.isTipsUrl();
            String tipsParam = isTips ? "?__tips__=1" : "";
            if (requestConfig.isChinese) {
                return requestConfig.zybRequestConfig.isSelectV2() ? "https://speech.eval.example/gop/cn/v2/dynamic/recognize" + tipsParam : "https://speech.eval.example/gop/cn/dynamic/recognize" + tipsParam;
            } else {
                return requestConfig.zybRequestConfig.isSelectV2() ? "https://asr.eval.example/gop/v2/dynamic/recognize" + tipsParam : "https://asr.eval.example/gop2/dynamic/recognize" + tipsParam;
            }
        }
        return "";
    }

    /**
     * 根据环境获取语音评测url
     */
    public static String getEvalWssUrl(RequestConfig requestConfig) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestConfig},null,changeQuickRedirect,true,54406,new Class[]{RequestConfig.class},String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        ZYBRequestConfig zybRequestConfig = null;
        // Same precedence as getEvalHttpUrl, but with websocket endpoints, and no tips parameter
        // is ever appended.
        if (requestConfig != null && ((zybRequestConfig = requestConfig.zybRequestConfig) != null)) {
            String evalUrl = zybRequestConfig.getEvaluateUrl();
            if (!TextUtils.isEmpty(evalUrl)) {
                return evalUrl;
            }
            if (requestConfig.isChinese) {
                return requestConfig.zybRequestConfig.isSelectV2() ? "wss://speech.eval.example/gop/cn/v2/ws/speech" : "wss://speech.eval.example/gop/cn/ws/speech";
            } else {
                return requestConfig.zybRequestConfig.isSelectV2() ? "wss://asr.eval.example/gop/v2/ws/speech" : "wss://asr.eval.example/gop2/ws/speech";
            }
        }
        return "";
    }

    /**
     * 识别
     */
    public static String getRecognizeUrl(RequestConfig requestConfig) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestConfig},null,changeQuickRedirect,true,54407,new Class[]{RequestConfig.class},String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        ZYBRequestConfig zybRequestConfig = null;
        // A non-empty getRecognitionUrl is returned unchanged. Otherwise an empty mRecognitionUrl
        // selects a built-in endpoint, while a set mRecognitionUrl is returned with the tips
        // suffix added. A null config or zyb config gives an empty string.
        if (requestConfig != null && ((zybRequestConfig = requestConfig.zybRequestConfig) != null)) {
            String recogUrl = zybRequestConfig.getRecognitionUrl();
            if (!TextUtils.isEmpty(recogUrl)) {
                return recogUrl;
            }
            boolean isTips = requestConfig.zybRequestConfig.isTipsUrl();
            String tipsParam = isTips ? "?__tips__=1" : "";
            if (StringUtils.isEmpty(requestConfig.zybRequestConfig.mRecognitionUrl)) {
                // isUseWebSocket picks the wss endpoint, otherwise the https one; isSelectV2 picks
                // the v2 path in both cases, and the tips suffix is appended either way.
                if (requestConfig.zybRequestConfig.isUseWebSocket()) {
                    return requestConfig.zybRequestConfig.isSelectV2() ?
                            "wss://speech.eval.example/asr/cn/audioSearch/v2/ws/speech" + tipsParam :
                            "wss://speech.eval.example/asr/cn/audioSearch/ws/speech" + tipsParam;
                }
                return requestConfig.zybRequestConfig.isSelectV2() ?
                        "https://speech.eval.example/asr/cn/audio2words/v2/dynamic/recognize" + tipsParam :
                        "https://speech.eval.example/asr/cn/audio2words/dynamic/recognize" + tipsParam;
            }
            return requestConfig.zybRequestConfig.mRecognitionUrl + tipsParam;
        }
        return "";
    }

    public static boolean checkParams(RequestConfig requestConfig){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestConfig},null,changeQuickRedirect,true,54410,new Class[]{RequestConfig.class},Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns true when the request is invalid. Each failed check throws an Exception with its
        // message, and the catch reports it through ExceptionReporter and returns true; false
        // means every check passed. Checks stop at the first failure: recording must be mono at
        // 16000 Hz, and a from value is required.
        try {
            if (requestConfig == null) {
                throw new Exception("requestConfig == null");
            }
            if (requestConfig.recordConfig.channel != 1) {
                throw new Exception("录音 只支持 单声道");
            }
            if (requestConfig.recordConfig.sampleRate != 16000) {
                throw new Exception("录音比特率 只支持 16000");
            }
            if (StringUtils.isEmpty(requestConfig.getFrom())) {
                throw new Exception("from  必须，业务方标识");
            }
            // Only operation type 0 needs a score type, reference text and at least one engine;
            // every other operation type needs only runZybEvaluator.
            if (requestConfig.getOperationType() == 0) {
                if (requestConfig.getScoreType() == 0) {
                    throw new Exception("score-type  必须，评分类型 1 单词；2 句子； 3 段落； 4 问题回答； 5 复述;  6 音标");
                }
                // V2 needs at least one entry in refTextV2. Without V2 the native evaluator is
                // rejected, and a non-empty getRefText is required.
                if (requestConfig.zybRequestConfig.isSelectV2()) {
                    if (requestConfig.refTextV2 == null || requestConfig.refTextV2.length <= 0) {
                        throw new Exception("ref-text 必须，v2评测文本为String[]数组类型其中至少包含一条数据");
                    }
                } else if (requestConfig.runZybNativeEvaluator) {
                    throw new Exception(" 开启本地模式必须选V2接口!!!");
                } else if (StringUtils.isEmpty(requestConfig.getRefText())) {
                    throw new Exception("ref-text 必须，对1-3类型为朗读英文文本，" +
                            " 对4类型为所有可能的问题回答（数组），" +
                            " 对5类型为参考复述文本， 6 类型为音标；如果是句子，可添加升调标识：(t:1)，例如：Are you ok?(t:1) 注意符号加在标点外");
                }
                if (!requestConfig.runZybEvaluator && !requestConfig.runZybNativeEvaluator) {
                    throw new Exception(" 没有配置引擎 ：!requestConfig.runZybEvaluator && !requestConfig.runZybNativeEvaluator is true");
                }
            } else if(!requestConfig.runZybEvaluator) {
                throw new Exception(" 没有配置引擎 ：!requestConfig.runZybEvaluator is true");
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
            return true;
        }
        return false;
    }

    public static boolean checkParams(GlobalConfig globalConfig){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{globalConfig},null,changeQuickRedirect,true,54409,new Class[]{GlobalConfig.class},Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Same convention as the RequestConfig check: true means invalid. The order is the config,
        // then its context, cuid and config_url, and finally the config_url scheme via isUrlValid.
        try {
            if (globalConfig == null) {
                throw new Exception("globalConfig == null");
            }
            if (globalConfig.context == null) {
                throw new Exception("GlobalConfig globalConfig.context==null");
            }
            if (StringUtils.isEmpty(globalConfig.cuid)) {
                throw new Exception("GlobalConfig TextUtil.isEmpty(cuid)");
            }
            if (StringUtils.isEmpty(globalConfig.config_url)) {
                throw new Exception("GlobalConfig TextUtil.isEmpty(config_url)");
            }
            if (!isUrlValid(globalConfig.config_url)) {
                throw new Exception("GlobalConfig config_url valid not startWith http/https/ws/wss");
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
            return true;
        }
        return false;
    }

    /**
     * 不要滥用此方法
     */
    public static void checkRunOnMainThread(Runnable runnable){
        if(PatchProxy.proxy(new Object[]{runnable},null,changeQuickRedirect,true,54411,new Class[]{Runnable.class},Void.TYPE).isSupported) {
            return;
        }
        // A null runnable is ignored.
        if(runnable == null){
            return;
        }
        // On the main thread the runnable runs synchronously before this method returns. From any
        // other thread it is posted to the handler from TaskExecutor.getHandler() and runs later,
        // so the caller must not rely on it having finished.
        if(Looper.getMainLooper() == Looper.myLooper()){//主线程
            runnable.run();
        }else{
            TaskExecutor.getHandler().post(runnable);
        }
    }
}
