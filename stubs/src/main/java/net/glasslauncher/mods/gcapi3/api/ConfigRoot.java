package net.glasslauncher.mods.gcapi3.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Stand-in for gcapi3's config root: its value names the config file. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ConfigRoot {
    String value();

    String visibleName();

    String nameKey() default "";
}
