/*
 * Codex contract for curios items, adding the slot identifier as text.
 */
package lannerix.sl.codex.interfaces.curios;

import lannerix.sl.codex.interfaces.core.ICodex;

public interface ICuriosCodex extends ICodex {

    String curiosSlot();

}
