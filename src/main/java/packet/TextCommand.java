/*
 * Command whose body is its text as UTF-8 bytes, with type 1 and the byte count as length.
 */
package packet;

public final class TextCommand extends Command {

    public final String text;

    public TextCommand(String text) {
        this.text = text;
    }

    @Override
    public final void prepare() throws Exception {
        byte[] bytes = this.text.getBytes("UTF-8");
        this.type = 1;
        this.body = bytes;
        // Counts above 127 wrap: 200 is stored as -56 while body keeps all 200 bytes.
        this.length = (byte) bytes.length;
    }
}
