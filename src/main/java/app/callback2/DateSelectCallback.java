/*
 * Callback interface that receives a single selected Date.
 */
package app.callback2;

import java.util.Date;

public interface DateSelectCallback {
    void onDateSelected(Date date);
}
