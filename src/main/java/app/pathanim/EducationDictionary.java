/*
 * Static lookup tables that map integer codes to display labels, one for subjects and one for
 * semesters, filled once in the static initializer when the class loads.
 */
package app.pathanim;

import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

public final class EducationDictionary {
    @NotNull
    public static final SparseArray<String> SUBJECTS = new SparseArray<>(11);
    @NotNull
    public static final SparseArray<String> SEMESTERS = new SparseArray<>(2);
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        SUBJECTS.put(1, "语文");
        SUBJECTS.put(2, "数学");
        SUBJECTS.put(3, "英语");
        SUBJECTS.put(4, "物理");
        SUBJECTS.put(5, "化学");
        SUBJECTS.put(6, "生物");
        SUBJECTS.put(7, "政治");
        SUBJECTS.put(8, "历史");
        SUBJECTS.put(9, "地理");
        // Codes are not contiguous: 10 to 15 are unused, so a lookup for them, or for any code not
        // put here, gets null from SparseArray.get.
        SUBJECTS.put(16, "科学");
        SUBJECTS.put(99, "其他");
        SEMESTERS.put(1, "上学期");
        SEMESTERS.put(2, "下学期");
    }
}
