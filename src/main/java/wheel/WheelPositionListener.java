package wheel;

public interface WheelPositionListener {
    /**
     * Receives the new wheel position through the int named image.
     */
    void onPositionChanged(int image);
}
