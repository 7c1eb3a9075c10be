/*
 * Empty class in which both constructors do nothing and the int argument is ignored.
 */
package app.search.scanresult;

public final class Placeholder {
    public Placeholder() {
    }

    public Placeholder(int i) {
    }
}
