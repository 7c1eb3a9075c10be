/*
 * Holds printer discovery and connection state on one shared instance: a list of device names to
 * search for and the current UsingDevice. loadSearchNames or setSearchNames refill the name list.
 * createConnection, setConnection or clearConnection replace the connection, and disconnectByUser
 * reads that connection's channel to pick which connector hears about a user disconnect.
 */
package app.printer;

import android.bluetooth.BluetoothDevice;

import app.print.support.PrintLog;
import app.printer.device.connect.ConnectionManager;
import printer.device.model.UsingDevice;
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.LanlavoConnector;

import java.util.ArrayList;
import java.util.List;

public class PrinterManager2 {

    protected List<String> searchNames = new ArrayList<>();

    private UsingDevice connection;

    private PrinterManager2() {

    }
    /**
     * The nested holder class is loaded on first access, so INSTANCE is built lazily on the first
     * getInstance call and class loading makes that happen once.
     */
    public static class SingletonHolder {
        private static final PrinterManager2 INSTANCE = new PrinterManager2();
    }

    public static synchronized PrinterManager2 getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Replaces the search list with a preset chosen by type and logs the result. Type 8, negative
     * types and types above 9 reach default and leave the list empty.
     */
    public void loadSearchNames(int searchNameListType) {
        searchNames.clear();
        switch (searchNameListType) {
            case 0:
                searchNames.add("MiaoMiaoJi");
                searchNames.add("Lanlavo");
                break;
            case 1:
                searchNames.add("Lanlavo_P2");
                break;
            case 2:
                searchNames.add("Lanlavo_P2S");
                break;
            case 3:
                searchNames.add("Lanlavo_C1");
                searchNames.add("Lanlavo_C1S");
                break;
            case 4:
                searchNames.add("MiaoMiaoJi");
                searchNames.add("Lanlavo");
                searchNames.add("Lanlavo_P2");
                break;
            // There is no break here, so case 6 adds its three names and then runs on into case 5,
            // ending with the case 5 name as well.
            case 6:
                searchNames.add("MiaoMiaoJi");
                searchNames.add("Lanlavo");
                searchNames.add("Lanlavo_P2");
            case 5:
                searchNames.add("bang-S1");
                break;
            case 7:
                searchNames.add("MiaoMiaoJi");
                searchNames.add("Lanlavo");
                searchNames.add("Lanlavo_P2");
                searchNames.add("Lanlavo_C1");
                searchNames.add("Lanlavo_P2S");
                searchNames.add("Lanlavo_D1");
                searchNames.add("Lanlavo_P3");
                searchNames.add("Lanlavo_P3 Pro");
                searchNames.add("Lanlavo_C1S");
                break;
            case 9:
                searchNames.add("MiaoMiaoJi");
                searchNames.add("Lanlavo");
                searchNames.add("Lanlavo_T1");
                searchNames.add("Lanlavo_T2");
                searchNames.add("Lanlavo_P2");
                searchNames.add("bang-S1");
                searchNames.add("Lanlavo_C1");
                searchNames.add("Lanlavo_P2S");
                searchNames.add("Lanlavo_D1");
                searchNames.add("Lanlavo_P3");
                searchNames.add("Lanlavo_P3 Pro");
                searchNames.add("Lanlavo_C1S");
                searchNames.add("Lanlavo_P2L");
                searchNames.add("Lanlavo_D2");
                break;
            default:
                break;
        }
        PrintLog.logInfo("searchNameListType: " + searchNames.toString());
    }

    public void createConnection(int channel, BluetoothDevice device) {
        connection = new UsingDevice(channel, device);
    }

    public void setConnection(UsingDevice connection) {
        this.connection = connection;
    }

    /**
     * Copies the names into the existing list, so later edits to the argument do not show here. A
     * null argument throws at the log call before the old names are cleared.
     */
    public void setSearchNames(List<String> searchNameList) {
        PrintLog.logInfo("searchNameList: " + searchNameList.toString());
        searchNames.clear();
        searchNames.addAll(searchNameList);
    }

    /**
     * Stores a placeholder with channel 0 and a null device, so getConnection returns an object
     * rather than null after clearing.
     */
    public void clearConnection() {
        this.connection = new UsingDevice(0, null);
    }

    public UsingDevice getConnection() {
        return connection;
    }

    /**
     * Before any connection is created or set, only the warning is logged. Channel 1 goes to the
     * library connector, channel 2 goes to ConnectionManager, and any other channel does nothing.
     */
    public void disconnectByUser() {
        PrintLog.warnShort("--- Disconnect by user ---");
        UsingDevice connection = getConnection();
        if (connection != null) {
            int channel = connection.getChannel();
            switch (channel) {
                case 1:
                    LanlavoConnector.getInstance().handleUserDisconnect();
                    break;
                case 2:
                    ConnectionManager.getInstance().disconnect();
                    break;
                default:
                    break;
            }
        }
    }
}
