package datepicker;

/**
 * Told when the date picker's selection changes (a wheel scrolled, or the days re-ranged).
 */
public interface ChangeCallback {
    void onSelectionChanged();
}
