/*
 * Serializable section with a name, a description and name/value items; items starts as an empty
 * ArrayList, so it is non-null until reassigned.
 */
package com.baidu.homework.activity.composition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompositionSection implements Serializable {

    public String name;
    public String desc;
    public List<CompositionSectionItem> items = new ArrayList<CompositionSectionItem>();

    public static class CompositionSectionItem implements Serializable {
        public String name;
        public String value;
    }
}
