/*
 * Constructing a registry adds sixteen preference classes to AccountChangeCleaner.resetClasses
 * while holding the AccountChangeCleaner class monitor; no other work happens here.
 */
package stats;

import com.baidu.homework.activity.ask.AskPreference;
import com.baidu.homework.activity.composition.CompositionSearchPreference;
import com.baidu.homework.activity.exercises.helper.ExercisePreference;
import com.baidu.homework.activity.homework.HomeworkPreference;
import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.activity.live.helper.LivePreference;
import com.baidu.homework.activity.mall.MallPreference;
import com.baidu.homework.activity.message.MessagePreference;
import com.baidu.homework.activity.notebook.helper.NotebookPreference;
import com.baidu.homework.activity.search.core.SearchPreference;
import com.baidu.homework.activity.user.UserPreference;
import com.baidu.homework.activity.vacation.VacationPreference;
import com.baidu.homework.activity.web.WebPreference;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.camera.CameraPreference;
import com.baidu.homework.common.photo.core.PhotoPreference;
import com.baidu.homework.common.utils.AccountChangeCleaner;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class PreferenceRegistry extends PreferenceBase {
    /**
     * Declared again here, so it hides the PreferenceBase field of the same name and each class
     * gets its own patch redirect.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /** The login-state event: enabled tells whether a config change caused it. */
    public static final class RegistryOption {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final boolean enabled;

        public RegistryOption(boolean z) {
            this.enabled = z;
        }
    }

    /**
     * Every construction repeats the addAll with the same list, so how repeated registrations are
     * handled depends on the type of resetClasses.
     */
    public PreferenceRegistry() {
        // Arrays.asList returns a fixed-size list backed by this array; addAll only reads it.
        List list = Arrays.asList(new Class[]{CommonPreference.class, AskPreference.class, HomeworkPreference.class, MessagePreference.class, MallPreference.class, UserPreference.class, IndexPreference.class, PhotoPreference.class, VacationPreference.class, ExercisePreference.class, LivePreference.class, WebPreference.class, CompositionSearchPreference.class, NotebookPreference.class, SearchPreference.class, CameraPreference.class});
        // Hand the preference classes to the account-change cleaner
        synchronized (AccountChangeCleaner.class) {
            // Any static synchronized method of AccountChangeCleaner locks this same class
            // monitor, so the patch check and the addAll cannot interleave with such a method.
            // When a patch handles the check, nothing is added, and the lock is still released on
            // leaving the block.
            if (!PatchProxy.proxy(new Object[]{list}, null, AccountChangeCleaner.changeQuickRedirect, true, 20646, new Class[]{Collection.class}, Void.TYPE).isSupported) {
                AccountChangeCleaner.resetClasses.addAll(list);
            }
        }
    }
}
