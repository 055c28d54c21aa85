package net.glasslauncher.mods.gcapi3.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Stand-in for gcapi3's config category annotation. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ConfigCategory {
    String name();

    String nameKey() default "";

    String description() default "";

    String descriptionKey() default "";

    boolean multiplayerSynced() default false;
}
