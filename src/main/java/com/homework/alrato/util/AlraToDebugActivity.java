/*
 * Builds a debug screen in code: a radio group listing "all" plus each ad network id from the
 * current strategy config, and a text field with a save button for the test app id. Both controls
 * start from stored preference values. Changes are handed to AdnCheckListener and
 * MultiActionClickListener, which receive the id map and the input field.
 */
package com.homework.alrato.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.feature.home.pages.feed.list.holder.MultiActionClickListener;
import com.homework.alrato.model.AdStrategyModel;
import com.homework.alrato.strategy.AlraToStrategyConfig;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.LinkedHashMap;

/**
 * The aggregator's test page (debug menu): picks the ad network to test ("all" or one adn of the
 * strategy config; AdnCheckListener stores it) and sets the test app id (MultiActionClickListener
 * case 1 stores it).
 */
public class AlraToDebugActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public ChangeQuickRedirect changeQuickRedirect;

        public static void start(Context context) {
            context.startActivity(new Intent(context, AlraToDebugActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        // Insertion order puts "all" first and the networks in config order. Each value is a
        // generated view id, so the listener can map a checked id back to its name.
        LinkedHashMap<String, Integer> adnCodeMap = new LinkedHashMap<>();
        adnCodeMap.put("all", View.generateViewId());
        AdStrategyModel model = AlraToStrategyConfig.getInstance().getModel();
        if (model != null && model.adnList != null) {
            for (AdStrategyModel.AdnModel adn : model.adnList) {
                // Null ids are skipped, and so are repeats, including a network named "all". Each
                // name therefore gets exactly one button.
                if (adn.adnId != null && !adnCodeMap.containsKey(adn.adnId)) {
                    adnCodeMap.put(adn.adnId, View.generateViewId());
                }
            }
        }
        RadioGroup adnGroup = new RadioGroup(this);
        String selected = PreferenceHelper.getString(AlraToTestPreference.FAST_AD_ADN_ID);
        for (java.util.Map.Entry<String, Integer> entry : adnCodeMap.entrySet()) {
            RadioButton button = new RadioButton(this);
            button.setId(entry.getValue());
            button.setText(entry.getKey());
            adnGroup.addView(button);
            // If the stored id matches no name (for example a network no longer in the config), no
            // button starts checked.
            if (entry.getKey().equals(selected)) {
                adnGroup.check(entry.getValue());
            }
        }
        // The listener is attached after the initial check, so restoring the saved choice does not
        // fire it.
        adnGroup.setOnCheckedChangeListener(new AdnCheckListener(adnCodeMap));
        root.addView(adnGroup);

        EditText appIdInput = new EditText(this);
        appIdInput.setHint("app id");
        appIdInput.setText(PreferenceHelper.getString(AlraToTestPreference.FAST_AD_APP_ID));
        root.addView(appIdInput);
        Button save = new Button(this);
        save.setText("保存");
        // The listener is given the field itself, so it reads the text when clicked rather than
        // now.
        save.setOnClickListener(new MultiActionClickListener(1, this, appIdInput));
        root.addView(save);
        setContentView(root);
    }
}
