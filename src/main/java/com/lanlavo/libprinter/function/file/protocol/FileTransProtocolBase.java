/*
 * Builds the byte stream for one file transfer from three groups of packets: a masked key, the
 * payload, and the paper length. Each group is split by PacketSplitter and each piece is wrapped
 * with wrapPacket. The groups are joined in that order, and the result is prefixed with its total
 * length. Choosing the key writes KeyTable.current, which is shared static state.
 */
package com.lanlavo.libprinter.function.file.protocol;

import packet.PrinterProtocol;

import app.changeset.ByteUtils;
import keytable.KeyTable;
import split.PacketSplitter;

import java.security.SecureRandom;
import java.util.ArrayList;

public abstract class FileTransProtocolBase implements FileTransProtocol {
    /**
     * One shared generator serves all instances, so key choices are not repeated per object.
     */
    private static final SecureRandom KEY_RANDOM = new SecureRandom();

    /**
     * Static entry point that runs the private packet builder on the given instance.
     */
    public static byte[] encode(FileTransProtocolBase fileTransProtocol, byte[] bArr, String str) {
        return fileTransProtocol.buildPackets(bArr, str);
    }

    private byte[] buildPackets(byte[] bArr, String str) {
        ArrayList arrayList = new ArrayList();
        // Picks one of the stored keys at random, remembers it as the current one and sends it masked
        int keyIndex = KEY_RANDOM.nextInt(255);
        // nextInt(255) yields an index from 0 to 254, so KeyTable.keys must have at least 255
        // entries. The chosen key is stored before it is XOR-masked and converted to bytes.
        byte[] intToBytes = ByteUtils.intToBytes((int) ((KeyTable.current = KeyTable.keys[keyIndex]) ^ 0x35769521L));
        byte[] shortToBytes = ByteUtils.shortToBytes(PrinterProtocol.getPaperLength());
        // Type 24 carries the masked key, type 0 carries the payload (bArr), and type 26 carries
        // the paper length. All three are split with the same str argument.
        ArrayList splitPackets = PacketSplitter.splitPackets((byte) 24, str, intToBytes);
        for (int i = 0; i < splitPackets.size(); i++) {
            // i restarts at 0 for each type, so every packet's index is its position within its
            // own group. With two payload pieces, they are wrapped as (0, 0) and (0, 1).
            arrayList.add(wrapPacket((byte[]) splitPackets.get(i), (byte) 24, i));
        }
        splitPackets = PacketSplitter.splitPackets((byte) 0, str, bArr);
        for (int i = 0; i < splitPackets.size(); i++) {
            arrayList.add(wrapPacket((byte[]) splitPackets.get(i), (byte) 0, i));
        }
        splitPackets = PacketSplitter.splitPackets((byte) 26, str, shortToBytes);
        for (int i = 0; i < splitPackets.size(); i++) {
            arrayList.add(wrapPacket((byte[]) splitPackets.get(i), (byte) 26, i));
        }
        byte[] bArr2 = null;
        // Packets are concatenated in list order: key first, then payload, then paper length.
        for (int i = 0; i < arrayList.size(); i++) {
            bArr2 = ByteUtils.concatBytes(bArr2, (byte[]) arrayList.get(i));
        }
        // Needs at least one packet from the three splits, because bArr2 is still null otherwise.
        // The prefix is the length of the joined packets and does not count the prefix itself.
        return ByteUtils.concatBytes(ByteUtils.intToBytes(bArr2.length), bArr2);
    }
}
