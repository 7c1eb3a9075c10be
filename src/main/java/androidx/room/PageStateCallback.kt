/*
 * Turns one Function1 class into several unrelated callbacks, with the integer selector b0
 * choosing which body runs against the fixed target e0 and the argument p1. The bodies apply a
 * loaded book detail to MidaRioActivity, bind a VIP card state to TabUserNewFragment, fill
 * Knowledge2Fragment from home data, and describe the outcome of an ad token lookup; any other
 * selector forwards a pair to the search input view. Each body first asks PatchProxy.proxy whether
 * a patch handles the call, and returns the patch result if so. Nested PatchProxy checks guard
 * sub-steps the same way, and a step runs only when its check is not supported. A caller must pair
 * each selector with the matching e0 type, because every body casts e0 and p1 without checking.
 */
package androidx.room

import abtest.AbTestFacade
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.homework.activity.search.SearchAdsHelper
import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView
import com.baidu.homework.activity.search.newsearchv3.utils.ViewVisibilityKt.hideView
import com.baidu.homework.activity.search.newsearchv3.utils.ViewVisibilityKt.showView
import com.baidu.homework.activity.midario.ActivityCallback
import com.baidu.homework.activity.midario.InvokeDispatcher
import com.baidu.homework.activity.midario.LazyProvider
import com.baidu.homework.activity.midario.LazyViewProvider
import com.baidu.homework.activity.midario.RunnableDispatcher
import com.baidu.homework.activity.midario.MidaRioActivity
import com.baidu.homework.activity.midario.MidaRioGradeAdapterProvider
import com.baidu.homework.activity.midario.adapter.MidaRioNewGradeAdapter
import com.baidu.homework.activity.midario.data.BookVersionTagShowData
import com.baidu.homework.activity.midario.utils.AddCollectionListener2
import com.baidu.homework.activity.midario.utils.BookCollectionUtil
import com.baidu.homework.activity.midario.utils.BookDetailPreference
import com.baidu.homework.activity.midario.utils.BookPositionTask
import com.baidu.homework.activity.midario.utils.BookProgressManager
import com.baidu.homework.activity.midario.utils.BookVipUtil
import com.baidu.homework.activity.midario.utils.BorderRoundTransformation
import com.baidu.homework.activity.midario.utils.CardColorPalette
import com.baidu.homework.activity.midario.utils.EmptyErrorListener
import com.baidu.homework.activity.midario.utils.UrlParamUtil
import com.baidu.homework.activity.user.user_tab.TabUserNewFragment
import com.baidu.homework.activity.user.user_tab.VipCardState
import com.baidu.homework.base.AppContext
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Searchv2_searchbook_addcollection
import com.baidu.homework.common.net.model.v1.Viponline_knowledge_mycard
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.feature.home.data.knowledge.KnowledgeItem
import com.baidu.homework.feature.home.pages.knowledge.Knowledge2Fragment
import com.baidu.homework.feature.home.pages.knowledge.KnowledgeBubbleTask
import com.baidu.homework.feature.home.pages.knowledge.viewmodel.HomeDataHolder
import com.baidu.homework.index.indexsearch.utils.SubjectColors
import com.bumptech.glide.Glide
import com.homework.alrato.model.CodePos
import com.homework.alrato.model.ServerBiddingAdn
import com.homework.alrato.strategy.BaseStrategy
import com.meituan.robust.PatchProxy
import com.dradenor.parent.common.net.model.v1.Toolcenterv2_searchbook_bookdetailv2
import com.dradenor.parent.widget.SecureLottieAnimationView
import app.display2.DisplayUtils
import stats.LoginManager
import app.stat2.StatisticsLogger
import com.baidu.homework.common.task.TaskExecutor

/**
 * Shared callback class: [b0] selects which callback runs, [e0] is the object it works on.
 */
class PageStateCallback(val e0: Any?, val b0: Int) : Function1<Any?, Any?> {
    /**
     * Return values differ by selector: cases 1 to 3 return Unit, case 5 returns a CharSequence,
     * and the others return whatever their delegate returns. When a PatchProxy call reports
     * isSupported, its result is returned instead and the body after it is skipped.
     */
    override fun invoke(p1: Any?): Any? {
        // Every value of b0 outside 0 to 5 falls into the else branch, so e0 and p1 must then be
        // the input view and a Pair, or the casts throw.
        return when (b0) {
            // Kind 0 was a lambda of the Room library, merged into this class when the app was shrunk; the
            // served Room library keeps its own, so nothing builds kind 0 here.
            0 -> throw UnsupportedOperationException("kind 0 belongs to the Room library")
            // Applies a book detail response to the activity. A null p1 only shows the header
            // view, while a non-null one stores the decrypted detail, wires views, logs the visit
            // and then takes the official-book or non-official branch. Both paths end by
            // dismissing the waiting dialog.
            1 -> {
                val activity = e0 as MidaRioActivity
                // p1 is cast to a nullable type, so a null response is accepted and is handled by
                // the else branch at the end.
                val bookDetail = p1 as Toolcenterv2_searchbook_bookdetailv2?
                val patchResult = PatchProxy.proxy(
                    arrayOf<Any?>(activity, bookDetail),
                    null, MidaRioActivity.changeQuickRedirect, true, 9976,
                    arrayOf<Class<*>>(
                        MidaRioActivity::class.java,
                        Toolcenterv2_searchbook_bookdetailv2::class.java
                    ), Unit::class.java
                )
                // The early return also skips the waiting-dialog dismissal at the end of this
                // case, so a patch that takes over must handle it.
                if (patchResult.isSupported) {
                    return patchResult.result as Unit?
                }
                if (bookDetail != null) {
                    activity.bottomSheetHelper.showMainView()
                    // This is read before activity.bookDetail is replaced, so it finds the
                    // previous detail's version entry for the current bookId. It is null when
                    // there was no earlier detail.
                    val previousVersionItem = activity.bookDetail?.multiVersionInfo?.multiVersionList?.find {
                        it.bookId == activity.bookId
                    }
                    // From here on, every read of activity.bookDetail sees the decrypted payload
                    // rather than the response wrapper p1.
                    activity.bookDetail = bookDetail.decryptdata
                    if (!PatchProxy.proxy(
                            arrayOf<Any?>(), activity,
                            MidaRioActivity.changeQuickRedirect, false, 9841, arrayOf<Class<*>>(), Void.TYPE
                        ).isSupported
                    ) {
                        // The mask callbacks are wired only when vipMask exists. The swipe-out
                        // listener below is set in either case.
                        val vipMaskView = activity.vipMask
                        if (vipMaskView != null) {
                            vipMaskView.setBookId(activity.bookId)
                            vipMaskView.initViewCallBack(
                                MidaRioGradeAdapterProvider(activity, 1) as () -> Unit,
                                ShareResultFunction(activity, 1) as (Boolean) -> Unit,
                                LazyProvider(activity, 1) as () -> Unit
                            )
                        }
                        val viewPager = activity.viewPager
                        // The swipe-out listener is set each time a detail arrives, replacing
                        // whatever listener the view pager held before.
                        viewPager.setOnSwipeOutAtRight(LazyViewProvider(activity, 1))
                    }
                    activity.updateFamilyModeView(false)
                    val onlineDetail = activity.bookDetail
                    // A book counts as official only when isOnline is 1 and offlineLevel is 0. For
                    // example, isOnline 1 with offlineLevel 2 is not official, so the bottom bar
                    // stays visible. The flag goes to the patch check as byte 1 or 0.
                    val isOfficialBook =
                        onlineDetail != null && onlineDetail.isOnline == 1L && activity.offlineLevel == 0
                    if (!PatchProxy.proxy(
                            arrayOf<Any?>((if (isOfficialBook) 1 else 0).toByte()), activity,
                            MidaRioActivity.changeQuickRedirect, false, 9849,
                            arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE
                        ).isSupported
                    ) {
                        // Official books hide the bottom bar and all others show it. Both branches
                        // set visibility, so a bar hidden by an earlier detail is restored.
                        if (isOfficialBook) {
                            activity.bottomBar.visibility = View.GONE
                        } else {
                            activity.bottomBar.visibility = View.VISIBLE
                        }
                    }
                    if (!PatchProxy.proxy(
                            arrayOf<Any?>(), activity,
                            MidaRioActivity.changeQuickRedirect, false, 9850, arrayOf<Class<*>>(), Void.TYPE
                        ).isSupported
                    ) {
                        val currentBookDetail = activity.bookDetail
                        if (currentBookDetail != null) {
                            val cover = currentBookDetail.cover
                            // A non-empty cover URL is loaded into backIcon with the same drawable
                            // as placeholder and error, and the gradient card is hidden. A null or
                            // empty cover instead builds a gradient card that shows the book name
                            // and info.
                            if (cover != null && cover.length != 0) {
                                val request = Glide.with(activity).load(currentBookDetail.cover)
                                    .placeholder(2131232480)
                                    .error(2131232480)
                                val transformResult = PatchProxy.proxy(
                                    arrayOf<Any?>(), activity,
                                    MidaRioActivity.changeQuickRedirect, false, 9804,
                                    arrayOf<Class<*>>(), BorderRoundTransformation::class.java
                                )
                                // The transformation comes from the patch result when supported,
                                // otherwise from detailTabLayout.value.
                                request.transform(
                                    if (transformResult.isSupported) transformResult.result as BorderRoundTransformation
                                    else activity.detailTabLayout.value
                                ).into(activity.backIcon)
                                hideView(activity.gradientCover)
                            } else {
                                val palette = CardColorPalette.INSTANCE
                                val coverView = activity.gradientCover
                                val radius = DisplayUtils.dpToPx(activity, 8.0f).toFloat()
                                if (!PatchProxy.proxy(
                                        arrayOf<Any?>(coverView, radius),
                                        palette,
                                        CardColorPalette.changeQuickRedirect,
                                        false,
                                        10486,
                                        arrayOf<Class<*>>(View::class.java, java.lang.Float.TYPE),
                                        Void.TYPE
                                    ).isSupported
                                ) {
                                    // Each placeholder cover takes the next gradient of the palette
                                    val colors = CardColorPalette.colorPairs
                                    // The index is read before it advances, so successive
                                    // placeholder covers walk the pairs in order. With four pairs,
                                    // the covers would use indexes 0, 1, 2, 3 and then wrap to 0.
                                    // colorIndex lives on CardColorPalette, so the cycle carries
                                    // over between screens.
                                    val color = colors[CardColorPalette.colorIndex]
                                    coverView.background =
                                        GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                                            Color.parseColor(color.first),
                                            Color.parseColor(color.second)
                                        )).apply {
                                            // The radius is the 8 dp value converted to pixels
                                            // above, so the gradient card's corners scale with
                                            // screen density.
                                            cornerRadius = radius
                                        }
                                    CardColorPalette.colorIndex =
                                        (CardColorPalette.colorIndex + 1) % colors.size
                                }
                                showView(activity.gradientCover)
                                val nameResult = PatchProxy.proxy(
                                    arrayOf<Any?>(), activity,
                                    MidaRioActivity.changeQuickRedirect, false, 9793,
                                    arrayOf<Class<*>>(), TextView::class.java
                                )
                                (if (nameResult.isSupported) nameResult.result as TextView
                                else activity.coverNameText.value).text = currentBookDetail.name
                                // The info line joins grade, subject, term and version with no
                                // separator. For example, grade "A", subject "B", term "C" and
                                // version "D" give "ABCD".
                                val infoResult = PatchProxy.proxy(
                                    arrayOf<Any?>(), activity,
                                    MidaRioActivity.changeQuickRedirect, false, 9794,
                                    arrayOf<Class<*>>(), TextView::class.java
                                )
                                (if (infoResult.isSupported) infoResult.result as TextView
                                else activity.coverInfoText.value).text =
                                    "${currentBookDetail.grade}${currentBookDetail.subject}${currentBookDetail.term}${currentBookDetail.version}"
                            }
                            // The publish view receives the same name as the cover name text, not
                            // a publisher field.
                            val publishResult = PatchProxy.proxy(
                                arrayOf<Any?>(), activity,
                                MidaRioActivity.changeQuickRedirect, false, 9795,
                                arrayOf<Class<*>>(), TextView::class.java
                            )
                            (if (publishResult.isSupported) publishResult.result as TextView
                            else activity.publishView.value).text = currentBookDetail.name
                            // The text color and the corner drawable both come from the same
                            // SubjectColors color, so the label and its border match. The drawable
                            // takes a 4 dp value as a float and a 0.5 dp value as a pixel int.
                            activity.subjectText.text = currentBookDetail.subject
                            activity.subjectText.setTextColor(
                                SubjectColors.getSubjectColor(
                                    currentBookDetail.subject
                                )
                            )
                            activity.subjectText.background =
                                SubjectColors.createCornerDrawable(
                                    DisplayUtils.dpToPx(AppContext.context, 4f).toFloat(),
                                    DisplayUtils.dpToPx(AppContext.context, 0.5f),
                                    SubjectColors.getSubjectColor(currentBookDetail.subject)
                                )
                            // Unlike the cover info line, this text leaves out subject and
                            // separates grade, term and version with the 丨 character.
                            val correctionResult = PatchProxy.proxy(
                                arrayOf<Any?>(), activity,
                                MidaRioActivity.changeQuickRedirect, false, 9798,
                                arrayOf<Class<*>>(), TextView::class.java
                            )
                            (if (correctionResult.isSupported) correctionResult.result as TextView
                            else activity.correctionView.value).text =
                                "${currentBookDetail.grade}丨${currentBookDetail.term}丨${currentBookDetail.version}"
                            if (!PatchProxy.proxy(
                                    arrayOf<Any?>(), activity,
                                    MidaRioActivity.changeQuickRedirect, false, 9892, arrayOf<Class<*>>(), Void.TYPE
                                ).isSupported
                            ) {
                                val bookDetailOut = activity.bookDetail
                                if (bookDetailOut != null) {
                                    // Only the first version that has a non-empty label is
                                    // considered. Labels on later versions are left as they are.
                                    val labeledVersion = bookDetailOut.multiVersionInfo?.multiVersionList?.find {
                                        !it.label.isNullOrEmpty()
                                    }
                                    val vipUtil = BookVipUtil
                                    if (labeledVersion != null) {
                                        val bookId = labeledVersion.bookId
                                        val tagResult = PatchProxy.proxy(
                                            arrayOf<Any?>(bookId), vipUtil, BookVipUtil.changeQuickRedirect, false, 10440,
                                            arrayOf<Class<*>>(String::class.java), java.lang.Boolean.TYPE
                                        )
                                        // Without a patch, the tag is shown when the stored
                                        // BookVersionTagShowData is absent or holds no entry for
                                        // this version's bookId.
                                        val showTag = if (tagResult.isSupported) {
                                            tagResult.result as Boolean
                                        } else {
                                            // The version tag is shown only once per book
                                            val tagData = PreferenceHelper.getObject(
                                                BookDetailPreference.KEY_HAS_SHOW_VERSION_TAG,
                                                BookVersionTagShowData::class.java
                                            )
                                            tagData?.tagShowData?.find { it.bookId == bookId } == null
                                        }
                                        // Clearing the label changes the list element itself, so
                                        // the grade adapter filled below receives the cleared
                                        // label and shows no tag.
                                        if (!showTag) {
                                            labeledVersion.label = ""
                                        }
                                        // The shown state is recorded only when the labeled
                                        // version is the book being viewed. A tag pointing at
                                        // another version keeps showing until that version is
                                        // opened.
                                        if (labeledVersion.bookId == bookDetailOut.bookId) {
                                            vipUtil.recordVersionTagShown(labeledVersion.bookId)
                                        }
                                    }
                                    val multiVersionInfo = bookDetailOut.multiVersionInfo
                                    // The grade list is visible only for a non-empty version list.
                                    // A null multiVersionInfo, a null list or an empty list all
                                    // hide it.
                                    if (multiVersionInfo != null) {
                                        val multiVersionList = multiVersionInfo.multiVersionList
                                        if (multiVersionList != null && !multiVersionList.isEmpty()) {
                                            activity.gradeRecyclerView.visibility = View.VISIBLE
                                            val moveTo = activity.gradeAdapter
                                            val versions = bookDetailOut.multiVersionInfo?.multiVersionList
                                            // The adapter's whole list is replaced and then
                                            // redrawn with notifyDataSetChanged, so no item-level
                                            // animations run.
                                            if (!PatchProxy.proxy(
                                                    arrayOf<Any?>(versions), moveTo,
                                                    MidaRioNewGradeAdapter.changeQuickRedirect, false, 10068,
                                                    arrayOf<Class<*>>(List::class.java), Void.TYPE
                                                ).isSupported
                                            ) {
                                                moveTo.multiVersionList = versions
                                                moveTo.notifyDataSetChanged()
                                            }
                                        } else {
                                            activity.gradeRecyclerView.visibility = View.GONE
                                        }
                                    } else {
                                        activity.gradeRecyclerView.visibility = View.GONE
                                    }
                                }
                            }
                            // The longer collection prompt is used only when shareId is non-empty;
                            // otherwise the short label is shown.
                            val noticeText = if (activity.shareId.isNotEmpty()) "好书不错过，收藏更好找" else "收藏"
                            activity.noticeText.text = noticeText
                            // isVipRequired overwrites vipLabel on the stored detail object
                            // itself, so the title check just below, and any later reader, sees
                            // the overridden label.
                            if (activity.isVipRequired()) {
                                currentBookDetail.vipLabel = "限免"
                            }
                            // The title text is shown only for a non-empty label. Both branches
                            // set visibility, so a stale title from an earlier detail is cleared.
                            if (!TextUtils.isEmpty(currentBookDetail.vipLabel)) {
                                activity.titleText.visibility = View.VISIBLE
                                activity.titleText.text = currentBookDetail.vipLabel
                            } else {
                                activity.titleText.visibility = View.GONE
                            }
                        }
                    }
                    // The KHV_001 event takes alternating key and value strings passed as varargs.
                    // Keys and values must stay paired in this order.
                    val grade = androidx.constraintlayout.core.parser.StatTextHelper.b()
                    val loginUser = LoginManager.instance.user
                    // The city code falls back to 0 when nobody is logged in or the user has no
                    // cityInfo.
                    val cityId = if (loginUser != null && loginUser.cityInfo != null) loginUser.cityInfo.cityId else 0
                    val cityCode = cityId.toString()
                    val bookId = activity.bookId
                    val logDetail = activity.bookDetail
                    // subjectId is logged as "0" when no detail is stored.
                    val subjectId = (logDetail?.subjectId ?: 0L).toString()
                    val pager = activity.viewPager
                    // The page is logged 1-based. currentItem 0 logs "1", and a null pager also
                    // logs "1".
                    val pageText = ((pager?.currentItem ?: 0) + 1).toString()
                    val tid = activity.tid
                    val logParams = arrayOf("grade", grade, "lc", cityCode, "bookid", bookId, "subject", subjectId, "page", pageText, "tid", tid)
                    activity.logStatEvent("KHV_001", *logParams)
                    // Official books restore reading progress, sync collection, may show the
                    // scroll guide, and show the page index and progress bar. Other books reset
                    // the ad controller and hide both views.
                    if (isOfficialBook) {
                        if (!PatchProxy.proxy(
                                arrayOf<Any?>(), activity,
                                MidaRioActivity.changeQuickRedirect, false, 9851, arrayOf<Class<*>>(), Void.TYPE
                            ).isSupported
                        ) {
                            // The activity stops receiving page changes before the saved position
                            // is fetched.
                            activity.viewPager.removeOnPageChangeListener(activity)
                            val progressManager = BookProgressManager
                            // A missing bookId becomes "". The position lookup runs as a
                            // BookPositionTask on TaskExecutor and reports back through an
                            // ActivityCallback of kind 0.
                            val progressBookId = activity.bookDetail?.bookId ?: ""
                            val callback = ActivityCallback<Int>(activity, 0)
                            if (!PatchProxy.proxy(
                                    arrayOf<Any?>(progressBookId, callback),
                                    progressManager,
                                    BookProgressManager.changeQuickRedirect,
                                    false,
                                    10461,
                                    arrayOf<Class<*>>(
                                        String::class.java,
                                        ResultCallback::class.java
                                    ),
                                    Void.TYPE
                                ).isSupported
                            ) {
                                TaskExecutor.execute(BookPositionTask(progressBookId, callback))
                            }
                        }
                        // The collect state is applied first, and the same flag is then recomputed
                        // for the answer-bar patch check.
                        activity.updateCollectState(activity.bookDetail?.isCollected == 1L)
                        val isCollected = activity.bookDetail?.isCollected == 1L
                        if (!PatchProxy.proxy(
                                arrayOf<Any?>((if (isCollected) 1 else 0).toByte()), activity,
                                MidaRioActivity.changeQuickRedirect, false, 9857,
                                arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE
                            ).isSupported
                        ) {
                            // The scroll to a saved page is posted only when pageNo is not -1,
                            // tidLoc is non-empty and pageNo is at most the answer count. For
                            // example, pageNo 5 with 4 answers falls back to updateAnswerBar,
                            // while pageNo 4 with 4 answers scrolls.
                            if (activity.pageNo != -1 && activity.tidLoc.isNotEmpty()) {
                                val targetPage = activity.pageNo
                                val answerCount = activity.bookDetail?.answerList?.size ?: 0
                                if (targetPage <= answerCount) {
                                    activity.progressBar?.post(activity.scrollToPageTask)
                                } else {
                                    activity.updateAnswerBar()
                                }
                            } else {
                                activity.updateAnswerBar()
                            }
                        }
                        val collectDetail = activity.bookDetail
                        // For a book the detail marks as collected, an add-collection request is
                        // sent again with the fixed values 10, 1 and 1. Its responses go to
                        // AddCollectionListener2 and EmptyErrorListener.
                        if (collectDetail != null && collectDetail.isCollected == 1L) {
                            val collectionUtil = BookCollectionUtil
                            val collectBookId = collectDetail.bookId ?: ""
                            val collectSubjectId = collectDetail.subjectId.toInt()
                            if (!PatchProxy.proxy(
                                    arrayOf<Any?>(collectBookId, 10, 1, collectSubjectId),
                                    collectionUtil, BookCollectionUtil.changeQuickRedirect, false, 10291,
                                    arrayOf<Class<*>>(
                                        String::class.java,
                                        java.lang.Integer.TYPE,
                                        java.lang.Integer.TYPE,
                                        java.lang.Integer.TYPE
                                    ),
                                    Void.TYPE
                                ).isSupported
                            ) {
                                val input = Searchv2_searchbook_addcollection.Input.buildInput(
                                    collectBookId, 10.toString(), 1, collectSubjectId, 1
                                )
                                NetRequest.request(
                                    BaseApplication.getApplication(), input,
                                    AddCollectionListener2(), EmptyErrorListener()
                                )
                            }
                        }
                        // Scroll guide, shown once
                        if (!PatchProxy.proxy(
                                arrayOf<Any?>(), activity,
                                MidaRioActivity.changeQuickRedirect, false, 9858, arrayOf<Class<*>>(), Void.TYPE
                            ).isSupported && activity.overlayView.visibility != View.VISIBLE
                        ) {
                            // The && short-circuits, so a supported patch skips the guide
                            // entirely. The preference flag makes the guide appear at most once
                            // per stored preference state.
                            val guidePreference = BookDetailPreference.KEY_HAS_SHOW_SCROLL_GUIDE
                            if (!PreferenceHelper.getBoolean(guidePreference)) {
                                // The overlay and animation views are looked up by id and used
                                // through safe calls. The preference is still set below even when
                                // neither view is found.
                                val loadingOverlayStub = activity.findViewById<View>(2131300877)
                                activity.loadingOverlay = loadingOverlayStub
                                loadingOverlayStub?.visibility = View.VISIBLE
                                StatisticsLogger.logEvent("KHV_002")
                                val animationView =
                                    activity.loadingOverlay?.findViewById<SecureLottieAnimationView>(2131296558)
                                activity.loadingAnimation = animationView
                                animationView?.loadCompositionFromAsset(
                                    "anim/study_aids/data.json",
                                    InvokeDispatcher(activity, 0) as (Any?) -> Unit
                                )
                                // hideViewTask is posted to run 3000 ms later on the overlay. When
                                // the overlay is null, the safe call means nothing is scheduled.
                                activity.loadingOverlay?.postDelayed(activity.hideViewTask, 3000L)
                                PreferenceHelper.setBoolean(guidePreference, true)
                            }
                        }
                        // Official books show the page index and progress bar and use one
                        // navigation background; the else branch uses the other background.
                        activity.pageIndexText.visibility = View.VISIBLE
                        activity.progressBar.visibility = View.VISIBLE
                        activity.navLayout.setBackgroundResource(2131231305)
                    } else {
                        // adController is nullable, so the reset is skipped when no ad controller
                        // exists.
                        activity.adController?.reset()
                        activity.pageIndexText.visibility = View.GONE
                        activity.progressBar.visibility = View.GONE
                        activity.navLayout.setBackgroundResource(2131231306)
                    }
                    if (!PatchProxy.proxy(
                            arrayOf<Any?>(), activity,
                            MidaRioActivity.changeQuickRedirect, false, 9876, arrayOf<Class<*>>(), Void.TYPE
                        ).isSupported
                    ) {
                        // The share icon follows isVipRequired, the same check that can override
                        // vipLabel above.
                        if (activity.isVipRequired()) {
                            activity.shareIcon.setImageResource(2131232249)
                        } else {
                            activity.shareIcon.setImageResource(2131232254)
                        }
                        val from = activity.pageFrom
                        val urlUtil = UrlParamUtil
                        val fromResult = PatchProxy.proxy(
                            arrayOf<Any?>(from),
                            urlUtil,
                            UrlParamUtil.changeQuickRedirect,
                            false,
                            10375,
                            arrayOf<Class<*>>(String::class.java),
                            java.lang.Boolean.TYPE
                        )
                        // Without a patch, the banner is shown only when isKuaiduiUrl accepts
                        // pageFrom and the AB item "jffromkddaoliu" has a non-empty value.
                        val needShowByAb = if (fromResult.isSupported) {
                            fromResult.result as Boolean
                        } else if (urlUtil.isKuaiduiUrl(from)) {
                            val value = AbTestFacade.findItem("jffromkddaoliu")?.value ?: ""
                            if (value.length != 0) {
                                // The value is parsed with parseQueryParams. A missing pas entry
                                // is treated as "0", so only an explicit "1" shows the banner.
                                val pas = urlUtil.parseQueryParams(value)["pas"] as String?
                                (pas ?: "0") == "1"
                            } else {
                                false
                            }
                        } else {
                            false
                        }
                        if (needShowByAb) {
                            activity.topBanner.visibility = View.VISIBLE
                            val layoutParams = activity.topBanner.layoutParams
                            val margin = layoutParams as? ViewGroup.MarginLayoutParams
                            if (margin != null) {
                                // The left margin is backLayout.left plus 5 dp plus a tenth of the
                                // screen width. For example, with a 1080 px wide screen, 5 dp
                                // coming to 15 px and backLayout.left at 0, the margin is 0 + 15 +
                                // 108 = 123 px.
                                val screenTenth = DisplayUtils.getScreenMetrics(activity).widthPixels / 10
                                val offset = DisplayUtils.dpToPx(AppContext.context, 5f) + screenTenth
                                margin.leftMargin = activity.backLayout.left + offset
                            }
                            // pageNumText changes label together with the banner, so the two
                            // always agree.
                            activity.pageNumText.text = "拍照搜题"
                        } else {
                            activity.topBanner.visibility = View.GONE
                            activity.pageNumText.text = "本页解析"
                        }
                        if (!PatchProxy.proxy(
                                arrayOf<Any?>(),
                                activity,
                                MidaRioActivity.changeQuickRedirect,
                                false,
                                9878,
                                arrayOf<Class<*>>(),
                                Void.TYPE
                            ).isSupported
                        ) {
                            val agentResult = PatchProxy.proxy(
                                arrayOf<Any?>(),
                                activity,
                                MidaRioActivity.changeQuickRedirect,
                                false,
                                9877,
                                arrayOf<Class<*>>(),
                                java.lang.Boolean.TYPE
                            )
                            // Without a patch, the agent layout is shown only when the AB item
                            // "VIP_JfAgent_260617" has value "1" and a stored detail has
                            // agentSwitch 1. A missing AB item or null detail gives false.
                            val showAgent = if (agentResult.isSupported) {
                                agentResult.result as Boolean
                            } else {
                                val agentItem = AbTestFacade.findItem("VIP_JfAgent_260617")
                                if (agentItem?.value == "1") {
                                    val agentDetail = activity.bookDetail
                                    agentDetail != null && agentDetail.agentSwitch == 1
                                } else {
                                    false
                                }
                            }
                            // vipLayout and listLayout are set as a pair, so exactly one of them
                            // is visible after this step.
                            if (showAgent) {
                                activity.vipLayout.visibility = View.VISIBLE
                                activity.listLayout.visibility = View.GONE
                                if (!PatchProxy.proxy(
                                        arrayOf<Any?>(),
                                        activity,
                                        MidaRioActivity.changeQuickRedirect,
                                        false,
                                        9879,
                                        arrayOf<Class<*>>(),
                                        Void.TYPE
                                    ).isSupported
                                ) {
                                    val tipPreference = BookDetailPreference.KEY_HAS_SHOW_AI_ASSISTANT_TIP
                                    // The flag is set before the tip runnable is posted, so a
                                    // second detail load does not post the tip again.
                                    if (!PreferenceHelper.getBoolean(tipPreference)) {
                                        PreferenceHelper.setBoolean(tipPreference, true)
                                        activity.vipLayout.post(RunnableDispatcher(activity, 0))
                                    }
                                }
                            } else {
                                activity.vipLayout.visibility = View.GONE
                                activity.listLayout.visibility = View.VISIBLE
                            }
                        }
                    }
                } else {
                    // A null response only shows headerView through the bottom sheet helper. The
                    // detail stored earlier is left unchanged.
                    activity.bottomSheetHelper.showView(activity.headerView)
                }
                // This runs after both the null and non-null paths, but not after the early patch
                // return.
                activity.getDialogUtil().dismissWaitingDialog()
                Unit
            }
            2 -> {
                // Applies a VIP card state to the user tab. A loaded state updates the cards, sets
                // the status icon and binds the card, and any other state binds null.
                val fragment = e0 as TabUserNewFragment
                val vipState = p1 as VipCardState
                val patchResult = PatchProxy.proxy(
                    arrayOf<Any?>(fragment, vipState), null,
                    TabUserNewFragment.changeQuickRedirect, true, 12909,
                    arrayOf<Class<*>>(TabUserNewFragment::class.java, VipCardState::class.java),
                    Unit::class.java
                )
                if (patchResult.isSupported) {
                    return patchResult.result as Unit?
                }
                // Any state other than VipCardLoaded binds null, which clears the bound card data.
                if (vipState is VipCardState.VipCardLoaded) {
                    val cardData = vipState.card
                    fragment.updateVipCards(cardData)
                    // Because of the &&, a supported patch or a null card skips only the icon
                    // step. bindVipCardData below still runs with the card, even when it is null.
                    if (!PatchProxy.proxy(
                            arrayOf<Any?>(cardData), fragment,
                            TabUserNewFragment.changeQuickRedirect, false, 12895,
                            arrayOf<Class<*>>(Viponline_knowledge_mycard::class.java),
                            Void.TYPE
                        ).isSupported && cardData != null
                    ) {
                        // Logged-out users get the icon hidden. Logged-in users get one image for
                        // status 1 and another for every other status.
                        if (LoginManager.instance.isLoggedIn()) {
                            val imageView = fragment.iconImageView
                            imageView?.visibility = View.VISIBLE
                            if (cardData.status == 1) {
                                fragment.iconImageView?.setImageResource(2131234513)
                            } else {
                                fragment.iconImageView?.setImageResource(2131234308)
                            }
                        } else {
                            fragment.iconImageView?.visibility = View.GONE
                        }
                    }
                    fragment.bindVipCardData(cardData)
                } else {
                    fragment.bindVipCardData(null)
                }
                Unit
            }
            3 -> {
                // Fills the knowledge home fragment from a HomeDataHolder. It submits the icon
                // lists, schedules the bubble task, and adds or removes list sections, then
                // increments lastState.
                val fragment = e0 as Knowledge2Fragment
                val holder = p1 as HomeDataHolder
                val patchResult = PatchProxy.proxy(
                    arrayOf<Any?>(fragment, holder), null,
                    Knowledge2Fragment.changeQuickRedirect, true, 23708,
                    arrayOf<Class<*>>(Knowledge2Fragment::class.java, HomeDataHolder::class.java),
                    Unit::class.java
                )
                if (patchResult.isSupported) {
                    return patchResult.result as Unit?
                }
                val home = holder.homeData
                // Search icons are submitted only when non-empty, so a null or empty list leaves
                // the adapter's previous icons in place.
                if (!(home.searchIcons.isNullOrEmpty())) {
                    fragment.iconAdapter.submit(home.searchIcons)
                }
                val cameraIcons = home.cameraIcons
                // With the essay-correct icon (id 7) on the home, the correct library is set up.
                SearchAdsHelper.checkEssayIconPresent(cameraIcons)
                SearchAdsHelper.initEssayCorrect()
                // Camera icons are always submitted, even when empty, unlike search icons.
                fragment.cameraAdapter.submit(cameraIcons)
                val recyclerView = fragment.gridRecyclerView
                // The bubble task is posted to the grid's message queue so it runs after this pass
                // completes. It is skipped when gridRecyclerView is null.
                recyclerView?.post(
                    KnowledgeBubbleTask(
                        0,
                        fragment,
                        cameraIcons,
                        holder
                    )
                )
                val learnIcons = home.learnIcons
                // The learn and tool sections are only added or updated when their icon lists are
                // non-empty. An empty list leaves any earlier item in place, whereas cartoon data
                // removes its item.
                if (!(learnIcons.iconList.isNullOrEmpty())) {
                    fragment.listAdapter?.updateKnowledgeData(KnowledgeItem.LearnIconsKnowledgeItem(learnIcons))
                }
                val toolIcons = home.toolIcons
                if (!(toolIcons.iconList.isNullOrEmpty())) {
                    fragment.listAdapter?.updateKnowledgeData(KnowledgeItem.ToolIconsKnowledgeItem(toolIcons))
                }
                val cartoon = home.knowledgeCartoon
                val cartoonList = cartoon?.list
                // With no cartoon or an empty cartoon list, the item with id 17 is removed from
                // the list adapter.
                if (cartoon != null && cartoonList != null && !cartoonList.isEmpty()) {
                    fragment.listAdapter?.updateKnowledgeData(KnowledgeItem.CartoonKnowledgeItem(cartoon))
                } else {
                    fragment.listAdapter?.removeItemById(17)
                }
                // lastState increases by one on every unpatched run of this callback.
                fragment.lastState++
                Unit
            }
            // e0 must be the controller and p1 the sensor sample. The result is whatever the
            // controller returns.
            // Kind 4 was a shake lambda of RewardInteractionController, which keeps it inline; nothing builds
            // kind 4 here.
            4 -> throw UnsupportedOperationException("kind 4 is kept inline in RewardInteractionController")
            5 -> {
                // Describes the outcome of a token lookup for a code position. The result is the
                // position's text followed by a bracketed description, and it is returned as the
                // CharSequence result of invoke.
                val list = e0 as ArrayList<*>
                val pos = p1 as CodePos
                val patchResult = PatchProxy.proxy(
                    arrayOf<Any?>(list, pos),
                    null,
                    BaseStrategy.changeQuickRedirect,
                    true,
                    29999,
                    arrayOf<Class<*>>(List::class.java, CodePos::class.java),
                    CharSequence::class.java
                )
                if (patchResult.isSupported) {
                    return patchResult.result as CharSequence?
                }
                var codePosAdnInfo: ServerBiddingAdn? = null
                // This is a linear scan where the first element matching both codePosId and adnId
                // wins. An element that is not a ServerBiddingAdn throws ClassCastException.
                for (next in list) {
                    val info = next as ServerBiddingAdn
                    if (info.codePosId == pos.codePosId && info.adnId == pos.adnId) {
                        codePosAdnInfo = info
                        break
                    }
                }
                // The default description applies when a match was found. An empty list or no
                // match switches to the no-result description, so both outcomes yield some
                // message.
                var desc = "Token为空"
                if (codePosAdnInfo == null) {
                    desc = "无Token结果"
                }
                "$pos(【异常：$desc】)"
            }
            else -> AISearchBottomInputView.onInputPairResult(e0 as AISearchBottomInputView, p1 as Pair<*, *>)
        }
    }
}
