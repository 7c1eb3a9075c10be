/*
 * Maps the action names that web pages send to fully qualified handler class names, held as plain
 * strings, so that a WebActionContainer can find which class handles a given name. The constructor
 * fills one static HashMap with fixed name-to-class pairs, and findAction reads from that same
 * map, so all instances share one table. Each construction puts the same pairs again, which leaves
 * the table as it was after the first. findAction first offers the call to the Robust PatchProxy,
 * which can supply a patched result; otherwise it returns the mapped string, or null when there is
 * none. No class is loaded or checked here, and the result is only text.
 */
package com.dradenor.annotation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

/**
 * Implements the finder interface of WebActionContainer as a fixed table: every answer comes
 * either from the string literals in the constructor or from a patch. Adding a handler means
 * adding one put, and moving or renaming a handler class means editing its value here, since
 * nothing in this class checks that a string names a real class. The class is final, so no
 * subclass can override findAction.
 */
public final class ZYBActionFinder_IMPL implements WebActionContainer.IActionFinder {
    /**
     * The Robust runtime assigns a redirect object to this field when a patch for this class is
     * loaded. While the field is still null, PatchProxy.proxy reports the call as unsupported and
     * findAction goes on to the map lookup.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The map starts empty when the class loads and is filled only by the constructor, so the
     * field itself holds no entries until an instance exists. Keys are the exact action names and
     * are case-sensitive, so "showStatusBar" and "ShowStatusBar" would be different keys. Values
     * are class names kept as strings, not Class objects. If a key were put twice, only its last
     * value would be kept.
     */
    private static final HashMap<String, String> annoCaches = new HashMap<String, String>();

    /**
     * Every call puts the same literal pairs into the static map. A second instance therefore
     * changes nothing but repeats the puts. Entries don't depend on each other, so the order of
     * the puts has no effect on lookups.
     */
    public ZYBActionFinder_IMPL() {
        // Handlers live under several packages, including com.baidu.homework.activity.web.actions,
        // com.baidu.homework.activity.user and com.dradenor.parent.activity.web.actions. Copy the
        // full package path of each class exactly as it is declared.
        annoCaches.put("zyb_showFeedBack","com.baidu.homework.activity.web.actions.ZybShowFeedBackAction");
        // Keys follow no single naming scheme. Some carry a prefix such as zyb_, app_zyb_ or
        // app_ks_ and some have none. A caller must send the key exactly as written here, prefix
        // included, or findAction returns null.
        annoCaches.put("searchPicPid","com.baidu.homework.activity.web.actions.SearchPicPidAction");
        annoCaches.put("startPrinterUISdkPreview","com.baidu.homework.activity.web.actions.StartPrinterUISdkPreviewAction");
        annoCaches.put("exerciseRecordResult","com.baidu.homework.activity.web.actions.ExerciseRecordResultAction");
        // The key and the class name need not match: the key is what the page sends, and the value
        // is only where that name resolves. Renaming a handler class changes the value, and the
        // key must stay the same for pages to keep reaching it.
        annoCaches.put("liveCommonFePayPay","com.baidu.homework.activity.web.actions.LiveCommonFePayAction");
        annoCaches.put("refreshMotivateRewardInfo","com.baidu.homework.activity.web.actions.RefreshMotivateRewardInfoAction");
        annoCaches.put("searchResultShowWindow","com.baidu.homework.activity.user.SearchResultShowWindow");
        annoCaches.put("app_zyb_switchParentMode","com.baidu.homework.activity.web.actions.SwitchParentModelAction");
        annoCaches.put("app_ks_getFunctionSwitchValue","com.dradenor.parent.activity.web.actions.GetFunctionSwitchValueAction");
        annoCaches.put("shareWxAppletCard","com.baidu.homework.activity.web.actions.ShareWxAppletCardAction");
        annoCaches.put("app_zyb_smallFlowMark","com.baidu.homework.activity.web.actions.SmallFlowMarkAction");
        annoCaches.put("loginForDialog","com.baidu.homework.activity.web.actions.LoginDialogWebAction");
        annoCaches.put("adjustPracticePlan","com.baidu.homework.activity.web.actions.AdjustPracticePlanAction");
        annoCaches.put("app_ks_openPracticeDraftPaper","com.dradenor.parent.activity.web.actions.PracticeOpenDraftPaperAction");
        annoCaches.put("showStatusBar","com.baidu.homework.activity.web.actions.ShowStatusBarAction");
        annoCaches.put("app_ks_commonSelectGrade","com.baidu.homework.activity.web.actions.CommonSelectGradeAction");
        annoCaches.put("vipPrivilege","com.baidu.homework.activity.web.actions.VipQuestionPrivilegeAction");
        annoCaches.put("homeworkLoadQuestionAnimation","com.baidu.homework.activity.web.actions.HomeworkLoadQuestionAnimationAction");
        annoCaches.put("zyb_getStringAbKeys","com.baidu.homework.activity.web.actions.GetStringAbKeysAction");
        annoCaches.put("app_ks_practiceShareRank","com.dradenor.parent.activity.web.actions.PracticeShareRankAction");
        annoCaches.put("zhifou_selectImage","com.baidu.homework.activity.web.actions.ZhiFouSelectImageAction");
        annoCaches.put("zyb_newResultPageShare","com.baidu.homework.activity.web.actions.SearchResultPageShareAction");
        annoCaches.put("showDownloadBtn","com.baidu.homework.activity.web.actions.ShowDownloadBtnAction");
        annoCaches.put("compositionMoreClick","com.baidu.homework.activity.web.actions.CompositionMoreAction");
        annoCaches.put("showHandWriteDiscern","com.baidu.homework.activity.web.actions.ShowHandWriteDiscernAction");
        annoCaches.put("applyUpdate","com.baidu.homework.activity.web.actions.ApplyUpdateAction");
        annoCaches.put("jumptocomposition","com.baidu.homework.activity.web.actions.JumpToCompositionAction");
        annoCaches.put("backup_FIRE","com.baidu.homework.activity.web.actions.BackUpCorePayAction");
        annoCaches.put("homeworkCommentAction","com.dradenor.parent.activity.web.actions.HomeworkCommentAction");
        annoCaches.put("app_ks_clearDraft","com.dradenor.parent.activity.web.actions.PracticeClearDraftPaperAction");
        annoCaches.put("VIPASKUpdateAsktype","com.baidu.homework.activity.web.actions.VipAskUpdateAskTypeAction");
        annoCaches.put("unreadMessage","com.baidu.homework.activity.web.actions.UnreadMessageAction");
        annoCaches.put("encryptDataRequest","com.baidu.homework.activity.web.actions.EncryptDataRequestAction");
        annoCaches.put("userClickNextQuestion","com.dradenor.parent.activity.web.actions.OralUserClickNextQuestionAction");
        annoCaches.put("app_zyb_saveWebviewSnapshot","com.baidu.homework.activity.web.actions.WebUrlSaveImageAction");
        annoCaches.put("synKnowledgeCard","com.baidu.homework.activity.web.actions.SynKonwledgeCardAction");
        // Worked lookup: findAction("stat") returns the StatWebAction name from this line.
        // findAction("Stat") or findAction("stat ") returns null, because HashMap compares keys
        // with String.equals and no trimming or case folding is done anywhere.
        annoCaches.put("stat","com.baidu.homework.activity.web.actions.StatWebAction");
        annoCaches.put("app_zyb_searchTransResultShowWindow","com.baidu.homework.activity.user.ZybSearchTransResultShowWindowAction");
        // This key is separate from loginForDialog above. Keys are whole strings, so the V2 suffix
        // makes a distinct entry with its own class, and neither lookup can return the other's
        // value.
        annoCaches.put("loginForDialogV2","com.baidu.homework.activity.web.actions.LoginDialogCheckPhoneWebAction");
        annoCaches.put("checkNewVersion","com.baidu.homework.activity.web.actions.CheckNewVersionAction");
        annoCaches.put("zyb_getThirdToken","com.baidu.homework.activity.web.actions.ZybGetThirdTokenAction");
        annoCaches.put("userInfoChange","com.baidu.homework.activity.web.actions.UserInfoChangeAction");
        annoCaches.put("VIPVideoMaskShowNum","com.baidu.homework.activity.web.actions.VipVideoMaskShowNumAction");
        annoCaches.put("OralPracticeProcedureGetDataAction","com.dradenor.parent.activity.web.actions.OralPracticeProcedureGetDataAction");
        annoCaches.put("zyb_settingsSwitchAllowedPersonalAds","com.dradenor.parent.activity.web.actions.SettingsSwitchAllowedPersonalAdsAction");
        annoCaches.put("zyb_wxSubscribe","com.baidu.homework.activity.web.actions.WxSubscribeAction");
        annoCaches.put("startGame","com.dradenor.parent.activity.web.actions.ExplainStartGameWebAction");
        annoCaches.put("app_zyb_openWXKF","com.baidu.homework.activity.web.actions.OpenWeChatKeFuAction");
        annoCaches.put("getAdUnlockResult","com.baidu.homework.activity.web.actions.GetAdUnlockResultAction");
        // Here the key is the same text as the class's simple name. That holds for this entry
        // only, and no code derives a key from a class name or a class name from a key.
        annoCaches.put("UserCenterCollectAction","com.baidu.homework.activity.web.actions.UserCenterCollectAction");
        annoCaches.put("zybUserGradeChoose","com.baidu.homework.activity.user.UserGradeAction");
        annoCaches.put("app_zyb_parentTime","com.baidu.homework.activity.web.actions.CheckParentModeTimeAction");
        annoCaches.put("app_ks_voiceRecord","com.baidu.homework.activity.web.actions.VoiceRecordAction");
        annoCaches.put("getUserOuid","com.baidu.homework.activity.web.actions.GetUserOuidAction");
        annoCaches.put("modifyTitleText","com.baidu.homework.activity.web.actions.ModifyPageTitleAction");
        annoCaches.put("getMotivateVideoConfig","com.baidu.homework.activity.web.actions.GetMotivateVideoConfigAction");
        annoCaches.put("practiceKnowledgeDetails","com.dradenor.parent.activity.web.actions.PracticeKnowledgeDetailsAction");
        annoCaches.put("collectionDownload","com.baidu.homework.activity.web.actions.CollectionDownloadAction");
        annoCaches.put("compMagazine","com.baidu.homework.activity.web.actions.CompositionMagazineAction");
        annoCaches.put("historyReview","com.baidu.homework.activity.web.actions.HistoryReviewAction");
        annoCaches.put("zybAddTextSearchHistory","com.baidu.homework.activity.web.actions.IndexSearchAddWordAction");
        annoCaches.put("zybxd_openZYBBindAccountPage","com.baidu.homework.activity.web.actions.OpenZYBBindAccountPageAction");
        annoCaches.put("renderFinish","com.dradenor.parent.activity.web.actions.RenderFinishAction");
        // This value points into a composition.circle package, which the package list in the
        // comment above the table does not include. findAction returns it unchanged, like any
        // other value.
        annoCaches.put("compositionSearchDetail","com.baidu.homework.activity.composition.circle.CompositionSearchDetailAction");
        annoCaches.put("checkoutPushSwitch","com.baidu.homework.activity.web.actions.CheckoutPushSwitchAction");
        annoCaches.put("annotateLoadSuccess","com.baidu.homework.activity.web.actions.AnnotateLoadSuccessAction");
        annoCaches.put("eyeProtect","com.baidu.homework.activity.web.actions.EyeProtectAction");
        annoCaches.put("dialogCommonParams","com.baidu.homework.activity.web.utils.DialogCommonWebAction");
        annoCaches.put("vipAskOriginalTopicDetail","com.baidu.homework.activity.web.actions.VipQuestionsOriginalTopicDetailAction");
        // Values don't all end in Action. The string is returned as given, and nothing here adds a
        // suffix or a package, so the value must be the class's exact declared name.
        annoCaches.put("zyb_getFeedlistRecommend","com.baidu.homework.activity.web.actions.GetFeedlistRecommend");
        annoCaches.put("isYiKeAppInstalled","com.baidu.homework.activity.web.actions.isYiKeAppInstalledAction");
        annoCaches.put("app_zyb_isShowGrade","com.baidu.homework.activity.web.actions.GradeNotSetAction");
        annoCaches.put("NewFePaySuccess","com.baidu.homework.activity.web.actions.NewFePaySuccessAction");
        annoCaches.put("app_zyb_directSystemShare","com.baidu.homework.activity.web.actions.ZybDirectSystemShareAction");
        annoCaches.put("zyb_setFeedlistRecommend","com.baidu.homework.activity.web.actions.SetFeedlistRecommend");
        annoCaches.put("webviewTopHeight","com.baidu.homework.activity.web.actions.WebviewTopHeightAction");
        annoCaches.put("pdf_practiceChinesePrint","com.dradenor.parent.activity.web.actions.PdfPracticeChinesePrintAction");
        annoCaches.put("fakeRewardVideoAction","com.baidu.homework.activity.web.actions.FakeRewardVideoActionAction");
        annoCaches.put("saleLoginStatusSynchro","com.baidu.homework.activity.web.actions.saleLoginStatusSynchroAction");
        annoCaches.put("jumpNoteBookTag","com.baidu.homework.activity.web.actions.JumpNoteBookTagAction");
        annoCaches.put("zyb_user_uninstall_page","com.baidu.homework.activity.web.actions.UserUnInstallPageAction");
        annoCaches.put("searchResultAnnotate","com.baidu.homework.activity.web.actions.SearchResultAnnotateAction");
        annoCaches.put("app_ks_closeResultAllRightView","com.dradenor.parent.activity.web.actions.PracticeCloseResultAllRightViewAction");
        annoCaches.put("flowSubmitSuccess","com.baidu.homework.activity.web.actions.FlowSubmitSuccessAction");
        annoCaches.put("NewOralCalculateSubmitAnswer","com.dradenor.parent.activity.web.actions.OralCalculateHandWriteSubmitAnswerAction");
        annoCaches.put("addDesktopShortcutAction","com.baidu.homework.activity.web.actions.AddDesktopShortcutAction");
        annoCaches.put("vipAskAlert","com.baidu.homework.activity.web.actions.VipQuestionsDialogAction");
        annoCaches.put("jumpToNps","com.baidu.homework.activity.web.actions.NpsLinkAction");
        annoCaches.put("zyb_showNPS","com.baidu.homework.activity.web.actions.ZybShowNpsAction");
        annoCaches.put("saleDestroyPage","com.baidu.homework.activity.web.actions.SaleDestroyPageAction");
        annoCaches.put("updateTid","com.baidu.homework.activity.web.actions.UpdateTidAction");
        annoCaches.put("UserCenterLikeAction","com.baidu.homework.activity.web.actions.UserCenterLikeAction");
        annoCaches.put("app_zyb_setPermissions","com.baidu.homework.activity.web.actions.SettingPermission");
        annoCaches.put("practiceKnowledgeResult","com.dradenor.parent.activity.web.actions.PracticeKnowledgeResultAction");
        annoCaches.put("app_examinationDetail","com.baidu.homework.activity.web.actions.StartExaminationDetailAction");
        annoCaches.put("zyb_floatingIsExist","com.baidu.homework.activity.web.actions.AudioFloatingIsExisted");
        annoCaches.put("commonUpdateBarTitle","com.baidu.homework.activity.web.actions.CommonUpdateBarTitleAction");
        annoCaches.put("hideStatusBar","com.baidu.homework.activity.web.actions.HideStatusBarAction");
        annoCaches.put("zyb_adFormPhoneSubmit","com.baidu.homework.activity.web.actions.AdTemplatePhoneSubmitAction");
        annoCaches.put("getPrinter","com.baidu.homework.activity.web.actions.GetPrinterAction");
        annoCaches.put("jumpAnswerFlowResult","com.baidu.homework.activity.web.actions.JumpAnswerFlowResultAction");
        // Get and set keys each have their own entry resolving to different classes. Nothing
        // relates app_zyb_getPermissions to app_zyb_setPermissions beyond their spelling.
        annoCaches.put("app_zyb_getPermissions","com.baidu.homework.activity.web.actions.CheckPermissions");
        annoCaches.put("directShare","com.baidu.homework.activity.web.actions.ShareDirectWebAction");
        // This value sits directly in activity.web rather than in its actions subpackage. Only the
        // string decides which class a caller ends up with.
        annoCaches.put("openTestCoursePage","com.baidu.homework.activity.web.OpenTestCoursePageAction");
        annoCaches.put("appUserInfo","com.baidu.homework.activity.web.actions.AppUserInfoAction");
        annoCaches.put("mallOnlineTestPaper","com.baidu.homework.activity.web.actions.MallOnlineTestPaperAction");
        annoCaches.put("answerFlowPracticeAgain","com.baidu.homework.activity.web.actions.AnswerFlowPracticeAgainAction");
        annoCaches.put("getSearchShareUrl","com.baidu.homework.activity.web.actions.GetSearchShareUrlAction");
        annoCaches.put("pageLoaded","com.dradenor.parent.activity.web.actions.GamePageLoadedWebAction");
        annoCaches.put("zyb_welneRixAction","com.baidu.homework.activity.web.actions.WelneRixAction");
        annoCaches.put("practiceReDo","com.baidu.homework.activity.web.actions.PracticeReDoAction");
        annoCaches.put("commonShareImage","com.baidu.homework.activity.web.actions.CommonShareImageAction");
        annoCaches.put("ugc_publishPKResultAction","com.baidu.homework.activity.web.actions.UgcPublishPKResultAction");
        annoCaches.put("saleDownloadMedia","com.baidu.homework.activity.web.actions.SaleDownloadMediaAction");
        annoCaches.put("searchResultMpv","com.baidu.homework.activity.search.core.SearchResultMpvAction");
        annoCaches.put("homeworkPaperDownload","com.baidu.homework.activity.web.actions.HomeworkPaperDownloadAction");
        annoCaches.put("zybUpdateFeNLog","com.baidu.homework.activity.web.actions.UpdateFeNLogAction");
        annoCaches.put("exitWebviewFlow","com.baidu.homework.activity.web.actions.ExitWebviewFlowAction");
        annoCaches.put("openResultExercise","com.baidu.homework.activity.web.actions.OpenResultExerciseAction");
        annoCaches.put("webUrlToImgAndSave","com.baidu.homework.activity.web.actions.CommonWebUrlToImageAction");
        annoCaches.put("zyb_getAbTestValue","com.baidu.homework.activity.web.actions.GetAbTestValueAction");
        annoCaches.put("openYiKeAppPage","com.baidu.homework.activity.web.actions.OpenYiKeAppPageAction");
        annoCaches.put("getMotivateRewardInfo","com.baidu.homework.activity.web.actions.GetMotivateRewardInfoAction");
        // This key starts with a capital letter, as do NotchScreen and FeToStartPractice further
        // down. A page sending showKeyboard in lower case would get null.
        annoCaches.put("ShowKeyboard","com.dradenor.parent.activity.web.actions.ShowKeyboardAction");
        annoCaches.put("app_ks_configStatusBar","com.dradenor.parent.activity.web.actions.ConfigStatusBarAction");
        annoCaches.put("searchShareMore","com.baidu.homework.activity.web.actions.SearchShareMoreAction");
        annoCaches.put("jumpAnswerFlowRespond","com.baidu.homework.activity.web.actions.JumpAnswerFlowRespondAction");
        annoCaches.put("pdf_practiceMathBatchChoice","com.dradenor.parent.activity.web.actions.PdfPracticeMathBatchChoice");
        annoCaches.put("templteLoadSuccess","com.dradenor.parent.activity.web.actions.TemplteLoadSuccessAction");
        annoCaches.put("diskStorageData","com.baidu.homework.activity.web.actions.DiskStorageDataAction");
        annoCaches.put("appUserSettingInfo","com.baidu.homework.activity.web.actions.AppUserSettingInfoAction");
        annoCaches.put("app_ks_startMonitoringNetwork","com.dradenor.parent.activity.web.actions.StartMonitoringNetwork");
        annoCaches.put("app_zyb_directPrint","com.baidu.homework.activity.web.actions.ZybDirectPrintAction");
        annoCaches.put("zybClassicalArticle","com.baidu.homework.activity.web.actions.ZybClassicalArticleWebAction");
        annoCaches.put("practiceLineContentDecryption","com.baidu.homework.activity.web.actions.PracticeLineContentDecryptionAction");
        annoCaches.put("changeStatusBarTintColor","com.baidu.homework.activity.web.actions.ChangeStatusBarTintColorAction");
        annoCaches.put("takePhotoRedBag","com.baidu.homework.activity.web.actions.TakePhotoRedBagAction");
        // zyb_getAbTest is not matched as a prefix of zyb_getAbTestValue, which is put earlier.
        // Lookups are exact, so each key resolves only to its own class.
        annoCaches.put("zyb_getAbTest","com.baidu.homework.activity.web.actions.GetAbTestAction");
        annoCaches.put("jumpSelectSchoolPage","com.baidu.homework.activity.web.actions.JumpSelectSchoolPageAction");
        annoCaches.put("mistakeBatchManagement","com.baidu.homework.activity.web.actions.MistakeBatchManagementAction");
        annoCaches.put("practiceKnowledgeGetData","com.dradenor.parent.activity.web.actions.PracticeKnowledgeGetDataAction");
        annoCaches.put("platFePay","com.baidu.homework.activity.web.actions.PlatFePayAction");
        annoCaches.put("commonHideTitleBar","com.baidu.homework.activity.web.actions.CommonHideTitleBarAction");
        annoCaches.put("liveStatSendData","com.baidu.homework.activity.web.actions.LiveStatSendDataAction");
        annoCaches.put("liveOpenWxApplet","com.baidu.homework.activity.web.actions.LiveOpenWxAppletAction");
        annoCaches.put("app_cameraExamination","com.baidu.homework.activity.web.actions.StartCameraExaminationAction");
        annoCaches.put("searchPositionInfo","com.baidu.homework.activity.web.actions.SearchPositionInfoAction");
        annoCaches.put("exitNps","com.baidu.homework.activity.web.actions.ExitNPSWebAction");
        annoCaches.put("app_parent_article_end","com.baidu.homework.activity.web.actions.ArticleEndDialogAction");
        annoCaches.put("app_ks_showPermissionDialog","com.dradenor.parent.activity.web.actions.ShowPermissionDialogAction");
        annoCaches.put("hideHandWriteDiscern","com.baidu.homework.activity.web.actions.HideHandWriteDiscernAction");
        annoCaches.put("app_zyb_essayCorrectSaveHistory","com.baidu.homework.activity.web.actions.ZybEssayCorrectSaveHistoryAction");
        annoCaches.put("app_ks_custom_lettering_share","com.dradenor.parent.activity.web.actions.CustomLetteringShareAction");
        annoCaches.put("app_ks_practiceShareResult","com.baidu.homework.activity.web.actions.PracticeShareResultAction");
        annoCaches.put("zybQuasiRecruit","com.baidu.homework.activity.web.actions.QuasiRecruitAction");
        annoCaches.put("newSearchUser","com.baidu.homework.activity.web.actions.NewSearchUserAction");
        annoCaches.put("classicalPoemAction","com.dradenor.parent.activity.web.actions.ClassicalPoemAction");
        annoCaches.put("zyb_closeAudioFloating","com.baidu.homework.activity.web.actions.DismissAudioFloatingAction");
        annoCaches.put("practiceShareShow","com.baidu.homework.activity.web.actions.PracticeShareShowAction");
        annoCaches.put("checkPush","com.baidu.homework.activity.web.actions.CheckPushAction");
        annoCaches.put("show_alert","com.dradenor.parent.activity.web.actions.ShowAlertAction");
        annoCaches.put("app_ks_startReadyGoAnim","com.dradenor.parent.activity.web.actions.StartReadyGoAnimAction");
        annoCaches.put("app_startSearchPage","com.baidu.homework.activity.web.actions.StartSearchJumpAction");
        annoCaches.put("homeworkPracticeGotoTagPage","com.baidu.homework.activity.web.actions.HomeworkPracticeGotoTagPageAction");
        annoCaches.put("app_zyb_identityCheck","com.baidu.homework.activity.web.actions.IdentityCheckAction");
        annoCaches.put("microphonePermissionStatus","com.dradenor.parent.activity.web.actions.MicrophonePermissionStatus");
        annoCaches.put("NotchScreen","com.baidu.homework.activity.web.actions.NotchScreenAction");
        annoCaches.put("appSettingJump","com.baidu.homework.activity.web.actions.AppSettingJumpAction");
        annoCaches.put("zyb_audioFloatingTransferBridge","com.baidu.homework.activity.web.actions.AudioFloatingTransferBridge");
        annoCaches.put("saleChangeBackGestureStatus","com.baidu.homework.activity.web.actions.saleChangeBackGestureStatusAction");
        annoCaches.put("app_openinstall_extinfo","com.baidu.homework.activity.web.actions.AppOpenInstallExtInfoAction");
        annoCaches.put("zyb_hideAudioFloating","com.baidu.homework.activity.web.actions.HideAudioFloatingAction");
        annoCaches.put("customConfig","com.dradenor.parent.activity.web.actions.CustomConfig");
        annoCaches.put("openWebPager","com.baidu.homework.activity.web.actions.OpenPhoneWebPagerAction");
        annoCaches.put("imgPreview","com.dradenor.parent.activity.web.actions.ImagePreviewAction");
        annoCaches.put("searchResultDetail","com.baidu.homework.activity.web.actions.SearchResultDetailAction");
        annoCaches.put("picManySearchAnswerTabClick","com.baidu.homework.activity.web.actions.PicManySearchAnswerTabClickAction");
        annoCaches.put("rewardVideoExposureAction","com.baidu.homework.activity.web.actions.RewardVideoExposureAction");
        annoCaches.put("memData","com.baidu.homework.activity.web.actions.MemDataWebAction");
        annoCaches.put("compSubmitJump","com.baidu.homework.activity.web.actions.CompSubmitJumpAction");
        annoCaches.put("zybWordSearch","com.baidu.homework.activity.web.actions.ZybWordSearchAction");
        annoCaches.put("hideMotivateFeUiAndReloadVideo","com.baidu.homework.activity.web.actions.HideMotivateFeUiAndReloadVideoAction");
        annoCaches.put("checkAdUnlockSupport","com.baidu.homework.activity.web.actions.CheckAdUnlockSupportAction");
        annoCaches.put("keepScreenOn","com.dradenor.parent.activity.web.actions.KeepScreenOnAction");
        annoCaches.put("app_ks_jumpCalendar","com.baidu.homework.activity.web.actions.JumpCalendarAction");
        annoCaches.put("app_zybUseTime","com.baidu.homework.activity.web.actions.AppZybUseTimeAction");
        annoCaches.put("enablePushSwitch","com.baidu.homework.activity.web.actions.EnablePushAction");
        annoCaches.put("zybNightMode","com.baidu.homework.activity.web.actions.ZybNightModeAction");
        annoCaches.put("zyb_getSubmissionState","com.baidu.homework.activity.web.actions.GetSubmissionStateAction");
        annoCaches.put("app_zyb_showModelAlert","com.baidu.homework.activity.web.actions.ShowModelAlert");
        annoCaches.put("cameraUserHeadUpload","com.baidu.homework.activity.web.actions.CameraUserHeadUploadAction");
        annoCaches.put("webBgChange","com.dradenor.parent.activity.web.actions.WebBgChangeAction");
        annoCaches.put("jumpSelectGradePage","com.baidu.homework.activity.web.actions.JumpSelectGradePageAction");
        annoCaches.put("playMotivateRewardVideo","com.baidu.homework.activity.web.actions.PlayMotivateRewardVideoAction");
        annoCaches.put("webDidSearchEnArticleTransAlert","com.baidu.homework.activity.web.actions.WebDidSearchEnArticleTransAction");
        annoCaches.put("reTraining","com.baidu.homework.activity.web.actions.NoteBookReTrainingAction");
        annoCaches.put("getMallStatsData","com.baidu.homework.activity.web.actions.GetMallStatsDataAction");
        annoCaches.put("loginOut","com.baidu.homework.activity.web.actions.LoginOutWebAction");
        annoCaches.put("FeToStartPractice","com.dradenor.parent.activity.web.actions.FeToStartPracticeAction");
        annoCaches.put("zyb_resultScrollBottom","com.baidu.homework.activity.web.actions.ResultScrollBottomAction");
        annoCaches.put("openWebScreenShotWindow","com.baidu.homework.activity.web.actions.OpenWebScreenShotWindowAction");
        annoCaches.put("zyb_openAudioFloating","com.baidu.homework.activity.web.actions.OpenAudioFloatingAction");
        annoCaches.put("app_zyb_getParentMode","com.baidu.homework.activity.web.actions.GetParentModelAction");
        annoCaches.put("closeLoad","com.baidu.homework.activity.web.actions.CloseWaitingDialogAction");
        annoCaches.put("searchResultEnglishWordAlert","com.baidu.homework.activity.web.actions.SearchResultEnglishWordWebAction");
        annoCaches.put("UserCenterAttentionAction","com.baidu.homework.activity.web.actions.UserCenterAttentionAction");
        annoCaches.put("app_ks_chineseOcr","com.dradenor.parent.activity.web.actions.PracticeYwAction");
        annoCaches.put("app_searchResult","com.baidu.homework.activity.web.actions.StartSearchResultAction");
        annoCaches.put("commonDecrypt","com.baidu.homework.activity.web.actions.CommonDecryptAction");
        annoCaches.put("VIPFECommonWebAlertView","com.baidu.homework.activity.web.actions.VipCommonPrivilegeAction");
        annoCaches.put("app_zyb_createDesktopFolder","com.baidu.homework.activity.web.actions.ZybCreateDesktopFolderAction");
        annoCaches.put("restartVideoWithFullAccess","com.baidu.homework.activity.web.actions.RestartVideoWithFullAccessAction");
        annoCaches.put("feCloseMultiPage","com.dradenor.parent.activity.web.actions.CloseMultiPageAction");
        annoCaches.put("getEyeProtectStatus","com.baidu.homework.activity.web.actions.GetEyeProtectStatusAction");
        annoCaches.put("getDeviceSoundStatus","com.dradenor.parent.activity.web.actions.GetDeviceSoundStatusAction");
        annoCaches.put("blockimage","com.baidu.homework.activity.web.actions.BlockImageWebAction");
        annoCaches.put("liveFePayRecharge","com.baidu.homework.activity.web.actions.LiveFePayRechargeAction");
        annoCaches.put("OralPracticeResultGetDataAction","com.dradenor.parent.activity.web.actions.OralPracticeResultGetDataAction");
        annoCaches.put("app_zyb_searchRefreshData","com.baidu.homework.activity.web.actions.ZybSearchRefreshDataAction");
        annoCaches.put("exitDralaTor","com.baidu.homework.activity.web.actions.ExitDralaTorAction");
        annoCaches.put("zyb_videoParams","com.baidu.homework.activity.web.actions.ZybVideoParamsAction");
        annoCaches.put("fePracticeRecordToResult","com.dradenor.parent.activity.web.actions.FePracticeRecordToResultAction");
        annoCaches.put("app_zyb_searchSwitch","com.baidu.homework.activity.web.actions.SearchSwitchAction");
        annoCaches.put("commonFePay","com.baidu.homework.activity.web.actions.CommonFePayAction");
        annoCaches.put("syncPracticeAgain","com.baidu.homework.activity.web.actions.PaperPracticeAgainAction");
        annoCaches.put("zyb_openWebDialog","com.baidu.homework.activity.web.actions.OpenDialogWindowWebAction");
        annoCaches.put("app_zyb_updateUserGrade","com.baidu.homework.activity.web.actions.ZybUpdateUserGradeAction");
        annoCaches.put("saleModuleCreatOrder","com.baidu.homework.activity.web.actions.SaleModuleCreatOrderAction");
        annoCaches.put("getSettingsCommonParam","com.dradenor.parent.activity.web.actions.SettingsCommonParamAction");
        annoCaches.put("app_voiceRecognition","com.baidu.homework.activity.web.actions.AppVoiceRecogAction");
        annoCaches.put("vipVideoContentDecryption","com.baidu.homework.activity.web.actions.VipVideoContentDecryption");
        annoCaches.put("fetchPayInfos","com.baidu.homework.activity.web.actions.FetchPayInfosAction");
        annoCaches.put("app_zyb_downloadApp","com.baidu.homework.activity.web.actions.ZybDownloadAppAction");
        annoCaches.put("app_zyb_installApp","com.baidu.homework.activity.web.actions.ZybInstallAppAction");
        // These two values use a package ending in web.action, singular, while most entries use
        // web.actions. findAction returns the strings unchanged, so whatever resolves them must
        // find classes under exactly these paths.
        annoCaches.put("studyList","com.baidu.homework.activity.web.action.WelneRixStudyListAction");
        annoCaches.put("selectPointIndex","com.baidu.homework.activity.web.action.WelneRixSelectPointAction");
    }

    /**
     * Resolves a name in two steps: first the Robust redirect, then the static map. An unknown
     * name yields null. A null name also yields null, since HashMap.get accepts a null key and no
     * null key is ever put, so callers must read null as "no handler". Nothing on the unpatched
     * path throws for unusual input.
     */
    @Override
    public String findAction(String name) {
        // Wraps the argument in an Object array and passes this instance, the redirect field, the
        // parameter types and the String return type, so a loaded patch can run in place of the
        // body below. With no patch, the returned result has isSupported set to false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 41922, new Class[]{String.class}, String.class);
        // The patch's value is used only when a patch has claimed the call. The cast to String
        // matches the return type declared in the proxy call. On this path the map is never read,
        // so a patch can return names the table lacks or override ones it has.
        if (result.isSupported) {
            return (String) result.result;
        }
        // Unpatched path: a direct lookup with no default, no fallback key and no normalization.
        // For example, "closeLoad" gives the CloseWaitingDialogAction name, while "closeload"
        // gives null.
        return annoCaches.get(name);
    }

}
