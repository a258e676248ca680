// Stand-in for Mixin 0.8's @Inject annotation.
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Calls the annotated handler at the given point of the target method(s). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Inject {
    String[] method();

    At[] at();

    boolean cancellable() default false;

    int require() default -1;
}
