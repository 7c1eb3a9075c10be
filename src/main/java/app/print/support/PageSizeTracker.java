/*
 * Keeps one process-wide running total: addPageSize logs and adds to it, and resetPageSize returns
 * it to zero.
 */
package app.print.support;

public class PageSizeTracker {
    private static int pageSize;

    public static int getPageSize() {
        return pageSize;
    }

    public static void addPageSize(int n) {
        PrintLog.logInfo("Lanlavo --> [addCurrentPageSize Send] size：" + n);
        pageSize += n;
    }

    public static void resetPageSize() {
        pageSize = 0;
    }
}
