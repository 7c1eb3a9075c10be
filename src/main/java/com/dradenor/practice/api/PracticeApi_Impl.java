/*
 * Supplies the app-side behavior behind PracticeApi by forwarding calls to app services:
 * preferences, the activity tracker, login, web pages and paper downloads. Every overridden method
 * first offers the call to the Robust hot-patch hook through PatchProxy.proxy, boxing its
 * arguments in an Object array with a matching Class array; when the result reports isSupported,
 * the patched result is returned and the normal body is skipped. studyCount and hasPop read and
 * write persisted preference values, so repeated calls change later results.
 */
package com.dradenor.practice.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.StudyRecommendFragment;
import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.StudySubFragment;
import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.activity.notebook.tag.NoteBookTagActivity;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.activity.web.WebUrlLoader;
import com.baidu.homework.base.ActivityLifecycleTracker;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

import paper.download.PaperDownloadHelper;

import stats.LoginManager;

import app.task3.CryptoHelper.Decryptor;

public class PracticeApi_Impl extends PracticeApi {
    /**
     * Holds the installed Robust patch for this class; PatchProxy reads it on every call, and
     * methods fall through to their normal body when no patch claims them.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void studyCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51275, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Read-then-write increment of the stored exercise counter, so a stored 4 becomes 5.
        IndexPreference indexPreference = IndexPreference.KEY_EXERCISE_COUNT;
        PreferenceUtils2.setInt(indexPreference, PreferenceUtils2.getInt(indexPreference) + 1);
    }

    @Override
    public Intent jumpToNoteBook(Context context, int noteBookType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(noteBookType)}, this, changeQuickRedirect, false, 51285, new Class[]{Context.class, Integer.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // Opens the notebook tag screen with fixed extra arguments; only the notebook type comes
        // from the caller.
        return NoteBookTagActivity.createIntent(context, noteBookType, "add", false, "发现练习");
    }

    /**
     * Empty body, so submitting a paper triggers nothing through this method.
     */
    public void onPaperSubmit(boolean isChengZha) {

    }

    /**
     * Only sets static refresh flags on StudySubFragment and StudyRecommendFragment; this class
     * never clears them, and unlike the overrides it has no patch hook.
     */
    public void onPaperSubmitSuccessToNet() {
        StudySubFragment.resumeRefreshPending = true;
        StudyRecommendFragment.needRefresh = true;
    }

    @Override
    public LinkedList<WeakReference<Activity>> getActivityList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51272, new Class[0], LinkedList.class);
        if (result.isSupported) {
            return (LinkedList) result.result;
        }
        // Returns the tracker's static list object itself, so callers see the same LinkedList the
        // tracker holds.
        return ActivityLifecycleTracker.activities;
    }

    @Override
    public String getCuid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51271, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return BaseApplication.getCuid();
    }

    @Override
    public int getGradeId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51277, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return GradeHelper.getCurrentGrade();
    }

    @Override
    public boolean isLogin() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51278, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return LoginManager.getInstance().isLoggedIn();
    }

    @Override
    public void login(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 51279, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        LoginManager.getInstance().launchLogin(context);
    }

    @Override
    public void login(Context context, int requestCode) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(requestCode)}, this, changeQuickRedirect, false, 51280, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Casts the context to Activity, so callers must pass an Activity or a ClassCastException
        // is thrown; the request code is passed through with it.
        LoginManager.getInstance().startLoginActivity((Activity) context, requestCode);
    }

    @Override
    public Intent jumpToWeb(Context context, String url, int hybridType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, new Integer(hybridType)}, this, changeQuickRedirect, false, 51281, new Class[]{Context.class, String.class, Integer.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // hybridType 1 sends the output of Decryptor.decrypt on the url text to createHtmlIntent;
        // any other type falls to the markup check below.
        if (hybridType == 1) {
            return ZybWebActivity.createHtmlIntent(context, Decryptor.decrypt(url), false);
        }
        // Any other type yields an Intent only when the string itself contains the literal
        // "<html>" tag, e.g. "<html><body>hi</body></html>"; a plain page address yields null, so
        // callers must handle a missing Intent.
        if (url.contains("<html>")) {
            return ZybWebActivity.createHtmlIntent(context, url, false);
        }
        return null;
    }

    @Override
    public Intent jumpToWeb(Context context, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url}, this, changeQuickRedirect, false, 51282, new Class[]{Context.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // Unlike the three-argument overload this always builds an Intent, after
        // AppEnvironment.toH5Url has converted the url.
        return ZybWebActivity.createIntent(context, AppEnvironment.toH5Url(url));
    }

    @Override
    public String getHost() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51283, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return AppEnvironment.getBaseUrl();
    }

    @Override
    public String checkAppendCommonParam(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 51284, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return WebUrlLoader.processUrl(url);
    }

    @Override
    public void download(Activity activity, int paperType, String paperId, String paperName) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(paperType), paperId, paperName}, this, changeQuickRedirect, false, 51273, new Class[]{Activity.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A new helper is created for each call and not kept.
        new PaperDownloadHelper().download(activity, paperType, paperId, paperName);
    }

    @Override
    public void download(Activity activity, int paperType, String paperId, String paperName, int courseId) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(paperType), paperId, paperName, new Integer(courseId)}, this, changeQuickRedirect, false, 51274, new Class[]{Activity.class, Integer.TYPE, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        PaperDownloadHelper helper = new PaperDownloadHelper();
        // The helper's own hot-patch hook may replace the download
        if (PatchProxy.proxy(new Object[]{activity, new Integer(paperType), paperId, paperName, new Integer(courseId)}, helper, PaperDownloadHelper.changeQuickRedirect, false, 5838, new Class[]{Activity.class, Integer.TYPE, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Reached only when neither hook is supported; the trailing 0 is a fixed value for the
        // last downloadWithStyle argument, and courseId is passed through unchanged.
        helper.downloadWithStyle(activity, paperType, paperId, paperName, courseId, 0);
    }

    @Override
    public boolean hasPop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51276, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The first call returns false and stores true, and every later call returns true: a
        // stored false is read, true is written, false is returned; the next call reads true and
        // writes nothing.
        CommonPreference commonPreference = CommonPreference.KEY_NOTE_BOOK_HAS_SHOW_POP;
        boolean hasShown = PreferenceUtils2.getBoolean(commonPreference);
        if (!hasShown) {
            PreferenceUtils2.setBoolean(commonPreference, true);
        }
        return hasShown;
    }
}
