// Replaces AndroidEventBus (org.simple.eventbus), which is not served here; written from this project's callers.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tag-based event bus: {@link #post(Object, String)} reaches every {@link Subscriber} method of the
 * registered objects whose tag equals the given one and whose single parameter type accepts the
 * event (a primitive parameter accepts its boxed type), on the main thread (at once when posted
 * from it). Subscribers are held weakly; {@link #unregister(Object)} removes them.
 */
public class EventBus {

    /** The tag of a {@link Subscriber} without a tag. */
    public static final String DEFAULT_TAG = "default_tag";

    private static final String LOG_TAG = "EventBus";
    private static volatile EventBus defaultBus;

    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();

    public static EventBus getDefault() {
        if (defaultBus == null) {
            synchronized (EventBus.class) {
                if (defaultBus == null) {
                    defaultBus = new EventBus();
                }
            }
        }
        return defaultBus;
    }

    /** Registers every {@link Subscriber} method of the object and of its superclasses. */
    public void register(Object subscriber) {
        if (subscriber == null || isRegistered(subscriber)) {
            return;
        }
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("android.") || name.startsWith("java.")) {
                break;
            }
            for (Method method : c.getDeclaredMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                if (annotation == null || method.getParameterTypes().length != 1 || method.isBridge()) {
                    continue;
                }
                method.setAccessible(true);
                subscriptions.add(new Subscription(subscriber, method, annotation.tag()));
            }
        }
    }

    public void unregister(Object subscriber) {
        for (Subscription s : subscriptions) {
            Object target = s.target.get();
            if (target == null || target == subscriber) {
                subscriptions.remove(s);
            }
        }
    }

    private boolean isRegistered(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.target.get() == subscriber) {
                return true;
            }
        }
        return false;
    }

    public void post(Object event, String tag) {
        if (event == null) {
            return;
        }
        String eventTag = tag == null ? DEFAULT_TAG : tag;
        for (Subscription s : subscriptions) {
            final Object target = s.target.get();
            if (target == null) {
                subscriptions.remove(s);
                continue;
            }
            if (!s.tag.equals(eventTag) || !s.type.isInstance(event)) {
                continue;
            }
            // Every subscriber runs on the main thread in this stub. AndroidEventBus lets a
            // subscriber's mode choose the thread, either the posting thread or a background one,
            // with the main thread as the default.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                s.invoke(target, event);
            } else {
                new Handler(Looper.getMainLooper()).post(() -> s.invoke(target, event));
            }
        }
    }

    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        } else if (type == long.class) {
            return Long.class;
        } else if (type == boolean.class) {
            return Boolean.class;
        } else if (type == double.class) {
            return Double.class;
        } else if (type == float.class) {
            return Float.class;
        } else if (type == short.class) {
            return Short.class;
        } else if (type == byte.class) {
            return Byte.class;
        } else if (type == char.class) {
            return Character.class;
        }
        return Void.class;
    }

    private static final class Subscription {
        final WeakReference<Object> target;
        final Method method;
        final Class<?> type;
        final String tag;

        Subscription(Object target, Method method, String tag) {
            this.target = new WeakReference<>(target);
            this.method = method;
            this.type = boxed(method.getParameterTypes()[0]);
            this.tag = tag;
        }

        void invoke(Object receiver, Object event) {
            try {
                method.invoke(receiver, event);
            } catch (InvocationTargetException e) {
                Log.e(LOG_TAG, "subscriber " + method + " threw", e.getCause());
            } catch (IllegalAccessException e) {
                Log.e(LOG_TAG, "cannot call " + method, e);
            }
        }
    }
}
