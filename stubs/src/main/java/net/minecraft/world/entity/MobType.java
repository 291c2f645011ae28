// Stand-in for Minecraft's net.minecraft.world.entity.MobType (not the real class): the creature kind that enchantment bonuses are asked for.
package net.minecraft.world.entity;

public class MobType {
    /** UNDEFINED */
    public static final MobType f_21640_ = new MobType();
}
