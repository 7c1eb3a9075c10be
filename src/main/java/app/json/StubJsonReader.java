package app.json;

public final class StubJsonReader extends com.google.gson.stream.JsonReader {
    /**
     * Passes an empty source to the base constructor; the class adds no members of its own.
     */
    protected StubJsonReader() {
        super(new java.io.StringReader(""));
    }
}
