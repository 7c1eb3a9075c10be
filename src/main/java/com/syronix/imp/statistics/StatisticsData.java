/*
 * Supplies the ping URLs, extra replacement values and psId a tracker reports.
 */
package com.syronix.imp.statistics;

import java.util.List;

public interface StatisticsData {
    List<String> getParamList();
    String[] getKeys();
    String getPsId();
}
