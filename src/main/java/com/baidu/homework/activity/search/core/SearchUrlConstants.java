package com.baidu.homework.activity.search.core;

import com.baidu.homework.base.AppEnvironment;
import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

/**
 * 搜题相关h5地址
 */
public final class SearchUrlConstants {

	@JvmField
    public static String indexSimplePage;
	@JvmField
	public static String kousuanSimplePage;
	@JvmField
	public static String annotationSimplePage;
	@JvmField
	public static String previewPage;
	@JvmField
	public static String instructionsPage;
	@JvmField
    @NotNull
	public static final String wrongQuestionBookPage;
	@JvmField
    @NotNull
    public static final String fenvivoHistoryPage;
	@JvmField
    @NotNull
    public static final String fenvivoWrongPage;
	@JvmField
    @NotNull
	public static final String indexAiPage;
	@JvmField
    @NotNull
    public static final String fenvivoCorrectPage;
	@JvmField
    @NotNull
    public static final String antiGrabbingVerificationPage;

	static {
        final String indexSimpleUrl = "zyb://question-vue/page/index-simple";
        // These values are computed once, when the class is first initialized.
        indexSimplePage = AppEnvironment.toFullUrl(indexSimpleUrl);
		kousuanSimplePage = AppEnvironment.toFullUrl("zyb://question-vue/page/kousuan-simple");
        final String page= "/static/hy/question-vue/404-simple.html";
		AppEnvironment.toFullUrl(page);
		final String annotationUrl = "/static/hy/question-vue/annotation-simple.html";
		annotationSimplePage = AppEnvironment.toFullUrl(annotationUrl);
        previewPage = AppEnvironment.toFullUrl("/static/hy/question-vue/preview.html");
        instructionsPage = AppEnvironment.toFullUrl("/static/hy/question-vue/instructions.html");
		// Carries hideNativeTitleBar, comefrom and ZybScreenFull inside the route, and unlike the
		// first five it is not passed through toFullUrl.
		final String homeWrongBook = "zyb://learn-vue/page/wrong-question-book-index?hideNativeTitleBar=1&comefrom=homePageHeader&ZybScreenFull=1";
        wrongQuestionBookPage = homeWrongBook;
        // This differs from fenvivoWrongPage only by from=history. Both use isCorrect=0, while
        // fenvivoCorrectPage uses isCorrect=1.
        fenvivoHistoryPage = "zyb://question-vue/page/fenvivo?period=k12&isCorrect=0&from=history";
		final String errorBookK12 = "zyb://question-vue/page/fenvivo?period=k12&isCorrect=0";
        fenvivoWrongPage = errorBookK12;
		final String v31Pd = "zyb://question-vue/page/index-ai";
        indexAiPage = v31Pd;
        fenvivoCorrectPage = "zyb://question-vue/page/fenvivo?period=k12&isCorrect=1";
        // Uses the fe-fenvivo-vue route prefix rather than question-vue.
        antiGrabbingVerificationPage = "zyb://fe-fenvivo-vue/page/anti-grabbing-verification";
    }
}
