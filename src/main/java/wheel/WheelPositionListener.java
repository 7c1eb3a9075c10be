package wheel;

import com.syronix.design.picker.contrarywind.listener.OnItemSelectedListener;

/** The wheel's item listener under its position name: a selected item reports its position. */
public interface WheelPositionListener extends OnItemSelectedListener {
    /**
     * Receives the new wheel position through the int named image.
     */
    void onPositionChanged(int image);

    @Override
    default void onItemSelected(int index) {
        onPositionChanged(index);
    }
}
