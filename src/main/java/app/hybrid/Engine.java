package app.hybrid;

/**
 * The page's state views: onShown when the page starts loading, onLoaded when it has loaded,
 * onError when it failed to load.
 */
public interface Engine extends Component {
    void onShown();

    void onLoaded();

    void onError();
}
