package app.config;

/**
 * The AB test's reporter, held in AbTestGlobals once the AB test is set up; the AB code asks only
 * whether one is there.
 */
public interface Reporter {
}
