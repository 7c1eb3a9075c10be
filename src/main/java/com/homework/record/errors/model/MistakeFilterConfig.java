/*
 * Serializable container for filter options: three nested item types for subject, semester and
 * grade, each pairing a numeric code with a display name and a selected flag.
 */
package com.homework.record.errors.model;

import java.io.Serializable;

public class MistakeFilterConfig implements Serializable {
    /**
     * Fields are public and mutable; a new item starts with code 0, an empty name and selected set
     * to 0.
     */
    public static class SubjectListItem implements Serializable {
        /**
         * 科目code
         */
        public int subject = 0;
        /**
         * 科目名称
         */
        public String name = "";

        /**
         * 是否选中, 0=不选中(默认), 1=选中
         */
        public int selected = 0;
    }

    public static class SemesterListItem implements Serializable {
        /**
         * 学期code
         */
        public int semester = 0;
        /**
         * 学期名称
         */
        public String name = "";

        /**
         * 是否选中, 0 不选中(默认), 1=选中
         */
        public int selected = 0;
    }

    public static class GradeListItem implements Serializable {
        /**
         * 年级code
         */
        public int grade = 0;
        /**
         * 年级名称
         */
        public String name = "";

        /**
         * 是否选中, 0 不选中(默认), 1=选中
         */
        public int selected = 0;
    }
}
