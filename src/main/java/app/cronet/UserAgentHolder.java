/*
 * Static slot for a user-agent string; it is null until assigned.
 */
package app.cronet;

public final class UserAgentHolder {
    public static String userAgent;
}
