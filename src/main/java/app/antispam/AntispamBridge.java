/*
 * Declares an antispam helper: an init-success check, a reset with a nullable string map, signing
 * a string list, and a random key.
 */
package app.antispam;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

public interface AntispamBridge {
    public boolean isBaseUtilInitSuccess();

    public void resetAntispam(@Nullable Map<String,String> map);

    public String getSignFromBaseUtil(List<String> list);

    public String getRandomKeyFromBaseUtil();
}
