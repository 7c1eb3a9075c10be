/*
 * Command with an empty body, zero length and type 2.
 */
package packet;

public final class EmptyCommand extends Command {

    @Override
    public final void prepare() throws Exception {
        this.body = new byte[0];
        this.length = 0;
        this.type = 2;
    }
}
