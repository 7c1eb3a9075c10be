package com.dradenor.sdk.player.ui.component.bottom.segment.model.catedata.meta;

import java.io.Serializable;

/** A second-level chapter of a video: its title and its start and end times as text. */
public class SubCates implements Serializable {
    private String title = "";
    private String start = "";
    private String end = "";

    public String getTitle() {
        return title;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }
}
