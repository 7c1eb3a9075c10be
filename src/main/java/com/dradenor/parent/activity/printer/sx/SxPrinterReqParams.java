/*
 * Holds one section's id, name and question count as a bean that Gson fills from JSON, and its
 * static helper totals the question counts across a JSON array of such sections. The Robust
 * ChangeQuickRedirect field is what the PatchProxy check at the top of the helper reads.
 */
package com.dradenor.parent.activity.printer.sx;

import com.baidu.homework.common.utils.INoProguard;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.gson.GsonUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class SxPrinterReqParams implements INoProguard, Serializable {
	public static ChangeQuickRedirect changeQuickRedirect;
	private String sectionId;
	private int questionAmount;
	private String sectionName = "";

	public String getSectionId() {
		return sectionId;
	}

	public void setSectionId(String sectionId) {
		this.sectionId = sectionId;
	}

	public int getQuestionAmount() {
		return questionAmount;
	}

	public void setQuestionAmount(int questionAmount) {
		this.questionAmount = questionAmount;
	}

	public String getSectionName() {
		return sectionName;
	}

	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}

	/**
	 * Sums the question amounts of the sections in the given JSON list; when arr has two slots,
	 * it receives the section count and the total.
	 */
	public static int questionAmount(String json, int[] arr) {
		// When the proxy reports isSupported, its result is returned and the summing below does
		// not run.
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json, arr}, null, changeQuickRedirect,
				true, 36018, new Class[]{String.class, int[].class}, Integer.TYPE);
		if (proxy.isSupported) {
			return (Integer) proxy.result;
		} else {
			int count = 0;
			try {
				// A JSON that yields no list leaves beans null, so the method falls through and
				// returns 0.
				ArrayList<SxPrinterReqParams> beans = (ArrayList<SxPrinterReqParams>) GsonUtils.fromJsonSafe(json, new TypeToken<ArrayList<SxPrinterReqParams>>() {
				}.getType());
				if (beans != null) {
					for (SxPrinterReqParams bean : beans) {
						// A section whose JSON has no questionAmount adds 0, the int default. For
						// example, amounts 3 and 5 give a count of 8.
						count += bean.questionAmount;
					}
					// arr is read here even when the list is empty, so a null arr lands in the
					// catch below and the method returns 0. Otherwise the input with amounts 3 and
					// 5 fills arr with {2, 8}.
					if (arr.length == 2) {
						arr[0] = beans.size();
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
}
