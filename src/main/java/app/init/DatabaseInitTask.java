/*
 * Startup task that passes the application context and a fixed list of twelve model classes to
 * DatabaseManager.init. A failure is printed. In QA or debug builds it is then rethrown, wrapped
 * in a RuntimeException, so the problem surfaces at once; other builds swallow it and carry on.
 */
package app.init;

import com.baidu.android.db.core.DatabaseManager;
import com.baidu.android.db.model.WelneRixRecordModel;
import com.baidu.android.db.model.AskFeedExposureRecordModel;
import com.baidu.android.db.model.AskFeedRecordModel;
import com.baidu.android.db.model.CircleFeedRecordModel;
import com.baidu.android.db.model.ClassicalRecordModel;
import com.baidu.android.db.model.CollectCompositionModel;
import com.baidu.android.db.model.PdfDownloadRecordModel;
import com.baidu.android.db.model.SearchCodeRecord2Model;
import com.baidu.android.db.model.SearchRecordModel;
import com.baidu.android.db.model.ShopCartSkusItemModel;
import com.baidu.android.db.model.SystemDownloadTaskModel;
import com.baidu.android.db.model.WordCollectionModel;
import com.baidu.homework.base.BaseApplication;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.ranking.BaseTask;

import java.util.ArrayList;

public final class DatabaseInitTask extends BaseTask {

    public static ChangeQuickRedirect changeQuickRedirect;

    public DatabaseInitTask(String name) {
        super(name);
    }

    @Override
    public void run() {
        // A patch that handles run skips the database setup entirely.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24687, new Class[0], Void.TYPE).isSupported) {
            try {
                // Adding a model means appending its class to this list before the init call.
                ArrayList arrayList = new ArrayList<>();
                arrayList.add(SearchRecordModel.class);
                arrayList.add(CollectCompositionModel.class);
                arrayList.add(ClassicalRecordModel.class);
                arrayList.add(SystemDownloadTaskModel.class);
                arrayList.add(SearchCodeRecord2Model.class);
                arrayList.add(WordCollectionModel.class);
                arrayList.add(AskFeedRecordModel.class);
                arrayList.add(ShopCartSkusItemModel.class);
                arrayList.add(CircleFeedRecordModel.class);
                arrayList.add(AskFeedExposureRecordModel.class);
                arrayList.add(PdfDownloadRecordModel.class);
                arrayList.add(WelneRixRecordModel.class);
                DatabaseManager.init(BaseApplication.getApplication(), arrayList);
            } catch (Throwable th) {
                th.printStackTrace();
                if (BaseApplication.isQaOrDebug()) {
                    // Wrapping keeps the original throwable, Errors included, as the cause.
                    throw new RuntimeException(th);
                }
            }
        }
    }
}
