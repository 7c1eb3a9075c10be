/*
 * Plain data holder for one practice entry, with public fields that other code reads and writes
 * directly.
 */
package app.plan;

import java.util.ArrayList;
import java.util.List;

public final class PracticeItem {

    public int type;
    public String userMark;
    public long timestamp;
    public String title;
    public String subtitle;
    public String coverUrl;
    public String description;
    public List<String> tags;
    public long duration;
    public String author;
    public String authorAvatar;
    public String level;
    public String subject;
    public long startTime;
    public long endTime;
    public String summary;
    public long viewCount;
    public String status;
    public String remark;
    public long createdTime;
    public long updatedTime;

    /**
     * Strings start as "", numbers as 0 and tags as an empty ArrayList, so these fields yield no
     * null until something assigns one. type and userMark are not set here, leaving 0 and null.
     */
    public PracticeItem(){
        timestamp=0;
        title="";
        subtitle="";
        coverUrl="";
        description="";
        tags = new ArrayList<>();
        duration = 0;
        author = "";
        authorAvatar = "";
        level = "";
        subject = "";
        startTime = 0;
        endTime = 0;
        summary = "";
        viewCount = 0;
        status = "";
        remark = "";
        createdTime = 0;
        updatedTime = 0;
    }

}
