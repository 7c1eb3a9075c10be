package app.level;

/**
 * The state of a refresh layout, as StateChangeListener is told it changes. Nothing in the
 * program reports states yet, so no state is listed.
 */
public enum AnalysisRepository {
}
