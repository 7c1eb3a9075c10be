/*
 * Holds one flattened chapter entry: its type, its first- and second-level titles, the video
 * length it was built against and its time range. Its natural order sorts entries by the sum of
 * start and end.
 */
package com.dradenor.sdk.player.ui.component.bottom.segment.model.catedata;

public class FlatCateData implements Comparable{

    private int type;

    private String chapter1;

    private String chapter2;

    private long videoTotalTime;

    /**
     * Starts as a 0–0 range, so getTimeRange is non-null before setTimeRange is called.
     */
    private SecondTimeRange timeRange = new SecondTimeRange();

    /**
     * Casts and hands off to the typed overload; a non-FlatCateData argument throws
     * ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        return compareTo((FlatCateData) o);
    }

    public String getChapter1() {
        return chapter1;
    }

    public String getChapter2() {
        return chapter2;
    }

    public SecondTimeRange getTimeRange() {
        return timeRange;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setChapter1(String chapter1) {
        this.chapter1 = chapter1;
    }

    public void setChapter2(String chapter2) {
        this.chapter2 = chapter2;
    }

    public long getVideoTotalTime() {
        return videoTotalTime;
    }

    public void setVideoTotalTime(long videoTotalTime) {
        this.videoTotalTime = videoTotalTime;
    }

    public void setTimeRange(SecondTimeRange timeRange) {
        this.timeRange = timeRange;
    }

    /**
     * Example: [0,100] sums to 100 and [50,60] sums to 110, so the first sorts earlier. Equal sums
     * return 0, and the stable sort keeps their input order.
     */
    public int compareTo(FlatCateData o) {
        long oTimeEnd = o.getTimeRange().getStart() + o.getTimeRange().getEnd();
        long thisTimeEnd = this.getTimeRange().getStart() + this.getTimeRange().getEnd();
        if (thisTimeEnd < oTimeEnd) {
            return -1;
        }

        if (thisTimeEnd > oTimeEnd) {
            return 1;
        }

        return 0;
    }

}
