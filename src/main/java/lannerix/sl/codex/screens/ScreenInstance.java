/*
 * Marks whether a codex screen shares the player's open menu or builds its own.
 */
package lannerix.sl.codex.screens;

public enum ScreenInstance {
    VALID, IN_VALID
}
