// Stand-in for Minecraft's com.mojang.math.Axis (not the real class): an axis that makes rotations
// about itself as JOML quaternions.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    /** ZP: the positive Z axis. */
    Axis f_252403_ = radians -> new Quaternionf().rotationZ(radians);

    /** rotation: a rotation of this many radians about the axis. */
    Quaternionf m_252961_(float radians);
}
