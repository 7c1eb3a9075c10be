/*
 * Iterates over chunks exposing start and end positions, advanced with next(). EMPTY holds no
 * chunks: next() always returns false and both getters throw NoSuchElementException.
 */
package extractor;

import java.util.NoSuchElementException;

public interface ChunkIterator {

  long getStart();

  long getEnd();

  boolean next();

  ChunkIterator EMPTY = new ChunkIterator() {
    @Override
    public final long getStart() {
      throw new NoSuchElementException();
    }

    @Override
    public final long getEnd() {
      throw new NoSuchElementException();
    }

    @Override
    public final boolean next() {
      return false;
    }
  };
}
