/*
 * Decides whether a printer connection may go ahead, using the Context from the
 * ConnectionProvider. canConnect checks the network-state permission and current connectivity,
 * then defers to isSupportedDevice. queryPrinterInfo forwards lookups to the same provider, and
 * both methods return null or false when no provider is held. The single instance is created
 * eagerly in a static block.
 */
package app.printer.network;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import printer.device.model.LanlavoModels;
import app.printer.info.PrinterInfo;
import app.printer.provider.ConnectionProvider;

public class NetworkChecker {

    private ConnectionProvider provider;
    private static final NetworkChecker instance;

    static {
        instance = new NetworkChecker();
    }
    private NetworkChecker() {
    }

    public static NetworkChecker getInstance() {
        return instance;
    }

    /**
     * Any Exception is printed and treated as not connected. A null service or no active network
     * also gives false.
     */
    private static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo ni = cm.getActiveNetworkInfo();
                if (ni != null) {
                    return ni.isConnected();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Querying ConnectivityManager without ACCESS_NETWORK_STATE granted can throw a
     * SecurityException, so canConnect checks this permission first.
     */
    private static boolean hasNetworkPermission(Context context) {
        return ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    public PrinterInfo queryPrinterInfo(String model, String mac, String sn) {
        if (provider == null) {
            return null;
        }

        return provider.getPrinterInfo(model, mac, sn);
    }

    /**
     * Serials starting with P1D in any letter case are rejected before the model is checked, so
     * "p1d123" gives false for any model. An empty or null serial goes straight to the model test.
     */
    public boolean isSupportedDevice(String model, String sn) {
        if (!TextUtils.isEmpty(sn) && sn.toUpperCase().startsWith("P1D")) {
            return false;
        }
        return !LanlavoModels.isSpecialModel(model);
    }

    public boolean canConnect(String model, String sn) {
        if (provider == null) {
            return false;
        }
        Context context = provider.getContext();
        if (context == null) {
            return false;
        }
        if (!hasNetworkPermission(context)) {
            return false;
        }
        if (isNetworkConnected(context)) {
            return false;
        }
        return isSupportedDevice(model, sn);
    }
}
