package app.hybrid;

/**
 * The page's state views: onShown when the page starts loading, onLoaded when it has loaded.
 */
public interface Engine extends Component {
    void onShown();

    void onLoaded();
}
