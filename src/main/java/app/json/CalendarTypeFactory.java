/*
 * Gson factory that hands one shared calendar adapter to Gson for Calendar and GregorianCalendar.
 */
package app.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class CalendarTypeFactory implements TypeAdapterFactory {
    public final CalendarTypeAdapter calendarAdapter;

    public CalendarTypeFactory(CalendarTypeAdapter calendarAdapter) {
        this.calendarAdapter = calendarAdapter;
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class def = type.getRawType();
        // Only these two exact raw classes match. Other Calendar subclasses and every other type
        // get null, which tells Gson to ask its next factory.
        return def == Calendar.class || def == GregorianCalendar.class ? (TypeAdapter<T>) calendarAdapter : null;
    }

    @Override
    public final String toString() {
        return "Factory[type=" + Calendar.class.getName() + "+" + GregorianCalendar.class.getName() + ""
                + ",adapter=" + calendarAdapter + "]";
    }
}
