// Stand-in for Mixin 0.8's @ModifyArg annotation.
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Passes one argument of a call inside the target method(s) through the annotated handler. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ModifyArg {
    String[] method();

    At at();

    int index() default -1;

    int require() default -1;
}
