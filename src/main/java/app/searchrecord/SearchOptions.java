/*
 * Mutable state for a search-record view: a query, flags, a count and copied records.
 */
package app.searchrecord;

import java.util.ArrayList;

public final class SearchOptions {
    public String query;
    public boolean enabled = true;
    public boolean selected = false;
    public int count = 0;
    public boolean pending = false;
    public final ArrayList<SearchRecordCopier> items = new ArrayList<>();
}
