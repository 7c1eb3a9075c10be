/*
 * Lets the user pick a school. It checks location permission and service, lets the user pick
 * province, city and district by hand, searches schools for a typed keyword in that area, and
 * binds the chosen school to the logged-in user. Typed text goes from searchTextWatcher into
 * applyKeyword, which skips repeats and waits 100 ms before searchRunnable calls
 * requestSchoolSearch. The response fills the shared schoolList that the adapter draws, and
 * showViewState switches between the location prompt, the no-information message and the result
 * list. The area fields and the areaPicked flag are shared by the picker callback, the permission
 * check and the search input. Most methods first call PatchProxy.proxy and return at once when it
 * reports isSupported.
 */
package com.baidu.homework.activity.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.stat2.StatisticsLogger;
import app.dialog2.DialogFactory;
import stats.LoginManager;
import ui.ToastUtil;
import com.android.volley.Request;
import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.user.util.LocationHelper;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.SchoolSearch;
import com.baidu.homework.common.net.model.v1.UserBindSchool;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.utils.LocationUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.title.template.SearchView;

import java.util.ArrayList;
import java.util.List;

public class UserSchoolChooseActivity extends CompatTitleActivity {

    /**
     * Passed with a distinct number to every PatchProxy.proxy guard below; each guard's result
     * decides whether the rest of that method runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Area names from the picker, empty until areaPickCallback runs; requestSchoolSearch sends
     * them with every keyword, so a search made before any choice goes out with empty area
     * strings.
     */
    public String province = "",
            city = "",
            district = "";
    /**
     * Ids that match the area names, 0 until picked. gradeId starts at -1 and is what
     * requestBindSchool sends, turned into a string, so "-1" goes out unless a caller sets it.
     */
    public int provinceId = 0,
            cityId = 0,
            districtId = 0,
            gradeId = -1;
    /** 1 asks for confirmation before the chosen school is saved; createIntent leaves it 0. */
    public int pageType;

    /**
     * Copied into the saved user by requestBindSchool after a successful bind; the shown methods
     * never assign it, so its value comes from callers.
     */
    public String schoolName = "";
    public ImageButton backButton;
    public ImageButton clearButton;
    public Button manualSelectButton, locationPermissionButton;
    public EditText searchEditText;
    public TextView searchButton, messageText, selectedAreaText;
    public ListView schoolListView;
    public View messageLayout, permissionLayout;

    public SearchView searchView;
    public DialogFactory loadingDialog;

    /**
     * True once an area is picked, or once the link in the no-information message is tapped;
     * checkLocationPermission lets the page through without usable location only while this is
     * true.
     */
    public boolean areaPicked = false;
    public SchoolSearchAdapter3 schoolAdapter;
    public View listFooterView; // ListView footerView

    public View containerView;
    public ListStateSwitcher stateView; // 用于显示加载状态/无数据等提示

    /**
     * searchRequest is cancelled before each new search so only the latest one stays in flight.
     * bindRequest is cancelled from the waiting dialog and in onDestroy. It is replaced by the
     * user-info request when a bind succeeds for a user with no stored school name.
     */
    public Request<?> searchRequest, bindRequest;
    public int searchFreqCtrl = 0; // 学校搜索频控

    public long lastSearchTime; // 最后一次搜索时间
    // 学校搜索结果列表
    public final ArrayList<SchoolSearch.SchoolInfoItem> schoolList = new ArrayList<SchoolSearch.SchoolInfoItem>();
    public LocationHelper permissionHelper;
    /**
     * Main-thread handler that carries the delayed searchRunnable; onDestroy clears everything
     * posted to it.
     */
    public final Handler handler = new Handler();
    public View footerLayout;
    public SchoolPickerHelper areaPicker;

    /**
     * Builds a bare intent with no extras, so the page opens with pageType 0 and no area preset.
     */
    public static Intent createIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 10911,
                new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return new Intent(context, UserSchoolChooseActivity.class);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10912,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.user_school_choose);

        // The helpers are created before the location checks below, which read permissionHelper
        // and, through the prompt, areaPicker.
        loadingDialog = new DialogFactory();
        permissionHelper = new LocationHelper();
        areaPicker = new SchoolPickerHelper(this, areaPickCallback, "schoolResultPage");
        //初始化 views
        initView();
        // initEvent uses the buttons, edit text and adapter that initView creates, so these two
        // calls must keep this order.
        initEvent();
        // The permission report and the first location check sit inside their own PatchProxy
        // guard, so when it is supported both are skipped.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10917, new Class[0], Void.TYPE).isSupported) {
            // 上报定位状态：0 无定位权限，1 有权限但定位未开启，2 均已开启
            if (!permissionHelper.hasCoarseLocationPermission(this)) {
                StatisticsLogger.logEvent("JC_N38_0_1", "isLocationPermissionOpen", "0");
            } else if (!permissionHelper.isLocationEnabled(this)) {
                StatisticsLogger.logEvent("JC_N38_0_1", "isLocationPermissionOpen", "1");
            } else {
                StatisticsLogger.logEvent("JC_N38_0_1", "isLocationPermissionOpen", "2");
            }
            // Either shows the location prompt and locks input, or starts a location request and
            // unlocks input.
            checkLocationPermission();
            if (!permissionHelper.hasCoarseLocationPermission(this)) {
                // Without coarse permission, a location request is also started from the top
                // activity, with this page wrapped in an ActivityBackCallback.
                LocationUtils.requestLocation(BaseApplication.getTopActivity(), new ActivityBackCallback(this), null, true);
            }
        }
        StatisticsLogger.logEvent("CHOICESCHOOL_PAGE_SHOW");
    }

    private void initView() {
        //初始化搜索视图
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10913, new Class[0], Void.TYPE).isSupported) {
            // searchView must be set here, because the second block reads its back, search and
            // delete buttons and its edit text.
            searchView = getTitleBar().setSearchView();
        }
        //搜索列表相关视图
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10914, new Class[0], Void.TYPE).isSupported) {
            // When this guard is supported, the view lookup and adapter setup below are left to
            // that proxy.
            return;
        }
        containerView = findViewById(R.id.show_container);
        messageLayout = findViewById(R.id.message_layout);
        permissionLayout = findViewById(R.id.permission_layout);
        messageText = findViewById(R.id.message_text);
        locationPermissionButton = findViewById(R.id.location_permission_btn);
        manualSelectButton = findViewById(R.id.manual_select_btn);
        selectedAreaText = findViewById(R.id.selected_area_text);
        footerLayout = findViewById(R.id.footer_layout);
        // The switcher starts in the loading state, and only showViewState later moves it to
        // MAIN_VIEW.
        stateView = new ListStateSwitcher(this, mRootView);
        stateView.showView(ListStateSwitcher.StateViewType.LOADING_VIEW);
        backButton = searchView.getBackButton();
        searchButton = searchView.getSearchButton();
        searchButton.setText("搜索");
        searchButton.setOnClickListener(new SearchClickListener(this));

        findViewById(R.id.location_layout).setOnClickListener(new LocationPermissionClickListener(this));

        clearButton = searchView.getDelButton();
        searchEditText = searchView.getSearchEditText();
        searchEditText.setHint("请输入学校信息");
        schoolListView = this.findViewById(R.id.list);
        schoolAdapter = new SchoolSearchAdapter3();
        schoolAdapter.activity = this;
        // The adapter holds the same list instance, so updateSchoolList and clearSchoolList change
        // its contents in place and then only need notifyDataSetChanged.
        schoolAdapter.schools = schoolList;
        schoolListView.setAdapter(schoolAdapter);
    }

    //设置view事件
    private void initEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10916, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        backButton.setOnClickListener(new FinishClickListener(this));
        clearButton.setOnClickListener(new ClearSchoolClickListener(this));
        searchEditText.addTextChangedListener(searchTextWatcher);
        schoolAdapter.itemClickListener = new ActivityRef(this);
    }

    public final void checkLocationPermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10918, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Input stays locked and the prompt shows only when location is unusable (no coarse
        // permission, or the service is off) and no area has been picked. Once areaPicked is true
        // the method falls through and still asks for location, even without permission.
        if (!permissionHelper.hasCoarseLocationPermission(this) || !permissionHelper.isLocationEnabled(this)) {
            if (!areaPicked) {
                showViewState(1);
                setInputEnabled(false);
                return;
            }
        }
        requestLocationByPermission();
        setInputEnabled(true);
    }

    /**
     * Runs when the picker returns an area. It stores the names and ids and shows the names joined
     * by single spaces, so "P", "C", "D" display as "P C D". It then empties the search box and
     * runs the keyword logic with an empty key, so the list refills for the new area.
     */
    public final SchoolPickerHelper.AreaSelectedCallback areaPickCallback = new SchoolPickerHelper.AreaSelectedCallback() {
        @Override
        public void onAreaSelected(String province, String city, String region, int provinceId,
                                   int cityId, int regionId) {
            if (PatchProxy.proxy(new Object[]{province, city, region, provinceId, cityId, regionId}, this, changeQuickRedirect, false, 10936,
                    new Class[]{String.class, String.class, String.class, int.class, int.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            UserSchoolChooseActivity.this.province = province;
            UserSchoolChooseActivity.this.city = city;
            UserSchoolChooseActivity.this.district = region;
            selectedAreaText.setText(UserSchoolChooseActivity.this.province + " "
                    + UserSchoolChooseActivity.this.city + " " + UserSchoolChooseActivity.this.district);
            UserSchoolChooseActivity.this.provinceId = provinceId;
            UserSchoolChooseActivity.this.cityId = cityId;
            UserSchoolChooseActivity.this.districtId = regionId;
            // setText("") also reaches applyKeyword through searchTextWatcher. Empty keys are
            // never skipped as repeats, so both calls clear the list and start a search, and
            // requestSchoolSearch cancels the earlier one.
            searchEditText.setText("");
            applyKeyword(UserSchoolChooseActivity.this, "");
            areaPicked = true;
            // Unlocks the input that checkLocationPermission locked while no area was known.
            setInputEnabled(true);
            StatisticsLogger.logEvent("JC_N39_0_2", "lastfrom", "schoolResultPage");
        }
    };

    /**
     * Only flips enabled and clickable flags; setSearchEditViewState runs on every keyword change
     * and can make the clear button clickable again when text is present.
     */
    public final void setInputEnabled(boolean inputEnabled) {
        if (PatchProxy.proxy(new Object[]{inputEnabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 10919,
                new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        searchEditText.setEnabled(inputEnabled);
        searchEditText.setClickable(inputEnabled);
        clearButton.setClickable(inputEnabled);
        searchButton.setClickable(inputEnabled);
    }

    private void requestLocationByPermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10920, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LocationUtils.requestLocationWithCallback(this, new CityChooseListener(this), true);
    }

    /**
     * 输入框清空处理
     */
    public final void clearSchoolList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10929, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The shared list is emptied first, so the adapter shows nothing until the new search
        // answers.
        schoolList.clear();
        if (listFooterView != null && schoolListView.getAdapter() != null) {
            // ListView wraps its adapter in a HeaderViewListAdapter once a footer is added, so
            // this check tells whether a footer is attached before removing it.
            if (schoolListView.getAdapter() instanceof HeaderViewListAdapter) {
                schoolListView.removeFooterView(listFooterView);
            }
        }
        schoolAdapter.notifyDataSetChanged();
        // Searches with whatever the box now holds, normally empty, so only the area filters the
        // results.
        requestSchoolSearch();
    }

    /**
     * 处理onActivityResult
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 10927,
                new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // 从定位设置返回后重新检查
        if (requestCode == 900) {
            checkLocationPermission();
        }
    }

    /**
     * 申请学校搜索
     */
    public final void requestSchoolSearch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10922, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Keeps one search in flight: the previous request is cancelled before the new one
        // replaces it.
        if (searchRequest != null) {
            searchRequest.cancel();
        }
        // The keyword is captured now so the response can be compared with the box when it
        // arrives.
        final String keyword = searchEditText.getText().toString();
        searchRequest = NetRequest.request(this, SchoolSearch.Input.buildInput(keyword, province,
                        city, district),
                new NetRequest.ResponseListener<SchoolSearch>() {
                    @Override
                    public void onResponse(SchoolSearch response) {
                        if (PatchProxy.proxy(new Object[]{response}, (Object) this, changeQuickRedirect, false, 10938,
                                new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A second guard, this time for the SchoolSearch-typed form of the
                        // callback after the Object form above.
                        if (PatchProxy.proxy(new Object[]{response}, (Object) this, changeQuickRedirect, false, 10937,
                                new Class[]{SchoolSearch.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A response is applied when the box still holds the keyword it was sent
                        // for, or when a province is set even if the text changed; a null response
                        // is never applied. With province empty, typing "ab" then "abc" drops the
                        // "ab" reply if it lands after the change.
                        boolean searchEquals = searchEditText.getText().toString().equals(keyword);
                        if ((searchEquals && response != null) ||
                                (!TextUtils.isEmpty(province) && response != null)) {
                            updateSchoolList(response, keyword);
                        }
                    }
                }, new NetRequest.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetException exception) {
                        if (PatchProxy.proxy(new Object[]{exception}, (Object) this, changeQuickRedirect, false, 10939,
                                new Class[]{NetException.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Any network failure shows the no-information message in place of the
                        // list, then a toast with the message of the error code.
                        showViewState(2);
                        getDialogUtil();
                        ToastUtil.showToast(UserSchoolChooseActivity.this,
                                0, exception.getErrorCode().message);
                    }
                });
    }

    /**
     * 更新学校列表
     */
    private void updateSchoolList(SchoolSearch response, String keyWords) {
        // freqCtrl is copied even when schoolInfo is null or empty.
        searchFreqCtrl = response.freqCtrl;

        schoolList.clear();
        //添加功能链接
        if (response.schoolInfo != null && response.schoolInfo.size() > 0) {
            SchoolSearch.SchoolInfoItem item = new SchoolSearch.SchoolInfoItem();
            item.schoolId = -256;
            response.schoolInfo.add(item);
            schoolList.addAll(response.schoolInfo);
        }
        // The adapter highlights the keyword this request was sent with, not the current box text.
        schoolAdapter.highlightKeyword = keyWords;
        schoolAdapter.notifyDataSetChanged();
        if (response.schoolInfo != null && !response.schoolInfo.isEmpty()) {
            // Stack-from-bottom is turned on if it was off, and then always turned off, so the
            // list ends up stacked from the top.
            if (!schoolListView.isStackFromBottom()) {
                schoolListView.setStackFromBottom(true);
            }
            schoolListView.setStackFromBottom(false);
            // The list state is shown first, then the footer is rebuilt for every non-empty
            // result.
            showViewState(3);
            //设置查询状态已经完成,自定义VIEW
            setSearchFinishFooer(response.schoolInfo, keyWords);
            //设置底部的“找不到学校”
            StatisticsLogger.logEvent("SEARCHSCHOOL_NORESULTS_SHOW");
        } else {
            // Empty results use the same message view as a network error.
            showViewState(2);
        }
    }

    /**
     * 设置查询状态已经完成的Footer
     */
    private void setSearchFinishFooer(List<SchoolSearch.SchoolInfoItem> schoolInfo, String keyWords) {
        if (PatchProxy.proxy(new Object[]{schoolInfo, keyWords}, (Object) this, changeQuickRedirect, false, 10915,
                new Class[]{List.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any earlier footer is removed first, so repeated searches keep a single footer.
        if (listFooterView != null && schoolListView.getAdapter() != null) {
            if (schoolListView.getAdapter() instanceof HeaderViewListAdapter) {
                schoolListView.removeFooterView(listFooterView);
            }
        }
        // Inflated with the list as parent but not attached, so the layout params come from the
        // list and addFooterView does the attaching.
        listFooterView = LayoutInflater.from(this).inflate(R.layout.list_item_school_search_footer,
                schoolListView, false);
        //18是SPAN_INCLUSIVE_INCLUSIVE
        TextView gradeSelect = listFooterView.findViewById(R.id.school_search_grade_select);
        TextView schoolSet = listFooterView.findViewById(R.id.school_info_set_link);
        SpannableString gradeMessage = new SpannableString("年级选择");
        GradeSelectSpan gradeSelectSpan = new GradeSelectSpan(this);
        // The click span covers the whole label, from index 0 to its length.
        gradeMessage.setSpan(gradeSelectSpan, 0, gradeMessage.length(), 18);
        gradeSelect.setMovementMethod(LinkMovementMethod.getInstance());
        // The highlight colour has alpha 00, which hides the default tint when the link is
        // pressed.
        gradeSelect.setHighlightColor(Color.parseColor("#00ffffff"));
        gradeSelect.setText(gradeMessage);

        SpannableString schoolMessage = new SpannableString("登记学校");
        SchoolSetLinkSpan schoolSetLinkSpan = new SchoolSetLinkSpan(this);
        schoolMessage.setSpan(schoolSetLinkSpan, 0, schoolMessage.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        schoolSet.setMovementMethod(LinkMovementMethod.getInstance());
        schoolSet.setHighlightColor(Color.parseColor("#00ffffff"));
        schoolSet.setText(schoolMessage);

        // Adding the footer makes ListView wrap the adapter in HeaderViewListAdapter, which the
        // removal checks rely on.
        schoolListView.addFooterView(listFooterView);
    }

    /**
     * Switches the page between three layouts: 1 is the location prompt, 2 is the no-information
     * message with a link to the picker, and 3 is the result list. Any other value changes
     * nothing. Each branch sets every visibility it uses, so the calls can come in any order.
     */
    public final void showViewState(int state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 10930,
                new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }

        if (state == 1) {
            containerView.setBackground(new ColorDrawable(Color.parseColor("#FFFFFF")));
            schoolListView.setVisibility(View.GONE);
            messageLayout.setVisibility(View.VISIBLE);
            permissionLayout.setVisibility(View.VISIBLE);
            footerLayout.setVisibility(View.GONE);
            messageText.setText("开启定位权限或手动选择学校所在地");
            // Listeners are created again each time state 1 is shown. This one logs whether coarse
            // permission is granted (0 no, 1 yes) and then opens the area picker.
            locationPermissionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, (Object) this, changeQuickRedirect, false, 10949,
                            new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (!permissionHelper.hasCoarseLocationPermission(UserSchoolChooseActivity.this)) {
                        StatisticsLogger.logEvent("JC_N38_1_2", "isLocationPermissionOpen", "0");
                    } else {
                        StatisticsLogger.logEvent("JC_N38_1_2", "isLocationPermissionOpen", "1");
                    }
                    areaPicker.showPicker();
                }
            });
            // This button opens location settings with request code 900, which onActivityResult
            // handles.
            manualSelectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, (Object) this, changeQuickRedirect, false, 10951,
                            new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    StatisticsLogger.logEvent("JC_N38_2_2");
                    permissionHelper.openLocationSettings(UserSchoolChooseActivity.this,
                            900);
                }
            });
            stateView.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
        } else if (state == 2) {
            containerView.setBackground(new ColorDrawable(Color.parseColor("#FFFFFF")));
            schoolListView.setVisibility(View.GONE);
            messageLayout.setVisibility(View.VISIBLE);
            footerLayout.setVisibility(View.VISIBLE);
            permissionLayout.setVisibility(View.GONE);
            final SpannableString spannableString = new SpannableString("该地区暂无信息，请手动修改学校所在地");
            // The span runs from index 9 to 13, exclusive at both ends, and covers the four
            // characters 手动修改 of the message. Tapping them marks an area as picked and opens the
            // picker.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (PatchProxy.proxy(new Object[]{widget}, (Object) this, changeQuickRedirect, false, 10952,
                            new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // checkLocationPermission sees areaPicked as true from the moment of the tap,
                    // before any area comes back from the picker.
                    areaPicked = true;
                    areaPicker.showPicker();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    if (PatchProxy.proxy(new Object[]{ds}, (Object) this, changeQuickRedirect, false, 10953,
                            new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ds.setColor(Color.parseColor("#0F8FFF"));
                    ds.setUnderlineText(true);
                }
            }, 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is what lets the ClickableSpan respond to taps inside the
            // TextView.
            messageText.setMovementMethod(LinkMovementMethod.getInstance());
            messageText.setHighlightColor(Color.parseColor("#00ffffff"));
            messageText.setText(spannableString);
            stateView.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
        } else if (state == 3) {
            containerView.setBackground(new ColorDrawable(Color.parseColor("#F7F9FA")));
            stateView.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
            schoolListView.setVisibility(View.VISIBLE);
            footerLayout.setVisibility(View.VISIBLE);
            messageLayout.setVisibility(View.GONE);
            permissionLayout.setVisibility(View.GONE);
        }
    }

    // 上一次处理过的输入内容
    public String lastKeyword = "";

    /**
     * Runs on every keyword change, both from the watcher and from the area callback. A non-empty
     * key equal to lastKeyword is ignored, while an empty key always passes. Whether the box is
     * empty is read from the edit text, not from the key. An empty box searches at once through
     * clearSchoolList; otherwise a search is scheduled 100 ms later.
     */
    public static void applyKeyword(UserSchoolChooseActivity activity, String keyword) {
        final String key = keyword;
        if (PatchProxy.proxy(new Object[]{key}, activity, changeQuickRedirect, false, 10921,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // For example, the same non-empty text arriving twice in a row is handled once, but
        // clearing the box twice clears and searches twice.
        if (key != null && !TextUtils.isEmpty(key) && key.equals(activity.lastKeyword)) {
            return;
        }
        activity.lastKeyword = key;
        activity.setSearchEditViewState(key);
        // Removes any pending delayed search so it cannot refill the list after the clear.
        if (TextUtils.isEmpty(activity.searchEditText.getText())) {
            activity.handler.removeCallbacks(activity.searchRunnable);
            activity.clearSchoolList();
            return;
        }
        // 记录当前输入的关键词，供adapter使用
        if (activity.schoolAdapter != null) {
            // The adapter gets the trimmed key here, while updateSchoolList passes the untrimmed
            // keyword as highlightKeyword.
            activity.schoolAdapter.keyword = key.trim();
        }

        // 短时间内连续输入时取消上一次的延时搜索
        long currentTime = System.currentTimeMillis();
        // A change within 100 ms of the previous one removes the search that is still pending.
        // Changes at 0 ms and 60 ms leave one search, at 160 ms. Changes at 0 ms and 150 ms run
        // two, at 100 ms and 250 ms.
        if (currentTime - activity.lastSearchTime < 100L) {
            activity.handler.removeCallbacks(activity.searchRunnable);
        }

        activity.lastSearchTime = currentTime;
        if (activity.searchEditText.getText().length() != 0) {
            activity.handler.postDelayed(activity.searchRunnable, 100L);
        } else {
            activity.clearSchoolList();
        }
    }

    /**
     * Posted by applyKeyword with a 100 ms delay; it is removed by applyKeyword and by onDestroy.
     */
    public final Runnable searchRunnable = new Runnable() {

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 10935,
                    new Class[0], Void.TYPE).isSupported) {
                return;
            }
            //调用接口搜索学校
            requestSchoolSearch();
        }
    };

    /**
     * Only afterTextChanged does any work: it hands the whole current text, untrimmed, to
     * applyKeyword.
     */
    public final TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (PatchProxy.proxy(new Object[]{s}, (Object) this, changeQuickRedirect, false, 10934,
                    new Class[]{Editable.class}, Void.TYPE).isSupported) {
                return;
            }
            applyKeyword(UserSchoolChooseActivity.this, s.toString());
        }
    };

    /**
     * 设置搜索框的状态
     */
    private void setSearchEditViewState(String keyword) {
        if (PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 10928,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Empty text hides the clear button and disables the search button; any text shows and
        // enables both.
        if (TextUtils.isEmpty(keyword)) {
            clearButton.setClickable(false);
            clearButton.setVisibility(View.GONE);
            searchButton.setEnabled(false);
        } else {
            searchButton.setEnabled(true);
            clearButton.setClickable(true);
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10932, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // super.onDestroy runs before the cleanup, and any exception from cancelling or from
        // clearing the handler is swallowed.
        super.onDestroy();
        try {
            if (this.bindRequest != null) {
                this.bindRequest.cancel();
            }
            // Passing null removes every callback and message, including a pending searchRunnable.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
        }
    }

    /**
     * Shows a cancelable waiting dialog and sends the bind request with gradeId turned into a
     * string, so the default -1 is sent as "-1". On success it updates the locally saved user and
     * finishes with RESULT_OK. The dialog is dismissed on error and on the save path; the
     * user-info branch returns without dismissing it here.
     */
    public final void requestBindSchool() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10926, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadingDialog.showWaitingDialog(this,
                getString(R.string.page_common_data_loading_text), true, false,
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (PatchProxy.proxy(new Object[]{dialog}, (Object) this, changeQuickRedirect, false, 10942,
                                new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Cancelling the dialog cancels whichever request bindRequest holds at
                        // that moment, which may be the follow-up user-info request.
                        if (bindRequest != null) {
                            bindRequest.cancel();
                        }
                    }
                });
        // Only the chosen school's id is sent here. The other arguments are fixed at 0 and "".
        bindRequest = NetRequest.request(this,
                UserBindSchool.Input.buildInput(gradeId + "", 0, 0, 0, ""),
                new NetRequest.ResponseListener<UserBindSchool>() {
                    @Override
                    public void onResponse(UserBindSchool response) {
                        if (PatchProxy.proxy(new Object[]{response}, (Object) this, changeQuickRedirect, false, 10944,
                                new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (PatchProxy.proxy(new Object[]{response}, (Object) this, changeQuickRedirect, false, 10943,
                                new Class[]{UserBindSchool.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        // When no school name is stored locally, the saved user is left unchanged.
                        // bindRequest is replaced by a user-info request handled by
                        // UserInfoListener and SchoolChooseErrorListener, and the dialog stays
                        // open.
                        User user = LoginManager.getInstance().getUser();
                        if (TextUtils.isEmpty(user.schoolName)) {
                            bindRequest = UserInfoRequests.requestUserInfo(
                                    UserSchoolChooseActivity.this,
                                    new UserInfoListener(UserSchoolChooseActivity.this),
                                    new SchoolChooseErrorListener(UserSchoolChooseActivity.this));
                            return;
                        }
                        // Otherwise the local copy takes this page's schoolName plus the wealth
                        // and schoolCid from the bind response, and is saved before the page
                        // closes.
                        user.schoolName = schoolName;
                        user.wealth = response.wealth;
                        user.schoolCid = response.schoolCid;
                        LoginManager.getInstance().saveUser(user);
                        loadingDialog.dismissDialog();
                        setResult(RESULT_OK);
                        UserSchoolChooseActivity.this.finish();
                    }

                }, new NetRequest.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetException exception) {
                        if (PatchProxy.proxy(new Object[]{exception}, (Object) this, changeQuickRedirect, false, 10948,
                                new Class[]{NetException.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        loadingDialog.dismissDialog();
                        // Error code 10056 gets a fixed message; every other error shows the
                        // message attached to its error code.
                        if (exception.getErrorCode().code == 10056) {
                            ToastUtil.showToast(UserSchoolChooseActivity.this, 0, "修改失败，每月尽可修改1次学校");
                        } else {
                            ToastUtil.showToast(UserSchoolChooseActivity.this, 0, exception.getErrorCode().message);
                        }
                    }
                });
    }
}
