// Stand-in for Epic Fight's yesman.epicfight.api.animation.AnimationManager (not the real class): animations registered by key.
package yesman.epicfight.api.animation;

import java.util.HashMap;
import java.util.Map;

import yesman.epicfight.api.animation.types.DynamicAnimation;

public class AnimationManager {
    private static final Map<String, AnimationAccessor<?>> BY_KEY = new HashMap<>();

    /** The accessor registered under the key, or null. */
    public static AnimationAccessor<?> byKey(String key) {
        return BY_KEY.get(key);
    }

    /** Host: registers an animation under its key, as Epic Fight's animation registry would. */
    public static <A extends DynamicAnimation> AnimationAccessor<A> register(String key, A animation) {
        AnimationAccessor<A> accessor = new AnimationAccessor<>(animation);
        BY_KEY.put(key, accessor);
        return accessor;
    }

    public static class AnimationAccessor<A extends DynamicAnimation> {
        private final A animation;

        AnimationAccessor(A animation) {
            this.animation = animation;
        }

        public A get() {
            return animation;
        }
    }
}
