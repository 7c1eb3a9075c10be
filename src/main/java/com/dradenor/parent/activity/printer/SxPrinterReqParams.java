package com.dradenor.parent.activity.printer;

import com.baidu.homework.common.utils.INoProguard;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.gson.GsonUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Section entry parsed from JSON in questionAmount, which sums the questionAmount field of every
 * entry.
 */
public class SxPrinterReqParams implements Serializable, INoProguard {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String sectionId;
    private String sectionName = "";
    private int questionAmount; //题目数量

    public int getQuestionAmount() {
        return questionAmount;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setQuestionAmount(int questionAmount) {
        this.questionAmount = questionAmount;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    // Sums the question amounts of the sections in the JSON; when arr has two slots it also receives the section count and the sum
    public static int questionAmount(String sectionJson, int[] arr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sectionJson, arr}, null, changeQuickRedirect, true, 50211, new Class[]{String.class, int[].class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        try {
            ArrayList<SxPrinterReqParams> list = (ArrayList<SxPrinterReqParams>) GsonUtils.fromJsonSafe(sectionJson, new TypeToken<ArrayList<SxPrinterReqParams>>() {
            }.getType());
            // A null parse result returns 0 and leaves arr untouched.
            if (list != null) {
                int count = 0;
                for (SxPrinterReqParams item : list) {
                    // Example: amounts 3 and 5 give 8, and a two-slot arr becomes {2, 8}.
                    count += item.questionAmount;
                }
                // Any other length leaves arr as it is. A null arr is skipped and the sum is
                // still returned.
                if (arr != null && arr.length == 2) {
                    arr[0] = list.size();
                    arr[1] = count;
                }
                return count;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
