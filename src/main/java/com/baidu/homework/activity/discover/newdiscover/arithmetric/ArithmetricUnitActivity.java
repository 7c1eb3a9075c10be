/*
 * Shows the chapter list for one arithmetic book and module so the user can pick a section.
 * onCreate reads the book, module and selected-section ids from the intent, builds the list around
 * an ArithmetricUnitAdapter, then requests the chapters; the response, error and list-update
 * listeners each receive this activity. initExtras must run before initViews, because initViews
 * copies moduleId and selectedId into the adapter's static fields. It must also run before
 * loadChapters, which sends bookId and moduleId.
 */
package com.baidu.homework.activity.discover.newdiscover.arithmetric;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.documentfile.provider.ExtraIntentBuilder;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.OralarithmeticChapters;
import com.baidu.homework.common.ui.list.CustomRecyclerView;
import com.baidu.homework.common.ui.list.HomeworkRecyclerPullView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

import app.arithmetic.ChaptersErrorListener;
import app.arithmetic.ChaptersResponseListener;
import app.arithmetic.ListRefreshListener;
import app.stat2.StatisticsLogger;

public class ArithmetricUnitActivity extends CompatTitleActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ArithmetricUnitAdapter adapter;
    public String bookId;
    public String moduleId;
    public CustomRecyclerView recyclerView;
    public HomeworkRecyclerPullView pullView;
    public String selectedId;

    /**
     * Builds the launch intent; the extra keys here must match those read back in initExtras, or
     * the ids arrive as null.
     */
    public static Intent createIntent(Context context, String bookId, String moduledId, long moduledType, String selectedId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, bookId, moduledId, new Long(moduledType), selectedId}, null, changeQuickRedirect, true, 1671, new Class[]{Context.class, String.class, String.class, Long.TYPE, String.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent intent = ExtraIntentBuilder.a(context, ArithmetricUnitActivity.class, "AR_BOOK_ID", bookId);
        intent.putExtra("AR_MODULED_ID", moduledId);
        intent.putExtra("AR_SELECTED_ID", selectedId);
        intent.putExtra("AR_MODULED_TYPE", moduledType);
        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1672, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            setContentView(2131492912);
            setTitleText("选择章节");
            initExtras();
            initViews();
            loadChapters();
            StatisticsLogger.logEvent("LX_N19_0_1");
        }
    }

    private void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1673, new Class[0], Void.TYPE).isSupported) {
            this.pullView = findViewById(R.id.arith_unit_pull_view);
            this.pullView.prepareLoad(100);
            this.pullView.setCanPullDown(false);
            this.recyclerView = this.pullView.getRecyclerView();
            this.adapter = new ArithmetricUnitAdapter();
            // The adapter starts with an empty list so getItemCount returns 0, not a null failure,
            // until chapters are added.
            this.adapter.items = new ArrayList();
            this.adapter.activity = this;
            // These are static, so they are shared by every adapter and outlive this activity;
            // ContentViewHolder reads them when binding and on a tap.
            ArithmetricUnitAdapter.selectedSectionId = this.selectedId;
            ArithmetricUnitAdapter.moduleId = this.moduleId;
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            this.recyclerView.setItemAnimator(new DefaultItemAnimator());
            this.recyclerView.setAdapter(this.adapter);
            this.pullView.setOnUpdateListener(new ListRefreshListener(this));
        }
    }

    private void initExtras() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1674, new Class[0], Void.TYPE).isSupported) {
            // A missing extra leaves the field null; a null selectedId matches no row, so no
            // section appears selected.
            this.bookId = getIntent().getStringExtra("AR_BOOK_ID");
            this.moduleId = getIntent().getStringExtra("AR_MODULED_ID");
            this.selectedId = getIntent().getStringExtra("AR_SELECTED_ID");
            getIntent().getLongExtra("AR_MODULED_TYPE", 1L);
        }
    }

    /**
     * It always sends bookId and moduleId as read in initExtras, so a second call asks for the
     * same chapters again.
     */
    public final void loadChapters() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1675, new Class[0], Void.TYPE).isSupported) {
            OralarithmeticChapters.Input input = OralarithmeticChapters.Input.buildInput(this.bookId, this.moduleId);
            NetRequest.request(this, input, new ChaptersResponseListener(this), new ChaptersErrorListener(this));
        }
    }
}
