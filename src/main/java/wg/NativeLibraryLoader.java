package wg;

import android.content.Context;

import java.io.File;

/**
 * The app's native library loader, the fallback when System.loadLibrary fails: loads the library
 * file from the app's native library folder by its full path. Throws UnsatisfiedLinkError when the
 * library is not there.
 */
public final class NativeLibraryLoader {
    private NativeLibraryLoader() {
    }

    public static void a(Context context, String library) {
        File file = new File(context.getApplicationInfo().nativeLibraryDir, System.mapLibraryName(library));
        System.load(file.getAbsolutePath());
    }
}
