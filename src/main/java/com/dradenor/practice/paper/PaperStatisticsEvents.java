package com.dradenor.practice.paper;

/**
 * Statistics event ids for the paper flow. Each value equals its constant name, so logged ids
 * match the code.
 */
public interface PaperStatisticsEvents {
    String LX_N13_1_1 = "LX_N13_1_1";//试卷_下载完成
    String LX_N13_1_2 = "LX_N13_1_2";//试卷_下载失败

    String LX_N14_0_1 = "LX_N14_0_1";//渲染_新卷子
    String LX_N14_0_2 = "LX_N14_0_2";//渲染_旧卷子

    String LX_N17_0_2 = "LX_N17_0_2";//加载_旧卷子
    String LX_N17_1_1 = "LX_N17_1_1";//加载_webview渲染成功
    String LX_N17_1_2 = "LX_N17_1_2";//加载_webview渲染失败

    String LX_N21_0_1 = "LX_N21_0_1";//题目_最简作答完成
    String LX_N21_1_2 = "LX_N21_1_2";//题目_非典型_交卷成功
    String LX_N21_2_2 = "LX_N21_2_2";//题目_非典型_报告获取成功
    String LX_N21_3_2 = "LX_N21_3_2";//题目_非典型_渲染成功
    String LX_N21_4_6 = "LX_N21_4_6";//题目_非典型_练卷返回

    String LX_N22_0_1 = "LX_N22_0_1";//题目_典型_交卷成功
    String LX_N22_1_2 = "LX_N22_1_2";//题目_典型_报告获取成功
    String LX_N22_2_2 = "LX_N22_2_2";//题目_典型_渲染成功
}
