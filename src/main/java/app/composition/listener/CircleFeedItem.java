/*
 * Holds one feed row as a plain Serializable bean whose public fields callers fill directly or
 * through its constructors; the long constructor sets the stored article fields, and the shorter
 * one forwards to it.
 */
package app.composition.listener;

import com.baidu.homework.common.net.model.v1.ComCircleFeedList;

import java.io.Serializable;

/**
 * One row of the composition circle feed: an article (official, feed or followed), the last-read
 * marker or the recommend-users entry, told apart by type.
 */
public class CircleFeedItem<T> implements Serializable {
    public long id;
    /** 0 official article, 2 feed article, 3 last-read marker, 4 recommend users. */
    public int type;
    public int subType;
    public int viewType;
    public String articleId;
    public boolean isRead;
    public boolean isSubline;
    public boolean isSelected;
    public boolean lastTopArticle;
    public long startTime;
    public long headerTime;
    public long publishTime;
    public String title;
    public String content;
    public String summary;
    public String url;
    public String commentNum;
    public String commentScore;
    public String pageView;
    public String nickName;
    public String authorName;
    public String avatar;
    public String score;
    public String time;
    public int iconType;
    public int hasFavor;
    public int vipStatus;
    public int status;
    public int flag;
    /**
     * The feed list model's data for the row; none of the constructors set it.
     */
    public ComCircleFeedList.Data data;

    /**
     * Leaves every field at its default, so type is 0 until a caller sets it.
     */
    public CircleFeedItem() {
    }

    /**
     * Sets only the type; every other field keeps its default.
     */
    public CircleFeedItem(int type) {
        this.type = type;
    }

    /**
     * A stored record: its subType is also the view type it shows as.
     */
    public CircleFeedItem(long id, int subType, String articleId, boolean isRead, boolean isSubline, String title,
                          String content, String url, String commentNum, String commentScore, String pageView,
                          String nickName, String avatar, long publishTime, int hasFavor, int vipStatus) {
        // Passes subType as both type and subType, and 0 as startTime: subType 2, for instance,
        // yields type 2 and subType 2.
        this(id, subType, subType, articleId, isRead, isSubline, 0L, title, content, url, commentNum, commentScore,
                pageView, nickName, avatar, publishTime, hasFavor, vipStatus);
    }

    /**
     * Fields left out here (viewType, isSelected, lastTopArticle, headerTime, summary, authorName,
     * score, time, iconType, status, flag and data) keep their defaults.
     */
    public CircleFeedItem(long id, int type, int subType, String articleId, boolean isRead, boolean isSubline,
                          long startTime, String title, String content, String url, String commentNum,
                          String commentScore, String pageView, String nickName, String avatar, long publishTime,
                          int hasFavor, int vipStatus) {
        this.id = id;
        this.type = type;
        this.subType = subType;
        this.articleId = articleId;
        this.isRead = isRead;
        this.isSubline = isSubline;
        this.startTime = startTime;
        this.title = title;
        this.content = content;
        this.url = url;
        this.commentNum = commentNum;
        this.commentScore = commentScore;
        this.pageView = pageView;
        this.nickName = nickName;
        this.avatar = avatar;
        this.publishTime = publishTime;
        this.hasFavor = hasFavor;
        this.vipStatus = vipStatus;
    }
}
