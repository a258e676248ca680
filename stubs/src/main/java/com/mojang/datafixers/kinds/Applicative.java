// Stand-in for DataFixerUpper's com.mojang.datafixers.kinds.Applicative: point and ap over the type constructor F.
package com.mojang.datafixers.kinds;

import java.util.function.Function;

public interface Applicative<F extends K1> {
    /** A constant that reads nothing. */
    <A> App<F, A> point(A a);

    /** The function in func applied to the value in arg. */
    <A, R> App<F, R> ap(App<F, Function<A, R>> func, App<F, A> arg);
}
