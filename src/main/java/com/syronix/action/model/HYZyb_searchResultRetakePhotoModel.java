/*
 * Param carries three forms of key data: a list of longs, a nested object holding one long, and a
 * string. Result has no fields.
 */
package com.syronix.action.model;

import java.io.Serializable;
import java.util.List;

public class HYZyb_searchResultRetakePhotoModel {

    public static class Result implements Serializable {
    }

    public static class Param implements Serializable {
        public List<Long> keyList;

        public HYzyb_searchResultRetakePhotoParam__keyMap keyMap;

        public String strKey;

    }

    /**
     * Implements Serializable so that Param can still be serialized when keyMap is set.
     */
    public static class HYzyb_searchResultRetakePhotoParam__keyMap implements Serializable {

        public long key;

    }

}
