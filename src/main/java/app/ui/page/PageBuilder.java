/*
 * Builds a DismissAction picker view with year, month and day lists from a PickerConfig. The
 * constructor stores the context and RangeCallback in the config. build creates the DismissAction,
 * inflates config.layoutRes into its container, and binds the title bar, three text buttons and
 * three lists. It sends their clicks to the DismissAction or to listener objects holding it,
 * styles the title, then loads data and selects the first year.
 */
package app.ui.page;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.ui.list.CustomRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.title.CommonTitleBar;
import com.syronix.knowledge.R;

import app.callback2.RangeCallback;
import app.picker2.PickerConfig;
import datepicker.AdListener;
import datepicker.AudioFloatLayout;
import datepicker.DismissAction;
import datepicker.ZuoWenDraft;

public final class PageBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PickerConfig config = new PickerConfig(3);

    public PageBuilder(Context context, RangeCallback callback) {
        config.context = context;
        config.adapter = callback;
    }

    public final <T> DismissAction build() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35212, new Class[0], DismissAction.class);
        if (proxy.isSupported) {
            return (DismissAction) proxy.result;
        }
        DismissAction pageBuilder = new DismissAction(this.config.context);
        PickerConfig pickerConfig = this.config;
        pageBuilder.mode = 0;
        pageBuilder.config = pickerConfig;
        Context context = pickerConfig.context;
        // DismissAction's own redirect hook can return the view here, after mode and config are
        // set but before any setup, inflation or wiring.
        if (PatchProxy.proxy(new Object[]{context}, pageBuilder, DismissAction.changeQuickRedirect, false, 35301, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return pageBuilder;
        }
        pageBuilder.context = context;
        pageBuilder.setupRoot();
        pageBuilder.setupContent();
        pageBuilder.config.getClass();
        // The layout is attached under pageBuilder.container, and all findView lookups below
        // expect views from that layout.
        LayoutInflater.from(context).inflate(pageBuilder.config.layoutRes, pageBuilder.container);
        pageBuilder.titleBar = (CommonTitleBar) pageBuilder.findView(R.id.title_bar);
        View left = pageBuilder.titleBar.getLeftButton();
        // The left title button is hidden when present; a null button is skipped.
        if (left != null) {
            left.setVisibility(View.GONE);
        }
        CommonTitleBar commonTitleBar = pageBuilder.titleBar;
        TextView titleTextView = commonTitleBar.getTitleTextView();
        // The right side gets a single drawable button. It is tagged "cancel" further down and,
        // like the reset, select-all and submit buttons, sends its clicks to the DismissAction.
        View firstButton = commonTitleBar.setRightArrayButton(new int[]{2131233142}).getFirstButton();
        pageBuilder.resetView = (TextView) pageBuilder.findView(R.id.btn_reset);
        pageBuilder.selectAllView = (TextView) pageBuilder.findView(R.id.btn_selectedall);
        pageBuilder.submitView = (TextView) pageBuilder.findView(R.id.btn_submit);
        pageBuilder.lineView = pageBuilder.findView(R.id.line);
        pageBuilder.yearList = (CustomRecyclerView) pageBuilder.findView(R.id.mYear);
        pageBuilder.monthList = (CustomRecyclerView) pageBuilder.findView(R.id.mMonth);
        pageBuilder.dayList = (CustomRecyclerView) pageBuilder.findView(R.id.mDay);
        pageBuilder.resetView.setOnClickListener(pageBuilder);
        pageBuilder.selectAllView.setOnClickListener(pageBuilder);
        pageBuilder.submitView.setOnClickListener(pageBuilder);
        // Each list gets its own listener object holding the DismissAction, so item taps in the
        // year, month and day lists are handled apart.
        pageBuilder.yearList.setOnItemClickListener(new AudioFloatLayout(pageBuilder));
        pageBuilder.monthList.setOnItemClickListener(new ZuoWenDraft(pageBuilder));
        pageBuilder.dayList.setOnItemClickListener(new AdListener(pageBuilder));
        firstButton.setTag("cancel");
        firstButton.setOnClickListener(pageBuilder);
        // A null or empty config title is shown as an empty string.
        String str = TextUtils.isEmpty(pageBuilder.config.title) ? "" : pageBuilder.config.title;
        titleTextView.setText(str);
        pageBuilder.config.getClass();
        titleTextView.setTextColor(context.getResources().getColor(2131099947));
        pageBuilder.config.getClass();
        // Color 0 is fully transparent, while -1, used for the body below, is opaque white
        // (0xFFFFFFFF).
        pageBuilder.titleBar.setBackgroundColor(0);
        pageBuilder.config.getClass();
        // TextView.setTextSize with one argument uses scaled pixels (sp).
        titleTextView.setTextSize(18);
        LinearLayout linearLayout = (LinearLayout) pageBuilder.findView(R.id.body);
        pageBuilder.config.getClass();
        linearLayout.setBackgroundColor(-1);
        pageBuilder.setDividerVisible(pageBuilder.config.showDivider);
        // Runs only after every view is bound: data is loaded, index 0 of the year list is
        // selected, and then the buttons are refreshed.
        pageBuilder.loadData();
        pageBuilder.selectYear(0);
        pageBuilder.refreshButtons();
        return pageBuilder;
    }
}
