// Replacement for the settings of the video cache library (a local HTTP proxy that keeps what it
// streams), which no registry serves: where the cache lives, how its files are named, how much of
// the disk it may use, where the sources' lengths and types are kept.
package videocache;

import java.io.File;

import cachefile.AudioFloatLayout;
import cachefile.ZuoWenDraft;
import cachestorage.BaseResultHandler;

public final class AnalysisRepository {
    public final File cacheRoot;
    public final AudioFloatLayout fileNameGenerator;
    public final ZuoWenDraft diskUsage;
    public final BaseResultHandler sourceInfoStorage;
    /** What adds headers to the source requests; the proxy here adds none. */
    public final Object headerInjector;

    public AnalysisRepository(File cacheRoot, AudioFloatLayout fileNameGenerator, ZuoWenDraft diskUsage,
                              BaseResultHandler sourceInfoStorage, Object headerInjector) {
        this.cacheRoot = cacheRoot;
        this.fileNameGenerator = fileNameGenerator;
        this.diskUsage = diskUsage;
        this.sourceInfoStorage = sourceInfoStorage;
        this.headerInjector = headerInjector;
    }

    File cacheFile(String url) {
        return new File(cacheRoot, fileNameGenerator.generate(url));
    }
}
