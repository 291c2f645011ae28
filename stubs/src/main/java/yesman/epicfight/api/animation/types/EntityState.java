// Stand-in for Epic Fight's yesman.epicfight.api.animation.types.EntityState (not the real class): the phase of the playing animation, 0 free, 1 wind-up, 2 attacking, 3 recovery.
package yesman.epicfight.api.animation.types;

public class EntityState {
    public static final EntityState FREE = new EntityState(0);

    private final int level;

    public EntityState(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public boolean attacking() {
        return level == 2;
    }
}
