// Stand-in for Minecraft's net.minecraft.world.entity.Entity (not the real class): a level, a UUID, a tick count and Forge's added-to-world flag.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;

public abstract class Entity {
    private final Level level;
    protected UUID uuid = UUID.randomUUID();
    /** tickCount */
    public int f_19797_;
    private boolean invisible;
    private boolean addedToWorld;

    public Entity(Level level) {
        this.level = level;
    }

    /** level() */
    public Level m_9236_() {
        return level;
    }

    /** getUUID */
    public UUID m_20148_() {
        return uuid;
    }

    /** setInvisible */
    public void m_6842_(boolean invisible) {
        this.invisible = invisible;
    }

    /** tick: one game tick passes for this entity. */
    public void m_8119_() {
        f_19797_++;
    }

    /** Forge: true once a level has added this entity. */
    public boolean isAddedToWorld() {
        return addedToWorld;
    }

    /** Forge: called by the level that adds this entity. */
    public void onAddedToWorld() {
        addedToWorld = true;
    }
}
