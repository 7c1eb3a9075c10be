/*
 * Concatenates the raw encoded samples of the first audio track of several media files into one
 * output file, with no container headers written. mergeAudioTracks deletes any existing output and
 * opens a buffered stream. For each path, in list order, it uses a MediaExtractor and
 * findAudioTrack to select the track, then writes each sample's bytes back to back.
 */
package com.baidu.homework.common.utils;

import android.media.MediaExtractor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

public class AudioMerger {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void mergeAudioTracks(List<String> list, String str, boolean z) throws IOException {
        if (PatchProxy.proxy(new Object[]{list, str, new Byte(z ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 18333, new Class[]{List.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        File file = new File(str);
        // Once the old file is deleted, the append flag z opens an empty file, so earlier content
        // is not kept.
        if (file.exists()) {
            file.delete();
        }
        // str must name a parent directory, since getParentFile is null for a bare file name.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(str, z), 204800);
        try {
        for (int i = 0; i < list.size(); i++) {
            MediaExtractor mediaExtractor = new MediaExtractor();
            try {
            mediaExtractor.setDataSource(list.get(i));
            int findAudioTrack = findAudioTrack(mediaExtractor);
            // An input without an audio track stops the whole merge: later files are skipped, and
            // the output keeps only what was already written.
            if (findAudioTrack < 0) {
                return;
            }
            mediaExtractor.selectTrack(findAudioTrack);
            while (true) {
                ByteBuffer allocate = ByteBuffer.allocate(204800);
                // readSampleData returns -1 when the track is exhausted; that, or 0, ends this
                // input.
                int readSampleData = mediaExtractor.readSampleData(allocate, 0);
                if (readSampleData > 0) {
                    byte[] bArr = new byte[readSampleData];
                    allocate.get(bArr, 0, readSampleData);
                    bufferedOutputStream.write(bArr);
                    mediaExtractor.advance();
                } else {
                    break;
                }
            }
            } finally {
            // Released for each input, even on the early return or an exception.
            mediaExtractor.release();
            }
        }
        } finally {
        // Closed on every path, including an early stop or an exception.
        bufferedOutputStream.close();
        }
    }

    /**
     * Returns the index of the first track whose mime starts with "audio", or -1. For example,
     * video at 0 and audio at 1 gives 1.
     */
    private static int findAudioTrack(MediaExtractor mediaExtractor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mediaExtractor}, null, changeQuickRedirect, true, 18334, new Class[]{MediaExtractor.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        for (int i = 0; i < mediaExtractor.getTrackCount(); i++) {
            if (mediaExtractor.getTrackFormat(i).getString("mime").startsWith("audio")) {
                return i;
            }
        }
        return -1;
    }
}
