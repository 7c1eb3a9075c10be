/*
 * A first-in, first-out queue of byte-array chunks on one shared instance. Producers call addData,
 * and a consumer reads getFirstData, then calls removeFirstData once the chunk is handled. Reading
 * an empty queue returns null, and removing from it does nothing.
 */
package app.printer.buffer;

import java.util.ArrayList;
import java.util.List;

public class PrintDataBuffer {

    private List<byte[]> dataList = new ArrayList<>();
    private static PrintDataBuffer instance;

    public static PrintDataBuffer getInstance() {
        if (instance == null) {
            instance = new PrintDataBuffer();
        }
        return instance;
    }

    private PrintDataBuffer() {
        new ArrayList<>();
    }

    public void addData(byte[] data) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.add(data);
    }

    public byte[] getFirstData() {
        if (dataList != null && dataList.size() > 0) {
            return dataList.get(0);
        } else {
            return null;
        }
    }

    public void removeFirstData() {
        if (null != dataList && dataList.size() > 0) {
            dataList.remove(0);
        }
    }

    /**
     * Returns the live list, so changes made through it alter the queue itself.
     */
    public List<byte[]> getDataList() {
        return dataList;
    }

    public void clearData() {
        if (null != dataList) {
            dataList.clear();
        }
    }
}
