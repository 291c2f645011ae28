// Stand-in for Minecraft's net.minecraft.world.level.Level (not the real class): a game clock; entities added to it are marked as in the world.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;

public class Level {
    private long gameTime;

    public Level() {
    }

    /** getGameTime */
    public long m_46467_() {
        return gameTime;
    }

    /** Host: advances the game clock by one tick. */
    public void tick() {
        gameTime++;
    }

    /** addFreshEntity: the entity joins this level and counts as added to the world. */
    public boolean m_7967_(Entity entity) {
        entity.onAddedToWorld();
        return true;
    }
}
