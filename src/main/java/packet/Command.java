/*
 * Base type for commands: prepare sets type, length and body, and callers read those fields only
 * after calling it.
 */
package packet;

public abstract class Command {

    public byte type;

    public byte length;

    public byte[] body;

    public abstract void prepare() throws Exception;
}
