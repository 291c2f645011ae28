// Stand-in for the SLL library's lannerix.sl.library.logic.ExecutionStatement (not the real class, written from how the mod calls it): runs code on a side and handles its errors by policy.
package lannerix.sl.library.logic;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ExecutionStatement {
    private static final Logger LOGGER = LogManager.getLogger(ExecutionStatement.class);

    public enum ExecutionPolicyOnLogicalSide {
        LOGICAL_CLIENT
    }

    public enum ErrorPolicy {
        /** Log the error and go on. */
        DEPURATE_ERROR,
        /** Go on silently. */
        IGNORE_ERROR
    }

    /** LOGICAL_CLIENT runs the action only on the physical client. */
    public static void runOnLogicalSide(ExecutionPolicyOnLogicalSide side, ErrorPolicy policy, Runnable action) {
        if (side == ExecutionPolicyOnLogicalSide.LOGICAL_CLIENT && FMLEnvironment.dist != Dist.CLIENT) return;
        runConditionally(policy, action);
    }

    public static void runConditionally(ErrorPolicy policy, Runnable action) {
        getOrDefault(policy, () -> {
            action.run();
            return null;
        }, null);
    }

    /** The supplier's value, or the fallback when it throws. */
    public static <T> T getOrDefault(ErrorPolicy policy, Supplier<T> supplier, T fallback) {
        try {
            return supplier.get();
        } catch (Exception e) {
            if (policy == ErrorPolicy.DEPURATE_ERROR) {
                LOGGER.error("SLL: statement failed, going on", e);
            }
            return fallback;
        }
    }
}
