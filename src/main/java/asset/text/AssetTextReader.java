/*
 * Reads a text asset from the app's assets and returns it as one string. Each line is read in turn
 * and appended without its line break. Any I/O failure is logged, and the text read up to that
 * point is returned.
 */
package asset.text;

import android.content.Context;
import android.content.res.AssetManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public final class AssetTextReader {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Lines are joined with no separator: an asset holding "a" and "b" on two lines gives "ab". A
     * missing asset or a read error yields what was read so far, often an empty string.
     */
    public final String readAssetText(Context context, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str}, this, changeQuickRedirect, false, 35264, new Class[]{Context.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager assets = context.getAssets();
            // Try-with-resources closes the reader, and so the asset stream, on both the normal
            // and the exception path.
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(assets.open(str)))) {
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
            }
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return sb.toString();
    }
}
