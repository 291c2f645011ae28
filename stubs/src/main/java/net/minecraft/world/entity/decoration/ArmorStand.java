// Stand-in for Minecraft's net.minecraft.world.entity.decoration.ArmorStand (not the real class): a living entity that wears equipment, with its display flags.
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ArmorStand extends LivingEntity {
    private boolean showArms;
    private boolean noBasePlate;
    private boolean marker;

    /** The position is not kept: the stand is only drawn, never placed in a world. */
    public ArmorStand(Level level, double x, double y, double z) {
        super(level);
    }

    /** setShowArms */
    public void m_31675_(boolean showArms) {
        this.showArms = showArms;
    }

    /** setNoBasePlate */
    public void m_31678_(boolean noBasePlate) {
        this.noBasePlate = noBasePlate;
    }

    /** setMarker */
    public void m_31681_(boolean marker) {
        this.marker = marker;
    }
}
