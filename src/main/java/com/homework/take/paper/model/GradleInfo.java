package com.homework.take.paper.model;

import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;
import java.util.List;

/**
 * One grade of the grade and subject list that the paper pickers read from the
 * GradeAndSubject.json asset: its id, name and courses.
 */
public class GradleInfo implements Serializable, INoProguard {
    private int id;
    private String name;
    private List<CourseEntity> course;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CourseEntity> getCourse() {
        return course;
    }

    /** One course (subject) of a grade. */
    public static class CourseEntity implements Serializable, INoProguard {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
