/*
 * Holds one log entry as six string fields and turns it into a compact JSON object whose keys are
 * position digits. Equality and hashing look only at category, subCategory and extra. Two records
 * that differ only in pageId, source or reference are therefore equal and hash alike, so they
 * collapse together in hash-based collections.
 */
package app.logging;

import android.text.TextUtils;

import org.json.JSONObject;

public final class LogRecord {
    public String pageId;
    public String extra;
    public String source;
    public String category;
    public String subCategory;
    public String reference;

    /**
     * Keys "0" to "4" always map to pageId, source, category, subCategory and extra in that order.
     * JSONObject.put with a null value removes the key, so null fields are simply absent from the
     * output. Key "5" is written only when reference is non-empty.
     */
    public static String toJson(LogRecord logRecord) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("0", logRecord.pageId);
            jSONObject.put("1", logRecord.source);
            jSONObject.put("2", logRecord.category);
            jSONObject.put("3", logRecord.subCategory);
            jSONObject.put("4", logRecord.extra);
            if (!TextUtils.isEmpty(logRecord.reference)) {
                jSONObject.put("5", logRecord.reference);
            }
        } catch (Throwable ignored) {
            // Serialization errors are ignored; whatever was written is returned.
        }
        return jSONObject.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || LogRecord.class != obj.getClass()) {
            return false;
        }
        LogRecord logRecord = (LogRecord) obj;
        String str = this.category;
        if (str == null) {
            if (logRecord.category != null) {
                return false;
            }
        } else if (!str.equals(logRecord.category)) {
            return false;
        }
        String str2 = this.subCategory;
        if (str2 == null) {
            if (logRecord.subCategory != null) {
                return false;
            }
        } else if (!str2.equals(logRecord.subCategory)) {
            return false;
        }
        String str3 = this.extra;
        if (str3 == null) {
            if (logRecord.extra != null) {
                return false;
            }
        } else if (!str3.equals(logRecord.extra)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        String str = this.category;
        // Uses the same 31-multiplier scheme as Objects.hash over the three compared fields,
        // counting null as 0. With all three null: (31+0)*31 = 961, then (961+0)*31 = 29791, plus
        // 0 gives 29791.
        int hashCode = (31 + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.subCategory;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.extra;
        if (str3 != null) {
            i = str3.hashCode();
        }
        return hashCode2 + i;
    }
}
