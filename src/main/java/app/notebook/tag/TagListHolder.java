/*
 * Serializable object holding a list of tag strings.
 */
package app.notebook.tag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TagListHolder implements Serializable {
    public List<String> tagLists = new ArrayList();

    /**
     * The given list replaces the initial empty one, so passing null leaves the field null.
     */
    public TagListHolder(List<String> list) {
        this.tagLists = list;
    }
}
