// Stand-in for Mixin 0.8's @At annotation.
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** An injection point: "HEAD", or "INVOKE" with a target "Lowner;name(desc)". */
@Retention(RetentionPolicy.RUNTIME)
public @interface At {
    String value();

    String target() default "";
}
