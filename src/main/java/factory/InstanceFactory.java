package factory;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Finds the implementation generated beside a base class or interface: the class named like it
 * with "_Impl" appended, in the same package. Gives null when there is none or it can't be built.
 */
public final class InstanceFactory {
    private static final ConcurrentHashMap<Class<?>, Object> instances = new ConcurrentHashMap<>();

    private InstanceFactory() {
    }

    /** A new instance of the implementation. */
    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> type) {
        try {
            Class<?> impl = Class.forName(type.getName() + "_Impl", true, type.getClassLoader());
            return (T) impl.getDeclaredConstructor().newInstance();
        } catch (Exception | LinkageError e) {
            return null;
        }
    }

    /** The one shared instance of the implementation, built on first use. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> type) {
        Object instance = instances.get(type);
        if (instance == null) {
            instance = create(type);
            if (instance != null) {
                Object earlier = instances.putIfAbsent(type, instance);
                if (earlier != null) {
                    instance = earlier;
                }
            }
        }
        return (T) instance;
    }
}
