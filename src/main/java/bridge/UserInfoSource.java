package bridge;

/**
 * The signed-in user as the essay-correct pages read it (uid, grade, profile).
 */
public interface UserInfoSource {
    long getUid();

    boolean isLogin();

    String getUname();

    String getAvatar();

    int getGradeId();

    String getGradeName();

    String getPhone();

    int getSex();

    int getPlayRole();
}
