package app.hybrid;

/**
 * A component of a hybrid page (see ComponentProvider).
 */
public interface Settings2 extends Component {
}
