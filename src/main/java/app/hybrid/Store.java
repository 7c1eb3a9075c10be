package app.hybrid;

/**
 * A component of a hybrid page (see ComponentProvider).
 */
public interface Store extends Component {
}
