/*
 * Each constant is a key handed to PreferenceUtils2, which reads and writes it under the namespace
 * returned by getNameSpace. The constructor keeps only the default. Values come back as Object, so
 * callers cast them to the type their default implies. isWebViewReleaseEnabled is the exception:
 * it reads a boolean itself.
 */
package com.baidu.homework.common;

import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * App-wide preference keys in the "CommonPreference" namespace: switches sent by the server, photo
 * upload sizes, shown-once flags and timestamps. Each constant's default fixes its value type.
 */
public enum CommonPreference implements PreferenceUtils2.PreferenceItem {
    /**
     * The boxed type of each default follows from its literal: 80 is an Integer, 0L a Long, false
     * a Boolean and "" a String. A caller casting the Object result must use that same type.
     */
    AUTO_ANSWER_FIRST_PART_SCALE(80),
    /**
     * Each wait timeout has a non-WiFi twin with a larger default: 5 against 8 for the second
     * wait, and 8 against 12 for the first.
     */
    AUTO_ANSWER_SECOND_WAIT_TIMEOUT(5),
    AUTO_ANSWER_SECOND_WAIT_TIMEOUT_NON_WIFI(8),
    AUTO_ANSWER_WAIT_TIMEOUT(8),
    AUTO_ANSWER_WAIT_TIMEOUT_NON_WIFI(12),
    FORCE_UPDATE(false),
    HIDE_ASK_PERCENT(0),
    IMAGE_COLOR_THRESHOLD(128),
    IS_AUTO_ANSWER_ON(false),
    IS_PRE_SEARCH_ON(false),
    KEY_ACOUNT_LOGOUT(false),
    KEY_ACTIVITY_ICON_CONFIG(""),
    KEY_ALIPAY_XIAOBAO_ENTRANCE_SWITCH(false),
    KEY_APP_COMMENT_SMALL_FLOW_CORRECT_HIT_SWITCH(false),
    KEY_APP_COMMENT_SMALL_FLOW_SWITCH(false),
    KEY_APP_COMMENT_SMALL_FLOW_WHOLE_HIT_SWITCH(false),
    KEY_APP_INSTALL_TIME(0L),
    KEY_APP_PERFORMANCE_NETWORK_MONITOR(false),
    KEY_ATTENTION_UPDATE_LASTTIME(0L),
    KEY_CAMERAWEBVIEWCACHE(false),
    KEY_CIRCLE_FEED_PN(0),
    KEY_CIRCLE_FEED_PN_SAVE_TIME(""),
    KEY_CLASSICAL_CHINESE_LATEST_UPDATE(0L),
    KEY_COMMUNITY_QA_SWITCH(false),
    KEY_COMPOSITION_ANIM_SHOW(false),
    KEY_COMPOSITION_SPING_SWITCH(false),
    KEY_COMP_CIRCLE_DB_UNIQUE_ID(0L),
    KEY_COMP_CLICK_DB_OFFICAL_NUM(0),
    KEY_COUPON_LATEST_UPDATE(0L),
    KEY_CRONET_HTTP_ENABLED(false),
    KEY_CRONET_WEBSOCKET_ENABLED(false),
    KEY_DESC_HAS_SHOW(false),
    KEY_DOH_IP(""),
    KEY_DO_REFRESH_FEED_CIRCLE_TIME(0L),
    KEY_FE_LOAD_USE_FE_PAGE_INIT(false),
    KEY_FE_LOAD_USE_FE_PAGE_SEARCH_INIT(false),
    KEY_FE_PIC_SEARCH_SHOW(false),
    KEY_FE_SETTING(false),
    KEY_FIRST_PICASK(false),
    KEY_FLASH_LIGHT_POSITION(false),
    KEY_HOMEPAGE_BACKTOOLD(false),
    KEY_HOMEPAGE_FEED_SHOWIDS(""),
    KEY_HOMEPAGE_FILL_SCHOOL_GUIDE(false),
    KEY_HOMEPAGE_SEARCH_GUIDE_COVER(false),
    KEY_HOMEPAGE_UNREGISTERED_GUIDE(false),
    KEY_HOME_PHONE_BIND_CLICK_TIME(0L),
    KEY_INSTALL_STAT(0),
    /**
     * A null default, as here and for KEY_USER_SEARCH_RECORD_TAGS, UPDATE_DATA and others, fixes
     * no type, and getDefaultValue returns null for it.
     */
    KEY_JUMP_POPUP_IS_SHOW(null),
    KEY_KNOWLEDGE_POP_HAS_SHOW(false),
    KEY_KOUSUAN_APP_MARKETING(false),
    KEY_LAUNCH_LOAD_CLASS_SWITCH(false),
    KEY_MSA_OAID(""),
    KEY_MYTAB_CARTOONBOOK(false),
    KEY_MYTAB_DHM(false),
    KEY_MYTAB_HBB(false),
    KEY_MYTAB_HDZX(false),
    KEY_MYTAB_NEWMALL(false),
    KEY_MYTAB_NOT_LOGIN_PHONE_DIALOG_SHOW(0L),
    KEY_MYTAB_PHONE_DIALOG_SHOW(0L),
    KEY_MY_BOOK_ENTRY_SHOW(false),
    KEY_MY_BOOK_LINK_SWITCH(false),
    KEY_NEW_APP_COMMENT_SMALL_FLOW_SWITCH(false),
    KEY_NEW_USER_AD_BLOCKER_SHOW(false),
    KEY_NEW_USER_AD_BLOCKER_TIME(0L),
    KEY_NEW_USER_GIFT_SWITCH(false),
    KEY_NEW_USER_IN_WHOLE_PAGE(false),
    KEY_NOTEBOOK_RETRAIN_POP_SHOW(false),
    KEY_NOTE_BOOK_HAS_SHOW_POP(false),
    KEY_NOT_SET_GRADE(false),
    KEY_NPS_LAST_REQUEST_TIME(0L),
    KEY_NPS_LAST_REQUEST_TIME_NEW(""),
    KEY_N_FEEDBACK_TITLE_SWITCH(false),
    KEY_ORAL_CORRECTION(false),
    KEY_PARENTAL_SUPERVISION_PASSWORD(""),
    KEY_PERMISSION_AGREEMENT(""),
    KEY_PIGAI_FENXIANG(false),
    KEY_PRACTICE_TAB_REFRESH_DATE(0),
    KEY_PRINTER_GUIDE(false),
    KEY_PRINTER_ICON_CLICK_EVENT(false),
    KEY_QB_ANSWER_SWITCH(false),
    KEY_RADIO_RED_POINT_SAVE_TIME(0L),
    KEY_RLOG_ENABLED(false),
    KEY_SELF_STUDY_ROOM(false),
    KEY_SHOW_CHINESE_TAB(false),
    KEY_SIGN_IN_SWITCH(false),
    KEY_SKIP_NEW_USER_AD_BLOCKER_FOR_UPGRADE_ONCE(false),
    KEY_SPLASH_SHOW(false),
    KEY_SUPPORT_OTHER_IMAGE_TYPE(false),
    KEY_TIPS2(false),
    KEY_TIPSNO(0),
    KEY_UBASDKINIT(false),
    KEY_UGC_LONG_ARTICLE(""),
    KEY_UGC_SHORT_ARTICLE(""),
    KEY_UPLOAD_VOICE_SEARCH(false),
    KEY_USERID_WHITE_LIST(""),
    KEY_USER_MALL_ENTRY_TIME(0L),
    KEY_USER_RECODRD_NEWVIDEOPOP_LASTTIME(0L),
    KEY_USER_RESOURCE_ITEM_LOGIN_REFRESH(false),
    KEY_USER_RESOURCE_ITEM_REFRESH(false),
    KEY_USER_SEARCH_RECORD_TAGS(null),
    KEY_USER_SEARCH_RESULT_NOTE_COLLECT_LABEL_SHOW(0),
    KEY_USER_STARTED(false),
    KEY_USE_WEB_VIEW_PAGER_CORRECT_CACHE(false),
    KEY_USE_WEB_VIEW_PAGER_SEARCH_CACHE(false),
    KEY_VIP_QUESTION_PUBLISH_SWITCH(false),
    KEY_VOICE_MODEL_LAST_DOWNLOAD_TIME(0L),
    KEY_WEB_UA(""),
    KEY_WECHAT_MINIPROGRAM(false),
    KEY_WORD_TRANSLATE_SWITCH(false),
    KEY_YONGSTER_DIALOG_SHOW(false),
    KEY_YONGSTER_DIALOG_SHOW_STATIS(false),
    KEY_ZHIFOU_GUIDE(false),
    KEY_ZUOWEN_PGC_NAME(false),
    KEY_ZUOWEN_SUBMIT_UID(""),
    KEY_ZYB_INTRODUCE_SWITCH(false),
    NEED_SHOW_DIALOG_SUBJECT_IDS(null),
    PHOTO_BLUR(0),
    /**
     * All three quality defaults are 85. The widths differ: 1280 for the plain photo, 1600 for
     * correct and whole, and 2048 for paper upload.
     */
    PHOTO_QUALITY(85),
    PHOTO_QUALITY_CORRECT(85),
    PHOTO_QUALITY_WHOLE(85),
    /**
     * 1048576 equals 1024 * 1024.
     */
    PHOTO_SIZE_PAPER_UPLOAD(1048576),
    PHOTO_WIDTH(1280),
    PHOTO_WIDTH_CORRECT(1600),
    PHOTO_WIDTH_PAPER_UPLOAD(2048),
    PHOTO_WIDTH_WHOLE(1600),
    RECITE_GUIDE_SETTING(0),
    SERVER_VC_NAME(""),
    UPDATE_APP_VERSION_CODE_NAME(""),
    UPDATE_DATA(null),
    VOICE_PRE_SEARCH_NUMBER(0),
    VOICE_SECOND_PRE_SEARCH_NUMBER(0),
    ZUOWEN_SUBMIT_DRAFT_KEY(null),
    /**
     * The only constant whose default is true; every other boolean key defaults to false.
     */
    KEY_WEB_VIEW_RELEASE(true);

    public static ChangeQuickRedirect changeQuickRedirect;
    private final Object defaultValue;

    CommonPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** Whether WebViews of closed result pages are released (KEY_WEB_VIEW_RELEASE). */
    public static boolean isWebViewReleaseEnabled() {
        // Goes through getBoolean, which gives a primitive, so callers need no cast, unlike with
        // getValue.
        return PreferenceUtils2.getBoolean(KEY_WEB_VIEW_RELEASE);
    }

    /**
     * Same result as get(): both pass this key to PreferenceUtils2.getValue.
     */
    public Object getValue() {
        return PreferenceUtils2.getValue(this);
    }

    @Override
    public Object get() {
        return PreferenceUtils2.getValue(this);
    }

    @Override
    public Object get(Class cls) {
        // The requested class is ignored, so get(Class) returns the same Object as get().
        return PreferenceUtils2.getValue(this);
    }

    @Override
    public void set(Object value) {
        // The value is not checked against the default's type here, so storing a Long under an
        // Integer key is not caught at this point.
        PreferenceUtils2.set(this, value);
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        // Each preference enum in this code returns its own name as a literal namespace, which
        // keeps its keys apart from those of the others.
        return "CommonPreference";
    }
}
