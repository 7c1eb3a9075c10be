/*
 * Creates one shared SingletonHolder on the first getInstance call; the method is synchronized, so
 * concurrent callers are serialized while it checks and creates the instance.
 */
package app.singleton;

import java.util.Objects;

/**
 * 懒汉式单例
 */
public final class SingletonHolder {

    // --------------------------------------- 懒汉模式 ---------------------------------------//
    public static SingletonHolder instance = null;
    public static synchronized SingletonHolder getInstance() {
        if (Objects.isNull(instance)) {
            instance = new SingletonHolder();
        }
        return instance;
    }


}
