package abtest;

/**
 * Where the AB items of a request came from: the network, the local cache (no network), or
 * nothing new because the request failed or ran past its time.
 */
public enum AbTestSource {
    NET,
    CACHE,
    ERROR,
    OVERTIME
}
