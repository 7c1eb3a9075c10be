/*
 * Turns printer JSON replies into SDK device objects. parseTpInfo reads the TPInfo object into one
 * TPInfo, and parseSizeInfos reads the TPSizeInfo array into a list of TPSizeInfo. Both catch
 * every exception and print its stack trace, so malformed input never propagates. After a failure,
 * parseTpInfo returns null, while parseSizeInfos returns whatever it collected before the failure.
 */
package com.lanlavo.libprinter.printer.device.json;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlavo.sdk.device.TPInfo;
import com.lanlavo.sdk.device.TPSizeInfo;

import auth.util.AuthHelper;

import java.util.ArrayList;
import java.util.List;

public class PrinterJsonParser {


    /**
     * Returns null for null or empty input, for a missing TPInfo key, and on any parse failure;
     * otherwise it returns a TPInfo with defaults for absent fields.
     */
    public static TPInfo parseTpInfo(String json) {
        AuthHelper.logEnter();
        if (!TextUtils.isEmpty(json)) {
            try {
                JsonObject rootObject = JsonParser.parseString(json).getAsJsonObject();
                if (rootObject != null) {
                    JsonElement infoElement = rootObject.get("TPInfo");
                    if (infoElement != null) {
                        JsonObject infoObject = infoElement.getAsJsonObject();
                        if (infoObject != null && infoObject.isJsonObject()) {
                            JsonElement nfcTagElement = infoObject.get("TPNfcTagSupport");
                            // Absent numeric keys default to 0. A key holding JSON null yields
                            // JsonNull, whose getAsInt throws, so the whole call returns null.
                            // Example: {"TPInfo":{"TPCurrentSize":2,"TPColorSupport":[1,3]}} gives
                            // size 2, colours [1,3] and 0 for the rest.
                            int nfcTagSupport = nfcTagElement != null ? nfcTagElement.getAsInt() : 0;
                            JsonElement labelPrinterElement = infoObject.get("TPLabelPrinter");
                            int labelPrinter = labelPrinterElement != null ? labelPrinterElement.getAsInt() : 0;
                            // Starts empty, so a missing TPColorSupport key gives a zero-length
                            // array rather than null.
                            int[] colorSupport = new int[0];
                            JsonElement colorSupportElement = infoObject.get("TPColorSupport");
                            if (colorSupportElement != null) {
                                colorSupport = new Gson().fromJson(colorSupportElement.getAsJsonArray(), int[].class);
                            }
                            JsonElement currentSizeElement = infoObject.get("TPCurrentSize");
                            int currentSize = currentSizeElement != null ? currentSizeElement.getAsInt() : 0;
                            JsonElement paperTypeElement = infoObject.get("PaperType");
                            int paperType = paperTypeElement != null ? paperTypeElement.getAsInt() : 0;
                            TPInfo tpInfo = new TPInfo();
                            tpInfo.setTpNfcTagSupport(nfcTagSupport);
                            tpInfo.setTpLabelPrinter(labelPrinter);
                            tpInfo.setTpColorSupport(colorSupport);
                            tpInfo.setTpCurrentSize(currentSize);
                            tpInfo.setPaperType(paperType);
                            return tpInfo;
                        }
                    }
                }
                return null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Always returns a list, which is empty when the input lacks TPSizeInfo or cannot be parsed at
     * all.
     */
    public static List<TPSizeInfo> parseSizeInfos(String json) {
        AuthHelper.logEnter();
        ArrayList<TPSizeInfo> sizeInfos = new ArrayList<>();
        try {
            JsonElement rootElement = JsonParser.parseString(json);
            if (rootElement == null) {
                return sizeInfos;
            }
            JsonObject rootObject = rootElement.getAsJsonObject();
            if (rootObject == null) {
                return sizeInfos;
            }
            JsonElement sizeInfoElement = rootObject.get("TPSizeInfo");
            if (sizeInfoElement != null) {
                JsonArray sizeInfoArray = sizeInfoElement.getAsJsonArray();
                for (int i = 0; i < sizeInfoArray.size(); i++) {
                    JsonElement itemElement = sizeInfoArray.get(i);
                    // JSON null entries are skipped, while a non-object entry throws and ends the
                    // loop.
                    if (itemElement == null || itemElement.isJsonNull()) {
                        continue;
                    }
                    JsonObject itemObject = itemElement.getAsJsonObject();
                    if (itemObject == null) {
                        continue;
                    }
                    // Each entry needs all three keys. A missing key makes get return null, and
                    // the resulting exception ends parsing, keeping only the entries added before
                    // it.
                    String paperWidth = itemObject.get("PaperWidth").getAsString();
                    String hotSpot = itemObject.get("HotSpot").getAsString();
                    String offsetStart = itemObject.get("OffsetStart").getAsString();
                    TPSizeInfo sizeInfo = new TPSizeInfo();
                    // Values are read as strings and then parsed, so "58" and 58 are both
                    // accepted, while 58.5 or text throws and stops the loop. Example:
                    // [{"PaperWidth":"58","HotSpot":"8","OffsetStart":"0"},null] yields one entry.
                    sizeInfo.setPaperWidth(Integer.parseInt(paperWidth));
                    sizeInfo.setHotSpot(Integer.parseInt(hotSpot));
                    sizeInfo.setOffsetStart(Integer.parseInt(offsetStart));
                    sizeInfos.add(sizeInfo);
                }
            }
            return sizeInfos;
        } catch (Exception e) {
            e.printStackTrace();
            return sizeInfos;
        }
    }
}
