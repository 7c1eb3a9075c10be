/*
 * Builds and serves the filter options for the search record list, and turns time filters into
 * epoch-second ranges. loadFilterOptions runs buildFilterOptions on a background task and hands
 * the result to a callback. buildFilterOptions assembles four groups: subject, time, color and
 * tag. The tag group comes from a database query over one user's records. getLastWeekRange and
 * getMonthRange return start and end bounds, taken from server time, for the "last week" and month
 * choices. showVipDialog opens a sized dialog and, in the same call, sends a request that marks
 * the search record state.
 */
package com.baidu.homework.activity.user;

import app.display2.DisplayUtils;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.android.db.model.SearchRecordModel;
import com.baidu.android.db.table.SearchRecordTable;
import com.baidu.homework.activity.user.widget.SearchRecordFilterView;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.Pair2;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.async.AsyncRunner;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Searchrecordvipbegin;
import com.baidu.homework.common.net.model.v1.Syncsearchrecord;
import com.baidu.homework.common.utils.ServerTimeUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SearchRecordHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void loadFilterOptions(final long j, final ResultCallback<List<SearchRecordFilterView.FilterTagData>> resultCallback) {
        if (PatchProxy.proxy(new Object[]{new Long(j), resultCallback}, null, changeQuickRedirect, true, 8692, new Class[]{Long.TYPE, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // work() runs off the main thread and post() receives its return value, so the database
        // query in buildTagFilter never runs on the caller's thread.
        AsyncRunner.execute(new AsyncRunner.AsyncTaskCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object work() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8703, new Class[0], Object.class);
                return proxy.isSupported ? proxy.result : loadOptions();
            }

            public List<SearchRecordFilterView.FilterTagData> loadOptions() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8700, new Class[0], List.class);
                return proxy.isSupported ? (List) proxy.result : SearchRecordHelper.buildFilterOptions(j);
            }

            @Override
            public void post(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 8702, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                applyFilterOptions((List) obj);
            }

            public void applyFilterOptions(List<SearchRecordFilterView.FilterTagData> list) {
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 8701, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null callback is allowed: the options are still built and then discarded.
                ResultCallback resultCallback2 = resultCallback;
                if (resultCallback2 != null) {
                    resultCallback2.callback(list);
                }
            }
        });
    }

    public static List<SearchRecordFilterView.FilterTagData> buildFilterOptions(long j) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(j)}, null, changeQuickRedirect, true, 8694, new Class[]{Long.TYPE}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Every group starts with selectedId -1 and a first item with id -1 meaning "all", so a
        // fresh filter selects everything.
        ArrayList arrayList = new ArrayList();
        SearchRecordFilterView.FilterTagData filterTabData = new SearchRecordFilterView.FilterTagData();
        filterTabData.selectedId = -1;
        filterTabData.name = "学科";
        Pair2<Integer, String> pair2 = new Pair2<>(-1, "全部");
        Pair2<Integer, String> pair22 = new Pair2<>(0, "其他");
        filterTabData.items.add(pair2);
        // Subject entries follow the index order of subjectNames, and the "other" item with id 0
        // is always added last, after them.
        for (int i = 0; i < UserSearchHelper.subjectNames.size(); i++) {
            Pair2<Integer, String> pair23 = new Pair2<>(Integer.valueOf(UserSearchHelper.subjectNames.keyAt(i)), UserSearchHelper.subjectNames.valueAt(i));
            filterTabData.items.add(pair23);
        }
        filterTabData.items.add(pair22);
        arrayList.add(filterTabData);
        SearchRecordFilterView.FilterTagData filterTabData2 = new SearchRecordFilterView.FilterTagData();
        filterTabData2.selectedId = -1;
        filterTabData2.name = "时间";
        Pair2<Integer, String> pair24 = new Pair2<>(-1, "全部");
        // Id 101 marks "last week"; the month items below use ids 0 to 4, the same months-back
        // offset that getMonthRange takes.
        Pair2<Integer, String> pair25 = new Pair2<>(101, "上周");
        filterTabData2.items.add(pair24);
        filterTabData2.items.add(pair25);
        Calendar calendar = Calendar.getInstance();
        long serverTimeMillis = ServerTimeUtils.getServerTimeMillis();
        for (int i2 = 0; i2 < 5; i2++) {
            // The calendar is reset to server time each pass, so every offset counts from now
            // rather than piling up. Field 2 is MONTH: offset 0 labels the current month, 4 the
            // month four back, and Calendar handles a change of year.
            calendar.setTimeInMillis(serverTimeMillis);
            calendar.add(2, -i2);
            Pair2<Integer, String> pair26 = new Pair2<>(Integer.valueOf(i2), StringUtils.formatTime("yyyy-MM", calendar.getTimeInMillis()));
            filterTabData2.items.add(pair26);
        }
        arrayList.add(filterTabData2);
        SearchRecordFilterView.FilterTagData filterTabData3 = new SearchRecordFilterView.FilterTagData();
        filterTabData3.selectedId = -1;
        filterTabData3.name = "颜色";
        Pair2<Integer, String> pair27 = new Pair2<>(-1, "全部");
        // In the color group, id 0 ("none") is added after all labelColorNames entries, in the
        // same way as "other" in the subject group.
        Pair2<Integer, String> pair28 = new Pair2<>(0, "无色");
        filterTabData3.items.add(pair27);
        for (int i3 = 0; i3 < UserSearchHelper.labelColorNames.size(); i3++) {
            Pair2<Integer, String> pair29 = new Pair2<>(Integer.valueOf(UserSearchHelper.labelColorNames.keyAt(i3)), UserSearchHelper.labelColorNames.valueAt(i3));
            filterTabData3.items.add(pair29);
        }
        filterTabData3.items.add(pair28);
        arrayList.add(filterTabData3);
        arrayList.add(buildTagFilter(j));
        return arrayList;
    }

    public static SearchRecordFilterView.FilterTagData buildTagFilter(long j) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(j)}, null, changeQuickRedirect, true, 8695, new Class[]{Long.TYPE}, SearchRecordFilterView.FilterTagData.class);
        if (proxy.isSupported) {
            return (SearchRecordFilterView.FilterTagData) proxy.result;
        }
        SearchRecordFilterView.FilterTagData filterTabData = new SearchRecordFilterView.FilterTagData();
        filterTabData.selectedId = -1;
        filterTabData.name = "标签";
        filterTabData.items.add(new Pair2<>(-1, "全部"));
        // The query selects one user's records that have at least one positive tag slot. Its four
        // placeholders receive the uid as a string and three zeros.
        StringBuilder sb = new StringBuilder();
        sb.append("uid");
        sb.append(" = ? And (");
        sb.append("tagId1");
        sb.append(" > ? OR ");
        sb.append("tagId2");
        sb.append(" > ? OR ");
        sb.append("tagId3");
        sb.append(" > ?)");
        List<? extends SearchRecordModel> query = SearchRecordTable.query(sb.toString(), String.valueOf(j), 0, 0, 0);
        // A null query result leaves the tag group with only its "all" item.
        if (query != null) {
            // Keying by tag id removes duplicates across records and across the three slots; each
            // name comes from getTagName over the user's tag list.
            HashMap hashMap = new HashMap();
            List<Syncsearchrecord.UsertagsItem> userTags = UserSearchTagHelper.getUserTags();
            for (SearchRecordModel searchRecordModel : query) {
                if (searchRecordModel.tagId1 > 0) {
                    hashMap.put(searchRecordModel.tagId1, UserSearchTagHelper.getTagName(userTags, searchRecordModel.tagId1));
                }
                if (searchRecordModel.tagId2 > 0) {
                    hashMap.put(searchRecordModel.tagId2, UserSearchTagHelper.getTagName(userTags, searchRecordModel.tagId2));
                }
                if (searchRecordModel.tagId3 > 0) {
                    hashMap.put(searchRecordModel.tagId3, UserSearchTagHelper.getTagName(userTags, searchRecordModel.tagId3));
                }
            }
            // HashMap iteration order is unspecified, so the order of tag items can differ from
            // one call to the next.
            for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                Pair2<Integer, String> pair2 = new Pair2<>((Integer) entry.getKey(), (String) entry.getValue());
                filterTabData.items.add(pair2);
            }
        }
        return filterTabData;
    }

    // Start and end of the previous week, in epoch seconds.
    public static List<String> getLastWeekRange() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8697, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        long serverTimeMillis = ServerTimeUtils.getServerTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(serverTimeMillis);
        // Field 7 is DAY_OF_WEEK, and 1 picks a Sunday; which Sunday depends on the Calendar's
        // first day of week. Setting HOUR_OF_DAY (11) to 24 rolls leniently to the midnight that
        // ends that Sunday, a Monday 00:00, which becomes the end bound.
        calendar.set(7, 1);
        calendar.set(11, 24);
        calendar.set(12, 0);
        calendar.set(13, 0);
        long timeInMillis = calendar.getTimeInMillis();
        // Once the end is read, the calendar moves back one week (field 4) and is set to Monday
        // (2) at 00:00. The start is therefore the Monday one week before the end.
        calendar.add(4, -1);
        calendar.set(7, 2);
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        long timeInMillis2 = calendar.getTimeInMillis();
        ArrayList arrayList = new ArrayList();
        // Milliseconds are never cleared, but dividing by 1000 drops them. The list holds the
        // start first, then the end.
        arrayList.add(String.valueOf(timeInMillis2 / 1000));
        arrayList.add(String.valueOf(timeInMillis / 1000));
        return arrayList;
    }

    // Start of the month i months back and start of the month after it, in epoch seconds.
    public static List<String> getMonthRange(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, 8698, new Class[]{Integer.TYPE}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        long serverTimeMillis = ServerTimeUtils.getServerTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(serverTimeMillis);
        // The month is moved before the day is set to 1, so a late day such as the 31st cannot
        // push the result into another month. For i = 0 the start is 00:00 on the first of the
        // current month.
        calendar.add(2, -i);
        calendar.set(5, 1);
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        long timeInMillis = calendar.getTimeInMillis();
        // The end is computed again from server time with offset -i + 1, which gives the first of
        // the following month. For i = 0 that is 00:00 on the first of next month.
        calendar.setTimeInMillis(serverTimeMillis);
        calendar.add(2, (-i) + 1);
        calendar.set(5, 1);
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        long timeInMillis2 = calendar.getTimeInMillis();
        ArrayList arrayList = new ArrayList();
        arrayList.add(String.valueOf(timeInMillis / 1000));
        arrayList.add(String.valueOf(timeInMillis2 / 1000));
        return arrayList;
    }

    public static void showVipDialog(Activity activity) {
        // A null or finishing activity returns at once, because a dialog should not be attached to
        // an activity that is going away.
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 8699, new Class[]{Activity.class}, Void.TYPE).isSupported || activity == null || activity.isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(activity, R.style.TransparentDialog);
        View inflate = View.inflate(activity, R.layout.user_record_vip_dialog_layout, null);
        // The container height is the usable dialog width (screen width minus two paddings, cast
        // to int) times 850/660 in integer math. For example, a width of 1080 and a padding of 40
        // give 1000 * 850 / 660 = 1287.
        int b = (int) (DisplayUtils.getScreenMetrics().widthPixels - activity.getResources().getDimension(com.alrato.ks.R.dimen.common_dialog_padding) * 2.0f) * 850 / 660;
        ViewGroup viewGroup = inflate.findViewById(R.id.user_record_vip_container);
        ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
        layoutParams.height = b;
        viewGroup.setLayoutParams(layoutParams);
        // The close button dismisses the dialog; setCanceledOnTouchOutside below also lets a tap
        // outside the dialog close it.
        inflate.findViewById(R.id.user_record_vip_close).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8708, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The request goes out as soon as the dialog is shown, whatever the user does next, and it
        // uses the application context. No error listener is passed.
        NetRequest.request(BaseApplication.getApplication(), Searchrecordvipbegin.Input.buildInput(), new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onVipBeginSuccess(Searchrecordvipbegin searchrecordvipbegin) {
                if (PatchProxy.proxy(new Object[]{searchrecordvipbegin}, this, changeQuickRedirect, false, 8709, new Class[]{Searchrecordvipbegin.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On a successful response the search record state is set to 2.
                UserSearchHelper.setSearchRecordState(2);
            }

            @Override
            public void onResponse(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 8710, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onVipBeginSuccess((Searchrecordvipbegin) obj);
            }
        }, null);
    }
}
