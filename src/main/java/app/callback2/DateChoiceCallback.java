/*
 * Callback interface that receives a single chosen Date.
 */
package app.callback2;

import java.util.Date;

public interface DateChoiceCallback {
    void onDateChosen(Date date);
}
