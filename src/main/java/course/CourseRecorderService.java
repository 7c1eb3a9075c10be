package course;

/**
 * The course recorder's callbacks, under the name the search result window's listener
 * implements.
 */
public final class CourseRecorderService {

    /** Told of each recorder event with its cost and status; true when the event is handled. */
    public interface EventHandler {
        boolean handleEvent(int event, int code, int cost, int status, int extra);
    }
}
