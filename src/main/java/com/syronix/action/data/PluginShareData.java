/*
 * Holds the settings for one share request as public fields with defaults. Strings mostly start
 * empty, and directChannel starts at -1.
 */
package com.syronix.action.data;

import com.baidu.homework.base.AppContext;
import com.syronix.action.utils.CoreShareUtils;

import java.util.List;

public class PluginShareData {
    public String title = CoreShareUtils.getAppName();//分享标题
    public String content = "";//分享内容
    /**
     * Looked up from a string resource during construction, so AppContext.context must already be
     * set or construction fails.
     */
    public String url = AppContext.context.getString(2131821063);//分享链接
    public String imgUrl = "";//分享图片url
    public String origin = "";//分享来源
    public String icon = "";//分享图标
    public String imgBase64 = "";//分享图片base64
    public String fileExtension = "";//分享图片文件类型
    public long shotScreen;//是否截取当前活动页面全屏图片
    public long style;
    public long directChannel = -1;//直接分享到某渠道
    public String miniProgramId = "";//小程序的原始id
    public String miniProgramPath = "";//小程序的路径
    public String contentWeiBo = "";
    public String contentWeibo = "";
    /**
     * Left null by default, unlike the string fields, which start as "".
     */
    public List<Long> channelArray;
}
