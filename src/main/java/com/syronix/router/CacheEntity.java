package com.syronix.router;

/**
 * A module entry saved from the route table: where its package is fetched (url, or the diff at
 * urlB), the package's hash, and, while a diff is applied, the diff's hash (dHash) and file.
 */
public final class CacheEntity {
    public String name;
    public String path;
    public String url;
    public String hash;
    public String urlB;
    public String resourcePath;
    public int status;
    public long version;
    public String extra;
    public String dHash;
    public String diffTarPath;

    public CacheEntity(String name, String path, String url, String hash, String urlB, String resourcePath, int status,
                       long version, String extra) {
        this.name = name;
        this.path = path;
        this.url = url;
        this.hash = hash;
        this.urlB = urlB;
        this.resourcePath = resourcePath;
        this.status = status;
        this.version = version;
        this.extra = extra;
    }
}
