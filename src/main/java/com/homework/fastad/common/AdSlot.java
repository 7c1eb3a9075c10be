package com.homework.fastad.common;

import com.homework.alrato.model.AdPos;
import com.homework.alrato.model.AdQueueModel;
import com.homework.alrato.model.CodePos;
import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ad.flow2.FlowExpressHeightConfig;

/**
 * What an adapter hands its ad network's template to load one code position: the code position,
 * its ad position, the load start (SystemClock.elapsedRealtime) and the size asked for in dp
 * (0: the screen width).
 */
public class AdSlot {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NotNull
    private CodePos adCodePos;
    @NotNull
    private AdPos adPos;
    private long startLoadTime;
    private int width;
    private int height;
    /** The ad queue response the code position came from. */
    @Nullable
    private AdQueueModel adQConfig;
    /** A feed express ad's height settings (FlowAdController.config). */
    @Nullable
    private FlowExpressHeightConfig flowHeightConfig;

    public AdSlot(@NotNull CodePos adCodePos, @NotNull AdPos adPos) {
        this.adCodePos = adCodePos;
        this.adPos = adPos;
    }

    @NotNull
    public CodePos getAdCodePos() {
        return adCodePos;
    }

    public void setAdCodePos(@NotNull CodePos adCodePos) {
        this.adCodePos = adCodePos;
    }

    @NotNull
    public AdPos getAdPos() {
        return adPos;
    }

    public void setAdPos(@NotNull AdPos adPos) {
        this.adPos = adPos;
    }

    public long getStartLoadTime() {
        return startLoadTime;
    }

    public void setStartLoadTime(long startLoadTime) {
        this.startLoadTime = startLoadTime;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Nullable
    public AdQueueModel getAdQConfig() {
        return adQConfig;
    }

    public void setAdQConfig(@Nullable AdQueueModel adQConfig) {
        this.adQConfig = adQConfig;
    }

    @Nullable
    public FlowExpressHeightConfig getFlowHeightConfig() {
        return flowHeightConfig;
    }

    public void setFlowHeightConfig(@Nullable FlowExpressHeightConfig flowHeightConfig) {
        this.flowHeightConfig = flowHeightConfig;
    }
}
