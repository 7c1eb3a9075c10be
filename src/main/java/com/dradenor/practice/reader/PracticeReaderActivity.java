/*
 * Hosts the textbook reader screen: it builds its data, parameter and view helpers, reads the
 * paper and subject ids from its launch Intent, and asks the view controller to load content.
 * onCreate fixes the order init, initParam, loadData, because initParam writes into the
 * ReaderParamManager that init creates and loadData runs once those ids are set. Lifecycle calls
 * and back presses are forwarded to the ReaderViewController, and the eyeImg selection state is
 * read from it. Every method first consults PatchProxy and returns early, or returns the proxy's
 * result, when it reports the call as supported.
 */
package com.dradenor.practice.reader;

import com.dradenor.practice.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.homework.activity.base.BaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.practice.wrapper.bean.ReaderBean;

import java.io.Serializable;

public class PracticeReaderActivity extends BaseActivity {
    /**
     * Extra key under which createIntent stores the ReaderBean and from which initParam reads it
     * back.
     */
    public static final String READER_PAPER_BEAN = "READER_PAPER_BEAN";
    /**
     * Result code that, when delivered to onActivityResult, closes this activity.
     */
    public static final int START_RESULT_PAGE_CODE = 1234;
    public static ChangeQuickRedirect changeQuickRedirect;
    PracticeReaderDataManager dataManager;
    ReaderParamManager paramManager;
    ReaderViewController viewController;

    public static Intent createIntent(Context context, ReaderBean readerBean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, readerBean}, null, changeQuickRedirect, true, 51718, new Class[]{Context.class, ReaderBean.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // Puts the bean under READER_PAPER_BEAN, the key initParam looks for when the activity
        // starts.
        Intent intent = new Intent(context, PracticeReaderActivity.class);
        intent.putExtra(READER_PAPER_BEAN, readerBean);
        return intent;
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51724, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setSwapBackEnabled(false);
        this.dataManager = new PracticeReaderDataManager();
        ReaderParamManager readerParamManager = new ReaderParamManager();
        this.paramManager = readerParamManager;
        // The controller gets the same dataManager and paramManager instances, so ids set later in
        // initParam are visible to it.
        this.viewController = new ReaderViewController(this, this.dataManager, readerParamManager);
    }

    private void initParam(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 51723, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing Intent, a missing extra, or an extra that is not a ReaderBean leaves the param
        // manager without ids from this method.
        if (intent == null || !intent.hasExtra(READER_PAPER_BEAN)) {
            return;
        }
        Serializable serializableExtra = intent.getSerializableExtra(READER_PAPER_BEAN);
        if (serializableExtra instanceof ReaderBean) {
            ReaderBean readerBean = (ReaderBean) serializableExtra;
            this.paramManager.setPaperId(readerBean.getPaperId());
            this.paramManager.setSubjectId(readerBean.getSubjectId());
        }
    }

    private void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51725, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.viewController.loadData();
    }

    public boolean getEyeSelected() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51722, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        ReaderViewController readerViewController = this.viewController;
        // Reports false until the controller and its eyeImg exist, for example before init has
        // run.
        if (readerViewController == null || readerViewController.eyeImg == null) {
            return false;
        }
        return this.viewController.eyeImg.isSelected();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 51726, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        // Checks only resultCode, whatever the requestCode, so any screen started from here that
        // returns START_RESULT_PAGE_CODE ends this activity too.
        if (resultCode == START_RESULT_PAGE_CODE) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51727, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // super.onBackPressed is not called, so the controller decides what a back press does;
        // with no controller the press does nothing.
        ReaderViewController readerViewController = this.viewController;
        if (readerViewController != null) {
            readerViewController.onBackPress();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 51719, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.practice_reader_container_layout);
        init();
        // Must follow init, which creates paramManager; loadData then runs with the ids already
        // set.
        initParam(getIntent());
        loadData();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51721, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Forwards pausing to the controller created by init during onCreate.
        this.viewController.onPause();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51720, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        this.viewController.onResume();
    }
}
