// Stand-in for the SLL library's lannerix.sl.library.SLLCore (not the real class, written from how the mod calls it): runs a mod's @CompatibilityRun hooks for the mods that are loaded.
package lannerix.sl.library;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Comparator;

import net.minecraftforge.fml.ModList;

import lannerix.sl.library.capability.CompatibilityRun;

public class SLLCore {

    /** Calls every method of the mod's class (private ones too) whose @CompatibilityRun mod id is loaded, in name order. */
    public static void CapabilityRun(Object mod, String name) {
        Method[] methods = mod.getClass().getDeclaredMethods();
        Arrays.sort(methods, Comparator.comparing(Method::getName));
        for (Method method : methods) {
            CompatibilityRun hook = method.getAnnotation(CompatibilityRun.class);
            if (hook == null || !ModList.get().isLoaded(hook.modid())) continue;
            try {
                method.setAccessible(true);
                method.invoke(mod);
            } catch (InvocationTargetException e) {
                throw new IllegalStateException(name + ": compatibility hook " + method.getName() + " failed", e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(name + ": compatibility hook " + method.getName() + " is not callable", e);
            }
        }
    }
}
