// Stand-in for Epic Fight's yesman.epicfight.api.animation.Animator (not the real class): plays what it is given on its base layer and keeps the entity state of its progress.
package yesman.epicfight.api.animation;


import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.animation.types.EntityState;

public class Animator {
    public final Layer baseLayer = new Layer();
    private EntityState state = EntityState.FREE;

    /** The transition time does not matter here: the animation starts at once. */
    public void playAnimation(DynamicAnimation animation, float transitionTimeModifier) {
        baseLayer.animationPlayer.play(animation);
        updateEntityState();
    }

    public EntityState getEntityState() {
        return state;
    }

    /** Host: the state from the playing animation's progress, in thirds; free when nothing plays. */
    public void updateEntityState() {
        DynamicAnimation animation = baseLayer.animationPlayer.getAnimation();
        if (animation == null) {
            state = EntityState.FREE;
            return;
        }
        float progress = baseLayer.animationPlayer.getPrevElapsedTime() / animation.getTotalTime();
        state = new EntityState(Math.min(3, 1 + (int) (progress * 3)));
    }

    /** Host: one tick of the playing animation. */
    public void tick() {
        baseLayer.animationPlayer.tick();
        updateEntityState();
    }

    public static class Layer {
        public final AnimationPlayer animationPlayer = new AnimationPlayer();
    }
}
