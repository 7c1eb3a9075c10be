/*
 * BaseState with a caller-chosen size plus name and value strings.
 */
package app.state;

public final class TextState extends BaseState {

    public TextState(int size) {
        super(size);
    }

    public String name;
    public String value;
}
