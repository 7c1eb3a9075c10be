/*
 * Loads a province, city and area tree from the bundled ChinaAddress.json asset and flattens one
 * level of it into a String array. Callers first get the root from loadAddress, then pass that
 * root, a Province or a City to getNames to list the n values one level further down. Both methods
 * first ask the Robust PatchProxy hook through the shared changeQuickRedirect field, and they run
 * their own body only when no patch handles the call.
 */
package com.baidu.homework.activity.user.address;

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
import java.util.Iterator;

public class AddressLoader {
    /**
     * Both methods pass this field to PatchProxy.proxy. When the result reports isSupported, the
     * method returns the patched result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取地址列表
     */
    public static Address loadAddress(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8957, new Class[]{Context.class}, Address.class);
        if (proxy.isSupported) {
            return (Address) proxy.result;
        }
        try {
            // Reads the whole asset into bytes, decodes it as UTF-8 and parses it with
            // GsonUtils.fromJsonSafe. If opening or reading the asset throws an IOException, the
            // error is printed and null is returned, so callers must handle a null Address.
            return (Address) GsonUtils.fromJsonSafe(new String(FileUtils.readBytes(context.getAssets().open("ChinaAddress.json")), Charset.forName("UTF-8")), Address.class);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String[] getNames(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 8958, new Class[]{Object.class}, String[].class);
        if (proxy.isSupported) {
            return (String[]) proxy.result;
        }
        // Chooses by runtime type: an Address lists the n of each province, a Province lists its
        // cities and a City lists its areas. Null, an Area or any other object gives an empty
        // array, never null. For example, a City with two areas gives a two-element array in list
        // order.
        ArrayList arrayList = new ArrayList();
        if (obj != null) {
            if (obj instanceof Address) {
                Iterator it = ((Address) obj).provinces.iterator();
                while (it.hasNext()) {
                    arrayList.add(((Province) it.next()).n);
                }
            } else if (obj instanceof Province) {
                Iterator it2 = ((Province) obj).cities.iterator();
                while (it2.hasNext()) {
                    arrayList.add(((City) it2.next()).n);
                }
            } else if (obj instanceof City) {
                Iterator it3 = ((City) obj).areas.iterator();
                while (it3.hasNext()) {
                    arrayList.add(((Area) it3.next()).n);
                }
            }
        }
        return (String[]) arrayList.toArray(new String[arrayList.size()]);
    }
}
