package app.json;

import com.google.jtm.u_2;
import com.google.jtm.v_2;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateTypeAdapter extends u_2 {
    public static final v_2 FACTORY = new v_2() {
        @Override
        public final <T> u_2<T> a(com.google.jtm.e context, com.google.jtm.reflect.a_2<T> type) {
            if (type.getRawType() == Date.class) {
                return (u_2<T>) new DateTypeAdapter();
            }
            return null;
        }
    };
    public final DateFormat localDateFormat;
    public final DateFormat defaultDateFormat;
    public final SimpleDateFormat isoDateFormat;

    /**
     * Three formats are tried when reading, but only localDateFormat, the US-locale one, is used
     * for writing.
     */
    public DateTypeAdapter() {
        this.localDateFormat = DateFormat.getDateTimeInstance(2, 2, Locale.US);
        this.defaultDateFormat = DateFormat.getDateTimeInstance(2, 2);
        this.isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        // The pattern has a literal Z, so the zone must be set to UTC explicitly or local time
        // would be assumed.
        isoDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public final Object a(cn.a_2 in) throws IOException {
        if (in.T() == cn.b_2.NULL) {
            in.P();
            return null;
        }
        String s = in.R();
        // DateFormat instances are not thread-safe, so parsing and formatting share the adapter's
        // lock.
        synchronized (this) {
            try {
                // Order matters: the default-locale format first, then US locale, then the UTC ISO
                // pattern; the first success wins.
                return defaultDateFormat.parse(s);
            } catch (ParseException e) {
                try {
                    return localDateFormat.parse(s);
                } catch (ParseException localEx) {
                    try {
                        return isoDateFormat.parse(s);
                    } catch (ParseException isoEx) {
                        // Only the ISO parse failure is kept as the cause; the earlier two are
                        // dropped.
                        throw new com.google.jtm.r(s, isoEx);
                    }
                }
            }
        }
    }

    @Override
    public final void b(cn.c_2 out, Object value) throws IOException {
        Date date = (Date) value;
        synchronized (this) {
            if (date == null) {
                out.E();
            } else {
                out.K(this.localDateFormat.format(date));
            }
        }
    }
}
