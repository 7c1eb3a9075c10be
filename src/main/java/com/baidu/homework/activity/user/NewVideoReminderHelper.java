/*
 * Flags recent search records that the server reports as tagged and shows a short reminder at the
 * bottom of the screen. The reminder can jump the list to the first flagged record. attachReminder
 * must run first: it stores the ListView and adds a hidden reminder layout to the FrameLayout
 * content view. checkSearchRecords then runs at most once per instance: it sends the sids of
 * recent untagged records to the server, flags matching records, records firstMatchIndex and calls
 * updateReminderVisibility. That method does nothing when isLoggedIn is set, and otherwise shows
 * the reminder for six seconds when the last showing was over seven days ago.
 */
package com.baidu.homework.activity.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.baidu.android.db.model.SearchRecordModel;
import com.baidu.homework.activity.user.record.SearchRecordCopy;
import com.baidu.homework.activity.user.widget.NewVideoRemindersLayout;
import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Vipplatsearchrecordvideo;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.ViewHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class NewVideoReminderHelper {
    /**
     * Patch hook: each method except the constructor returns early when PatchProxy reports that a
     * patch handled the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected NewVideoRemindersLayout remindersLayout;
    private Context context;
    /**
     * Set in the constructor only when the VIP status value is 1; when true,
     * updateReminderVisibility never shows anything.
     */
    private boolean isLoggedIn = false;
    /**
     * Makes checkSearchRecords send at most one request per instance.
     */
    private boolean hasRequested = false;
    private ListView listView;
    /**
     * Index in searchRecords of the first record flagged by the response, or -1 while there is
     * none; the reminder click scrolls to it.
     */
    private int firstMatchIndex = -1;
    /**
     * Visible window of data rows, with header rows left out, computed when the response arrives.
     */
    protected int firstVisiblePos;
    protected int visibleCount;

    public NewVideoReminderHelper(Context mcontext) {
        this.context = mcontext;
        if (LoginManager.getInstance().getVipStatusValue() == 1) {
            isLoggedIn = true;
        }
    }

    public void attachReminder(View contentView, ListView listview) {
        if (PatchProxy.proxy(new Object[]{contentView, listview}, this, changeQuickRedirect, false, 8711, new Class[]{View.class, ListView.class}, Void.TYPE).isSupported) {
            return;
        }
        this.listView = listview;
        ViewHelper.removeFromParent(remindersLayout);
        // The new layout starts hidden; contentView must be a FrameLayout for the cast below, and
        // the layout is pinned to the bottom center.
        remindersLayout = new NewVideoRemindersLayout(context);
        remindersLayout.setVisibility(View.GONE);
        ((FrameLayout) contentView).addView(remindersLayout);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        remindersLayout.setLayoutParams(params);
    }

    public void updateReminderVisibility(boolean firstLoad) {
        if (PatchProxy.proxy(new Object[]{new Byte(firstLoad ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8712, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported || isLoggedIn) {
            return;
        }

        // firstLoad is true when no selected record is in the visible window; only then are the
        // glide part and the jump click set up.
        if (firstLoad) {
            remindersLayout.setGlideVisibility(View.VISIBLE);
            remindersLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8716, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    StatsManager.logNoParamEvent("USER_RECORD_NEWVIDEO_TOAST_CLICK");

                    remindersLayout.setVisibility(View.GONE);
                    // An index of -1 for no match leaves the list where it is. Header rows
                    // are added because setSelection counts them.
                    if (firstMatchIndex >= 0) {
                        listView.setSelection(firstMatchIndex + listView.getHeaderViewsCount());
                    }
                }
            });
        } else {
            remindersLayout.setGlideVisibility(View.GONE);
        }

        long lastTime = PreferenceUtils2.getLong(CommonPreference.KEY_USER_RECODRD_NEWVIDEOPOP_LASTTIME);
        // Seven days is 7*24*3600*1000 = 604,800,000 ms, and the int product stays in range before
        // the long multiply; the reminder is scheduled only when the last showing is older than
        // that.
        if (System.currentTimeMillis() - lastTime > 7 * 24 * 3600 * 1000L) {
            // Appears after 500 ms and hides 6000 ms later; the time is saved when it appears, not
            // when it is scheduled.
            remindersLayout.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8717, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }

                    StatsManager.logNoParamEvent("USER_RECORD_NEWVIDEO_TOAST_SHOW");

                    PreferenceUtils2.setLong(CommonPreference.KEY_USER_RECODRD_NEWVIDEOPOP_LASTTIME, System.currentTimeMillis());
                    remindersLayout.setVisibility(View.VISIBLE);
                    remindersLayout.postDelayed(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8718, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            remindersLayout.setVisibility(View.GONE);
                        }
                    }, 6000L);
                }
            }, 500L);
        }
    }


    public void checkSearchRecords(final List<SearchRecordModel> searchRecords, final BaseListAdapter2 adapter) {
        if (PatchProxy.proxy(new Object[]{searchRecords, adapter}, this, changeQuickRedirect, false, 8713, new Class[]{List.class, BaseListAdapter2.class}, Void.TYPE).isSupported || hasRequested) {
            return;
        }
        // Set before the empty checks, so even a call with no records or no candidates uses up the
        // single request.
        hasRequested = true;

        if (searchRecords == null || searchRecords.size() == 0) {
            return;
        }

        StringBuilder sidlist = new StringBuilder();
        // Cutoff one week back; only records with videoTag 0 newer than it are sent, and for
        // example sids a1 and b2 build "a1,b2," with a trailing comma.
        long oneWeek = System.currentTimeMillis() - 7 * 24 * 3600 * 1000L;
        for (SearchRecordModel searchRecord : searchRecords) {
            if (searchRecord.videoTag == 0 && searchRecord.time > oneWeek) {
                sidlist.append(searchRecord.sid).append(",");
            }
        }

        // No request is sent when no record passes the filter.
        if (TextUtils.isEmpty(sidlist.toString())) {
            return;
        }

        NetRequest.request(context, Vipplatsearchrecordvideo.Input.buildInput(sidlist.toString()), new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 8720, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleResponse((Vipplatsearchrecordvideo) obj);
            }

            public void handleResponse(Vipplatsearchrecordvideo response) {
                // A missing or empty sidList changes nothing.
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 8719, new Class[]{Vipplatsearchrecordvideo.class}, Void.TYPE).isSupported || response.sidList == null || response.sidList.size() == 0) {
                    return;
                }

                // Example: first visible position 3 and one header give firstVisiblePos 2, and
                // last visible position 8 gives visibleCount 8 - 1 - 2 = 5, so indexes 2 to 7
                // count as on screen.
                firstVisiblePos = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();
                if (firstVisiblePos < 0) {
                    firstVisiblePos = 0;
                }
                visibleCount = listView.getLastVisiblePosition() - listView.getHeaderViewsCount() - firstVisiblePos;

                boolean hasDeletedVideo = false;
                boolean firstLoad = true;

                int size = searchRecords.size();
                for (int i = 0; i < size; i++) {
                    // Every record in the list must be a SearchRecordCopy for this cast.
                    SearchRecordCopy searchRecord = (SearchRecordCopy) searchRecords.get(i);
                    if (searchRecord != null) {
                        if (hasMatchingTag(searchRecord, response.sidList)) {
                            searchRecord.selected = true;
                            // Keeps the lowest index among flagged records.
                            if (firstMatchIndex == -1) {
                                firstMatchIndex = i;
                            }
                            hasDeletedVideo = true;
                        }

                        // Writes the same record back and refreshes the adapter so the selected
                        // flag is drawn.
                        searchRecords.set(i, searchRecord);
                        adapter.notifyDataSetChanged();

                        // A selected record inside the visible window sets firstLoad to false, so
                        // the glide part is hidden and no jump click is set.
                        if (i >= firstVisiblePos && i <= firstVisiblePos + visibleCount && searchRecord.selected) {
                            firstLoad = false;
                        }
                    }
                }

                // The reminder is considered only when at least one record matched.
                if (hasDeletedVideo) {
                    updateReminderVisibility(firstLoad);
                }
            }
        }, new NetRequest.ErrorListener() {
            // Request errors are ignored; with hasRequested already set, this instance does not
            // retry.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetException e) {
            }
        });
    }

    /**
     * True when any response item has the record's sid, compared null-safely with
     * TextUtils.equals, and a nonzero tag.
     */
    private boolean hasMatchingTag(SearchRecordCopy searchRecord, List<Vipplatsearchrecordvideo.SidListItem> sidList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{searchRecord, sidList}, this, changeQuickRedirect, false, 8714, new Class[]{SearchRecordCopy.class, List.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        if (sidList == null || sidList.size() == 0) {
            return false;
        }

        for (Vipplatsearchrecordvideo.SidListItem sidItem : sidList) {
            if (TextUtils.equals(sidItem.sid, searchRecord.sid) && sidItem.tag != 0) {
                return true;
            }
        }

        return false;
    }
}
