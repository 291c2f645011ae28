// Stand-in for Epic Fight's yesman.epicfight.api.animation.AnimationPlayer (not the real class): the playing animation and its time, one 0.05 s step per tick.
package yesman.epicfight.api.animation;

import yesman.epicfight.api.animation.types.DynamicAnimation;

public class AnimationPlayer {
    private static final float TICK_SECONDS = 0.05F;

    private DynamicAnimation animation;
    private int ticks;

    /** Seconds played up to the last tick; 0 again once the animation has ended. */
    public float getPrevElapsedTime() {
        return ticks * TICK_SECONDS;
    }

    /** Host: the animation playing, or null once it has ended. */
    public DynamicAnimation getAnimation() {
        return animation;
    }

    void play(DynamicAnimation animation) {
        this.animation = animation;
        this.ticks = 0;
    }

    void tick() {
        if (animation == null) return;
        ticks++;
        if (getPrevElapsedTime() >= animation.getTotalTime()) {
            animation = null;
            ticks = 0;
        }
    }
}
