/*
 * Holds the string keys for camera and photo-search analytics events, plus one shared instance
 * that turns camera timestamps into elapsed-time events sent through
 * CameraStatisticUtil.onCameraNlogStatEvent. The timing methods form a chain.
 * setAskCameraClickTime stores the start, and statisticCameraPreviewCost or calcPreviewCost
 * records the first preview time. statisticFirstAutoFocusSussessCost measures from that preview to
 * the first autofocus success, and statisticFocusToCaptureCost measures from that focus time to
 * capture; each of these steps returns early while the time it depends on is still 0. Crop timing
 * pairs setCropActivityEnterTime with statisticCropPictureCost, and two static helpers report
 * sampled crop sizes and the whole search time measured from sPreviewReadyTime.
 */
package com.dradenor.camera.statics;

import android.graphics.RectF;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.camera.util.CameraStatisticUtil;

/**
 * 
 * 类描述   : 相机nlog埋点
 *
 */
public class CameraStatistic {

    /**
     * 单题禁用
     */
    // 客户端拍题控制展示G度横向流程
    public static final String CAMERA_SINGLE_SEARCH_CROP_LANDSCAPE_SHOW = "CAMERA_SINGLE_SEARCH_CROP_LANDSCAPE_SHOW";
    // 用户SS在G度横向流程提交截图
    public static final String CAMERA_SINGLE_SEARCH_CROP_LANDSCAPE_SUBMIT = "CAMERA_SINGLE_SEARCH_CROP_LANDSCAPE_SUBMIT";
    /**
     * Like most keys here, the value is the same text as the constant's name; it is the event key
     * string handed to the reporting utility.
     */
    public static final String CAMERA_SINGLE_SEARCH_CROP_PORTRAIT_SHOW = "CAMERA_SINGLE_SEARCH_CROP_PORTRAIT_SHOW";
    // 用户在禁用选框拖动点或边
    public static final String CAMERA_SINGLE_SEARCH_MOVE = "CAMERA_SINGLE_SEARCH_MOVE";
    public static final String CAMERA_SINGLE_SEARCH_CROP_ORTRAIT_SUBMIT = "CAMERA_SINGLE_SEARCH_CROP_ORTRAIT_SUBMIT";


    /**
     * 整页
     */
    // 任意整页搜题点击首页中心位置相机
    public static final String HMI_001 = "HMI_001";
    //任意整页搜题中请求相机权限,用户点击暂不允许
    public static final String HMI_002 = "HMI_002";
    //任意整页搜题中打开相机引导使用页
    public static final String HMI_003 = "HMI_003";
    //任意整页搜题中引导开启相机权限,用户点击允许
    public static final String HMI_004 = "HMI_004";
    //	任意整页搜题中打开相机相机权限,用户点击拍照修改答案打开相机相机取景头
    public static final String HMI_006 = "HMI_006";
    //	任意整页搜题中相机取景页出现提示
    public static final String HMI_007_2 = "HMI_007_2";
    //	任意整页搜题中相机取景页的拍摄按钮
    public static final String HMI_010 = "HMI_010";
    //任意整页搜题中相机取景页的切换底部按钮切换到相册
    public static final String HMI_012 = "HMI_012";
    //	任意整页搜题中相机取景页的切换底部按钮切换到直接输入
    public static final String HMI_013 = "HMI_013";
    //	任意整页搜题中关闭相机取景头 小技巧显示
    public static final String HMI_011_2 = "HMI_011_2";
    //	任意整页搜题　拍照后进入搜索相机拍摄结果页面
    public static final String PS_N4_0_7 = "PS_N4_0_7";
    //  任意整页搜题 相机相册选择压缩后图片大小
    public static final String PHOTO_CROP_SIZE = "PHOTO_CROP_SIZE";
    public static final String PIC_SEARCH_ERROR = "PIC_SEARCH_ERROR";
    public static final String PIC_SEARCH_SUCCESS = "PIC_SEARCH_SUCCESS";

    // 任意整页搜题客户端触发整页搜裁剪框展示
    public static final String CAMERA_WHOLE_SEARCH_CROP_VIEW_SHOW = "CAMERA_WHOLE_SEARCH_CROP_VIEW_SHOW";
    // 任意整页搜题截图确认提交
    public static final String CAMERA_WHOLE_SEARCH_CROP_VIEW_SUBMIT = "CAMERA_WHOLE_SEARCH_CROP_VIEW_SUBMIT";
    // 任意整页搜题用户在裁剪框拖动点或边
    public static final String CAMERA_WHOLE_SEARCH_MOVE = "CAMERA_WHOLE_SEARCH_MOVE";
    //  任意整页搜题重新裁剪点击
    public static final String CAMERA_WHOLE_SEARCH_RECROP_CLICK = "PS_N9_1_2";
    // 任意整页搜后小标活动区域点击
    public static final String CAMERA_WHOLE_SEARCH_BUBBLE_PATH_CLICK = "CAMERA_WHOLE_SEARCH_BUBBLE_PATH_CLICK";
    // 任意整页搜结果页切换题目Tab
    public static final String CAMERA_WHOLE_SEARCH_INDICATOR_CLICK = "CAMERA_WHOLE_SEARCH_INDICATOR_CLICK";
    // 任意整页搜结果页翻页
    public static final String CAMERA_WHOLE_SEARCH_VIEWPAGER_SLIDE = "CAMERA_WHOLE_SEARCH_VIEWPAGER_SLIDE";


    /**
     * 多题禁用
     */
    //  １　开始展示页　　开始展示页触发
    public static final String PS_N16_1_1 = "PS_N16_1_1";
    //  4   用户通过手势触摸取景器   或  取景页关闭完全退出
    public static final String PS_N16_4_1 = "PS_N16_4_1";
    //  ５　　拖动和边触发
    public static final String PS_N16_5_2 = "PS_N16_5_2";
    //  ７　识别中展示页　点击手动框选
    public static final String PS_N16_7_1 = "PS_N16_7_1";
    //  ８　手势触发　手势点击页面输入后跳转
    public static final String PS_N16_8_2 = "PS_N16_8_2";
    //   9  首页点击新入口搜索
    public static final String PS_N16_9_2 = "PS_N16_9_2";
    //  10　 更多多题页展示
    public static final String PS_N16_10_2 = "PS_N16_10_2";
    //　12　无多题界面点击错题本
    public static final String PS_N16_12_2 = "PS_N16_12_2";


    //  新手引导
    // 新手引导首页新手引导图片展示
    public static final String H28_001 = "H28_001";
    // 点击首页新手引导图片上搜题按钮
    public static final String H28_002 = "H28_002";
    //	展示首页自动拉起相机eNum
    public static final String H5G_001 = "H5G_001";
    //	展示首页搜题按钮自动关闭引导气泡
    public static final String H5G_002 = "H5G_002";
    //   相机取景页首次上传引导提示展示
    public static final String PS_N45_0_1 = "PS_N45_0_1";

    public static final String PS_N52_0_2 = "PS_N52_0_2";
    //    任意搜检索后结果页面返回非拍题输入页
    public static final String PS_N53_0_2 = "PS_N53_0_2";
    //    任意搜拍题原题图区域点击截图进入选框
    public static final String PS_N48_3_2 = "PS_N48_3_2";
    // 从结果页进入返回取景页选择本次不获取答以帮助用户退出照片入参
    public static final String PS_N31_0_1 = "PS_N31_0_1";
    public static final String PS_N29_0_2 = "PS_N29_0_2";
    //  网页内图片搜索
    //首次唤起展示
    public static final String GOE_001 = "GOE_001";
    //呼起相机按钮点击
    public static final String G0D_001 = "G0D_001";
    //关闭按钮点击
    public static final String G0D_002 = "G0D_002";

    //  相机
    // 取证页展示
    public static final String PS_N12_1_1 = "PS_N12_1_1";
    //点击相机闪光灯
    public static final String PS_N12_1_4 = "PS_N12_1_4";
    //点击取证页按钮
    public static final String PS_N12_12_3 = "PS_N12_12_3";
    //切换至相册
    public static final String F1P_003 = "F1P_003";
    // 切换至直接输入
    public static final String F1P_004 = "F1P_004";
    //拍摄按钮点击，进入取景页
    public static final String F1P_009 = "F1P_009";
    //点击返回，退出取景页
    public static final String F1P_007 = "F1P_007";
    //权限说明弹窗引导点击禁止
    public static final String F1P_015 = "F1P_015";
    //权限说明弹窗引导点击同意按钮
    public static final String F1P_014 = "F1P_014";
    //本次不获取按钮点击
    public static final String F1P_005 = "F1P_005";
    //全选按钮点击
    public static final String F1P_023 = "F1P_023";
    //取消全选按钮点击
    public static final String F1P_024 = "F1P_024";
    //单选文件
    public static final String F1P_025 = "F1P_025";
    //取消选择文件
    public static final String F1P_026 = "F1P_026";
    //相册统计埋点
    // 退出弹窗
    public static final String F1P_013 = "F1P_013";
    // 退出上传页，本次不搜索
    public static final String F1P_008 = "F1P_008";
    //退出上传页，确定去搜索
    public static final String F1P_006 = "F1P_006";
    //多题搜索查看答案点击
    public static final String F1P_019 = "F1P_019";
    //单题搜索查看答案点击
    public static final String F1P_020 = "F1P_020";
    //多题抓拍并搜索点击
    public static final String F1P_021 = "F1P_021";
    //单题抓拍并搜索点击
    public static final String F1P_022 = "F1P_022";
    //上传图片结束，上传图片成功
    public static final String F1P_001 = "F1P_001";
    //上传图片结束，上传图片失败
    public static final String F1P_002 = "F1P_002";
    //拍摄超时统计
    public static final String K76_007 = "K76_007";
    //开启取景头成功，相机权限开发
    public static final String K76_008 = "K76_008";
    //开启取景头成功，相机权限禁止
    public static final String K76_009 = "K76_009";
    //开启相册成功，相册权限开发
    public static final String K7A_003_2 = "K7A_003_2";
    //开启相册成功，相册权限禁止
    public static final String FA8_001 = "FA8_001";
    //弹出去系统设置窗口
    public static final String FA8_002 = "FA8_002";


    //CVF数据上报
    public static final String CAMERA_OPEN_CAMERA = "CAMERA_OPEN_CAMERA";
    public static final String CAMERA_OPEN_PREVIEW = "CAMERA_OPEN_PREVIEW";
    public static final String CAMERA_TAKEPHOTO_CLICK = "CAMERA_TAKEPHOTO_CLICK";
    public static final String CAMERA_TORCH_CLICK = "CAMERA_TORCH_CLICK";
    public static final String CAMERA_OPEN_SYSTEM_CAMERA = "CAMERA_OPEN_SYSTEM_CAMERA";


    // 客户端截取的图片宽高
    public static final String CAMERA_CROP_SUBMIT_PICTURE_WIDTH_HEIGHT = "CAMERA_CROP_SUBMIT_PICTURE_WIDTH_HEIGHT";
    //    校准情况展示
    public static final String CAMERA_CORRECT_SEARCH_MOVE = "CAMERA_CORRECT_SEARCH_MOVE";
    //    整页搜结果页成功展示
    public static final String CAMERA_WHOLE_SEARCH_RESLUT_PAGE_SUCCESS_SHOW = "CAMERA_WHOLE_SEARCH_RESLUT_PAGE_SUCCESS_SHOW";
    //    检查权限失败的弹窗
    public static final String CAMERA_PERMISSION_FAILED_DIALOG_SHOW = "CAMERA_PERMISSION_FAILED_DIALOG_SHOW";
    //    相机预览花费换时间
    public static final String CAMERA_PREVIEW_COST = "CAMERA_PREVIEW_COST";
    //    相机第一次自动获取焦点成功花费的时间
    public static final String CAMERA_FIRST_AUTO_FOCUS_SUCCESS_COST = "CAMERA_FIRST_AUTO_FOCUS_SUCCESS_COST";
    //    焦点成功到拍摄完成花费的时间
    public static final String CAMERA_FOCUS_TO_CAPTURE_COST = "CAMERA_FOCUS_TO_CAPTURE_COST";
    //    用户点击定点触摸对焦区域次数
    public static final String CAMERA_FINGER_FOCUS_CLICK = "CAMERA_FINGER_FOCUS_CLICK";
    //    相机裁剪页用户裁剪图片花费的时间
    public static final String CAMERA_CROP_PICTURE_COST = "CAMERA_CROP_PICTURE_COST";
    //    裁剪页展示
    public static final String CAMERA_PHOTO_CROP_ACTIVITY_SHOW = "PS_N6_0_1";
    //    结果页为空展示
    public static final String CAMERA_WHOLE_SEARCH_RESLUT_EMPTY_PAGE = "CAMERA_WHOLE_SEARCH_RESLUT_EMPTY_PAGE";
    //    结果页为空重新选题的点击
    public static final String CAMERA_WHOLE_SEARCH_RESLUT_EMPTY_PAGE_SEARCH_AGAIN = "CAMERA_WHOLE_SEARCH_RESLUT_EMPTY_PAGE_SEARCH_AGAIN";
    //    结果页为空反馈的点击
    public static final String CAMERA_WHOLE_SEARCH_RESLUT_EMPTY_PAGE_FEEDBACK_CLICK = "CAMERA_WHOLE_SEARCH_RESLUT_EMPTY_PAGE_FEEDBACK_CLICK";
    //    写入文件的大小是空时候的回调
    public static final String CAMERA_WRITE_PIC_FAILED = "CAMERA_WRITE_PIC_FAILED";

    //    每个搜索结果item实际展示时间
    public static final String CAMERA_WHOLE_SEARCH_RESLUT_PAGE_ITEM_SHOW = "CAMERA_WHOLE_SEARCH_RESLUT_PAGE_ITEM_SHOW";
    //    每个搜索结果item数量
    public static final String CAMERA_WHOLE_SEARCH_RESLUT_PAGE_ITEM_NUMBERS = "CAMERA_WHOLE_SEARCH_RESLUT_PAGE_ITEM_NUMBERS";
    /**
     * 画质系统统计
     */
    // 每次进入相机取景页
    public static final String PS_N32_0_1 = "PS_N32_0_1";
    //    单题
    public static final String PS_N18_0_1 = "PS_N18_0_1";
    public static final String PS_N18_0_2 = "PS_N18_0_2";
    public static final String PS_N18_1_1 = "PS_N18_1_1";
    public static final String PS_N18_1_2 = "PS_N18_1_2";
    public static final String PS_N18_2_1 = "PS_N18_2_1";
    public static final String PS_N18_2_2 = "PS_N18_2_2";
    //    题目选择
    public static final String PS_N7_7_1 = "PS_N7_7_1";

    public static final String PS_N8_2_2 = "PS_N8_2_2";
    public static final String PS_N8_3_2 = "PS_N8_3_2";
    // 从相机相册进入搜题结果页时，入参为图片链接（有结果页）
    public static final String PS_N14_1_1 = "PS_N14_1_1";
    // 从相机相册进入搜题结果页时，入参为题目搜索编码（有结果页）
    public static final String PS_N14_2_1 = "PS_N14_2_1";
    // 从相机相册进搜题结果页时，失败入参为图片链接（无结果页）
    public static final String PS_N14_3_2 = "PS_N14_3_2";
    // 从相机相册获取到图片且返回八道结果页
    public static final String PS_N42_0_1 = "PS_N42_0_1";
    public static final String PS_N51_0_1 = "PS_N51_0_1";

    // 多题禁用
    //   未能成功识别到题目
    public static final String PS_N12_4_1 = "PS_N12_4_1";
    public static final String PS_N12_6_2 = "PS_N12_6_2";
    //    未切除背景之上传
    public static final String PS_N12_2_2 = "PS_N12_2_2";
    //   未压缩之上传
    public static final String PS_N12_3_2 = "PS_N12_3_2";

    //    多题检索答案、
    public static final String PS_N12_5_2 = "PS_N12_5_2";

    // 单次搜题中途切换取景页
    public static final String PS_N12_7_2 = "PS_N12_7_2";
    // 多题推图
    public static final String PS_N12_10_1 = "PS_N12_10_1";
    public static final String PS_N12_10_2 = "PS_N12_10_2";
    // 多题展示尝试弹窗且选择不获取答案在关闭弹窗
    public static final String PS_N12_11_3 = "PS_N12_11_3";

    // 多题点解文本输入
    public static final String PS_N12_15_2 = "PS_N12_15_2";

    public static final String HMI_014_2 = "HMI_014_2";
    //    进入
    public static final String PS_N30_0_1 = "PS_N30_0_1";
    public static final String PS_N44_0_2 = "PS_N44_0_2";

    public static final String PS_N43_0_2 = "PS_N43_0_2";
    public static final String PS_N30_0_2 = "PS_N30_0_2";

    //    打开样题   点击1    退出台扣  点击2   退出多题拍题结果页 点击3
    public static final String PS_N55_1_4 = "PS_N55_1_4";

    public static final String PS_N60_4_2 = "PS_N60_4_2";
    // 手动框选失败
    public static final String PS_N60_5_2 = "PS_N60_5_2";

    public static final String PS_N64_0_1 = "PS_N64_0_1";
    public static final String PS_N64_0_2 = "PS_N64_0_2";

    //    任意搜拍题原题图区域点击截图进入选框
    public static final String PS_N48_0_1 = "PS_N48_0_1";
    public static final String PS_N48_1_2 = "PS_N48_1_2";
    public static final String PS_N48_2_1 = "PS_N48_2_1";
    public static final String PS_N48_2_2 = "PS_N48_2_2";

    /**
     * 参数名
     */
    private static final String PARAM_NAME_COST = "cost";

    //========================================

    //图片裁剪size
    public static int beforeCropWidth = 0;
    /**
     * Paired with beforeCropWidth; both are static, start at 0 and are shared by all callers
     * rather than held per instance.
     */
    public static int beforeCropHeight = 0;

    /**
     * Passed to each PatchProxy.proxy call in this class; when such a call returns a result whose
     * isSupported is true, the calling method returns at once and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Start of the preview measurement; 0 means unset and makes both calcPreviewCost and
     * statisticCameraPreviewCost skip their work.
     */
    private long mAskCameraClickTime;
    /**
     * Time of the recorded preview, written by calcPreviewCost or statisticCameraPreviewCost; it
     * is the base of the first-autofocus measurement, which is skipped while this is 0.
     */
    private long mCameraPreviewTime;
    /**
     * True until a preview time is recorded; statisticCameraPreviewCost reports only while it is
     * true, giving one report until reset sets it back.
     */
    private boolean mFirstPreview = true;
    /**
     * True until the first autofocus success is handled; cleared by
     * statisticFirstAutoFocusSussessCost and set back only by reset.
     */
    private boolean mFirstAutoFocusSuccess = true;
    /**
     * Base for statisticFocusToCaptureCost; it stays set after the first focus, so each later
     * capture is measured from that same first focus time.
     */
    private long mFirstAutoFocusSuccessTime;
    /**
     * Set by statisticFingerFocus; while true the first-autofocus event is not sent, though the
     * focus time is still stored.
     */
    private boolean mFingerFocus;
    /**
     * Public static start time read by calSearchWholeTime, which sets it back to 0 on every call
     * that gets past the proxy, so one value feeds at most one report.
     */
    public static long sPreviewReadyTime;
    /**
     * Base for statisticCropPictureCost; if it was never set it stays 0 and the reported cost
     * equals the raw timestamp passed in.
     */
    private long mCropActivityEnterTime;
    private long mCropCompleteClickTime;

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile CameraStatistic mInstance;

    public static CameraStatistic getInstance() {
        // If the proxy reports support, its result is returned as the instance, and the local
        // singleton is neither checked nor created.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 43102, new Class[0], CameraStatistic.class);
        if (result.isSupported) {
            return (CameraStatistic) result.result;
        }
        // The first check, without the lock, keeps the common path lock-free; the second check
        // inside the lock stops two threads that both saw null from each creating an instance.
        if (mInstance == null) {
            synchronized (CameraStatistic.class) {
                if (mInstance == null) {
                    mInstance = new CameraStatistic();
                }
            }
        }

        return mInstance;
    }

    /**
     * Returns the time from the camera request to time and stores time as the preview time,
     * without sending any event; it returns 0 when no request time is set. Unlike
     * statisticCameraPreviewCost it ignores mFirstPreview, so each call overwrites the preview
     * time. Example: a request at 1000 and time 1600 give 600.
     */
    public long calcPreviewCost(long time) {
        long askCost = 0;
        if (mAskCameraClickTime != 0) {
            mCameraPreviewTime = time;
            mFirstPreview = false;
            askCost = mCameraPreviewTime - mAskCameraClickTime;
        }
        return askCost;
    }

    /**
     * Tells callers whether calcPreviewCost or statisticCameraPreviewCost has recorded a preview
     * since the last reset.
     */
    public boolean isFirstPreview() {
        return mFirstPreview;
    }

    /**
     * Re-arms only the two first-time flags; stored timestamps are kept, so the focus and capture
     * measurements keep their old bases until new times are recorded.
     */
    public void reset() {
        mFirstPreview = true;
        mFirstAutoFocusSuccess = true;
    }

    /**
     * 用户按下相机按钮时间
     *
     * @param askCameraClickTime
     */
    public void setAskCameraClickTime(long askCameraClickTime) {
        mAskCameraClickTime = askCameraClickTime;
    }

    /**
     * Should come before statisticCropPictureCost, which subtracts this value from its own time.
     */
    public void setCropActivityEnterTime(long time) {
        mCropActivityEnterTime = time;
    }

    public void statisticCropOKToSearchResultShowCost(long cost) {
    }

    /**
     * Sends the request-to-preview time once. Example: a request at 1000 and time 1450 send cost
     * "450", then mFirstPreview becomes false, so later calls return early until reset.
     */
    public void statisticCameraPreviewCost(long time) {
        if (PatchProxy.proxy(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 43104, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Returns early when a preview was already recorded or no request time is set, leaving
        // mCameraPreviewTime unchanged.
        if (!mFirstPreview || mAskCameraClickTime == 0) {
            return;
        }
        //----------------------- 相机预览花费时间
        CameraStatisticUtil.onCameraNlogStatEvent(CAMERA_PREVIEW_COST, "cost", String.valueOf(time - mAskCameraClickTime));
        // Storing the preview time here arms the first-autofocus measurement, which needs a
        // nonzero mCameraPreviewTime.
        mCameraPreviewTime = time;
        mFirstPreview = false;
    }

    /**
     * Measured from the recorded preview time, not from the request time.
     */
    public void statisticFirstAutoFocusSussessCost(long time) {
        if (PatchProxy.proxy(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 43105, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Returns early after the first success since reset, or before any preview has been
        // recorded.
        if (!mFirstAutoFocusSuccess || mCameraPreviewTime == 0) {
            return;
        }
        //----------------------- 相机第一次获取焦点成功花费时间
        if (!mFingerFocus) {
            // Only autofocus is reported; after statisticFingerFocus(true) the event is dropped.
            // Example: a preview at 1450 and time 1700 give cost "250".
            CameraStatisticUtil.onCameraNlogStatEvent(CAMERA_FIRST_AUTO_FOCUS_SUCCESS_COST, PARAM_NAME_COST, String.valueOf(time - mCameraPreviewTime));
        }

        // The time is stored and the flag cleared even when no event was sent, so a touch-focused
        // first success still sets the base for statisticFocusToCaptureCost and ends the
        // first-focus window.
        mFirstAutoFocusSuccessTime = time;
        mFirstAutoFocusSuccess = false;
    }

    /**
     * Not limited to one call: each call reports time minus the first focus time. Example: a focus
     * at 1700 and a capture at 2300 give "600".
     */
    public void statisticFocusToCaptureCost(long time) {
        if (PatchProxy.proxy(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 43107, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Without a recorded first focus nothing is sent.
        if (mFirstAutoFocusSuccessTime == 0) {
            return;
        }
        CameraStatisticUtil.onCameraNlogStatEvent(CAMERA_FOCUS_TO_CAPTURE_COST, PARAM_NAME_COST, String.valueOf(time - mFirstAutoFocusSuccessTime));
    }

    /**
     * Sends one tap event per call and remembers the flag that gates the first-autofocus report.
     */
    public void statisticFingerFocus(boolean fingerFocus) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy, while the declared parameter
        // type stays boolean.
        if (PatchProxy.proxy(new Object[]{new Byte(fingerFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43106, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mFingerFocus = fingerFocus;
        CameraStatisticUtil.onCameraNlogStatEvent(CAMERA_FINGER_FOCUS_CLICK);
    }

    /**
     * Reports time minus the crop screen entry time, with no once-only guard. Example: entry at
     * 5000 and time 8200 give "3200".
     */
    public void statisticCropPictureCost(long time) {
        if (PatchProxy.proxy(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 43108, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mCropCompleteClickTime = time;
        CameraStatisticUtil.onCameraNlogStatEvent(CAMERA_CROP_PICTURE_COST, PARAM_NAME_COST, String.valueOf(time - mCropActivityEnterTime));
    }

    /**
     * Public, static and not final, so any caller can change it; it starts as "1".
     */
    public static String CROP_FROM = "1";

    /**
     * Forwards the varargs params as they are to the PHOTO_CROP_SIZE event, but only for a sampled
     * share of calls.
     */
    public static void randomUpdate(String... params) {
        if (PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 43103, new Class[]{String[].class}, Void.TYPE).isSupported) {
            return;
        }
        //----------------------- 图片裁剪size，按10%抽样上报
        double random = Math.random() * 100;
        // Math.random gives a value in [0,1), so random lies in [0,100), and values below 10 pass.
        // That is about one call in ten; the rest are dropped without any record.
        if (random < 10) {
            CameraStatisticUtil.onCameraNlogStatEvent(PHOTO_CROP_SIZE, params);
        }
    }

    /**
     * 统计搜索整个链路的时间
     */
    public static void calSearchWholeTime(long nowTime, int type) {
        if (PatchProxy.proxy(new Object[]{new Long(nowTime), new Integer(type)}, null, changeQuickRedirect, true, 43110, new Class[]{Long.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Both times must be positive; a zero or negative nowTime, or an unset start, sends
        // nothing.
        if (nowTime > 0 && sPreviewReadyTime > 0) {
            // Integer division by 1000 truncates. Example: a start of 2000 and now of 6500 give
            // 4500 / 1000 = 4.
            long searchWholeTime = (nowTime - sPreviewReadyTime) / 1000;

            // Sent under the PS_N4_0_7 key with totaltime and searchtype as name, value pairs,
            // both written as strings.
            CameraStatisticUtil.onCameraNlogStatEvent(CameraStatistic.PS_N4_0_7, "totaltime", String.valueOf(searchWholeTime),"searchtype", String.valueOf(type));
        }
        // Cleared on every call that gets past the proxy, including calls that sent nothing, so a
        // second call without a new start time reports nothing.
        sPreviewReadyTime = 0;
    }

    /**
     * 统计   图片 宽高
     */
    public void statisCropPictureWidthHeight(RectF rectF) {
        if (PatchProxy.proxy(new Object[]{rectF}, this, changeQuickRedirect, false, 43109, new Class[]{RectF.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null rect sends nothing. Width and height are RectF's float sizes written with
        // String.valueOf, for example "300.0" and "200.0".
        if (rectF != null) {
            CameraStatisticUtil.onCameraNlogStatEvent(CameraStatistic.CAMERA_CROP_SUBMIT_PICTURE_WIDTH_HEIGHT, "cropwidth", String.valueOf(rectF.width()),
                    "cropheight", String.valueOf(rectF.height()));
        }
    }
}
