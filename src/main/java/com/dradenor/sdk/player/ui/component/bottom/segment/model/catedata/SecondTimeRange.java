/*
 * A mutable start/end pair that CateDataUtil fills in seconds times 1000, treating end as
 * exclusive. Equality and hashing use both values, and only an exact SecondTimeRange can be equal.
 */
package com.dradenor.sdk.player.ui.component.bottom.segment.model.catedata;

import java.util.Objects;

public class SecondTimeRange {

    private long start;

    private long end;

    public long getEnd() {
        return end;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SecondTimeRange that = (SecondTimeRange) o;
        return start == that.start && end == that.end;
    }

    @Override
    public int hashCode() {
        return Objects.hash(start, end);
    }
}
