/*
 * Reports through instanceof whether an activity is one of six search screen classes or a subclass
 * of one; a null activity gives false.
 */
package com.baidu.homework.activity.search.newsearchv3.utils;

import android.app.Activity;

import com.baidu.homework.activity.search.newsearchv3.ai.ResultAiActivity;
import com.baidu.homework.activity.search.newsearchv3.correct.NewV2CorrectSearchActivity;
import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity;
import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity;
import com.baidu.homework.activity.search.newsearchv3.whole.NewV2PicManySearchActivity;
import com.baidu.homework.activity.search.newsearchv3.whole.NewV2SearchCorrectionLoadingActivity;
import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.Nullable;

public final class SearchActivityChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final boolean isSearchActivity(@Nullable Activity activity) {
        // A search screen class missing from this chain is treated as a non-search activity by
        // every caller.
        return (activity instanceof NewV2CorrectSearchActivity) || (activity instanceof NewV2CorrectMultiSearchActivity) || (activity instanceof NewV2PicManySearchActivity) || (activity instanceof NewV2DraroLioActivity) || (activity instanceof NewV2SearchCorrectionLoadingActivity) || (activity instanceof ResultAiActivity);
    }
}
