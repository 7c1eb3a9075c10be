/*
 * Loads the native library Pglbizssdk_ml at most once per loader, trying dd_2.l first. If that
 * raises UnsatisfiedLinkError, the file is loaded by absolute path with System.load from the
 * directory that mt_2.l(context, "lib", 0) returns. When that file is absent, other files there
 * that LibraryFileFilter matches are deleted, and the extractor writes the file before loading.
 * The casts below require the host to be a DefaultLibraryHost and the extractor a
 * LibraryExtractor.
 */
package app.probe.Pgl;

import android.content.Context;
import android.util.Log;

import com.byazt.gt.mt_2;
import com.byazt.jw.dd_2;

import java.io.File;
import java.util.HashSet;
import java.util.Locale;

public final class NativeLibLoader {
    protected final LibraryLoading.Extractor libraryExtractor;
    protected final LibraryLoading.Host libraryHost;
    /**
     * Holds the libName values already loaded by this instance, so a repeat call returns before
     * any loading work.
     */
    protected final HashSet loadedLibraries = new HashSet();

    public NativeLibLoader(LibraryLoading.Host host, LibraryExtractor extractor) {
        this.libraryHost = host;
        this.libraryExtractor = extractor;
    }

    public final void loadLibrary(Context context) {
        // A null context is rejected up front because the fallback path needs it to find the lib
        // directory.
        if (context == null) {
            throw new IllegalArgumentException("Given context is null");
        }
        Locale locale = Locale.US;
        loadLibraryInternal(context, "Pglbizssdk_ml", null);
    }

    // Tries the regular library load first; on failure extracts the library into the app's "lib" dir and loads it from there.
    private void loadLibraryInternal(Context context, String libName, String patchSoName) {
        if (this.loadedLibraries.contains(libName)) {
            Locale locale = Locale.US;
            return;
        }
        try {
            ((DefaultLibraryHost) this.libraryHost).getClass();
            dd_2.l(libName);
            this.loadedLibraries.add(libName);
            Locale locale2 = Locale.US;
        } catch (UnsatisfiedLinkError e) {
            Log.getStackTraceString(e);
            Locale locale3 = Locale.US;
            ((DefaultLibraryHost) this.libraryHost).getClass();
            String soName;
            // A name already shaped like lib*.so is used as it is; otherwise System.mapLibraryName
            // builds the file name, so "Pglbizssdk_ml" becomes "libPglbizssdk_ml.so" on Android.
            if (libName.startsWith("lib") && libName.endsWith(".so")) {
                soName = libName;
            } else {
                soName = System.mapLibraryName(libName);
            }
            File file;
            // A non-empty patchSoName makes the file name come from ThreePartText.e with soName,
            // "." and patchSoName; loadLibrary passes null, so the plain soName is used.
            if (patchSoName != null && patchSoName.length() != 0) {
                file = new File(mt_2.l(context, "lib", 0), androidx.appcompat.app.ThreePartText.e(soName, ".", patchSoName));
            } else {
                file = new File(mt_2.l(context, "lib", 0), soName);
            }
            // Extraction runs only when the target file is missing; an existing file is loaded
            // without checking it.
            if (!file.exists()) {
                File libDir = mt_2.l(context, "lib", 0);
                ((DefaultLibraryHost) this.libraryHost).getClass();
                String mapLibraryName = (!libName.startsWith("lib") || !libName.endsWith(".so")) ? System.mapLibraryName(libName) : libName;
                File expectedFile;
                if (patchSoName != null && patchSoName.length() != 0) {
                    expectedFile = new File(mt_2.l(context, "lib", 0), androidx.appcompat.app.ThreePartText.e(mapLibraryName, ".", patchSoName));
                } else {
                    expectedFile = new File(mt_2.l(context, "lib", 0), mapLibraryName);
                }
                ((DefaultLibraryHost) this.libraryHost).getClass();
                String filterName = (!libName.startsWith("lib") || !libName.endsWith(".so")) ? System.mapLibraryName(libName) : libName;
                // Every file the filter accepts, except the expected one, is deleted before
                // extraction.
                File[] listFiles = libDir.listFiles(new LibraryFileFilter(filterName));
                // listFiles returns null when the directory cannot be listed, and in that case
                // nothing is deleted.
                if (listFiles != null) {
                    for (File staleFile : listFiles) {
                        if (!staleFile.getAbsolutePath().equals(expectedFile.getAbsolutePath())) {
                            staleFile.delete();
                        }
                    }
                }
                LibraryLoading.Extractor extractor = this.libraryExtractor;
                String[] abis = ((DefaultLibraryHost) this.libraryHost).getAbis();
                ((DefaultLibraryHost) this.libraryHost).getClass();
                String extractName = (!libName.startsWith("lib") || !libName.endsWith(".so")) ? System.mapLibraryName(libName) : libName;
                ((LibraryExtractor) extractor).extract(context, abis, extractName, file, this);
            }
            LibraryLoading.Host host = this.libraryHost;
            String absolutePath = file.getAbsolutePath();
            ((DefaultLibraryHost) host).getClass();
            // If extraction did not produce a loadable file, System.load throws
            // UnsatisfiedLinkError before the name is recorded, so a later call tries again.
            System.load(absolutePath);
            this.loadedLibraries.add(libName);
            Locale locale4 = Locale.US;
        }
    }
}
