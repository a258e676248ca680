// Stand-in for Mojang's com.mojang.math.Axis: rotations about the X, Y axes as joml quaternions.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    /** XP */
    Axis f_252529_ = radians -> new Quaternionf().rotationX(radians);
    /** YP */
    Axis f_252436_ = radians -> new Quaternionf().rotationY(radians);

    /** The game's rotation: a turn of the given radians about this axis. */
    Quaternionf rotation(float radians);

    /** rotationDegrees */
    default Quaternionf m_252977_(float degrees) { return rotation((float) Math.toRadians(degrees)); }
}
