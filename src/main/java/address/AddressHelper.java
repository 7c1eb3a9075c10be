/*
 * Loads a province, city and area tree from a bundled JSON asset and lists the names at one level
 * of that tree. loadAddress reads the asset as UTF-8 and parses it into an Address. getNames takes
 * an Address, a Province or a City and returns the n field of each direct child. A picker can
 * therefore call it one level at a time, passing in the node chosen at the level above.
 */
package address;

import android.content.Context;

import com.baidu.homework.activity.user.address.model.Address;
import com.baidu.homework.activity.user.address.model.Area;
import com.baidu.homework.activity.user.address.model.City;
import com.baidu.homework.activity.user.address.model.Province;
import com.baidu.homework.common.utils.FileUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.gson.GsonUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;

public final class AddressHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static Address loadAddress(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11098, new Class[]{Context.class}, Address.class);
        if (result.isSupported) {
            return (Address) result.result;
        }
        // Stays null if the asset cannot be opened or read, so callers must handle a null Address.
        Address address = null;
        try {
            byte[] image = FileUtils.readBytes(context.getAssets().open("ChinaAddress.json"));
            // The charset is named outright, so decoding does not depend on the device's default.
            String json = new String(image, Charset.forName("UTF-8"));
            address = GsonUtils.fromJsonSafe(json, Address.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return address;
    }

    public static String[] getNames(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 11099, new Class[]{Object.class}, String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        ArrayList<String> names = new ArrayList<>();
        // A null argument, or any other type, gives an empty array rather than null. For example,
        // passing an Area returns an array of length 0.
        if (obj != null) {
            if (obj instanceof Address) {
                for (Province l : ((Address) obj).provinces) {
                    names.add(l.n);
                }
            } else if (obj instanceof Province) {
                for (City l : ((Province) obj).cities) {
                    names.add(l.n);
                }
            } else if (obj instanceof City) {
                for (Area p : ((City) obj).areas) {
                    names.add(p.n);
                }
            }
        }
        return names.toArray(new String[names.size()]);
    }
}
