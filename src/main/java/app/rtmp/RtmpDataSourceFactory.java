/*
 * Factory that returns a new RtmpDataSource on every createDataSource call.
 */
package app.rtmp;

import com.google.android.exoplayer2.upstream.DataSource;

@Deprecated
public final class RtmpDataSourceFactory implements DataSource.Factory {
    @Override
    public DataSource createDataSource() {
        return new RtmpDataSource();
    }
}
