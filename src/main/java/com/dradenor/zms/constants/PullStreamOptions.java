package com.dradenor.zms.constants;

import com.dradenor.zms.utils.ZmsUtils;

public class PullStreamOptions {
    public boolean hasVideo = true;     //是否有流上下行视频
    public boolean hasAudio = true;     //是否有流上下行音频
    public String protocol = "default"; //流拉流协议 rtmp/rtc/default(默认使用rtmp拉流)/hlv(http流模式协议)
    /**
     * cdnUrl, definitionConfigString, m3u8DirPath, urlJsonString and both arrays have no
     * initializer and stay null until set.
     */
    public String cdnUrl;               //cdn流地址
    public boolean mediaInfoReliable = false;   //是否启用媒体信息数据回调 MediaSideInfoListener
    public boolean cacheEnable = true;           //是否启用媒体缓存
    /**
     * Read from ZmsUtils when this object is built. Changing ZmsUtils.availableBlockSize later
     * does not reach options that already exist.
     */
    public long availableBlockSize = ZmsUtils.availableBlockSize; //拉流视频缓存块的大小
    public MediaSideInfoListener mediaSideInfoListener = null; //媒体消息回调通知
    public int lastReceiveMsgId = -1; //媒体消息上次找针点
    public String definitionConfigString; //分档配置
    public boolean definitionGray = false;
    public ZmsEngineStreamDefinition definitionNo = ZmsEngineStreamDefinition.DEFINITION_HIGH; //分档流
    public boolean isHost = false; //非主角无需保存seekTo
    //contains current default property
    public int startPos = 0;//播放视频的初始起点， default:0
    public long currentPosInterval = 1000L;//设置回调间隔时间
    public int maxCacheFileCount = 3; //视频缓存文件个数
    public String m3u8DirPath;   //视频缓存文件夹路径
    public boolean prepareCache = false; //即参数初始化时，是否已预知有播放缓存
    public boolean pause = false; //初始化暂停状态, 暂停状态解析切片时不下载媒体内容
    public long cacheTime = 0; //播放期望播放起点此前的部分内容，尽量不提前下载，单位s，默认0（即持续下载直至缓存文件达到上限）
    public String urlJsonString;
    public long[] aiPositionVector; //智能状态下位置信息
    public long hlsLivingStartTime = 0; //直播流时间标起始点，回放流不需要设置
    public String[] cdnUrlList; //播放前准备的连播url数组

    /** Receives the side messages sent along a pulled stream (when mediaInfoReliable is set). */
    public interface MediaSideInfoListener {
        void onMediaSideInfo(String streamName, byte[] msgNode, int len, int msgId);
    }
}
