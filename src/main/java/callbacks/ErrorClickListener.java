package callbacks;

import android.view.View;

import com.baidu.homework.activity.discover.newdiscover.prac.PracticeFragment;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * A tap on the practice page's error view loads the subject tabs again.
 */
public final class ErrorClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PracticeFragment fragment;

    public ErrorClickListener(PracticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadCourses();
    }
}
