/*
 * Works out once, when the class loads, the path of an English words database file under the
 * application's files directory and exposes it as the final dbPath. It sits next to a nullable
 * database handle that starts as null. The files-directory lookup is repeated in a second step
 * whose result this code does not keep.
 */
package app.support;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.meituan.robust.ChangeQuickRedirect;
import com.dradenor.infra.commoncore.InitApplication;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EnglishWordsDatabase {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final EnglishWordsDatabase INSTANCE = new EnglishWordsDatabase();
    /**
     * Starts as null; nothing in this class opens or assigns a database.
     */
    @Nullable
    public static SQLiteDatabase database = null;
    @NotNull
    public static final String dbPath;

    static {
        StringBuilder builder = new StringBuilder();
        Context application = InitApplication.getApplication();
        String str = null;
        File filesDir;
        String absolutePath;
        // absolutePath stays null when either the application or its files directory is missing,
        // and that null is still passed to StringConcat.d below.
        if (application != null && (filesDir = application.getFilesDir()) != null) {
            absolutePath = filesDir.getAbsolutePath();
        } else {
            absolutePath = null;
        }
        // dbPath is final and assigned only here, so it stays fixed for the life of the process
        // once the class has loaded.
        dbPath = android.support.v4.media.StringConcat.d(absolutePath, "/ai/englishwords.db", builder);
        StringBuilder sb = new StringBuilder();
        Context directoryApplication = InitApplication.getApplication();
        if (directoryApplication != null) {
            File directoryFilesDir = directoryApplication.getFilesDir();
            if (directoryFilesDir != null) {
                str = directoryFilesDir.getAbsolutePath();
            }
        }
        android.support.v4.media.StringConcat.d(str, "/ai/", sb);
    }
}
