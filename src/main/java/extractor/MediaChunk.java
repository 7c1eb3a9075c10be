/*
 * Loads a whole resource as a single sample into one track. load() zeroes every sample queue's
 * offset, sets the track format, opens the source from the bytes already loaded, pumps data until
 * end of input, writes metadata for one key-frame sample and marks the chunk complete. bytesLoaded
 * survives a failed call, so the next load reopens at that offset.
 */
package extractor;

import androidx.annotation.Nullable;

import app.grade.AudioRecordListener;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import input.DataSourceInput;

import java.io.IOException;

import upstream.DataSourceUtils;
import upstream.RetryClickListener;
import com.google.common.base.Preconditions;

public final class MediaChunk extends Chunk {
  public final int trackId;
  public final Format format;

  /**
   * Bytes already written to the track; used both as the reopen offset and as the final sample
   * size.
   */
  public long bytesLoaded;
  /**
   * Set only after load returns without throwing.
   */
  public boolean loadCompleted;

  public MediaChunk(
      DataSource dataSource,
      DataSpec dataSpec,
      Format trackFormat,
      int trackSelectionReason,
      @Nullable Object trackSelectionData,
      long startTimeUs,
      long endTimeUs,
      long clippedEndTimeUs,
      int trackId,
      Format format) {
    super(
        dataSource,
        dataSpec,
        trackFormat,
        trackSelectionReason,
        trackSelectionData,
        startTimeUs,
        endTimeUs,
        C.TIME_UNSET,
        C.TIME_UNSET,
        clippedEndTimeUs);
    this.trackId = trackId;
    this.format = format;
  }

  @Override
  public final boolean isLoadCompleted() {
    return loadCompleted;
  }

  @Override
  public final void load() throws IOException {
    final RetryClickListener dataSource = this.dataSource;
    final ActionProvider output = this.output;
    // load requires output to be set beforehand; Guava's checkNotNull throws NullPointerException
    // otherwise.
    Preconditions.checkNotNull(output);
    for (final AudioRecordListener sampleQueue : output.sampleQueues) {
      // Only queues with a non-zero offset are reset and flagged through sampleOffsetChanged, so
      // queues already at zero are left unmarked.
      if (sampleQueue.sampleOffsetUs != 0) {
        sampleQueue.sampleOffsetUs = 0;
        sampleQueue.sampleOffsetChanged = true;
      }
    }
    final TrackOutput trackOutput = output.track(trackId);
    trackOutput.format(format);
    try {
      final long open = dataSource.open(dataSpec.subrange(bytesLoaded));
      // An unknown length stays C.LENGTH_UNSET; a known one is counted from the resource start,
      // e.g. open returning 700 with bytesLoaded 300 gives a total of 1000.
      long total = open != C.LENGTH_UNSET ? open + bytesLoaded : open;
      DataSourceInput extractorInput = new DataSourceInput(this.dataSource, bytesLoaded, total);
      int sampleSize = 0;
      // sampleSize starts at 0, so the first pass adds nothing; each later pass adds the previous
      // read before reading again, and RESULT_END_OF_INPUT ends the loop without being added.
      while (sampleSize != C.RESULT_END_OF_INPUT) {
        bytesLoaded += sampleSize;
        sampleSize = trackOutput.sampleData(extractorInput, Integer.MAX_VALUE, true);
      }
      int total2 = (int) bytesLoaded;
      // All loaded bytes form one sample at startTimeUs, flagged as a key frame, with offset 0 so
      // it ends at the last byte written.
      trackOutput.sampleMetadata(startTimeUs, C.BUFFER_FLAG_KEY_FRAME, total2, 0, null);
    } finally {
      DataSourceUtils.closeQuietly(dataSource);
    }
    loadCompleted = true;
  }

  /**
   * Empty body, so a running load is not interrupted by this call.
   */
  @Override
  public final void cancelLoad() {
  }
}
