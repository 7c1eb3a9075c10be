package com.syronix.export;

/**
 * The mini program that a page opens: its id, path, version type, extra data and source.
 */
public class WxAppletParameters {
    private final String userName;
    private final String path;
    private final int type;
    private final String extData;
    private final String source;

    public WxAppletParameters(String userName, String path, int type, String extData, String source) {
        this.userName = userName;
        this.path = path;
        this.type = type;
        this.extData = extData;
        this.source = source;
    }

    public String getUserName() {
        return userName;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    public String getExtData() {
        return extData;
    }

    public String getSource() {
        return source;
    }
}
