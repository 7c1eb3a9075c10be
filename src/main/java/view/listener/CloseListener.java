package view.listener;

/**
 * Told how the AI search middle page closes: with a result (its type, text and the voice input's
 * duration in milliseconds) or by the close button.
 */
public interface CloseListener {
    void onResult(Integer type, String text, int durationMs);

    void onCloseClick();
}
