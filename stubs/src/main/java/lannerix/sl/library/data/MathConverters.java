// Stand-in for the SLL library's lannerix.sl.library.data.MathConverters (not the real class, written from how the mod calls it): turns number lists into vectors.
package lannerix.sl.library.data;

import java.util.List;

import net.minecraft.world.phys.Vec3;

public class MathConverters {

    /** x, y, z from the first three numbers; ZERO when there is no list. */
    public static Vec3 toVec3(List<Double> values) {
        if (values == null) return Vec3.f_82478_;
        return new Vec3(values.get(0), values.get(1), values.get(2));
    }
}
