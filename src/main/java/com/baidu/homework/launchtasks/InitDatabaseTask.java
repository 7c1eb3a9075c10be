/*
 * Startup task that initializes the database layer with the application and the list of model
 * classes it should manage. Any Throwable during setup is printed. In QA or debug builds it is
 * rethrown wrapped in a RuntimeException, which stops startup, while other builds continue past
 * it.
 */
package com.baidu.homework.launchtasks;

import com.baidu.android.db.ai_dialog.DialogChatAiRecordModel;
import com.baidu.android.db.core.DatabaseManager;
import com.baidu.android.db.k12.ChatAiRecordModel;
import com.baidu.android.db.model.ArticleCollectionModel;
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
import com.baidu.android.db.model.WelneRixRecordModel;
import com.baidu.android.db.model.WordCollectionModel;
import com.baidu.homework.base.BaseApplication;
import com.homework.launchmanager.task.LaunchTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class InitDatabaseTask extends LaunchTask {

    public static ChangeQuickRedirect changeQuickRedirect;

    public InitDatabaseTask() {
        super("InitDataBaseTask");
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19818, new Class[0], Void.TYPE).isSupported) {
            try {
                // A model class missing from this raw-typed list is not passed to
                // DatabaseManager.init, so any new model has to be added here.
                ArrayList arrayList = new ArrayList();
                arrayList.add(SearchRecordModel.class);
                arrayList.add(CollectCompositionModel.class);
                arrayList.add(ClassicalRecordModel.class);
                arrayList.add(SystemDownloadTaskModel.class);
                arrayList.add(SearchCodeRecord2Model.class);
                arrayList.add(WordCollectionModel.class);
                arrayList.add(ArticleCollectionModel.class);
                arrayList.add(AskFeedRecordModel.class);
                arrayList.add(ShopCartSkusItemModel.class);
                arrayList.add(CircleFeedRecordModel.class);
                arrayList.add(AskFeedExposureRecordModel.class);
                arrayList.add(PdfDownloadRecordModel.class);
                arrayList.add(ChatAiRecordModel.class);
                arrayList.add(DialogChatAiRecordModel.class);
                arrayList.add(WelneRixRecordModel.class);
                // Runs only after all fifteen classes are added; an error while loading any model
                // class also ends up in the catch below.
                DatabaseManager.init(BaseApplication.getApplication(), arrayList);
            } catch (Throwable e) {
                e.printStackTrace();
                // Rethrowing only for QA or debug builds makes failures visible in testing without
                // crashing other builds.
                if (BaseApplication.isQaOrDebug()) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
