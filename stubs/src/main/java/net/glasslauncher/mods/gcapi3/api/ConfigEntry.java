package net.glasslauncher.mods.gcapi3.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Stand-in for gcapi3's config entry annotation. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ConfigEntry {
    String name();

    String nameKey() default "";

    String description() default "";

    String descriptionKey() default "";

    long minValue() default Long.MIN_VALUE;

    long maxValue() default Long.MAX_VALUE;
}
