/*
 * Contract for loading an ad asynchronously: a request goes in, results come back through the
 * listener, and statistics context is passed along.
 */
package com.syronix.imp.adloader;

import android.content.Context;

import com.syronix.imp.AdListener;
import com.syronix.imp.AdRequest;
import com.syronix.imp.statistics.StatisticsData;

public interface AdLoader {
    void loadAd(Context context, AdRequest adRequest, AdListener adListener, StatisticsData statisticsData);
}
