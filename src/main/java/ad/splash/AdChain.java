package ad.splash;

/**
 * The splash sources' load chain: a source that showed no ad hands on to the next one.
 */
public interface AdChain {
    void proceed(boolean hasAdShown);
}
