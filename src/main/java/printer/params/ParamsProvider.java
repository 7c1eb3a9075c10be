/*
 * Hands out one shared BlockParams object per type code through a lazily built singleton. Each
 * object is created on its first request and then cached for the life of the process.
 */
package printer.params;

import java.util.HashMap;

public class ParamsProvider {
    private static ParamsProvider instance;
    private HashMap<Integer, BlockParams> cache = new HashMap<>();

    private ParamsProvider() {}

    public static synchronized ParamsProvider getInstance() {
        if (instance == null) {
            instance = new ParamsProvider();
        }
        return instance;
    }

    /**
     * Codes 10 to 13 pick a fixed set, and any other code, negative ones included, gets
     * DefaultParams.
     */
    private BlockParams createParams(int type) {
        switch (type) {
            case 10:
                return new StandardParams();
            case 11:
                return new FastParams();
            case 12:
                return new DraftParams();
            case 13:
                return new WideParams();
            default:
                return new DefaultParams();
        }
    }

    public synchronized BlockParams getParams(int type) {
        BlockParams params = cache.get(type);
        if (params != null) {
            return params;
        }
        params = createParams(type);
        // Every unknown code caches its own DefaultParams object, so the map grows with each
        // distinct code asked for.
        cache.put(type, params);
        return params;
    }
}
