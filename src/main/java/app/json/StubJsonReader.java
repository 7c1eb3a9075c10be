package app.json;

public final class StubJsonReader extends cn.a_2 {
    /**
     * Passes null to the base constructor; the class adds no members of its own.
     */
    protected StubJsonReader() {
        super(null);
    }
}
