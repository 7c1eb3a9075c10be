package oauth;

public final class ReloadRunnable implements Runnable {
    public final ReloadClickListener host;

    public ReloadRunnable(ReloadClickListener listener) {
        this.host = listener;
    }

    @Override
    public final void run() {
        final ReloadClickListener listener = this.host;
        listener.view.setVisibility(4);
        listener.activity.f0.reload();
    }
}
