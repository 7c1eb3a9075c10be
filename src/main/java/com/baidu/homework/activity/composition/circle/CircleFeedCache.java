/*
 * Stores circle feed records in a local table and combines freshly fetched items with the read
 * state already stored there. filterFeed writes each fetched batch under ids taken from a counter
 * kept in preferences, copies stored read flags onto it, and in mode 2 returns a list rebuilt from
 * the table, with the stored entries of subType 0 placed ahead of those of subType 2.
 * getCachedFeed then pages backwards through older subType 2 records using the nextId cursor,
 * which the constructor, filterFeed and getCachedFeed all update. cacheItem, removeItem and
 * clearCache edit or delete stored rows.
 */
package com.baidu.homework.activity.composition.circle;

import android.text.TextUtils;

import com.baidu.android.db.model.CircleFeedRecordModel;
import com.baidu.android.db.table.CircleFeedRecordTable;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.utils.PreferenceUtils2;

import app.composition.listener.CircleFeedItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Description:
 *      Keeps circle feed records in the local database and merges fetched items with the stored read state.
 */
public class CircleFeedCache implements CircleFeedDataSource {
    /**
     * 1: keep the fetched list as is, 2: rebuild the list from the database
     */
    private int mode;
    /**
     * Paging cursor: getCachedFeed returns only subType 2 records whose id is strictly below this
     * value, and -1 means no cursor has been set yet.
     */
    private long nextId;

    public CircleFeedCache(int mode) {
        this.mode = mode;
        List<CircleFeedRecordModel> results = null;
        try {
            // Asks for the single subType 2 record with the highest id; a failed query is
            // swallowed and leaves results null.
            results = CircleFeedRecordTable.query("subType =?",
                        new String[]{"2"}
                        , " id desc LIMIT 1 ");
        } catch (Exception e) {
        }
        if (results != null && results.size() > 0 && results.get(0) != null) {
            // One above the newest id, so the first "id < nextId" page in getCachedFeed includes
            // the newest record itself; for example, a newest id of 41 gives 42.
            nextId = results.get(0).id + 1;
        } else {
            // Set when there is no stored subType 2 record or the query failed; filterFeed may
            // replace it later.
            nextId = -1;
        }
    }

    @Override
    public String getCacheKey() {
        // Joins the article ids of up to 500 newest subType 2 records, each followed by a comma:
        // ids "a" and "b" give "a,b,". It returns an empty string when there are no rows or the
        // query throws.
        StringBuilder cacheKey = new StringBuilder();
        List<CircleFeedRecordModel> models = null;
        try {
            models = CircleFeedRecordTable.query(false,
                    new String[]{"articleid", "subType"},
                    "subType =?",
                    new String[]{"2"},
                    null,
                    null,
                    new StringBuilder().append(" id desc LIMIT ").append(500).append(" ").toString(),
                    null);
        } catch (Exception e){
        }
        if (models != null && models.size() > 0) {
            for (CircleFeedRecordModel record : models) {
                cacheKey.append(record.articleid);
                cacheKey.append(",");
            }
        }
        return cacheKey.toString();
    }

    /**
     * Synchronized, so two calls on the same instance cannot interleave the read and write of the
     * shared id counter in preferences. The other methods are not synchronized.
     */
    @Override
    public synchronized List<CircleFeedItem> filterFeed(
            List<CircleFeedItem> feed) {
        List<CircleFeedItem> filteredFeed = new ArrayList<CircleFeedItem>();
        List<CircleFeedRecordModel> models = new ArrayList<CircleFeedRecordModel>();
        List<CircleFeedRecordModel> subscribes = new LinkedList<CircleFeedRecordModel>();
        List<CircleFeedRecordModel> officials = new LinkedList<CircleFeedRecordModel>();
        try {
            // Reads up to 500 of the newest stored records of any subType; these supply read flags
            // and stored subTypes for the items being written.
            models = CircleFeedRecordTable.query(null, null, " id desc LIMIT 500 ");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Persistent id counter shared across calls and instances; Long.MAX_VALUE is treated as
        // unset and restarts the count at 0.
        long id =  PreferenceUtils2.getLong(CommonPreference.KEY_COMP_CIRCLE_DB_UNIQUE_ID);
        if (id == Long.MAX_VALUE) {
            id = 0;
        }
        // Mode 1 turns every fetched item, whatever its subType, into a record in the subscribes
        // list. Only subType 1 items carry the author and statistics fields.
        if (mode == 1) {
            for (CircleFeedItem cachedFeedItem: feed) {
                CircleFeedRecordModel feedRecordModel = new CircleFeedRecordModel();
                if (cachedFeedItem.subType == 0) {
                    feedRecordModel.issubline = cachedFeedItem.isSubline;
                } else if (cachedFeedItem.subType == 1) {
                    feedRecordModel.publishTime = cachedFeedItem.publishTime;
                    feedRecordModel.avatar = cachedFeedItem.avatar;
                    feedRecordModel.nickName = cachedFeedItem.nickName;
                    feedRecordModel.commentScore = cachedFeedItem.commentScore;
                    feedRecordModel.content = cachedFeedItem.content;
                    feedRecordModel.pageView = cachedFeedItem.pageView;
                    feedRecordModel.commentNum = cachedFeedItem.commentNum;
                    feedRecordModel.vipStatus = cachedFeedItem.vipStatus;
                }
                feedRecordModel.subType = cachedFeedItem.subType;
                // startTime marks when the row was written and is what clearCache compares
                // against; each replace stamps the row with a fresh time.
                feedRecordModel.startTime = System.currentTimeMillis();
                feedRecordModel.articleid = cachedFeedItem.articleId;
                feedRecordModel.title = cachedFeedItem.title;
                feedRecordModel.url = cachedFeedItem.url;
                feedRecordModel.hasFavor = cachedFeedItem.hasFavor;
                // Ids are handed out in feed order. A feed of three items starting at counter 7
                // gets ids 7, 8 and 9, and the counter ends at 10.
                feedRecordModel.id = id++;
                subscribes.add(feedRecordModel);
            }
            // Mode 1 also copies stored read flags straight onto the caller's items, because those
            // same items are returned unchanged.
            if (models != null && models.size() > 0 && feed.size() > 0) {
                for (CircleFeedItem item : feed) {
                    for (CircleFeedRecordModel record : models) {
                        if (TextUtils.equals(item.articleId, record.articleid)) {
                            item.isRead = record.isRead;
                        }
                    }
                }
            }
        } else if (mode == 2) {
            // Mode 2 keeps only subType 0 items (into officials) and subType 2 items (into
            // subscribes). A record built for any other subType is discarded.
            for (CircleFeedItem cachedFeedItem: feed) {
                CircleFeedRecordModel feedRecordModel = new CircleFeedRecordModel();
                if (cachedFeedItem.subType == 0) {
                    feedRecordModel.issubline = cachedFeedItem.isSubline;
                } else if (cachedFeedItem.subType == 2) {
                    feedRecordModel.publishTime = cachedFeedItem.publishTime;
                    feedRecordModel.avatar = cachedFeedItem.avatar;
                    feedRecordModel.nickName = cachedFeedItem.nickName;
                    feedRecordModel.commentScore = cachedFeedItem.commentScore;
                    feedRecordModel.content = cachedFeedItem.content;
                    feedRecordModel.pageView = cachedFeedItem.pageView;
                    feedRecordModel.commentNum = cachedFeedItem.commentNum;
                    feedRecordModel.vipStatus = cachedFeedItem.vipStatus;
                }
                feedRecordModel.subType = cachedFeedItem.subType;
                feedRecordModel.startTime = System.currentTimeMillis();
                feedRecordModel.articleid = cachedFeedItem.articleId;
                feedRecordModel.title = cachedFeedItem.title;
                feedRecordModel.hasFavor = cachedFeedItem.hasFavor;
                feedRecordModel.url = cachedFeedItem.url;
                feedRecordModel.id = id++;

                if (cachedFeedItem.subType == 0) {
                    // Inserting at index 0 reverses the batch order in these lists. The ids
                    // themselves still follow feed order.
                    officials.add(0, feedRecordModel);
                } else if (cachedFeedItem.subType == 2) {
                    subscribes.add(0, feedRecordModel);
                }
            }
            // getCachedFeed uses this count as the number of official rows to reload.
            PreferenceUtils2.setInt(CommonPreference.KEY_COMP_CLICK_DB_OFFICAL_NUM, officials.size());
        }

        // Saves the advanced counter so later batches get higher ids than any written now.
        PreferenceUtils2.setLong(CommonPreference.KEY_COMP_CIRCLE_DB_UNIQUE_ID, id);
        if (models != null && models.size() > 0) {
            if (subscribes.size() > 0) {
                for (CircleFeedRecordModel feed_ : subscribes) {
                    for (CircleFeedRecordModel db_ : models) {
                        if (TextUtils.equals(feed_.articleid, db_.articleid)) {
                            feed_.isRead = db_.isRead;
                            // A stored subType 2 keeps priority over a fresh subType 1 for the
                            // same article, so the rewrite does not demote it. Only mode 1 can put
                            // subType 1 records into this list.
                            if (db_.subType == 2
                                    && feed_.subType == 1) {
                                feed_.subType = db_.subType;
                            }
                        }
                    }
                }
            }
            if (officials.size() > 0) {
                for (CircleFeedRecordModel feed_ : officials) {
                    for (CircleFeedRecordModel db_ : models) {
                        if (TextUtils.equals(feed_.articleid, db_.articleid)) {
                            feed_.isRead = db_.isRead;
                        }
                    }
                }
            }
        }

        // Each replace writes one of the two lists; in mode 1 officials is always empty.
        CircleFeedRecordTable.replace(subscribes);
        CircleFeedRecordTable.replace(officials);

        if (mode == 1) {
            // return the fetched list as is
            return feed;
        } else if (mode == 2) {

            // 重新读出
            try {
                // Re-reads exactly as many newest rows of each subType as were just written, so
                // the result comes from the table, including the merged read state and startTime.
                subscribes = CircleFeedRecordTable.query("subType =?", new String[]{"2"}, " id desc LIMIT " + subscribes.size() + " ");
                officials = CircleFeedRecordTable.query("subType =?", new String[]{"0"}, " id desc LIMIT " + officials.size() + " ");
            } catch (Exception e) {
            }
            // 重新组装
            if (subscribes != null && subscribes.size() > 0) {
                for (CircleFeedRecordModel item : subscribes) {
                    if (mode == 2
                            && item.subType != 0) {
                        // The mode check here is always true inside this branch. Rows come back id
                        // descending, so the highest id comes first.
                        filteredFeed.add(new CircleFeedItem(item.id, item.type, item.subType, item.articleid,
                                item.isRead, item.issubline, item.startTime, item.title,
                                item.content, item.url, item.commentNum, item.commentScore,
                                item.pageView, item.nickName, item.avatar, item.publishTime, item.hasFavor,
                                item.vipStatus));
                    }
                }

                // Only a cursor that was never set is moved here. It is taken from the last
                // subType 2 entry, which has the lowest id in this batch, because officials have
                // not been added yet.
                if (!filteredFeed.isEmpty() && nextId == -1) {
                    nextId = filteredFeed.get(filteredFeed.size() - 1).id;
                }
            }

            if (officials != null && officials.size() > 0) {
                for (CircleFeedRecordModel item : officials) {
                    // Officials come back id descending, and inserting each one at the front
                    // leaves them in ascending id order ahead of the subscribes. Official ids 3
                    // and 4 with subscribe ids 5 and 6 give 3, 4, 6, 5.
                    filteredFeed.add(0, new CircleFeedItem(item.id, item.type, item.subType, item.articleid,
                            item.isRead, item.issubline, item.startTime, item.title,
                            item.content, item.url, item.commentNum, item.commentScore,
                            item.pageView, item.nickName, item.avatar, item.publishTime, item.hasFavor,
                            item.vipStatus));
                }
            }
        }

        return filteredFeed;
    }

    @Override
    public List<CircleFeedItem> getCachedFeed(int limit, boolean isFull) {
        List<CircleFeedItem> items = new ArrayList<CircleFeedItem>();

        List<CircleFeedRecordModel> models = null;
        // A limit of zero or less skips the query and returns an empty list.
        if (limit > 0) {
            try {
                // The newest page of subType 2 rows older than the cursor. With nextId 20 and
                // limit 3, it returns ids 19, 18, 17 if they exist.
                models = CircleFeedRecordTable.query(" id<? and subType =?",
                        new Object[]{nextId, 2},
                        " id desc LIMIT " + limit + " ");
            } catch (Exception e) {
            }
            try {
                if (models == null || models.isEmpty()) {
                    // When there are no older subscribe rows, a full request still returns the
                    // official rows on their own.
                    if (isFull) {
                        int officalNum = PreferenceUtils2.getInt(CommonPreference.KEY_COMP_CLICK_DB_OFFICAL_NUM);
                        List<CircleFeedRecordModel> officials = null;
                        officials = CircleFeedRecordTable.query("subType =?", new String[]{"0"}, " id desc LIMIT " + officalNum + " ");
                        if (officials != null && officials.size() > 0) {
                            for (CircleFeedRecordModel item : officials) {
                                items.add(0, new CircleFeedItem(item.id, item.type, item.subType, item.articleid,
                                        item.isRead, item.issubline, item.startTime, item.title,
                                        item.content, item.url, item.commentNum, item.commentScore,
                                        item.pageView, item.nickName, item.avatar, item.publishTime, item.hasFavor,
                                        item.vipStatus));
                            }
                        }
                    }
                    return items;
                }
                for (CircleFeedRecordModel item : models) {
                    CircleFeedItem record = new CircleFeedItem(item.id, item.type, item.subType, item.articleid,
                            item.isRead, item.issubline, item.startTime, item.title,
                            item.content, item.url, item.commentNum, item.commentScore,
                            item.pageView, item.nickName, item.avatar, item.publishTime, item.hasFavor,
                            item.vipStatus);
                    items.add(record);
                }
                // Moves the cursor to the lowest id just returned (17 in the example), so the next
                // call continues with older rows.
                nextId = items.get(items.size() - 1).id;
                if (isFull) {
                    int officalNum = PreferenceUtils2.getInt(CommonPreference.KEY_COMP_CLICK_DB_OFFICAL_NUM);
                    List<CircleFeedRecordModel> officials = null;
                    // Reloads the number of official rows saved by filterFeed in mode 2.
                    // Prepending each one puts them ahead of the page in ascending id order.
                    officials = CircleFeedRecordTable.query("subType =?", new String[]{"0"}, " id desc LIMIT " + officalNum + " ");
                    if (officials != null && officials.size() > 0) {
                        for (CircleFeedRecordModel item : officials) {
                            items.add(0, new CircleFeedItem(item.id, item.type, item.subType, item.articleid,
                                    item.isRead, item.issubline, item.startTime, item.title,
                                    item.content, item.url, item.commentNum, item.commentScore,
                                    item.pageView, item.nickName, item.avatar, item.publishTime, item.hasFavor,
                                    item.vipStatus));
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        return items;
    }

    /**
     * Matches rows by article id and changes only the five listed columns, leaving subType, id and
     * startTime as they are. It returns the table's result, or false if anything throws.
     */
    @Override
    public boolean cacheItem(CircleFeedItem item) {
        try {
            CircleFeedRecordModel model = new CircleFeedRecordModel();
            model.isRead = item.isRead;
            model.commentNum = item.commentNum;
            model.commentScore = item.commentScore;
            model.pageView = item.pageView;
            model.articleid = item.articleId;
            model.hasFavor = item.hasFavor;

            boolean result = CircleFeedRecordTable.update(model,
                    new String[]{"isRead", "commentNum", "commentScore", "pageView", "hasFavor"},
                    " articleid =? ",
                    model.articleid);
            return result;
        } catch (Exception e) {
        }

        return false;
    }

    @Override
    public void clearCache() {
        // delete records stored before the time limit
        try {
            // Cutoff is the current time minus a fixed offset; every row whose write stamp is
            // older than that is deleted. Failures are ignored.
            long timeLimiation = System.currentTimeMillis() - 50065408;
            CircleFeedRecordTable.delete(" startTime < ? ", timeLimiation);
        } catch (Exception e) {
        }
    }

    /**
     * Builds a record from the item's article id and statistics and passes it to
     * deleteByPrimaryKey, returning its result. Unlike the other methods, exceptions here are not
     * caught.
     */
    @Override
    public boolean removeItem(CircleFeedItem item) {
        CircleFeedRecordModel model = new CircleFeedRecordModel();
        model.isRead = item.isRead;
        model.commentNum = item.commentNum;
        model.commentScore = item.commentScore;
        model.pageView = item.pageView;
        model.articleid = item.articleId;

        return CircleFeedRecordTable.deleteByPrimaryKey(model);
    }
}
