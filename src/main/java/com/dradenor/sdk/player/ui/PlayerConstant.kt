/*
 * Top-level constants shared by the player UI package. Most are strings whose value repeats the
 * constant's own name. The rest are integer codes: playback error codes, state codes, display
 * styles, membership levels, purchase flags and one bit mask built from a style value.
 */
package com.dradenor.sdk.player.ui

const val MULTI_DOMAIN_DOWNLOAD = "multi_domain_download"
/**
 * Replace states are strings, not ints: "0" means success and "1" means failed.
 */
const val MULTI_DOMIN_REPLACE_STATE_SUCCESS = "0"
const val MULTI_DOMIN_REPLACE_STATE_FAILED = "1"
/**
 * The type codes reuse the same "0" and "1" values as the replace states, so a bare value does not
 * show which set it comes from.
 */
const val MULTI_DOMIN_REPLACE_TYPE_0 = "0"
const val MULTI_DOMIN_REPLACE_TYPE_1 = "1"
const val PlayerSDK_BallAD_ShowFail = "PlayerSDK_BallAD_ShowFail"
const val PlayerSDK_BallAD_ShowSuccess = "PlayerSDK_BallAD_ShowSuccess"
const val PlayerSDK_BallAD_Click = "PlayerSDK_BallAD_Click"
const val PlayerSDK_BallADClose_Click = "PlayerSDK_BallADClose_Click"
const val PlayerSDK_SVIPupper_Show = "PlayerSDK_SVIPupper_Show"
const val PlayerSDK_SVIPupper_Click = "PlayerSDK_SVIPupper_Click"

const val PlayerSDK_Chapter_Click: String = "PlayerSDK_Chapter_Click"
const val PlayerSDK_Function_ShowNew = "PlayerSDK_Function_ShowNew"

/**
 * Unlike most keys here, the value differs from the constant name, so matching must use the value.
 */
const val AB_KEY_VIP_RECHARGE_SHOW = "VIP_xufei_rukou_hpbofangqi"
const val F1Q_086 = "F1Q_086"
const val F1Q_087 = "F1Q_087"
const val G03_093 = "G03_093"

const val VIP_ChapterClip_RealShow: String = "VIP_ChapterClip_RealShow"
const val VIP_ChapterClip_Click: String = "VIP_ChapterClip_Click"
const val ASK_VIDEO_VIPVIEW_VIP_PAYFINISH: String = "ASK_VIDEO_VIPVIEW_VIP_PAYFINISH"
const val VIP_VideoChapterUI_260120 = "VIP_VideoChapterUI_260120"
const val VIP_ClipVideo_RealShow: String = "VIP_ClipVideo_RealShow"
const val VIP_ClipVideo_Click: String = "VIP_ClipVideo_Click"
const val PlayerSDK_Function_Show:String ="PlayerSDK_Function_Show"
const val PlayerSDK_Function_ChooseSpeed:String ="PlayerSDK_Function_ChooseSpeed"
const val PlayerSDK_Function_FingerMagnify:String ="PlayerSDK_Function_FingerMagnify"
const val PlayerSDK_Function_LongPress:String ="PlayerSDK_Function_LongPress"
const val PlayerSDK_Function_Slide:String ="PlayerSDK_Function_Slide"
const val PlayerSDK_Function_Slide_start:String ="PlayerSDK_Function_Slide_start"
const val PlayerSDK_Function_Slide_end:String ="PlayerSDK_Function_Slide_end"
const val PlayerSDK_Function_SlideLeft:String ="PlayerSDK_Function_SlideLeft"
const val PlayerSDK_Function_SlideRight:String ="PlayerSDK_Function_SlideRight"
const val PlayerSDK_Function_Pause:String ="PlayerSDK_Function_Pause"
const val PlayerSDK_Function_Exit:String ="PlayerSDK_Function_Exit"
const val PlayerSDK_Function_playfinished:String ="PlayerSDK_Function_playfinished"
const val PlayerSDK_Function_ShowSuccess:String ="PlayerSDK_Function_ShowSuccess"
const val PlayerSDK_Float_Show:String ="PlayerSDK_Float_Show"
const val PlayerSDK_Float_Click:String ="PlayerSDK_Float_Click"
const val PlayerSDK_Float_Knowledge_Click:String ="PlayerSDK_Float_Knowledge_Click"
const val PlayerSDK_Feedback_Float_Show:String ="PlayerSDK_Feedback_Float_Show"
const val PlayerSDK_Feedback_Comment_Show:String ="PlayerSDK_Feedback_Comment_Show"
const val PlayerSDK_Feedback_Comment_Click:String ="PlayerSDK_Feedback_Comment_Click"
const val PlayerSDK_Time_LongestTime:String ="PlayerSDK_Time_LongestTime"
const val PlayerSDK_Time_TotalStayTime:String ="PlayerSDK_Time_TotalStayTime"
const val PlayerSDK_VideoUrlLost_Show = "PlayerSDK_VideoUrlLost_Show"
const val PlayerSDK_VideoUrlLost_Click = "PlayerSDK_VideoUrlLost_Click"

const val ExpiredUserFloat_show = "ExpiredUserFloat_show"
const val ExpiredUserFloat_clickright = "ExpiredUserFloat_clickright"
const val ExpiredUserFloat_clickleft = "ExpiredUserFloat_clickleft"
const val ExpiredUserFloat_return = "ExpiredUserFloat_return"

const val RD_PLAYER_SHOW = "RD_PLAYER_SHOW"
const val RD_PLAYER_RENDER_OPT = "RD_PLAYER_RENDER_OPT"

const val RD_PLAYER_ERROR = "RD_PLAYER_ERROR"

/**
 * Error codes come in blocks: 1000s for M3U8 and 2000s for TS. A network variant is its base plus
 * one, e.g. VPE_TS 2000 and VPE_TS_NETWORK 2001.
 */
const val VPE_M3U8 = 1000
const val VPE_M3U8_NETWORK = 1001
const val VPE_TS = 2000
const val VPE_TS_NETWORK = 2001
const val VPE_TS_CODEC = 2020
const val VPE_TS_OTHER = 2900

/**
 * 2001 is also the value of VPE_TS_NETWORK, so these state codes can only be told apart from error
 * codes by the context they are used in.
 */
const val STATE_FREE_END = 2001

const val STATE_RENEW_TIP = 2002

/**
 * Styles are consecutive values 1, 2 and 3 rather than separate bits: 0x3 equals 0x1 or 0x2, so
 * styles cannot be combined with each other by OR.
 */
const val STYLE_OVERLAY_VIDEO = 0x1
const val STYLE_SQUEEZE_VIDEO = 0x2
const val STYLE_FULL_SCREEN_VIDEO = 0x3

const val MEMBERSHIP_VIP = 0
const val MEMBERSHIP_SVIP = 1

const val PURCHASED = 1
const val NOT_PURCHASED = 0

const val EXPIRED = 2
/**
 * Evaluates to 1 shl 2 = 4, a bit above every style value. For example, STYLE_FULL_SCREEN_VIDEO or
 * SHOW_END_MASK = 7, and 7 and 3 gives back 3, so a style and this flag can share one int.
 */
const val SHOW_END_MASK = (STYLE_OVERLAY_VIDEO shl 2)

const val VIDEO_PLAY_ERROR = "VIDEO_PLAY_ERROR";
