/*
 * Uses the current grade from GradeHelper as the splash priority instead of the default.
 */
package ad.splash2;

import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.syronix.imp.splash.DefaultSplashPriority;

public class GradeSplashConfig extends DefaultSplashPriority {

    @Override
    public final int getPriority() {
        return GradeHelper.getCurrentGrade();
    }
}
