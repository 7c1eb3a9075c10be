/*
 * Delivers each posted event by reflection to the registered @Subscribe methods whose parameter
 * type accepts it. register collects those methods up the class chain and replays stored sticky
 * events. post gathers the matches and passes each to deliver, which picks a thread by the
 * method's ThreadMode. invoke then calls the method only if its subscriber is still registered.
 */
package eventbus;

import android.os.Handler;
import android.os.Looper;

import com.baidu.homework.eventbus.Subscribe;
import com.baidu.homework.eventbus.ThreadMode;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Delivers posted events to the @Subscribe methods of registered objects whose parameter type
 * takes the event, on the thread each method asks for. A sticky event is also kept, per type, and
 * handed to sticky subscribers when they register.
 */
public class EventBus {
    private static volatile EventBus defaultInstance;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    private final Map<Object, List<Method>> subscribers = new ConcurrentHashMap<>();
    /**
     * One event per exact runtime class; a newer sticky event of the same class replaces the older
     * one.
     */
    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();

    /**
     * Double-checked locking; the volatile field lets a thread that skips the lock still see a
     * fully built bus.
     */
    public static EventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus();
                }
            }
        }
        return defaultInstance;
    }

    public void register(Object subscriber) {
        List<Method> methods = new CopyOnWriteArrayList<>();
        // Stops before Object, and methods with zero or several parameters are skipped.
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes().length == 1) {
                    method.setAccessible(true);
                    methods.add(method);
                }
            }
        }
        if (methods.isEmpty()) {
            throw new IllegalArgumentException(subscriber.getClass() + " has no @Subscribe methods");
        }
        // Registering the same object again replaces its method list and replays sticky events
        // once more.
        subscribers.put(subscriber, methods);
        for (Method method : methods) {
            // Matching is by assignability: a sticky method taking Number receives a stored
            // Integer event, since Number.class.isAssignableFrom(Integer.class).
            if (method.getAnnotation(Subscribe.class).sticky()) {
                for (Map.Entry<Class<?>, Object> sticky : stickyEvents.entrySet()) {
                    if (method.getParameterTypes()[0].isAssignableFrom(sticky.getKey())) {
                        deliver(subscriber, method, sticky.getValue());
                    }
                }
            }
        }
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return subscribers.containsKey(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        // Matches are gathered before any method runs, so the receivers are fixed even if a
        // handler registers or unregisters meanwhile. A null event matches nothing, since
        // isInstance(null) is false.
        List<Runnable> deliveries = new ArrayList<>();
        for (Map.Entry<Object, List<Method>> entry : subscribers.entrySet()) {
            for (Method method : entry.getValue()) {
                if (method.getParameterTypes()[0].isInstance(event)) {
                    Object subscriber = entry.getKey();
                    deliveries.add(() -> deliver(subscriber, method, event));
                }
            }
        }
        for (Runnable delivery : deliveries) {
            delivery.run();
        }
    }

    public void postSticky(Object event) {
        // Stored before posting, so subscribers that register later still get it.
        stickyEvents.put(event.getClass(), event);
        post(event);
    }

    public boolean removeStickyEvent(Object event) {
        // Removes only when the stored event for its class equals this one, and says whether it
        // did.
        return stickyEvents.remove(event.getClass(), event);
    }

    public <T> T removeStickyEvent(Class<T> type) {
        // Looks up the exact class only, so a stored subclass event stays; gives null when none is
        // stored.
        return type.cast(stickyEvents.remove(type));
    }

    private void deliver(Object subscriber, Method method, Object event) {
        ThreadMode mode = method.getAnnotation(Subscribe.class).threadMode();
        Runnable call = () -> invoke(subscriber, method, event);
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        // MAIN runs inline on the main thread, else queues there; MAIN_ORDERED always queues;
        // BACKGROUND moves off the main thread but runs inline elsewhere; ASYNC always uses the
        // pool; any other mode runs on the posting thread.
        switch (mode) {
            case MAIN:
                if (onMain) {
                    call.run();
                } else {
                    MAIN.post(call);
                }
                break;
            case MAIN_ORDERED:
                MAIN.post(call);
                break;
            case BACKGROUND:
                if (onMain) {
                    BACKGROUND.execute(call);
                } else {
                    call.run();
                }
                break;
            case ASYNC:
                BACKGROUND.execute(call);
                break;
            default:
                call.run();
                break;
        }
    }

    private void invoke(Object subscriber, Method method, Object event) {
        // Checked at call time, so a queued delivery to a subscriber unregistered in between is
        // dropped.
        if (!subscribers.containsKey(subscriber)) {
            return;
        }
        try {
            method.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            // The subscriber's own exception becomes the cause; for a queued or pooled call it is
            // thrown on that thread, not to the poster.
            throw new RuntimeException("Subscriber " + method + " failed", e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
