/*
 * Holds what is stored for one language's downloaded model: the directory, the verified model md5
 * and the accepted file paths. Gson writes it to preferences, so the field names are the JSON
 * keys.
 */
package com.dradenor.voice.audio_model;

import com.baidu.homework.common.utils.INoProguard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ModelResRoot implements Serializable, INoProguard {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Defaults are empty rather than null, so a fresh root can be added to and serialized at once.
     */
    public String dirPath = "";
    public String md5Cur = "";
    public List<String> filePaths = new ArrayList<>();

    public ModelResRoot() {
    }

    /**
     * Formats all three fields for logging, and a patch can replace this result through
     * PatchProxy.
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54027, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("ModelResRoot{dirPath='");
        sb.append(this.dirPath);
        sb.append('\'');
        sb.append(", md5Cur='");
        sb.append(this.md5Cur);
        sb.append('\'');
        sb.append(", filePaths=");
        sb.append(this.filePaths);
        sb.append('}');
        return sb.toString();
    }
}
