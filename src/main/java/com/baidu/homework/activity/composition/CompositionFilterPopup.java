/*
 * Drives the drop-down filter popup shown under a CompositionChMidUnitFilterView. showPopup builds
 * one content view from the object passed in: a province list for type 1, a grid of candidates for
 * type 2, or a min/max range slider for type 3. It then sizes the popup from a marked view inside
 * that content and shows it below the filter view. Range bounds, tab and candidate indexes and the
 * chosen province are kept in fields here; getFilterText and getProvinceJson read them, and the
 * helper listeners receive this popup. Call setFilterView before showPopup. Tapping outside or
 * tapping the content reports the range to RangeFilterListener, dismisses the popup and closes the
 * filter view.
 */
package com.baidu.homework.activity.composition;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.composition.seekbar.RangeSeekBar;
import com.baidu.homework.activity.user.address.model.Address;
import com.baidu.homework.activity.user.address.model.Province;
import com.baidu.homework.common.net.model.v1.CompositonSearch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.widget.CustomPopupWindow;

import java.util.ArrayList;
import java.util.List;

public final class CompositionFilterPopup {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by setFilterView. showPopup anchors the drop-down to it and both close paths call its
     * dismiss, so it must be set before any popup is shown.
     */
    public CompositionChMidUnitFilterView filterView;
    /**
     * Holds the current content view. showPopup reinflates it on every call, and a newly created
     * popup takes whichever instance exists at that moment.
     */
    public LinearLayout mContentLayout;
    public final CompatTitleActivity mContext;
    /**
     * Created lazily in showPopup and cleared by dismiss. While it is non-null, showPopup only
     * reinflates mContentLayout and builds nothing else.
     */
    public DropDownPopupWindow mPopupWindow;
    public RangeFilterListener rangeFilterListener;
    /**
     * Anchor passed to the latest showPopup. findSelectedTabIndex looks it up in mTabViews, and
     * the outside-touch handler hit-tests against its on-screen box.
     */
    public View mTabIndicatorVew;
    public View[] mTabViews;
    public List<CompositonSearch.CommonShow.CommonFilterItem> filterItems;
    public final LayoutInflater minflater;
    /**
     * When this is null, getProvinceJson uses 不限 in place of a province name.
     */
    public Province mProvince = null;
    /**
     * -1 means no candidate is picked; getFilterText then adds nothing for the selected tab.
     */
    public int selectedCandidateIndex = -1;
    /**
     * Stays -1 until findSelectedTabIndex finds the anchor among the tabs.
     */
    public int selectedTabIndex = -1;
    /**
     * Index into the province list after the 不限 entry is ensured at position 0. It marks the
     * adapter's selection and also scrolls the list.
     */
    public int mProvinceSelectedIndex = 0;
    /**
     * Upper range bound. It is capped at 1200 when type 3 content is built, and any value of 1200
     * or more is shown as 不限.
     */
    public int mRangeFilterMax = 1200;
    public int mRangeFilterMin = 0;
    /**
     * Id of the view inside the content whose measured height sizes the popup. Each content type
     * sets its own id before measuring.
     */
    public int mViewId = 0;

    /**
     * Receives the current min and max whenever the popup closes by a touch. applyRange is true
     * only for a click on type 3 content; the outside-tap path always passes false.
     */
    public interface RangeFilterListener {
        void onRangeConfirmed(int min, int max, boolean applyRange);

        void onReset();
    }

    /**
     * Inflates a first content layout so mContentLayout is never null, even before showPopup
     * replaces it.
     */
    public CompositionFilterPopup(CompatTitleActivity context) {
        this.mContext = context;
        this.minflater = LayoutInflater.from(context);
        this.mContentLayout = (LinearLayout) this.minflater.inflate(2131493275, null);
    }

    /**
     * mPopupWindow is cleared only when the popup was showing. A popup that exists but is hidden
     * stays referenced, so the next showPopup skips building content.
     */
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 627, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PopupWindow popupWindow = this.mPopupWindow;
        if (popupWindow != null && popupWindow.isShowing()) {
            this.mPopupWindow.dismiss();
            this.mPopupWindow = null;
        }
    }

    /**
     * Sets selectedTabIndex to the anchor's position in mTabViews, and the last match wins. The
     * index is left unchanged when there are no tabs or the anchor is not among them.
     */
    public void findSelectedTabIndex() {
        View[] viewArr = this.mTabViews;
        if (viewArr != null && viewArr.length != 0) {
            int i = 0;
            while (true) {
                View[] viewArr2 = this.mTabViews;
                if (i >= viewArr2.length) {
                    return;
                }
                if (viewArr2[i] == this.mTabIndicatorVew) {
                    this.selectedTabIndex = i;
                }
                i++;
            }
        }
    }

    /**
     * Sets the label colors and text from the range fields. Both labels take the first color when
     * the range is the full default (min under 200 and max at 1200 or more), and the second color
     * otherwise. Example: min 0, max 1200 gives the first color with "0" and "不限". Min 300, max
     * 800 gives the second color with "300" and "800".
     */
    public void updateRangeLabels(TextView minView, TextView maxView) {
        if (PatchProxy.proxy(new Object[]{minView, maxView}, this, changeQuickRedirect, false, 624, new Class[]{TextView.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        Context context = this.mContext;
        if (this.mRangeFilterMin < 200 && this.mRangeFilterMax >= 1200) {
            maxView.setTextColor(context.getResources().getColor(2131101476));
            minView.setTextColor(context.getResources().getColor(2131101476));
        } else {
            maxView.setTextColor(context.getResources().getColor(2131101474));
            minView.setTextColor(context.getResources().getColor(2131101474));
        }
        if (this.mRangeFilterMax >= 1200) {
            maxView.setText("不限");
        } else {
            maxView.setText("" + this.mRangeFilterMax);
        }
        minView.setText("" + this.mRangeFilterMin);
    }

    /**
     * Builds one entry per filter item, joined by single spaces with none at the end. The selected
     * tab uses selectedCandidateIndex and the other tabs use their stored choice. An out-of-range
     * index adds nothing, but its separator stays, e.g. "A  C".
     */
    public String getFilterText() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 630, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (this.filterItems == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < this.filterItems.size(); i++) {
            CompositonSearch.CommonShow.CommonFilterItem commonFilterItem = this.filterItems.get(i);
            if (i == this.selectedTabIndex) {
                int i2 = this.selectedCandidateIndex;
                if (i2 != -1 && i2 < commonFilterItem.candidates.size() && commonFilterItem.candidates.size() > 0) {
                    sb.append(commonFilterItem.candidates.get(this.selectedCandidateIndex));
                }
            } else if (commonFilterItem.candidates.size() > 0 && commonFilterItem.choice < commonFilterItem.candidates.size()) {
                sb.append(commonFilterItem.candidates.get(commonFilterItem.choice));
            }
            if (i != this.filterItems.size() - 1) {
                sb.append(" ");
            }
        }
        return sb.toString();
    }

    /**
     * Builds the province filter JSON from the chosen province's name n, or from 不限 when no
     * province has been stored.
     */
    public String getProvinceJson() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 629, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        Province province = this.mProvince;
        return android.support.v4.media.TextHelper.c("{\"province\":[\"", province != null ? province.n : "不限", "\"]}");
    }

    /**
     * Returns false when no popup has been created yet or after dismiss has cleared it.
     */
    public boolean isPopupShowing() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 628, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        PopupWindow popupWindow = this.mPopupWindow;
        if (popupWindow == null) {
            return false;
        }
        return popupWindow.isShowing();
    }

    /**
     * Also caches the filter view's tab views, which findSelectedTabIndex searches; call this
     * before showPopup.
     */
    public void setFilterView(CompositionChMidUnitFilterView filterView) {
        if (PatchProxy.proxy(new Object[]{filterView}, this, changeQuickRedirect, false, 619, new Class[]{CompositionChMidUnitFilterView.class}, Void.TYPE).isSupported) {
            return;
        }
        this.filterView = filterView;
        this.mTabViews = filterView.getFilterTabs();
    }

    /**
     * type selects the content. Type 1 needs an Address with provinces, and types 2 and 3 need a
     * CommonFilterItem. Any other type or object class yields no view, so nothing is shown. For
     * type 3 the anchor must carry two Integer tags holding the starting min and max.
     */
    public void showPopup(final View anchor, final int type, Object object) {
        View view;
        if (PatchProxy.proxy(new Object[]{object, new Integer(type), anchor}, this, changeQuickRedirect, false, 620, new Class[]{Object.class, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reinflated before the null checks, so every call starts from an empty container even
        // when it returns early.
        this.mContentLayout = (LinearLayout) this.minflater.inflate(2131493275, null);
        // A null object or anchor returns before the anchor is recorded, so mTabIndicatorVew keeps
        // the previous anchor.
        if (object == null || anchor == null) {
            return;
        }
        this.mTabIndicatorVew = anchor;
        // Content is built and shown only when no popup object exists yet. A popup that is still
        // referenced turns this call into a no-op apart from the reinflate above.
        if (this.mPopupWindow == null) {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 626, new Class[0], Void.TYPE).isSupported) {
                // -1 is MATCH_PARENT for both width and height. The popup is outside-touchable but
                // not focusable, so outside touches arrive as ACTION_OUTSIDE at the touch
                // interceptor set below.
                this.mPopupWindow = new DropDownPopupWindow(-1, -1);
                this.mPopupWindow.setBackgroundDrawable(new ColorDrawable());
                this.mPopupWindow.setOutsideTouchable(true);
                this.mPopupWindow.setTouchable(true);
                this.mPopupWindow.setFocusable(false);
                this.mPopupWindow.setContentView(this.mContentLayout);
            }
            final CompatTitleActivity compatTitleActivity = this.mContext;
            if (type != 1) {
                if (type != 2) {
                    if (type == 3) {
                        // Both tags must be present Integers; unboxing a missing tag would throw.
                        // They seed the slider's start and end values.
                        int intValue = ((Integer) anchor.getTag(2131301571)).intValue();
                        int intValue2 = ((Integer) anchor.getTag(2131301572)).intValue();
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object, new Integer(intValue), new Integer(intValue2)}, this, changeQuickRedirect, false, 623, new Class[]{Object.class, Integer.TYPE, Integer.TYPE}, View.class);
                        if (proxyResult.isSupported) {
                            view = (View) proxyResult.result;
                        } else if (object instanceof CompositonSearch.CommonShow.CommonFilterItem) {
                            View inflate = this.minflater.inflate(2131493319, null);
                            this.mViewId = 2131297257;
                            TextView textView = inflate.findViewById(2131302071);
                            TextView textView2 = inflate.findViewById(2131302072);
                            RangeSeekBar rangeSeekBar = inflate.findViewById(2131301083);
                            this.mRangeFilterMin = intValue;
                            this.mRangeFilterMax = intValue2;
                            // Only the max is clamped, before the bar and labels are set. For
                            // example, tags 100 and 1500 give a range of 100 to 1200 with the max
                            // label 不限, while a min above 1200 is left as it is.
                            if (intValue2 >= 1200) {
                                this.mRangeFilterMax = 1200;
                            }
                            rangeSeekBar.setValue(intValue, this.mRangeFilterMax);
                            updateRangeLabels(textView, textView2);
                            rangeSeekBar.setOnRangeChangedListener(new RangeSeekListener(this, textView, textView2));
                            view = inflate;
                        } else {
                            view = null;
                        }
                    } else {
                        view = null;
                    }
                } else {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 622, new Class[]{Object.class}, View.class);
                    if (proxyResult.isSupported) {
                        view = (View) proxyResult.result;
                    } else if (object instanceof CompositonSearch.CommonShow.CommonFilterItem) {
                        CompositonSearch.CommonShow.CommonFilterItem commonFilterItem = (CompositonSearch.CommonShow.CommonFilterItem) object;
                        View inflate2 = this.minflater.inflate(2131493318, null);
                        this.mViewId = 2131297302;
                        GridView gridView = inflate2.findViewById(2131297301);
                        FilterItemAdapter filterItemAdapter = new FilterItemAdapter(compatTitleActivity);
                        filterItemAdapter.activity = compatTitleActivity;
                        gridView.setAdapter(filterItemAdapter);
                        // Unless PatchProxy takes the setter, the adapter receives the filter item
                        // directly, and notifyDataSetChanged fills the grid.
                        if (!PatchProxy.proxy(new Object[]{commonFilterItem}, filterItemAdapter, FilterItemAdapter.changeQuickRedirect, false, 1060, new Class[]{CompositonSearch.CommonShow.CommonFilterItem.class}, Void.TYPE).isSupported) {
                            filterItemAdapter.filterItem = commonFilterItem;
                            filterItemAdapter.notifyDataSetChanged();
                        }
                        // Clicks on grid cells go to DropdownItemClickListener, which is given
                        // this popup.
                        gridView.setOnItemClickListener(new DropdownItemClickListener(this));
                        view = inflate2;
                    } else {
                        view = null;
                    }
                }
            } else {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 625, new Class[]{Object.class}, View.class);
                if (proxyResult.isSupported) {
                    view = (View) proxyResult.result;
                } else if (object instanceof Address) {
                    ArrayList<Province> arrayList = ((Address) object).provinces;
                    // Type 1 shows nothing when the Address has no provinces or a null list.
                    if (arrayList != null && !arrayList.isEmpty()) {
                        View inflate3 = this.minflater.inflate(2131493326, null);
                        this.mViewId = 2131297318;
                        ListView listView = inflate3.findViewById(2131299669);
                        ProvinceListAdapter filterProvinceAdapter = new ProvinceListAdapter();
                        filterProvinceAdapter.selectedPosition = -1;
                        filterProvinceAdapter.selectedProvince = "";
                        filterProvinceAdapter.activity = compatTitleActivity;
                        // Make sure the list starts with the "no limit" entry
                        if (!TextUtils.equals("不限", arrayList.get(0).n)) {
                            Province province = new Province();
                            province.n = "不限";
                            province.i = 0;
                            province.cities = new ArrayList<>();
                            // The entry is inserted into the Address's own list, so a later call
                            // with the same Address finds it at index 0 and does not add it twice.
                            arrayList.add(0, province);
                        }
                        filterProvinceAdapter.removeTaiwan(arrayList);
                        filterProvinceAdapter.provinces = arrayList;
                        filterProvinceAdapter.itemClickListener = new ProvinceClickListener(filterProvinceAdapter);
                        // Marks mProvinceSelectedIndex as selected and records that province's
                        // name. An index at or past the end leaves selectedProvince as the empty
                        // string set above.
                        int i2 = this.mProvinceSelectedIndex;
                        if (!PatchProxy.proxy(new Object[]{new Integer(i2), arrayList}, filterProvinceAdapter, ProvinceListAdapter.changeQuickRedirect, false, 1074, new Class[]{Integer.TYPE, ArrayList.class}, Void.TYPE).isSupported) {
                            filterProvinceAdapter.selectedPosition = i2;
                            filterProvinceAdapter.removeTaiwan(arrayList);
                            filterProvinceAdapter.provinces = arrayList;
                            if (i2 < arrayList.size()) {
                                filterProvinceAdapter.selectedProvince = filterProvinceAdapter.provinces.get(i2).n;
                            }
                        }
                        listView.setAdapter(filterProvinceAdapter);
                        // Scrolls the list to the selected province so it is visible when the
                        // popup opens.
                        listView.setSelection(this.mProvinceSelectedIndex);
                        // MaterialPair receives this popup and the same list instance the adapter
                        // shows.
                        filterProvinceAdapter.mPair = new MaterialPair(this, arrayList);
                        view = inflate3;
                    } else {
                        view = null;
                    }
                } else {
                    view = null;
                }
            }
            // A null view leaves the popup created but never shown. This happens for an unknown
            // type, a wrong object class or an empty province list.
            if (view != null) {
                if (this.mContentLayout.getChildCount() > 0) {
                    this.mContentLayout.removeAllViews();
                }
                this.mContentLayout.addView(view);
                // Measure the content so the popup can be sized to the view with mViewId
                CustomPopupWindow popupWindow = this.mPopupWindow;
                View contentLayout = this.mContentLayout;
                int viewId = this.mViewId;
                // measure(0, 0) passes MeasureSpec UNSPECIFIED for both sides, so the content
                // reports its natural size. If no view with mViewId exists, noMeasureView is set
                // instead of applying a height.
                if (!PatchProxy.proxy(new Object[]{contentLayout, new Integer(viewId), new Byte((byte) 1), new Integer(300)}, popupWindow, CustomPopupWindow.changeQuickRedirect, false, 35909, new Class[]{View.class, Integer.TYPE, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported && contentLayout != null) {
                    contentLayout.measure(0, 0);
                    View heightView = contentLayout.findViewById(viewId);
                    if (heightView == null) {
                        popupWindow.noMeasureView = true;
                    } else {
                        popupWindow.applyHeight(heightView.getMeasuredHeight(), heightView);
                    }
                }
                // Only ACTION_OUTSIDE is consumed. Any other event returns false so the popup
                // handles it normally.
                this.mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // android.view.View.OnTouchListener
                    public boolean onTouch(View v, MotionEvent event) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 633, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                        if (proxyResult.isSupported) {
                            return (Boolean) proxyResult.result;
                        }
                        float rawX = event.getRawX();
                        float rawY = event.getRawY();
                        // The raw coordinates are read before the check because the hit test below
                        // needs screen positions, not positions relative to the popup.
                        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                            CompositionFilterPopup popup = CompositionFilterPopup.this;
                            RangeFilterListener listener = popup.rangeFilterListener;
                            if (listener != null) {
                                // An outside tap reports the range with applyRange false, so the
                                // bounds are passed on but not applied.
                                listener.onRangeConfirmed(popup.mRangeFilterMin, popup.mRangeFilterMax, false);
                            }
                            // The tab index is resolved from the anchor before the popup closes.
                            popup.findSelectedTabIndex();
                            popup.dismiss();
                            CompositionChMidUnitFilterView compositionChMidUnitFilterView = popup.filterView;
                            View tabView = popup.mTabIndicatorVew;
                            boolean z = false;
                            // Hit-tests the raw point against the anchor's on-screen box, edges
                            // included, so the filter view learns whether the outside tap landed
                            // on the tab that opened the popup. For example, an anchor at screen
                            // (0, 100) measuring 200 by 48 accepts x from 0 to 200 and y from 100
                            // to 148. A null anchor counts as a miss.
                            PatchProxyResult insideResult = PatchProxy.proxy(new Object[]{tabView, new Float(rawX), new Float(rawY)}, popup, CompositionFilterPopup.changeQuickRedirect, false, 632, new Class[]{View.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
                            if (insideResult.isSupported) {
                                z = (Boolean) insideResult.result;
                            } else if (tabView != null) {
                                int[] iArr2 = new int[2];
                                tabView.getLocationOnScreen(iArr2);
                                int i4 = iArr2[0];
                                int i5 = iArr2[1];
                                int measuredWidth = tabView.getMeasuredWidth() + i4;
                                int measuredHeight = tabView.getMeasuredHeight() + i5;
                                if (rawY >= i5 && rawY <= measuredHeight && rawX >= i4 && rawX <= measuredWidth) {
                                    z = true;
                                }
                            }
                            // Returning true consumes the outside event after everything has
                            // closed.
                            compositionChMidUnitFilterView.dismiss(z);
                            return true;
                        }
                        return false;
                    }
                });
                // A click anywhere on the content container confirms the range and closes. type is
                // captured from this showPopup call.
                this.mContentLayout.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // android.view.View.OnClickListener
                    public void onClick(View view2) {
                        if (PatchProxy.proxy(new Object[]{view2}, this, changeQuickRedirect, false, 634, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        CompositionFilterPopup popup = CompositionFilterPopup.this;
                        if (popup.rangeFilterListener != null) {
                            boolean z = false;
                            // Only type 3 content resolves the tab index and applies the range.
                            // Other types report applyRange false.
                            if (type == 3) {
                                popup.findSelectedTabIndex();
                                z = true;
                            }
                            popup.rangeFilterListener.onRangeConfirmed(popup.mRangeFilterMin, popup.mRangeFilterMax, z);
                        }
                        // Dismiss runs even when there is no listener, and the filter view always
                        // closes with false here.
                        popup.dismiss();
                        popup.filterView.dismiss(false);
                    }
                });
                // The popup is shown below filterView, not below the tapped anchor, with no
                // offset.
                this.mPopupWindow.showAsDropDown(this.filterView, 0, 0);
            }
        }
    }
}
