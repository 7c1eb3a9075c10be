/*
 * Keeps a local table of circle feed records in step with the feed fetched from the network. The
 * constructor sets up a RefreshState cursor from the newest stored subType 2 record and prunes old
 * rows. requestFeedList sends the ids of stored subType 2 articles with each page request and
 * hands the response to CircleFeedRefreshHandler with this helper and a CircleFeedCallback.
 * mergeFeedRecords writes incoming items to the table under ids from a counter kept in
 * preferences, copies stored read state onto them and, depending on the cursor's count, returns
 * either the input list or a list rebuilt from the table. fetchItemDetail and handleFeedResponse
 * refresh one item from a detail request, and saveItemState writes an item's counters back by
 * article id.
 */
package com.baidu.homework.activity.composition.circle;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.baidu.android.db.model.CircleFeedRecordModel;
import com.baidu.android.db.table.CircleFeedRecordTable;
import app.composition.listener.CircleFeedItem;
import app.composition.listener.RefreshState;
import com.baidu.homework.activity.composition.CircleRequestParams;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.ComCircleFeedList;
import com.baidu.homework.common.net.model.v1.Compcirclepageviewnew;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import diagnostics.Logger2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CircleFeedHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    /**
     * Shared cursor. Its count selects how mergeFeedRecords stores and returns items (1 or 2), and
     * its lastTime holds a record id; mergeFeedRecords locks on this object.
     */
    public final RefreshState feedCursor;
    public static int instanceCount=0;
    /**
     * Receives the outcome of a feed request; the first-page and next-page callbacks implement it.
     */
    public interface CircleFeedCallback{
        void onFeedLoaded(List<CircleFeedItem> items,boolean hasMore,int totalCount,long sessionId);
        void onFeedError(NetException error,List<CircleFeedItem> cachedItems);
    }
    public CircleFeedHelper(FragmentActivity activity,int count) {
        Logger2.forTag("CircleFeedHelper");
        this.activity = activity;
        RefreshState refreshState = new RefreshState();
        refreshState.count = count;
        List<CircleFeedRecordModel> models = null;
        try {
            // Only the newest subType 2 record is read (highest id). A query failure is swallowed
            // and leaves models null, which falls through to lastTime -1.
            models = CircleFeedRecordTable.query("subType =?", new String[]{"2"},
                    " id desc LIMIT 1 ");
        } catch (Exception e) {
        }
        if (models!=null && models.size()>0 && models.get(0)!=null) {
            // lastTime starts one above the newest stored id, so newest id 41 gives 42. The value
            // -1 marks an empty or unreadable table; mergeFeedRecords later replaces -1 with the
            // smallest id it returns.
            refreshState.lastTime = models.get(0).id+1;
        } else {
            refreshState.lastTime = -1;
        }
        feedCursor = refreshState;
        // Drop stale feed records
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1163, new Class[0], Void.TYPE).isSupported) {
            // A second PatchProxy check on the cursor's own redirect also guards the delete, so
            // either redirect being supported skips pruning.
            if (!PatchProxy.proxy(new Object[0], feedCursor, RefreshState.changeQuickRedirect, false, 1180, new Class[0], Void.TYPE).isSupported) {
                try {
                    // Deletes rows whose startTime is more than 50065408 ms before now. A failed
                    // delete is ignored and does not stop construction.
                    CircleFeedRecordTable.delete(" startTime < ? ", System.currentTimeMillis() - 50065408L);
                } catch (Exception e) {
                }
            }
        }
    }
    public final List<CircleFeedItem> mergeFeedRecords(List<CircleFeedItem> feedItems)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{feedItems}, this, changeQuickRedirect, false, 1160, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List<CircleFeedItem>) result.result;
        }
        RefreshState cursor = feedCursor;
        // All table reads and writes below run while holding the cursor's lock, so two merges on
        // the same helper cannot interleave their id assignment.
        synchronized (cursor) {
            PatchProxyResult cursorResult = PatchProxy.proxy(new Object[]{feedItems}, cursor, RefreshState.changeQuickRedirect, false, 1177, new Class[]{List.class}, List.class);
            if (cursorResult.isSupported) {
                return (List<CircleFeedItem>) cursorResult.result;
            }
            ArrayList<CircleFeedItem> merged = new ArrayList<>();
            List<CircleFeedRecordModel> storedRecords = new ArrayList<>();
            LinkedList<CircleFeedRecordModel> feedRecords = new LinkedList<>();
            LinkedList<CircleFeedRecordModel> officialRecords = new LinkedList<>();
            try {
                // Up to 500 stored records, newest id first, supply the read state. If the query
                // throws, storedRecords stays the empty list.
                storedRecords = CircleFeedRecordTable.query(null, null, " id desc LIMIT 500 ");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // nextId continues a counter kept across runs in preferences; a stored Long.MAX_VALUE
            // is reset to 0 before use.
            long nextId = PreferenceHelper.getLong(CommonPreference.KEY_COMP_CIRCLE_DB_UNIQUE_ID);
            if (nextId == Long.MAX_VALUE) {
                nextId = 0L;
            }
            int mode = cursor.count;
            // With count 1, every item becomes a record in input order. subType 0 copies only
            // issubline, subType 1 copies the full body, and any other subType gets only the
            // shared fields below.
            if (mode == 1) {
                for (CircleFeedItem item : feedItems) {
                    CircleFeedRecordModel record = new CircleFeedRecordModel();
                    int subType = item.subType;
                    if (subType == 0) {
                        record.issubline = item.isSubline;
                    } else if (subType == 1) {
                        record.publishTime = item.publishTime;
                        record.avatar = item.avatar;
                        record.nickName = item.nickName;
                        record.commentScore = item.commentScore;
                        record.content = item.content;
                        record.pageView = item.pageView;
                        record.commentNum = item.commentNum;
                        record.vipStatus = item.vipStatus;
                    }
                    record.subType = subType;
                    record.startTime = System.currentTimeMillis();
                    record.articleid = item.articleId;
                    record.title = item.title;
                    record.url = item.url;
                    record.hasFavor = item.hasFavor;
                    // Ids are handed out in input order: with nextId 10 and three items, the
                    // records get 10, 11 and 12, and 13 is saved afterwards.
                    record.id = nextId;
                    feedRecords.add(record);
                    nextId++;
                }
                // Carry the stored read state over to the incoming items
                if (storedRecords != null && storedRecords.size() > 0 && feedItems.size() > 0) {
                    // Each item takes isRead from every stored record with the same article id.
                    // Because stored records are newest first, the oldest match is applied last
                    // and wins.
                    for (CircleFeedItem item : feedItems) {
                        for (CircleFeedRecordModel stored : storedRecords) {
                            if (TextUtils.equals(item.articleId, stored.articleid)) {
                                item.isRead = stored.isRead;
                            }
                        }
                    }
                }
            } else if (mode == 2) {
                for (CircleFeedItem item : feedItems) {
                    CircleFeedRecordModel record = new CircleFeedRecordModel();
                    int subType = item.subType;
                    if (subType == 0) {
                        record.issubline = item.isSubline;
                    } else if (subType == 2) {
                        record.publishTime = item.publishTime;
                        record.avatar = item.avatar;
                        record.nickName = item.nickName;
                        record.commentScore = item.commentScore;
                        record.content = item.content;
                        record.pageView = item.pageView;
                        record.commentNum = item.commentNum;
                        record.vipStatus = item.vipStatus;
                    }
                    record.subType = subType;
                    record.startTime = System.currentTimeMillis();
                    record.articleid = item.articleId;
                    record.title = item.title;
                    record.hasFavor = item.hasFavor;
                    record.url = item.url;
                    record.id = nextId;
                    // Example: inputs A, B and C of subType 2 with nextId 10 give feedRecords
                    // [C(12), B(11), A(10)].
                    if (item.subType == 0) {
                        officialRecords.add(0, record);
                    } else if (item.subType == 2) {
                        feedRecords.add(0, record);
                    }
                    nextId++;
                }
                // Stores how many subType 0 records this batch produced, which is 0 when there
                // were none.
                PreferenceHelper.setInt(CommonPreference.KEY_COMP_CLICK_DB_OFFICAL_NUM, officialRecords.size());
            }
            // The counter advances by one per input item, whether or not that item was kept as a
            // record.
            PreferenceHelper.setLong(CommonPreference.KEY_COMP_CIRCLE_DB_UNIQUE_ID, nextId);
            if (storedRecords != null && storedRecords.size() > 0) {
                if (feedRecords.size() > 0) {
                    for (CircleFeedRecordModel record : feedRecords) {
                        for (CircleFeedRecordModel stored : storedRecords) {
                            if (TextUtils.equals(record.articleid, stored.articleid)) {
                                record.isRead = stored.isRead;
                                int storedSubType = stored.subType;
                                // A stored subType 2 record keeps that subType over an incoming
                                // subType 1 record for the same article. This can only happen on
                                // the count 1 path, since count 2 puts only subType 2 records in
                                // feedRecords.
                                if (storedSubType == 2 && record.subType == 1) {
                                    record.subType = storedSubType;
                                }
                            }
                        }
                    }
                }
                if (officialRecords.size() > 0) {
                    for (CircleFeedRecordModel record : officialRecords) {
                        for (CircleFeedRecordModel stored : storedRecords) {
                            if (TextUtils.equals(record.articleid, stored.articleid)) {
                                record.isRead = stored.isRead;
                            }
                        }
                    }
                }
            }
            // Both lists are written even when one of them is empty.
            CircleFeedRecordTable.replace(feedRecords);
            CircleFeedRecordTable.replace(officialRecords);
            List<CircleFeedItem> mergedResult;
            // With count 1, the caller's own list is returned, now with isRead updated, instead of
            // being read back from the table.
            if (cursor.count == 1) {
                mergedResult = feedItems;
            } else {
                List<CircleFeedRecordModel> savedFeedRecords = feedRecords;
                List<CircleFeedRecordModel> savedOfficialRecords = officialRecords;
                try {
                    // The saved rows are read back newest first, limited to the size of this
                    // batch, so an empty batch gives LIMIT 0 and no rows. If a query throws, the
                    // in-memory lists built above remain in place.
                    savedFeedRecords = CircleFeedRecordTable.query("subType =?", new String[]{"2"},
                            " id desc LIMIT " + feedRecords.size() + " ");
                    savedOfficialRecords = CircleFeedRecordTable.query("subType =?", new String[]{"0"},
                            " id desc LIMIT " + officialRecords.size() + " ");
                } catch (Exception e) {
                }
                if (savedFeedRecords != null && savedFeedRecords.size() > 0) {
                    for (CircleFeedRecordModel record : savedFeedRecords) {
                        // Only count 2 adds feed items here, and subType 0 rows are left to the
                        // official block below. Any other count ends with an empty list.
                        if (cursor.count == 2) {
                            int subType = record.subType;
                            if (subType != 0) {
                                merged.add(new CircleFeedItem(record.id, subType, record.articleid, record.isRead,
                                        record.issubline, record.title, record.content, record.url, record.commentNum,
                                        record.commentScore, record.pageView, record.nickName, record.avatar,
                                        record.publishTime, record.hasFavor, record.vipStatus));
                            }
                        }
                    }
                    // Rows come newest first, so the last merged item has the smallest id. It
                    // becomes lastTime only while lastTime is still -1.
                    if (!merged.isEmpty() && cursor.lastTime == -1L) {
                        cursor.lastTime = merged.get(merged.size() - 1).id;
                    }
                }
                mergedResult = merged;
                // Official records go in front of the feed
                if (savedOfficialRecords != null && savedOfficialRecords.size() > 0) {
                    for (CircleFeedRecordModel record : savedOfficialRecords) {
                        // Each official item is inserted at index 0, which reverses the
                        // newest-first order: saved ids 9 then 8 give [8, 9, feed items...].
                        merged.add(0, new CircleFeedItem(record.id, record.subType, record.articleid, record.isRead,
                                record.issubline, record.title, record.content, record.url, record.commentNum,
                                record.commentScore, record.pageView, record.nickName, record.avatar,
                                record.publishTime, record.hasFavor, record.vipStatus));
                    }
                }
            }
            return mergedResult;
        }
    }
    /**
     * Writes isRead, commentNum, commentScore, pageView and hasFavor to the rows with the item's
     * article id and returns the table's update result. Any exception yields false.
     */
    public final boolean saveItemState(CircleFeedItem item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 1162, new Class[]{CircleFeedItem.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        RefreshState cursor = feedCursor;
        PatchProxyResult cursorResult = PatchProxy.proxy(new Object[]{item}, cursor, RefreshState.changeQuickRedirect, false, 1179, new Class[]{CircleFeedItem.class}, Boolean.TYPE);
        if (cursorResult.isSupported) {
            return (Boolean) cursorResult.result;
        }
        try {
            CircleFeedRecordModel record = new CircleFeedRecordModel();
            record.isRead = item.isRead;
            record.commentNum = item.commentNum;
            record.commentScore = item.commentScore;
            record.pageView = item.pageView;
            record.articleid = item.articleId;
            record.hasFavor = item.hasFavor;
            return CircleFeedRecordTable.update(record,
                    new String[]{"isRead", "commentNum", "commentScore", "pageView", "hasFavor"}, " articleid =? ", item.articleId);
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * Requests one article's current detail. A response with at least one entry leads to
     * handleFeedResponse, and so does any error, passing a null response. An empty response list
     * leads to no call at all.
     */
    public final void fetchItemDetail(final CircleFeedItem feedItem, final int position,
                                final CircleFeedItemContract.ItemActionListener listener) {
        if (PatchProxy.proxy(new Object[]{feedItem, new Integer(position), listener,}, this, changeQuickRedirect, false, 1165, new Class[]{CircleFeedItem.class, Integer.TYPE, CircleFeedItemContract.ItemActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        NetRequest.request(activity,
                Compcirclepageviewnew.Input.buildInput(feedItem.articleId),
                new NetRequest.ResponseListener<Compcirclepageviewnew>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResponse(Compcirclepageviewnew response) {
                        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1173, new Class[]{Compcirclepageviewnew.class}, Void.TYPE).isSupported && response.list.size() > 0) {
                            handleFeedResponse(CircleFeedHelper.this, position, response, feedItem, listener);
                        }
                    }
                },
                new NetRequest.ErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onErrorResponse(NetException e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 1175, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // With a null response the item is still marked read and the listener is
                        // still notified; only the counts are not refreshed.
                        handleFeedResponse(CircleFeedHelper.this, position, null, feedItem, listener);
                    }
                }
        );
    }

    /**
     * Uses only the first entry of the response list.
     */
    public static void handleFeedResponse(CircleFeedHelper helper,
                                           int position,
                                           Compcirclepageviewnew response,
                                           CircleFeedItem feedItem,
                                           CircleFeedItemContract.ItemActionListener listener) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), response, feedItem, listener}, helper, changeQuickRedirect, false, 1166, new Class[]{Integer.TYPE, Compcirclepageviewnew.class, CircleFeedItem.class, CircleFeedItemContract.ItemActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // isRead is set before the deleted check, so a removed item is still marked read.
        feedItem.isRead = true;
        if (response != null) {
            Compcirclepageviewnew.ListItem listItem = response.list.get(0);
            // A deleted article is removed at the given position, and the method returns without
            // calling onItemAction or notifying a range change.
            if (listItem.isDeleted) {
                listener.removeItem(position);
                return;
            }
            // Null or empty values from the server leave the item's current values in place.
            if (!TextUtils.isEmpty(listItem.commentNum)) {
                feedItem.commentNum = listItem.commentNum;
            }
            if (!TextUtils.isEmpty(listItem.commentScore)) {
                feedItem.commentScore = listItem.commentScore;
            }
            if (!TextUtils.isEmpty(listItem.pageView)) {
                feedItem.pageView = listItem.pageView;
            }
        }
        listener.onItemAction(feedItem);
        // Notifies a change for only the one row at position.
        listener.notifyItemRangeChanged(position, 1);

    }



    /**
     * Sends a feed-list request for page pn with the grade category, the fixed value 15 and a
     * string of stored article ids. The response goes to CircleFeedRefreshHandler, which receives
     * this helper, cachedFeeds and callback; failures go to CircleFeedRefreshErrorHandler.
     */
    public final void requestFeedList(final ArrayList<CircleFeedItem> cachedFeeds, boolean immediate, int pn,final CircleFeedCallback callback) {
        if (PatchProxy.proxy(new Object[]{cachedFeeds, new Byte(immediate ? (byte) 1 : (byte) 0), new Byte((byte) 0), new Integer(pn), callback}, this, changeQuickRedirect, false, 1153, new Class[]{List.class, Boolean.TYPE, Boolean.TYPE, Integer.TYPE, CircleFeedCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The id string can come from either of two PatchProxy redirects before the code falls
        // back to building it from the table.
        PatchProxyResult historyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1159, new Class[0], String.class);
        String deletedArticles;
        if (historyResult.isSupported) {
            deletedArticles = (String) historyResult.result;
        } else {
            RefreshState cursor = feedCursor;
            PatchProxyResult cursorResult = PatchProxy.proxy(new Object[0], cursor, RefreshState.changeQuickRedirect, false, 1176, new Class[0], String.class);
            if (cursorResult.isSupported) {
                deletedArticles = (String) cursorResult.result;
            } else {
                // Comma-separated ids of the stored articles
                StringBuilder builder = new StringBuilder();
                List<CircleFeedRecordModel> records = null;
                try {
                    // Reads only articleid and subType for up to 500 subType 2 rows, newest id
                    // first. A failed query leaves the string empty.
                    records = CircleFeedRecordTable.query(false, new String[]{"articleid", "subType"}, "subType =?",
                            new String[]{"2"}, null, null, " id desc LIMIT 500 ", null);
                } catch (Exception e) {
                }
                if (records != null && records.size() > 0) {
                    for (CircleFeedRecordModel record : records) {
                        // Every id is followed by a comma, so ids a1 and b2 give "a1,b2," with a
                        // trailing comma, and an empty table gives an empty string.
                        builder.append(record.articleid);
                        builder.append(",");
                    }
                }
                deletedArticles = builder.toString();
            }
        }
        NetRequest.request(activity,
                ComCircleFeedList.Input.buildInput(CircleRequestParams.getGradeCategory(), 15L, deletedArticles, pn),
                new CircleFeedRefreshHandler(this, cachedFeeds, callback),
                new CircleFeedRefreshErrorHandler(callback));
    }
}
