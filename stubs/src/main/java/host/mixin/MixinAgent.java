// The host's part (not the mod's): what Forge's mixin loading does in the game. As a java agent it boots
// the served Mixin runtime, applies the mixin config named by the agent argument and mixes every class
// as it loads. Any failure is logged and kept in FAILURES, since the JVM would load the class unmixed.
package host.mixin;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinAgent {
    /** One line per class that failed to transform: "<class name>: <throwable>". */
    public static final List<String> FAILURES = Collections.synchronizedList(new ArrayList<>());

    private static final String[] SKIPPED = {
            "java/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/", "com/google/", "host/mixin/"
    };

    private MixinAgent() {}

    public static void premain(String args, Instrumentation instrumentation) {
        System.setProperty("mixin.service", HostMixinService.class.getName());
        MixinBootstrap.init();
        if (args != null && !args.isBlank()) {
            for (String config : args.split(",")) {
                Mixins.addConfiguration(config.trim());
            }
        }
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        HostMixinService service = (HostMixinService) MixinService.getService();
        service.phaseConsumer.accept(MixinEnvironment.Phase.INIT);
        service.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = service.transformerFactory.createTransformer();

        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (name == null || skipped(name)) {
                    return null;
                }
                String className = name.replace('/', '.');
                try {
                    byte[] mixed = transformer.transformClassBytes(className, className, bytes);
                    return mixed == bytes ? null : mixed;
                } catch (Throwable t) {
                    System.err.println("[MixinAgent] failed to transform " + className);
                    t.printStackTrace();
                    FAILURES.add(className + ": " + t);
                    return null;
                }
            }
        });
    }

    private static boolean skipped(String name) {
        for (String prefix : SKIPPED) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
