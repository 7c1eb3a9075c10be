/*
 * Saves a scan-code search record for a book in two AsyncTask steps. onPreExecute runs on the UI
 * thread and builds a SearchCodeRecord2Model from the activity's scanned code and the BookSearch
 * result; doInBackground then writes it with SearchCodeRecord2Table.replace. The record passes
 * between the two steps through the searchRecord field, which AsyncTask sets before the background
 * step starts.
 */
package app.search.scanresult;

import android.os.AsyncTask;

import com.baidu.android.db.model.SearchCodeRecord2Model;
import com.baidu.android.db.table.SearchCodeRecord2Table;
import com.baidu.homework.activity.search.scancode.SearchScanCodeResultActivity;
import com.baidu.homework.common.net.model.v1.BookSearch;
import com.baidu.homework.common.utils.TimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import stats.LoginManager;

/**
 * 保存扫题记录数据
 */
public final class SaveSearchRecordTask extends AsyncTask<Void, Void, Void> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SearchScanCodeResultActivity activity;
    /**
     * 封装扫题数据实体
     */
    public SearchCodeRecord2Model searchRecord;

    public final BookSearch search;

    public SaveSearchRecordTask(SearchScanCodeResultActivity activity, BookSearch search) {
        this.activity = activity;
        this.search = search;
    }

    @Override
    public final void onPreExecute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9312, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPreExecute();
        SearchScanCodeResultActivity activity = this.activity;
        BookSearch search = this.search;
        // 根据书本信息生成扫题记录
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{search}, activity, SearchScanCodeResultActivity.changeQuickRedirect, false, 9299, new Class[]{BookSearch.class}, SearchCodeRecord2Model.class);
        SearchCodeRecord2Model record;
        if (proxyResult.isSupported) {
            record = (SearchCodeRecord2Model) proxyResult.result;
        } else {
            record = new SearchCodeRecord2Model();
            // With a null search none of the fields are filled from the scan, and doInBackground
            // writes a record only when its code is non-null.
            if (search != null) {
                record.code = activity.scanCodeText;
                record.bookId = search.bookid;
                record.cover = search.coverPage;
                record.name = search.bookname;
                record.subject = search.subject;
                record.grade = search.grade;
                // The time and uid are taken here on the UI thread, at the moment the task starts,
                // rather than in the background step.
                record.time = TimeUtils.currentTime();
                record.uid = LoginManager.getInstance().getUid();
            }
        }
        this.searchRecord = record;
    }

    @Override
    public final Void doInBackground(Void... params) {
        PatchProxyResult proxyResult;
        proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 9313, new Class[]{Void[].class}, Void.class);
        if (proxyResult.isSupported) {
            return (Void) proxyResult.result;
        }
        if (this.searchRecord != null && this.searchRecord.code != null) {
            try {
                // replace writes the record as a row, and any exception from the write is
                // discarded so the task still returns null.
                SearchCodeRecord2Table.replace(this.searchRecord);
            } catch (Exception e) {
            }
        }

        return null;
    }
}
