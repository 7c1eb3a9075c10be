/*
 * Runs on the notifier's handler thread and passes a verified firmware's version and message to
 * the listener's onNewFirmwareFound.
 */
package app.printer.firmware;

public final class FirmwareFoundPoster implements Runnable {
    public final FirmwareNotifier notifier;
    public final String version;
    public final String message;

    public FirmwareFoundPoster(FirmwareNotifier notifier, String version, String message) {
        this.notifier = notifier;
        this.version = version;
        this.message = message;
    }

    @Override
    public final void run() {
        notifier.presenterCallback.onNewFirmwareFound(version, message);
    }
}
