/*
 * Stores, for each grade key, the last chosen book or chapter id in preferences, and reads it back
 * only while it still matches the current grade. Every id is kept in one ExerciseCache object
 * under a single preference key, and the whole object is rewritten on each save. saveBookId and
 * saveChapterId fill the in-memory copy through loadCache, then write it back. getChapterId always
 * reads the stored copy again, and it returns an id only when the entry's count equals
 * GradeUtils.resolveGrade(). Two static helpers rotate an expand arrow between 0 and 180 degrees,
 * one animated and one immediate.
 */
package com.baidu.homework.activity.exercises.newpager.fragment;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.baidu.homework.activity.exercises.ExerciseCache;
import com.baidu.homework.activity.exercises.NewExercisePreference;
import com.baidu.homework.activity.papers.paper_list.GradeUtils;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ChapterCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * In-memory copy of the stored object. loadCache fills it once and reuses it, and getChapterId
     * replaces it with a fresh read on every call.
     */
    private ExerciseCache cache;
    private Activity activity;

    public ChapterCache(Activity activity) {
        this.activity = activity;
    }

    public String saveBookId(Intent data, int grade) {
        // When an installed redirect reports isSupported, its result is returned and the body
        // below is skipped; every method here starts with this guard.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data, new Integer(grade)}, this, changeQuickRedirect, false, 2831, new Class[]{Intent.class, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null result intent returns null and leaves the stored cache untouched.
        if (data == null) {
            return null;
        }
        String bookId = data.getStringExtra("RESULT_BOOK_ID");
        // A missing extra gives 0, and 0 is stored in entry.count, so getChapterId matches that
        // entry only while resolveGrade() also returns 0.
        int subjectId = data.getIntExtra("RESULT_GRADE_ID", 0);
        // The whole object is written back below.
        loadCache();
        // Entries are keyed by the grade argument; a missing entry is created and put into the map
        // first, so it is part of the object that gets saved.
        ExerciseCache.CacheEntry entry = cache.entries.get(grade);
        if (entry == null){
            entry = new ExerciseCache.CacheEntry();
            cache.entries.put(grade, entry);
        }
        entry.text = bookId;
        entry.count = subjectId;

        PreferenceUtils2.putObject(NewExercisePreference.KEY_USER_SUBJECT_LOCAL_CACHE,
                cache);
        return bookId;
    }


    /**
     * If the in-memory cache is not loaded yet, it is read from preferences first, and a fresh
     * ExerciseCache is created only when nothing usable is stored.
     */
    private void loadCache() {
        if (cache == null) {
            cache = PreferenceUtils2.getObject(NewExercisePreference.KEY_USER_SUBJECT_LOCAL_CACHE, ExerciseCache.class);
        }
        if (cache == null || cache.entries == null) {
            cache = new ExerciseCache();
        }
    }

    public void saveChapterId(int grade, String id) {
        if (PatchProxy.proxy(new Object[]{new Integer(grade), id},
                this, changeQuickRedirect, false,
                2832, new Class[]{Integer.TYPE, String.class},
                Void.TYPE).isSupported) {
            return;
        }
        loadCache();
        ExerciseCache.CacheEntry entry = cache.entries.get(grade);
        if (entry == null){
            entry = new ExerciseCache.CacheEntry();
            cache.entries.put(grade, entry);
        }
        // Unlike saveBookId, the count tag comes from the current resolveGrade() and not from the
        // caller.
        int subjectId = GradeUtils.resolveGrade();
        entry.text = id;
        entry.count = subjectId;
        PreferenceUtils2.putObject(NewExercisePreference.KEY_USER_SUBJECT_LOCAL_CACHE,
                cache);
    }

    public String getChapterId(int grade) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(grade)},
                this, changeQuickRedirect, false,
                2833, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        int subjectId = GradeUtils.resolveGrade();
        // The read replaces the field; if it yields null, a later loadCache reads preferences
        // again.
        cache = PreferenceUtils2.getObject(NewExercisePreference.KEY_USER_SUBJECT_LOCAL_CACHE, ExerciseCache.class);
        // An empty string, not null, is returned when nothing is stored or the grade tag no longer
        // matches.
        String id = "";

        if (cache != null && cache.entries != null) {
            ExerciseCache.CacheEntry entry = cache.entries.get(grade);

            if (entry != null) {
                // For example, an entry saved with count 3 returns its text while resolveGrade()
                // is 3, and returns "" after it changes to 4.
                if (entry.count == subjectId) {
                    id = entry.text;
                }
            }
        }
        return id;
    }

    /**
     * Rotates from 0 to 180 degrees to expand, or from 180 to 0 to collapse, over 200 ms; the
     * listener is attached before start, and with a null arrow nothing runs and the listener is
     * never called.
     */
    public static void animateArrow(ImageView arrow, boolean expand, AnimatorListenerAdapter listener) {
        if (PatchProxy.proxy(new Object[]{arrow, new Byte(expand ? (byte) 1 : (byte) 0), listener}, null, changeQuickRedirect, true, 2834, new Class[]{ImageView.class, boolean.class, AnimatorListenerAdapter.class}, Void.TYPE).isSupported) {
            return;
        }
        if (arrow == null) {
            return;
        }
        ObjectAnimator animator;
        if (expand) {
            animator = ObjectAnimator.ofFloat(arrow, "rotation", 0, 180);
        } else {
            animator = ObjectAnimator.ofFloat(arrow, "rotation", 180, 0);
        }
        animator.setDuration(200);
        animator.addListener(listener);
        animator.start();
    }

    /**
     * Sets the same end angles as animateArrow right away, so a row can be shown in its final
     * state without animating.
     */
    public static void setArrowRotation(ImageView arrow, boolean expand) {
        if (PatchProxy.proxy(new Object[]{arrow, new Byte(expand ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 2835, new Class[]{ImageView.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (arrow == null) {
            return;
        }
        if (expand) {
            arrow.setRotation(180);
        } else {
            arrow.setRotation(0);
        }
    }
}
