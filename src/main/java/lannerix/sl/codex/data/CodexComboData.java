package lannerix.sl.codex.data;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import yesman.epicfight.api.animation.AnimationManager;

/**
 * <h3>CodexComboData</h3>
 * <p>
 * Parser used to translate animation keys from codex JSON trees into instances of {@link AnimationManager.AnimationAccessor}.
 * Allows retrieving associated combo animations directly using their key identifiers as inputs.
 * </p>
 *
 * @param animation The combo animation key identifier.
 * @see AnimationManager.AnimationAccessor
 */
public record CodexComboData(String animation) {

    /**
     * Translates a string animation key to an animation accessor.
     *
     * @param animationKey The key reference id string.
     * @return A valid animation instance accessor, or null if not found.
     */
    public static AnimationManager.AnimationAccessor<?> parseAnimations(final String animationKey) {
        // Lookup is delegated to Epic Fight's AnimationManager. An unknown key yields null, which
        // parseAnimationsList filters out.
        return AnimationManager.byKey(animationKey);
    }

    /**
     * Batch translates a collection of combo data entries into a collection of animation accessors.
     * <p>
     * Entries whose key resolves to no animation are skipped.
     * </p>
     *
     * @param animations The source list containing raw combo data entries.
     * @return A compiled collection of resolved animation accessors.
     */
    public static List<AnimationManager.AnimationAccessor<?>> parseAnimationsList(List<CodexComboData> animations) {
        // Input order is kept and unresolved keys are dropped, so the result may be shorter than
        // the input. A null list or a null element throws NullPointerException.
        return animations.stream()
                .map(CodexComboData::animation)
                .map(CodexComboData::parseAnimations)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
    }
}
