/*
 * Builds a stream request input that also supplies upload files. Each byte array becomes an upload
 * part under the field name image, named by the entry at the same index in names.
 */
package stream;

import androidx.annotation.NonNull;

import com.homework.ai_tab.net.stream.StreamMakeupInput;
import com.meituan.robust.ChangeQuickRedirect;
import com.dradenor.net.v2.IFilesProvider;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FileUploadInput extends StreamMakeupInput implements IFilesProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ArrayList parts = new ArrayList();

    public FileUploadInput(@NonNull List names, @NonNull List contents, String url, Map params, int algoId) {
        super(url, params, algoId, InputStream.class);
        // The loop follows contents, so a shorter names list throws IndexOutOfBoundsException and
        // extra names are ignored.
        for (int i = 0; i < contents.size(); i++) {
            this.parts.add(new IFilesProvider.UploadBytes("image", (String) names.get(i), (byte[]) contents.get(i)));
        }
    }

    @Override // com.dradenor.net.v2.IFilesProvider
    public final List<IFilesProvider.UploadPart> files() {
        // Returns the list built in the constructor, not a copy.
        return this.parts;
    }
}
