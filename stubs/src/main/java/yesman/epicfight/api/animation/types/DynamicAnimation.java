// Stand-in for Epic Fight's yesman.epicfight.api.animation.types.DynamicAnimation (not the real class): an animation named by its id that lasts totalTime seconds.
package yesman.epicfight.api.animation.types;

public class DynamicAnimation {
    private final String id;
    private final float totalTime;

    public DynamicAnimation(String id, float totalTime) {
        this.id = id;
        this.totalTime = totalTime;
    }

    /** The animation that really plays: this one, as there are no links here. */
    public DynamicAnimation getRealAnimation() {
        return this;
    }

    /** Host: length in seconds. */
    public float getTotalTime() {
        return totalTime;
    }

    @Override
    public String toString() {
        return id;
    }
}
