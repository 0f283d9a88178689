// Replaces AndroidEventBus (org.simple.eventbus), which is not served here; written from this project's callers.
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a one-parameter method of a registered object as receiving events whose type fits the
 * parameter (boxing considered) and whose tag equals {@link #tag()}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {
    /**
     * AndroidEventBus also has a mode here, which picks the delivery thread.
     */
    String tag() default EventBus.DEFAULT_TAG;
}
