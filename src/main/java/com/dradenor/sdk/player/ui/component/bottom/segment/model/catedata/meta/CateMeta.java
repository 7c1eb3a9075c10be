package com.dradenor.sdk.player.ui.component.bottom.segment.model.catedata.meta;

import java.io.Serializable;
import java.util.List;

/** A first-level chapter of a video (cateMark): type, title, start and end times, sub-chapters. */
public class CateMeta implements Serializable {
    private int type;
    private String title = "";
    private String start = "";
    private String end = "";
    private List<SubCates> subCates;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public List<SubCates> getSubCates() {
        return subCates;
    }
}
