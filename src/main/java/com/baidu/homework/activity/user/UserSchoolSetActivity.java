/*
 * Lets the user pick their school's area and submit a school, starting from area names and ids
 * passed in the launching intent. onCreate reads the extras, fills the views, then creates a
 * SchoolPickerHelper that reports picks through areaCallback. That callback stores the new area,
 * relabels the selection view and may enable submit. Submit stays disabled until isSchoolSelected
 * holds, which also needs a non-empty schoolCode. Click handling lives in separate listener
 * classes that are handed this activity.
 */
package com.baidu.homework.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Request;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.syronix.knowledge.R;

import app.dialog2.DialogFactory;
import app.dialog2.HeadImageDialogBuilder;
import app.stat2.StatisticsLogger;

/**
 * 设置学校的Activity。
 */
public class UserSchoolSetActivity extends CompatTitleActivity {
    /**
     * These "" defaults are replaced in initData by whatever the intent holds.
     */
    public String province = "";
    public String city = "";
    public String district = "";
    public int provinceId;
    public int cityId;
    public int districtId;

    public String schoolCode = "";

    public Request<?> request;

    public SchoolPickerHelper schoolListLoader;


    /**
     * Empty or null names are stored as "", so a reader of these extras gets non-null strings when
     * launched through this method; ids are stored as given.
     */
    public static Intent createIntent(Context context, String province, String city, String district, int provinceId, int cityId, int districtId) {
        Intent intent = new Intent(context, UserSchoolSetActivity.class);
        intent.putExtra("SCHOOL_SET_PROVINCE", TextUtils.isEmpty(province) ? "" : province);
        intent.putExtra("SCHOOL_SET_CITY", TextUtils.isEmpty(city) ? "" : city);
        intent.putExtra("SCHOOL_SET_DISTRICT", TextUtils.isEmpty(district) ? "" : district);
        intent.putExtra("SCHOOL_SET_PROVINCE_ID", provinceId);
        intent.putExtra("SCHOOL_SET_CITY_ID", cityId);
        intent.putExtra("SCHOOL_SET_DISTRICT_ID", districtId);
        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_school_set_activity);
        setTitleText("登记学校");
        // initData must run before initView, which builds the selection label from the fields it
        // sets.
        initData();
        initView();
        // Created after initView, so the views areaCallback writes already exist; areaCallback
        // itself is a field initialised at construction and is non-null here.
        schoolListLoader = new SchoolPickerHelper(this, areaCallback, "schoolRegisterPage");
        StatisticsLogger.logEvent("JC_N40_0_1");
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            province = intent.getStringExtra("SCHOOL_SET_PROVINCE");
            city = intent.getStringExtra("SCHOOL_SET_CITY");
            district = intent.getStringExtra("SCHOOL_SET_DISTRICT");
            // Missing id extras default to 0, which initView treats as no selection.
            provinceId = intent.getIntExtra("SCHOOL_SET_PROVINCE_ID", 0);
            cityId = intent.getIntExtra("SCHOOL_SET_CITY_ID", 0);
            districtId = intent.getIntExtra("SCHOOL_SET_DISTRICT_ID", 0);

            //北京地区未选区时默认海淀区
            if ("北京市".equals(province) && "北京市".equals(city) && TextUtils.isEmpty(district)) {
                district = "海淀区";
                districtId = 110108;
            }


        }

    }

    public TextView selectedSchoolView;
    public TextView addSchoolView;
    public Button submitButton;

    private void initView() {
        selectedSchoolView = findViewById(2131301202);
        // The placeholder "请选择" is shown when all three names are empty or when either the
        // province or city id is 0. The district id is not checked, so a 0 district id still
        // allows the area label.
        if ((TextUtils.isEmpty(province) && TextUtils.isEmpty(city) && TextUtils.isEmpty(district))
                || provinceId == 0 || cityId == 0) {
            selectedSchoolView.setText("请选择");
        } else {
            selectedSchoolView.setText(province + " " + city + " " + district);
        }

        addSchoolView = findViewById(2131301203);
        submitButton = findViewById(R.id.add_school_submit_button);
        // Enabled only from areaCallback; nothing in this class turns it back off.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new SchoolBindClickListener(this));

        selectedSchoolView.setOnClickListener(new SchoolSetCancelClickListener(this));
        addSchoolView.setOnClickListener(new SchoolNameEditClickListener(this));
    }

    public final SchoolPickerHelper.AreaSelectedCallback areaCallback = new SchoolPickerHelper.AreaSelectedCallback() {
        @Override
        public final void onAreaSelected(String prov, String cit, String dis, int provId, int cityId, int disId) {
            province = prov;
            city = cit;
            district = dis;
            provinceId = provId;
            // The cityId parameter shadows the field, so the field is named through the outer
            // instance.
            UserSchoolSetActivity.this.cityId = cityId;
            UserSchoolSetActivity.this.districtId = disId;
            selectedSchoolView.setText(province + " " + city + " " + district);
            // The label was just set to text holding at least two spaces, so it is neither empty
            // nor the placeholder, and the result rests on schoolCode alone.
            if (isSchoolSelected(UserSchoolSetActivity.this))
                submitButton.setEnabled(true);
            StatisticsLogger.logEvent("JC_N39_0_2", "lastfrom", "schoolRegisterPage");
        }
    };

    /**
     * True only when the selection label is non-empty, is not the placeholder, and schoolCode is
     * non-empty.
     */
    public static boolean isSchoolSelected(UserSchoolSetActivity activity) {
        return !(TextUtils.isEmpty(activity.selectedSchoolView.getText().toString()) ||
                "请选择".equals(activity.selectedSchoolView.getText().toString()) ||
                TextUtils.isEmpty(activity.schoolCode));
    }

    public static void showSubmitSuccess(UserSchoolSetActivity activity, String name) {
        HeadImageDialogBuilder builder = activity.dialogHelper.createHeadImageDialog(activity);
        builder.title = "提交成功";
        // Back, outside touches and the second cancel flag are all turned off, so the dialog
        // closes only through its button, whose handling goes to SchoolSetDialogListener.
        builder.cancelable = false;
        builder.canceledOnTouchOutside = false;
        builder.content = android.support.v4.media.TextHelper.c("感谢您的上报，你的学校将设定为\n其他（", name, "）");
        builder.cancelable2 = false;
        builder.buttonText = "我知道了";
        builder.image = activity.getResources().getDrawable(2131233651);
        builder.controller = new DialogImageLayoutCustomizer();
        builder.callback = new SchoolSetDialogListener(activity);
        builder.show();
    }


    public final DialogFactory dialogHelper = new DialogFactory();

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Any exception from cancel, including when no request was stored, is swallowed so
        // destruction completes.
        try {
            request.cancel();
        } catch (Exception localException) {
        }
    }

}
