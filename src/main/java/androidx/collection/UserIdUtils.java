package androidx.collection;

import com.baidu.homework.common.login.LoginManager;

/**
 * The logged-in user's id as text, for the services that report it.
 */
public final class UserIdUtils {
    public static String getUserId() {
        return String.valueOf(LoginManager.getInstance().getUid());
    }
}
