/*
 * Loads a three-level area list from a bundled JSON asset and shows it in a linked options picker.
 * The chosen province, city and area are reported through OnAreaSelectListener. The constructor
 * starts a background load. showAreaPicker loads again in the background only if the list is still
 * empty, then builds and shows the picker unless the activity is finishing. areaList and picker
 * are shared by the loading tasks and the picker callbacks, and events tagged with fromSource are
 * logged when the picker opens and when its title-bar button closes it.
 */
package com.baidu.homework.activity.user;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.activity.papers.PaperLaunchHelper;
import com.baidu.homework.activity.user.address.model.UserChooseAreaBean;
import com.baidu.homework.common.async.AsyncRunner;
import com.baidu.homework.common.async.Task;
import com.baidu.homework.common.stat.StatsManager;
import com.alrato.ks.R;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.picker.builder.OptionsPickerBuilder;
import com.syronix.design.picker.listener.OnOptionsSelectListener;
import com.syronix.design.picker.util.AssetJsonReader;
import com.syronix.design.picker.view.OptionsPickerView;
import com.syronix.design.title.CommonTitleBar;
import com.dradenor.gson.GsonFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AreaPickerHelper {
    /**
     * Patch hook: every method except the constructor first asks PatchProxy whether a patch
     * handles the call, and when isSupported is true it returns at once, handing back the patch's
     * result where the method has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts empty so size checks work before any load; loadAreaData replaces the whole list
     * rather than adding to it, and the selection listener indexes into it.
     */
    private List<UserChooseAreaBean> areaList = new ArrayList<>();
    private OnAreaSelectListener callback;
    private Activity activity;
    private String fromSource;
    private OptionsPickerView picker;

    public AreaPickerHelper(Activity activity, OnAreaSelectListener callback, String fromSource) {
        this.activity = activity;
        this.callback = callback;
        this.fromSource = fromSource;
        // Preloads the area data off the main thread so the list is usually filled by the time
        // showAreaPicker runs.
        AsyncRunner.execute(new Task() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void work() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8730, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                loadAreaData();
            }
        });
    }

    public void showAreaPicker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8723, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Nothing is loaded or shown when allowClick returns false.
        if (PaperLaunchHelper.allowClick()) {
            // load the data in the background if needed, then show the picker
            AsyncRunner.execute(new Task() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void work() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8731, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // Loads here only when the constructor's preload has not yet filled
                            // the list, so an already loaded list is not parsed twice.
                            if (areaList.size() == 0) {
                                loadAreaData();
                            }
                        }
                    },
                    new Task() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void work() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8732, new Class[0], Void.TYPE).isSupported) {
                                // Skips building the picker once the activity is finishing, so no
                                // dialog is opened for a closing screen.
                                if (!activity.isFinishing()) {
                                    buildPicker();
                                    return;
                                }
                                return;
                            }
                        }
                    });
        }
    }

    /**
     * Reads the asset as one string and parses it into a new list; it returns true whenever it is
     * not patched, and the callers here ignore the value.
     */
    private boolean loadAreaData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8724, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            AssetJsonReader pickManager = new AssetJsonReader();
            String jsonString = pickManager.readJson(activity, "ChinaAddressSchool.json");
            areaList = parseAreas(jsonString);
            return true;
        }
    }

    /**
     * Parses a JSON array string into area beans, one per element, with the shared Gson instance
     * from GsonFactory.
     */
    public ArrayList<UserChooseAreaBean> parseAreas(String addJson) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{addJson}, this, changeQuickRedirect, false, 8725, new Class[]{String.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        } else {
            ArrayList<UserChooseAreaBean> cityItems = new ArrayList<UserChooseAreaBean>();

            try {
                JSONArray jsonArray = new JSONArray(addJson);
                Gson sGson = GsonFactory.getGlobal();

                for (int i = 0; i < jsonArray.length(); ++i) {
                    // optJSONObject yields null for an element that is not an object, so toString
                    // throws and the loop stops there; beans parsed before that element are still
                    // returned.
                    String jsonItem = jsonArray.optJSONObject(i).toString();
                    UserChooseAreaBean cityItem = sGson.fromJson(jsonItem, UserChooseAreaBean.class);
                    cityItems.add(cityItem);
                }
            } catch (Exception item) {
                // Any parse failure, including invalid JSON, is printed and swallowed, so the
                // caller gets a partial or empty list instead of an exception.
                item.printStackTrace();
            }
            return cityItems;
        }
    }

    private void buildPicker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8726, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Logs one event per picker opening, tagged with the source passed to the constructor.
        StatsManager.logParamsEvent("JC_N39_0_1", new String[]{"lastfrom", this.fromSource});
        (picker = new OptionsPickerBuilder(this.activity, new OnOptionsSelectListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (PatchProxy.proxy(new Object[]{new Integer(options1), new Integer(options2), new Integer(options3), v}, this, changeQuickRedirect, false, 8734, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // Each level is resolved only when the level above has entries; for example
                    // picks 2, 0, 5 give areaList[2], its cityList[0] and that city's area[5].
                    UserChooseAreaBean province = null;
                    if (areaList.size() > 0) {
                        province = areaList.get(options1);
                    }

                    UserChooseAreaBean.CityBean city = null;
                    if (areaList.size() > 0 && areaList.get(options1).getCityList().size() > 0) {
                        city = areaList.get(options1).getCityList().get(options2);
                    }

                    UserChooseAreaBean.Area area = null;
                    if (areaList.size() > 0 && areaList.get(options1).getCityList().size() > 0 && areaList.get(options1).getCityList().get(options2).getArea().size() > 0) {
                        area = areaList.get(options1).getCityList().get(options2).getArea().get(options3);
                    }

                    // The listener is called only when all three levels were found, so a province
                    // with no cities or a city with no areas reports nothing.
                    if (province != null && city != null && area != null && callback != null) {
                        callback.itemSelect(province.getItemText(), city.getItemText(), area.getItemText(),
                                province.getId(), city.getId(), area.getId());
                    }
                } catch (Exception e) {
                    // An index outside a list throws above and is only printed; the picker is
                    // still dismissed below.
                    e.printStackTrace();
                }

                // Dismisses after every selection, whether or not the listener was called.
                picker.dismiss();
            }
        }).setTitleText("选择地址").setOutSideCancelable(true).setLinkage(true).setCancelListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8733, new Class[]{View.class}, Void.TYPE).isSupported) {
                    picker.dismiss();
                    return;
                }
            }
        }).build()).setPicker(this.areaList);
        // The picker is shown with the list as it is at this moment; setupTitleBar then changes
        // the title bar of the same picker.
        this.picker.show();
        this.setupTitleBar(this.picker);
    }

    /**
     * Finds the picker's title bar view and, only when it is a CommonTitleBar, puts one icon
     * button on its right that logs a close event and dismisses the picker.
     */
    private void setupTitleBar(OptionsPickerView pickerView) {
        if (!PatchProxy.proxy(new Object[]{pickerView}, this, changeQuickRedirect, false, 8727, new Class[]{OptionsPickerView.class}, Void.TYPE).isSupported) {
            if (pickerView != null) {
                View titleBarView = pickerView.findViewById(R.id.title_bar);
                if (titleBarView instanceof CommonTitleBar) {
                    CommonTitleBar titleBar = (CommonTitleBar) titleBarView;
                    if (titleBar != null) {
                        titleBar.setRightArrayButton(new int[]{com.dradenor.jump.R.drawable.nav_icon_delete_left}).getFirstButton()
                                .setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View v) {
                                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8735, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    StatsManager.logParamsEvent("JC_N39_1_2", new String[]{"lastfrom", fromSource});
                                    pickerView.dismiss();
                                    return;
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Receives the display text and id of each chosen level, in province, city, area order.
     */
    public interface OnAreaSelectListener {
        void itemSelect(String province, String city, String area, int provinceId, int cityId, int areaId);
    }
}
