/*
 * Streams RTMP data to ExoPlayer through an RtmpClient. open creates a client and opens it on the
 * DataSpec URI, read copies bytes from it and reports them as transferred, and close ends the
 * transfer and releases the client. read needs a prior successful open, since it uses the client
 * without a null check. open reports the stream length as -1, meaning unknown.
 */
package app.rtmp;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlayerLibraryInfo;
import com.google.android.exoplayer2.upstream.DataSpec;

import io.antmedia.rtmp_client.RtmpClient;

import java.io.IOException;

import datasource.BaseDataSource;

import util.ArrayUtils;

public final class RtmpDataSource extends BaseDataSource {
    public static final int flags;
    @Nullable
    public RtmpClient rtmpClient;
    @Nullable
    public Uri uri;

    @Override
    public long open(DataSpec dataSpec) throws RtmpClient.RtmpIOException {
        transferInitializing(dataSpec);
        this.rtmpClient = new RtmpClient();
        this.rtmpClient.open(dataSpec.uri.toString(), false);
        this.uri = dataSpec.uri;
        transferStarted(dataSpec);
        return -1;
    }

    @Override
    @Nullable
    public Uri getUri() {
        return this.uri;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        RtmpClient client = this.rtmpClient;
        int sdkInt = ArrayUtils.sdkInt;
        int bytesRead = client.read(buffer, offset, readLength);
        // A -1 from the client marks end of stream and is returned without counting any bytes.
        if (bytesRead == -1) {
            return -1;
        }
        bytesTransferred(bytesRead);
        return bytesRead;
    }

    @Override
    public void close() {
        // Each field is checked on its own, so close can run after an open that failed before uri
        // was set, or more than once, without ending the transfer twice.
        if (this.uri != null) {
            this.uri = null;
            transferEnded();
        }
        if (this.rtmpClient != null) {
            this.rtmpClient.close();
            this.rtmpClient = null;
        }
    }

    static {
        flags = 0;

        // Registers the module name with ExoPlayer's library info once, when the class loads.
        ExoPlayerLibraryInfo.registerModule("goog.exo.rtmp");
    }

    public RtmpDataSource() {
        super(true);
    }
}
