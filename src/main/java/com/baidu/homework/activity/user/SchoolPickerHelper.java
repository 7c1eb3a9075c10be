/*
 * Loads the province, city and district tree from the ChinaAddressSchool.json asset into areaList
 * and shows it in a picker dialog. The constructor starts a load through TaskExecutor. showPicker
 * loads again only if the list is still empty, then builds the dialog unless the activity is
 * finishing. AreaPickerListener reads areaList, and it and ChooseAreaClickListener dismiss picker,
 * which createDialog sets. A chosen area reaches the caller through AreaSelectedCallback.
 */
package com.baidu.homework.activity.user;

import android.app.Activity;

import app.picker2.PickerConfig;
import app.stat2.StatisticsLogger;
import app.ui.page.PageBuilder;
import asset.text.AssetTextReader;
import com.baidu.homework.activity.papers.PaperEntryHelper;
import com.baidu.homework.activity.user.address.model.UserChooseAreaBean;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.title.CommonTitleBar;
import com.syronix.knowledge.R;
import com.dradenor.gson.GsonFactory;
import datepicker.DismissAction;
import com.baidu.homework.common.task.Task;
import com.baidu.homework.common.task.TaskExecutor;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SchoolPickerHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final AreaSelectedCallback callback;
    public final String source;
    /**
     * This stays null until createDialog builds the dialog.
     */
    public DismissAction picker;

    /**
     * Starts empty; loadAreas replaces the reference instead of filling the list in place.
     */
    public ArrayList<UserChooseAreaBean> areaList = new ArrayList<>();

    public SchoolPickerHelper(Activity activity, AreaSelectedCallback callback, String source) {
        this.activity = activity;
        this.callback = callback;
        this.source = source;

        // Loading starts at construction; areaList stays empty until this task finishes.
        TaskExecutor.execute(new Task() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void work() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10905, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                loadAreas(SchoolPickerHelper.this);
            }
        });
    }

    public void showPicker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10900, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When checkJumpInterval returns false, the call does nothing and no picker opens.
        if (!PaperEntryHelper.checkJumpInterval()) {
            return;
        }

        TaskExecutor.execute(new Task() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void work() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10906, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Covers an unfinished or failed first load: an empty list, including one left by
                // a parse failure, is loaded again.
                if (areaList.size() == 0) {
                    loadAreas(SchoolPickerHelper.this);
                }
            }
        }, new Task() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void work() {
                // A finishing activity gets no dialog.
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10907, new Class[0], Void.TYPE).isSupported || activity.isFinishing()) {
                    return;
                }
                createDialog();
            }
        });
    }

    /**
     * Reads the asset text with the helper's activity as context, then swaps in the parsed list.
     */
    public static void loadAreas(SchoolPickerHelper helper) {
        if (PatchProxy.proxy(new Object[0], helper, changeQuickRedirect, false, 10901, new Class[0], Boolean.TYPE).isSupported) {
            return;
        }
        String jsonContent = new AssetTextReader().readAssetText(helper.activity, "ChinaAddressSchool.json");
        ArrayList<UserChooseAreaBean> areas = helper.parseJsonToArea(jsonContent);
        helper.areaList = areas;
    }

    /**
     * Each array element is turned back into JSON text and parsed by the global Gson into a
     * UserChooseAreaBean. An exception, for example from empty or malformed text, ends parsing and
     * returns the entries added so far, so the result may be empty or partial.
     */
    private ArrayList<UserChooseAreaBean> parseJsonToArea(String jsonContent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonContent}, this, changeQuickRedirect, false, 10902, new Class[]{String.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<UserChooseAreaBean>) result.result;
        }
        ArrayList<UserChooseAreaBean> areas = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(jsonContent);
            Gson gson = GsonFactory.getGlobal();
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject returns null for a non-object element; toString on it then throws,
                // and the catch stops the loop.
                JSONObject json = array.optJSONObject(i);
                UserChooseAreaBean area = gson.fromJson(json.toString(), UserChooseAreaBean.class);
                areas.add(area);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return areas;
    }

    /**
     * Builds the dialog with AreaPickerListener for selections and ChooseAreaClickListener for
     * closing, then assigns picker before show so both can dismiss it.
     */
    private void createDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10903, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatisticsLogger.logEvent("JC_N39_0_1", "lastfrom", source);
        PageBuilder builder = new PageBuilder(activity, new AreaPickerListener(this));
        PickerConfig config = builder.config;
        config.title = "选择地址";
        config.isLunar = true;
        config.clickListener = new ChooseAreaClickListener(this);// 监听关闭按钮点击事件。
        picker = builder.build();
        picker.setPicker(areaList);
        picker.show();
        initHeader(picker);
    }

    /**
     * 初始化选择器title栏
     */
    private void initHeader(final DismissAction picker) {
        if (PatchProxy.proxy(new Object[]{picker}, this, changeQuickRedirect, false, 10904, new Class[]{DismissAction.class}, Void.TYPE).isSupported) {
            return;
        }
        // Returns without changes when picker is null or its title_bar view is not a
        // CommonTitleBar.
        if (!(picker != null && picker.findView(R.id.title_bar) instanceof CommonTitleBar)) {
            return;
        }
        CommonTitleBar titleBar = (CommonTitleBar) picker.findView(R.id.title_bar);
        if (titleBar != null) {
            // Adds one right-side button and routes its click to StatDismissClickListener with
            // this helper and the picker.
            titleBar.setRightArrayButton(new int[]{2131233142})
                    .getFirstButton()
                    .setOnClickListener(new StatDismissClickListener(this, picker));
        }
    }

    /**
     * Receives the chosen province, city and district names and their ids, in that order, from
     * AreaPickerListener.
     */
    public interface AreaSelectedCallback {
        void onAreaSelected(
                String province, String city,
                String area, int provinceId, int cityId, int areaId);
    }
}
