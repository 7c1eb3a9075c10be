/*
 * Models a device's identity, status and print geometry. Identity and status fields are mostly
 * stored as given and read back with defaults: density 75, a placeholder serial, "0.0.0" version,
 * and a name-derived type. The geometry fields are linked through setter chains. For protocol 0 or
 * 1, setDevType sets a model print width and a one-entry supported-width list, which
 * setDevSupportPaperWidthList passes on to setDevPaperWidth. setDevPaperWidth then recomputes the
 * print width in dots from the DPI, hot spot and TPSizeInfo list, and setTpInfo copies NFC,
 * gray-scale, gray rank, current size and paper type out of a TPInfo. Because each step reads
 * fields set earlier, call order matters: protocol before type, and DPI, hot spot and size list
 * before the paper width.
 */
package com.lanlavo.sdk.device;

import android.text.TextUtils;

import packet.PrinterProtocol;

import player.session.TimeHelper;

import auth.util.AuthHelper;

import com.lanlavo.sdk.api.entity.base.BaseEntity;
import com.lanlavo.sdk.api.entity.model.m.printpaper.PaperCheckResponse;

import java.util.Arrays;
import java.util.List;

public class DeviceInfo extends BaseEntity {
    /**
     * Category codes compared against devCategory by isA4Printer, isCloudDevice and the other
     * category checks; an unset category of 0 matches none of them.
     */
    public static final int CATEGORY_A4PRINTER = 4;
    public static final int CATEGORY_CLOUDBOX = 2;
    public static final int CATEGORY_EYE_PROTECTOR = 5;
    public static final int CATEGORY_STUDYCARD = 6;
    public static final int CATEGORY_THERMAL = 1;
    public static final int CATEGORY_WORDCARD = 3;
    /**
     * Paper kinds for paperRollType, which starts as PAPER_ROLL; setTpInfo switches it to
     * PAPER_CARD when the TPInfo paper type is 2.
     */
    public static final int PAPER_CARD = 5;
    public static final int PAPER_FILM = 4;
    public static final int PAPER_FOLD = 2;
    public static final int PAPER_LABEL = 3;
    public static final int PAPER_ROLL = 1;
    public static final int PAPER_UNKNOWN = 0;
    private int devBattery;
    private float devBatteryVoltage;
    private int devCategory;
    private String devChipUuid;
    private int devDensity;
    private int devMaxCache;
    private int devMaxLen;
    /**
     * devPaperWidth is the width last passed to setDevPaperWidth; devPrintWidth is the width in
     * dots derived from it together with the DPI, hot spot and size list.
     */
    private int devPaperWidth;
    private int devPowerDownTime;
    private int devPrintDpi;
    private int devPrintHotSpot;
    private int devPrintWidth;
    /**
     * Written only by setTpInfo, from entry 5 of the TPInfo colour-support array; there is no
     * setter.
     */
    private int grayRank;
    private boolean isSupportGrayScale;
    private boolean isSupportNfcTag;
    /**
     * Set from the matching TPSizeInfo inside setDevPaperWidth, or directly through
     * setOffsetStart.
     */
    private int offsetStart;
    private PaperCheckResponse paperCheckResponse;
    private String paperSN;
    private String protocolVersion;
    private float remainingMileage;
    private TPInfo tpInfo;
    private List<TPSizeInfo> tpSizeInfoList;
    private String devName = "";
    private String dateTime = "";
    private int protocol = 0;
    private String devAlias = "";
    private String devMacAddress = "";
    private String devGuid = "";
    private String devVersion = "";
    private String devSN = "";

    private String devType = "";
    private String devCountryName = "";
    private String devBtModel = "";
    private String devBtVersion = "";
    private int[] devSupportPaperWidthList;
    private int paperRollType = 1;

    /**
     * dateTime is stamped once, at construction, by TimeHelper.formatNow with the given pattern;
     * it has no getter and only shows in toString.
     */
    public DeviceInfo(String str, String str2) {
        this.devName = str;
        this.devMacAddress = str2;
        this.dateTime = TimeHelper.formatNow("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Unlike BaseDeviceInfo, there is no fallback to the name, so an unset alias reads as the
     * empty string.
     */
    public String getDevAlias() {
        return this.devAlias;
    }

    /**
     * Readings of 95 or more are reported as 100; 94 is returned unchanged.
     */
    public int getDevBattery() {
        int i = this.devBattery;
        return i >= 95 ? 100 : i;
    }

    public float getDevBatteryVoltage() {
        return this.devBatteryVoltage;
    }

    public String getDevBtModel() {
        return this.devBtModel;
    }

    public String getDevBtVersion() {
        return this.devBtVersion;
    }

    public int getDevCategory() {
        return this.devCategory;
    }

    public String getDevChipUuid() {
        return this.devChipUuid;
    }

    public String getDevCountryName() {
        return this.devCountryName;
    }

    /**
     * A density of 0 means none was set, and it reads as 75; any other value is returned as
     * stored.
     */
    public int getDevDensity() {
        return this.devDensity == 0 ? 75 : this.devDensity;
    }

    public String getDevGuid() {
        return this.devGuid;
    }

    public String getDevMacAddress() {
        return this.devMacAddress;
    }

    public int getDevMaxCache() {
        return this.devMaxCache;
    }

    public int getDevMaxLen() {
        return this.devMaxLen;
    }

    public String getDevName() {
        // For names containing "Lanlavo_C2" with at least three "_" parts, the last "_" suffix is
        // dropped. "Lanlavo_C2_AB12" reads as "Lanlavo_C2", while "Lanlavo_C2" itself is
        // unchanged.
        return (TextUtils.isEmpty(this.devName) || !this.devName.contains("Lanlavo_C2") || this.devName.split("_").length <= 2) ? this.devName : this.devName.substring(0, this.devName.lastIndexOf("_"));
    }

    public int getDevPaperWidth() {
        return this.devPaperWidth;
    }

    public int getDevPowerDownTime() {
        return this.devPowerDownTime;
    }

    /**
     * 0 reads as "Never"; other values are divided by 60 with integer division, so 300 gives "5
     * min(s)".
     */
    public String getDevPowerDownTimeStr() {
        if (this.devPowerDownTime == 0) {
            return "Never";
        }
        return (this.devPowerDownTime / 60) + " min(s)";
    }

    public int getDevPrintDpi() {
        return this.devPrintDpi;
    }

    public int getDevPrintHotSpot() {
        return this.devPrintHotSpot;
    }

    public int getDevPrintWidth() {
        return this.devPrintWidth;
    }

    /**
     * A null or empty serial is replaced by a fixed run of X characters, so callers never get
     * blank text; toString still prints the raw field.
     */
    public String getDevSN() {
        return TextUtils.isEmpty(this.devSN) ? "XXXXXXXXXXXX" : this.devSN;
    }

    /**
     * Returns the stored array itself, so a caller's changes to its entries show up here too.
     */
    public int[] getDevSupportPaperWidthList() {
        return this.devSupportPaperWidthList;
    }

    /**
     * The fallback maps the shortened name from getDevName, so "Lanlavo_C2_AB12" is looked up as
     * "Lanlavo_C2". Unlike BaseDeviceInfo, a stored type is returned without upper-casing.
     */
    public String getDevType() {
        return TextUtils.isEmpty(this.devType) ? PrinterProtocol.mapDeviceName(getDevName()) : this.devType;
    }

    public String getDevVersion() {
        String devVersion = this.devVersion;
        return devVersion == null ? "0.0.0" : devVersion;
    }

    public int getGrayRank() {
        return this.grayRank;
    }

    public int getOffsetStart() {
        return this.offsetStart;
    }

    public PaperCheckResponse getPaperCheckResponse() {
        return this.paperCheckResponse;
    }

    public int getPaperRollType() {
        return this.paperRollType;
    }

    public String getPaperSN() {
        return this.paperSN;
    }

    public int getProtocol() {
        return this.protocol;
    }

    public String getProtocolVersion() {
        return this.protocolVersion;
    }

    public float getRemainingMileage() {
        return this.remainingMileage;
    }

    public TPInfo getTpInfo() {
        return this.tpInfo;
    }

    public List<TPSizeInfo> getTpSizeInfoList() {
        return this.tpSizeInfoList;
    }

    public boolean isA4Printer() {
        return this.devCategory == 4;
    }

    public boolean isCloudDevice() {
        return this.devCategory == 2;
    }

    public boolean isEyeProtector() {
        return this.devCategory == 5;
    }

    public boolean isSupportGrayScale() {
        return this.isSupportGrayScale;
    }

    public boolean isSupportNfcTag() {
        return this.isSupportNfcTag;
    }

    public boolean isThermalPrinter() {
        return this.devCategory == 1;
    }

    public boolean isWordCard() {
        return this.devCategory == 3;
    }

    /**
     * Throws NullPointerException on null; surrounding whitespace is dropped.
     */
    public void setDevAlias(String str) {
        this.devAlias = str.trim();
    }

    public void setDevBattery(int i) {
        this.devBattery = i;
    }

    public void setDevBatteryVoltage(float f) {
        this.devBatteryVoltage = f;
    }

    public void setDevBtModel(String str) {
        this.devBtModel = str;
    }

    public void setDevBtVersion(String str) {
        this.devBtVersion = str;
    }

    public void setDevCategory(int i) {
        this.devCategory = i;
    }

    public void setDevChipUuid(String str) {
        this.devChipUuid = str;
    }

    public void setDevCountryName(String str) {
        this.devCountryName = str;
    }

    public void setDevDensity(int i) {
        this.devDensity = i;
    }

    public void setDevGuid(String str) {
        this.devGuid = str;
    }

    public void setDevMacAddress(String str) {
        this.devMacAddress = str;
    }

    public void setDevMaxCache(int i) {
        this.devMaxCache = i;
    }

    public void setDevMaxLen(int i) {
        this.devMaxLen = i;
    }

    public void setDevName(String str) {
        this.devName = str;
    }

    /**
     * Picks devPrintWidth in three layers, each able to override the one before: a base rule, then
     * the C1S table, then any TPSizeInfo entry for this width. Widths or DPIs that no rule covers
     * leave the previous print width in place. Example: a C1S at 300 dpi with supported widths
     * {57, 80} and no size list, given 80, ends at 864 dots.
     */
    public void setDevPaperWidth(int i) {
        int i2;
        this.devPaperWidth = i;
        // With no list or a single supported width, only a nonzero hot spot replaces the print
        // width; a hot spot of 0 keeps whatever setDevType set.
        if (getDevSupportPaperWidthList() == null || getDevSupportPaperWidthList().length <= 1) {
            i2 = this.devPrintHotSpot;
            if (i2 != 0) {
                setDevPrintWidth(i2);
            }
        } else if (TextUtils.equals("C1S", this.devType)) {
            // Width 57 gives 384 dots at 200 dpi and 576 at 300 dpi; other DPIs leave the print
            // width unchanged.
            if (i == 57) {
                int i3 = this.devPrintDpi;
                if (i3 == 200) {
                    setDevPrintWidth(384);
                } else if (i3 == 300) {
                    setDevPrintWidth(576);
                }
            } else if (i != 79 && i != 80) {
                switch (i) {
                    case 110:
                    case 111:
                    case 112:
                        // Widths 110 to 112 are set to 1248 dots only at 300 dpi; at other DPIs
                        // the print width is left unchanged.
                        if (this.devPrintDpi == 300) {
                            setDevPrintWidth(1248);
                            break;
                        }
                        break;
                }
            } else {
                // Widths 79 and 80 give 576 dots at 200 dpi and 864 at 300 dpi.
                int i4 = this.devPrintDpi;
                if (i4 == 200) {
                    setDevPrintWidth(576);
                } else if (i4 == 300) {
                    setDevPrintWidth(864);
                }
            }
        } else {
            i2 = this.devPrintHotSpot;
            if (i2 != 0) {
                setDevPrintWidth(i2);
            }
        }
        // Every entry whose PaperWidth equals the new width is applied, with no early exit, so
        // when duplicates exist the last match sets the offset and the print width. A matching
        // entry with HotSpot 0 still sets the offset but keeps the print width.
        List<TPSizeInfo> list = this.tpSizeInfoList;
        if (list != null) {
            for (int i5 = 0; i5 < list.size(); i5++) {
                TPSizeInfo tPSizeInfo = list.get(i5);
                if (tPSizeInfo != null && i == tPSizeInfo.getPaperWidth()) {
                    setOffsetStart(tPSizeInfo.getOffsetStart());
                    if (tPSizeInfo.getHotSpot() != 0) {
                        setDevPrintWidth(tPSizeInfo.getHotSpot());
                    }
                }
            }
        }
        AuthHelper.logFlush();
    }

    public void setDevPowerDownTime(int i) {
        this.devPowerDownTime = i;
    }

    public void setDevPrintDpi(int i) {
        this.devPrintDpi = i;
    }

    public void setDevPrintHotSpot(int i) {
        this.devPrintHotSpot = i;
    }

    public void setDevPrintWidth(int i) {
        this.devPrintWidth = i;
    }

    public void setDevSN(String str) {
        this.devSN = str;
    }

    /**
     * Throws NullPointerException on null. A one-entry list is applied at once through
     * setDevPaperWidth; longer lists are only stored, and a width must then be chosen separately.
     */
    public void setDevSupportPaperWidthList(int[] iArr) {
        this.devSupportPaperWidthList = iArr;
        if (iArr.length == 1) {
            setDevPaperWidth(iArr[0]);
        }
    }

    /**
     * Only "P3-MAX" is renamed when stored; the switches below use the argument as passed, not the
     * stored devType. A null argument throws NullPointerException in the string switch.
     */
    public void setDevType(String str) {
        int c;
        int i = 1;
        if ("P3-MAX".equals(str)) {
            this.devType = "P3-Max";
        } else {
            this.devType = str;
        }
        int i2 = this.protocol;
        // The derived width and paper list are set only for protocol 0 or 1, so setProtocol has to
        // run first; other protocols store the type alone.
        if (i2 == 0 || i2 == 1) {
            switch (str) {
                case "P3 Pro":
                    c = 0;
                    break;
                case "C1":
                    c = 1;
                    break;
                case "D1":
                    c = 2;
                    break;
                case "P1":
                    c = 3;
                    break;
                case "P2":
                    c = 4;
                    break;
                case "P3":
                    c = 5;
                    break;
                case "T1":
                    c = 6;
                    break;
                case "C1M":
                    c = 7;
                    break;
                case "BS1":
                    c = 8;
                    break;
                case "P1L":
                    c = 9;
                    break;
                case "P1S":
                    c = 10;
                    break;
                case "P2L":
                    c = 11;
                    break;
                case "P2S":
                    c = 12;
                    break;
                case "Inksi":
                    c = 13;
                    break;
                default:
                    c = -1;
                    break;
            }
            // Print width in dots for each known model
            switch (c) {
                case 0:
                case 5:
                    i = 864;
                    break;
                case 1:
                case 7:
                    i = 1248;
                    break;
                case 2:
                case 3:
                case 9:
                case 10:
                case 11:
                    i = 384;
                    break;
                case 4:
                case 8:
                case 12:
                    i = 576;
                    break;
                case 6:
                    i = 64;
                    break;
                case 13:
                    i = 552;
                    break;
                default:
                    i = 0;
                    break;
            }
            // Any model outside the table gets 0 here. The value is provisional, because the
            // setDevSupportPaperWidthList call below reaches setDevPaperWidth, where a nonzero hot
            // spot or size entry replaces it.
            setDevPrintWidth(i);
            // Model codes 81 and 89 give 15, 83 gives 110, 87 and 88 give 210, and 85 and 86 keep
            // the initial 79. Every other code falls to the default of 57.
            int modelCode = PrinterProtocol.getModelCode(str);
            float f = 79.0f;
            switch (modelCode) {
                case 81:
                case 89:
                    f = 15.0f;
                    break;
                case 83:
                    f = 110.0f;
                    break;
                case 87:
                case 88:
                    f = 210.0f;
                    break;
                default:
                    f = 57.0f;
                    break;
                case 85:
                case 86:
                    break;
            }
            // A one-element list, so setDevSupportPaperWidthList immediately selects that width.
            // Example: "C1" with protocol 0, hot spot 0 and no size list ends with a print width
            // of 1248.
            setDevSupportPaperWidthList(new int[]{(int) f});
        }
    }

    /**
     * In this class the "P1" default goes through setDevType, so with protocol 0 or 1 it also sets
     * a 384-dot print width and the paper-width list.
     */
    public void setDevVersion(String str) {
        this.devVersion = str;
        if (TextUtils.equals("MiaoMiaoJi", this.devName) && TextUtils.isEmpty(this.devType)) {
            setDevType("P1");
        }
    }

    public void setOffsetStart(int i) {
        this.offsetStart = i;
    }

    public void setPaperCheckResponse(PaperCheckResponse paperCheckResponse2) {
        this.paperCheckResponse = paperCheckResponse2;
    }

    public void setPaperRollType(int i) {
        this.paperRollType = i;
    }

    public void setPaperSN(String str) {
        this.paperSN = str;
    }

    public void setProtocol(int i) {
        this.protocol = i;
    }

    public void setProtocolVersion(String str) {
        this.protocolVersion = str;
    }

    public void setRemainingMileage(float f) {
        this.remainingMileage = f;
    }

    public void setSupportGrayScale(boolean z) {
        this.isSupportGrayScale = z;
    }

    public void setSupportNfcTag(boolean z) {
        this.isSupportNfcTag = z;
    }

    /**
     * A null TPInfo is stored but leaves all derived fields untouched. For a non-null one, each
     * value below is copied only when present, so short arrays or a zero current size keep earlier
     * settings.
     */
    public void setTpInfo(TPInfo tPInfo) {
        this.tpInfo = tPInfo;
        if (tPInfo != null) {
            // Only a raw value of exactly 1 enables NFC support.
            setSupportNfcTag(tPInfo.isTpNfcTagSupport());
            int[] tpColorSupport = tPInfo.getTpColorSupport();
            if (tpColorSupport != null) {
                // Entry 4 at 1 or above enables gray scale; arrays shorter than 5 leave the flag
                // as it was.
                if (tpColorSupport.length >= 5) {
                    setSupportGrayScale(tpColorSupport[4] >= 1);
                }
                if (tpColorSupport.length >= 6) {
                    int i = tpColorSupport[5];
                    // getDevType may come from the name mapping here, so a device with no type set
                    // can still match "C2". For "C2", a gray rank of 6 is widened to 16.
                    if (TextUtils.equals("C2", getDevType()) && i == 6) {
                        i = 16;
                    }
                    this.grayRank = i;
                    AuthHelper.logEnter();
                }
            }
            int tpCurrentSize = tPInfo.getTpCurrentSize();
            // A current size of 0 means none, so the paper width and print width keep their
            // values.
            if (tpCurrentSize != 0) {
                setDevPaperWidth(tpCurrentSize);
                AuthHelper.logFlush();
            }
            // Paper type 2 selects PAPER_CARD; any other type leaves paperRollType unchanged
            // rather than resetting it to PAPER_ROLL.
            if (tPInfo.getPaperType() == 2) {
                setPaperRollType(5);
            }
        }
    }

    public void setTpSizeInfoList(List<TPSizeInfo> list) {
        this.tpSizeInfoList = list;
    }

    /**
     * Prints raw fields, not getter results, and labels the gray-scale flag "isSupportScalePrint".
     */
    @Override
    public String toString() {
        return "DeviceInfo{dateTime='" + this.dateTime + "', protocol=" + this.protocol + ", protocolVersion='" + this.protocolVersion + "', tpInfo=" + this.tpInfo + ", devName='" + this.devName + "', devAlias='" + this.devAlias + "', devMacAddress='" + this.devMacAddress + "', devGuid='" + this.devGuid + "', devVersion='" + this.devVersion + "', devSN='" + this.devSN + "', devDensity=" + this.devDensity + ", devBattery=" + this.devBattery + ", devPowerDownTime=" + this.devPowerDownTime + ", devType='" + this.devType + "', devCountryName='" + this.devCountryName + "', devBtModel='" + this.devBtModel + "', devBtVersion='" + this.devBtVersion + "', devSupportPaperWidth=" + Arrays.toString(this.devSupportPaperWidthList) + ", devPaperWidth=" + this.devPaperWidth + ", devPrintWidth=" + this.devPrintWidth + ", devPrintHotSpot=" + this.devPrintHotSpot + ", devPrintDpi=" + this.devPrintDpi + ", devMaxLen=" + this.devMaxLen + ", devMaxCache=" + this.devMaxCache + ", tpSizeInfoList=" + this.tpSizeInfoList + ", offsetStart=" + this.offsetStart + ", remainingMileage=" + this.remainingMileage + ", devCategory=" + this.devCategory + ", devChipUuid='" + this.devChipUuid + "', paperSN='" + this.paperSN + "', paperCheckResponse=" + this.paperCheckResponse + ", paperRollType=" + this.paperRollType + ", isSupportScalePrint=" + this.isSupportGrayScale + '}';
    }
}
