/*
 * Holds one book with its semester and format, every field defaulting to empty.
 */
package app.course;

import java.io.Serializable;

public class BookItem implements Serializable {
    public String bookId = "";
    public String bookName = "";
    public String semesterId = "";
    public String semesterName = "";
    public String formatName = "";
}
