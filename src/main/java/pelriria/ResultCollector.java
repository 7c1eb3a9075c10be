/*
 * Holds a set of mutable string buffers and raw lists for other code to fill. This class only
 * creates them, all empty. The final fields fix each container instance while its contents change.
 */
package pelriria;

import java.util.ArrayList;

public final class ResultCollector {
    public final StringBuffer buffer = new StringBuffer();
    public final ArrayList pending = new ArrayList<>();
    public final ArrayList succeeded = new ArrayList<>();
    public final ArrayList failed = new ArrayList<>();
    public final ArrayList skipped = new ArrayList<>();
    public final ArrayList retry = new ArrayList<>();
    public final StringBuffer md5Builder = new StringBuffer();
    public final ArrayList questionContents = new ArrayList<>();
    public final ArrayList answerContents = new ArrayList<>();
    public final ArrayList typeIds = new ArrayList<>();
    public final ArrayList imageNames = new ArrayList<>();
    public final ArrayList files = new ArrayList<>();
}
