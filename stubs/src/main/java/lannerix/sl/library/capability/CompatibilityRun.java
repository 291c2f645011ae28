// Stand-in for the SLL library's lannerix.sl.library.capability.CompatibilityRun (not the real class, written from how the mod calls it): marks a hook that SLLCore runs when the named mod is loaded.
package lannerix.sl.library.capability;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CompatibilityRun {
    String modid();
}
