package essay;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The essay-correct record bubble on the home page. Hiding it (view gone, then the shown flag
 * HOME_JGW_ESSAY_CORRECT_RECORD_ERROR_BUBBLE_SHOW set) runs inline in its callers, under this
 * class's hot-fix hook.
 */
public final class EssayRecordBubble {
    public static ChangeQuickRedirect changeQuickRedirect;
}
