/*
 * Converts java.util.Date to and from JSON strings. The factory supplies a new adapter only when
 * the raw type is exactly Date. Each adapter holds three formats. Reading tries the default-locale
 * format, then the US format, then an ISO-8601 UTC pattern, and writing always uses the US format.
 * Both directions lock on the adapter because the DateFormat objects are shared and not
 * thread-safe.
 */
package app.json;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateTypeAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final <T> TypeAdapter<T> create(com.google.gson.Gson context, com.google.gson.reflect.TypeToken<T> type) {
            // Only Date itself matches; subclasses such as java.sql.Timestamp fall through to
            // null.
            if (type.getRawType() == Date.class) {
                return (TypeAdapter<T>) new DateTypeAdapter();
            }
            return null;
        }
    };
    public final DateFormat localDateFormat;
    public final DateFormat defaultDateFormat;
    public final SimpleDateFormat isoDateFormat;

    public DateTypeAdapter() {
        // Style 2 is DateFormat.MEDIUM for both the date and the time, here fixed to US
        // conventions so output does not vary with the device locale.
        this.localDateFormat = DateFormat.getDateTimeInstance(2, 2, Locale.US);
        this.defaultDateFormat = DateFormat.getDateTimeInstance(2, 2);
        // The trailing Z is a quoted literal, not a zone pattern, so the UTC time zone set next is
        // what makes parsed values correct.
        this.isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        isoDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public final Object read(com.google.gson.stream.JsonReader in) throws IOException {
        if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String s = in.nextString();
        // Parsing runs under the adapter's lock because the same DateFormat instances serve every
        // call.
        synchronized (this) {
            // The default-locale format is tried first, so in a US locale the first two attempts
            // behave alike.
            try {
                return defaultDateFormat.parse(s);
            } catch (ParseException e) {
                try {
                    return localDateFormat.parse(s);
                } catch (ParseException localEx) {
                    try {
                        return isoDateFormat.parse(s);
                    } catch (ParseException isoEx) {
                        // The error is raised only after all three formats fail, and it carries
                        // the text and the ISO parser's exception.
                        throw new com.google.gson.JsonSyntaxException(s, isoEx);
                    }
                }
            }
        }
    }

    @Override
    public final void write(com.google.gson.stream.JsonWriter out, Object value) throws IOException {
        Date date = (Date) value;
        synchronized (this) {
            if (date == null) {
                out.nullValue();
            } else {
                // Output uses the US medium format, which the second parser in read accepts, so
                // written dates read back.
                out.value(this.localDateFormat.format(date));
            }
        }
    }
}
