/*
 * Carries a book-picking result: a list of major groups, each holding subject items that pair a
 * subject with its major, grade, semester and book, plus the subject id and major id currently
 * selected. All fields are public and start as empty strings or empty lists, so readers meet null
 * only if some code assigns it.
 */
package app.course;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BookSelection implements Serializable {
    public List<MajorGroup> result = new ArrayList<>();
    public SelectedSubject selected = new SelectedSubject();

    public BookSelection() {
    }

    public static class SelectedSubject implements Serializable {
        public String subId = "";
        public String majorId = "";

        public SelectedSubject() {
        }
    }

    public static class MajorGroup implements Serializable {
        public String majorId = "";
        public String majorName = "";
        public List<SubjectItem> items = new ArrayList<>();

        public MajorGroup() {
        }

        public static class SubjectItem implements Serializable {
            public String subId = "";
            public String subName = "";
            public String majorId = "";
            public String majorName = "";
            public String gradeId = "";
            public String gradeName = "";
            public String semesterId = "";
            public String semesterName = "";
            public String bookId = "";
            public String bookName = "";

            public SubjectItem() {
            }
        }
    }
}
