/*
 * Radio-group listener that records which ad network was picked. It searches the map of adn id to
 * radio button id for the checked button and writes the matching adn id to preferences.
 */
package com.homework.alrato.util;

import android.widget.RadioGroup;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AdnCheckListener implements RadioGroup.OnCheckedChangeListener {

    /**
     * Keys are adn ids and values are radio button ids; the LinkedHashMap keeps insertion order,
     * which decides which key is written last.
     */
    public final LinkedHashMap<String, Integer> adnCodeMap;

    public AdnCheckListener(LinkedHashMap<String, Integer> adnCodeMap) {
        this.adnCodeMap = adnCodeMap;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        ChangeQuickRedirect changeQuickRedirect = AlraToDebugActivity.changeQuickRedirect;
        LinkedHashMap<String, Integer> adnCodeMap = this.adnCodeMap;
        // Uses the debug activity's patch hook rather than one of its own.
        if (PatchProxy.proxy(new Object[]{adnCodeMap, radioGroup, new Integer(checkedId)}, null, changeQuickRedirect, true, 30385,
                new Class[]{Map.class, RadioGroup.class, int.class}, void.class).isSupported) {
            return;
        }
        // store the adn id whose radio button was checked
        for (Map.Entry<String, Integer> entry : adnCodeMap.entrySet()) {
            // If no value matches, nothing is stored; if several keys share the id, each is
            // written and the last in map order remains. A null value throws on unboxing.
            if (checkedId == entry.getValue().intValue()) {
                PreferenceHelper.setString(AlraToTestPreference.FAST_AD_ADN_ID, entry.getKey());
            }
        }
    }
}
