// Stand-in for ExoPlayer's decoder selection (the media player library is not served): the score
// callback that ranks decoders, and the failure of a decoder query.
package codec;

public final class CodecSelector {
    private CodecSelector() {
    }

    /** Scores a decoder (a CodecInfo) for a format; a higher score ranks it first. */
    public interface Evaluator {
        int evaluate(Object codecInfo);
    }

    public static final class QueryException extends Exception {
        public QueryException(Throwable cause) {
            super(cause);
        }
    }
}
