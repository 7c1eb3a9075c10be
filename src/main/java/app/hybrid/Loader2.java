package app.hybrid;

/**
 * A component of a hybrid page (see ComponentProvider).
 */
public interface Loader2 extends Component {
}
