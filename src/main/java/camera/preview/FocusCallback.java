package camera.preview;

/** Told when the preview starts focusing, at view point (x, y); autoFocus is true for a focus the device started itself. */
public interface FocusCallback {
    void onFocusStart(boolean autoFocus, float x, float y);
}
