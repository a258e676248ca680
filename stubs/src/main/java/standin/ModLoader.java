// Stand-in host glue: loads the mod as FML does (subscriber scan, @Mod construction, registry events, configs, setup events).
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    /** What the scan read off one class: its @Mod id, or its @Mod.EventBusSubscriber bus and sides. */
    private static final class Scanned extends ClassVisitor {
        String name, modId;
        boolean subscriber, modBus, client = true;

        Scanned() { super(Opcodes.ASM9); }

        @Override public void visit(int version, int access, String name, String sig, String superName, String[] interfaces) { this.name = name.replace('/', '.'); }

        @Override
        public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
            boolean mod = desc.equals("Lnet/minecraftforge/fml/common/Mod;");
            subscriber |= desc.equals("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;");
            if (!mod && !desc.equals("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;")) return null;
            return new AnnotationVisitor(Opcodes.ASM9) {
                @Override public void visit(String key, Object value) { if (mod && key.equals("value")) modId = (String) value; }
                @Override public void visitEnum(String key, String d, String value) { if (key.equals("bus")) modBus = value.equals("MOD"); }
                @Override public AnnotationVisitor visitArray(String key) {
                    if (key.equals("value")) client = false;
                    return new AnnotationVisitor(Opcodes.ASM9) {
                        @Override public void visitEnum(String k, String d, String value) { client |= value.equals("CLIENT"); }
                    };
                }
            };
        }
    }

    public static final IEventBus MOD_BUS = new EventBus();

    private ModLoader() {}

    public static void load(Path configDir) {
        List<Scanned> classes = scan();
        FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(MOD_BUS));
        try {
            for (Scanned c : classes) {
                if (!c.subscriber || !c.client) continue;
                (c.modBus ? MOD_BUS : MinecraftForge.EVENT_BUS).register(Class.forName(c.name));
            }
            for (Scanned c : classes) {
                if (c.modId == null) continue;
                ModLoadingContext.get().setActiveModId(c.modId);
                Class.forName(c.name).getConstructor().newInstance();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
        for (IForgeRegistry<?> registry : ForgeRegistries.ALL) MOD_BUS.post(new RegisterEvent(registry));
        // Only COMMON configs are read, from configDir; FML also loads CLIENT configs at startup
        // and SERVER configs per world.
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, configDir);
        // Each setup event is posted on this thread, and the work queued during it runs right
        // after the post; FML dispatches these events to mods in parallel.
        for (ParallelDispatchEvent setup : new ParallelDispatchEvent[] {new FMLCommonSetupEvent(), new FMLClientSetupEvent()}) {
            MOD_BUS.post(setup);
            setup.runWork();
        }
        MOD_BUS.post(new RegisterKeyMappingsEvent());
    }

    /** Reads every class of the classpath entries that hold a META-INF/mods.toml, without loading them. */
    private static List<Scanned> scan() {
        List<Scanned> out = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(java.io.File.pathSeparator)) {
            Path root = Paths.get(entry);
            try {
                if (Files.isRegularFile(root.resolve("META-INF/mods.toml"))) {
                    try (Stream<Path> files = Files.walk(root)) {
                        for (Path f : files.filter(p -> p.toString().endsWith(".class")).toList()) {
                            try (InputStream in = Files.newInputStream(f)) { out.add(read(in)); }
                        }
                    }
                } else if (entry.endsWith(".jar") && Files.isRegularFile(root)) {
                    try (JarFile jar = new JarFile(root.toFile())) {
                        if (jar.getEntry("META-INF/mods.toml") == null) continue;
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                            JarEntry je = e.nextElement();
                            if (je.getName().endsWith(".class")) try (InputStream in = jar.getInputStream(je)) { out.add(read(in)); }
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return out;
    }

    private static Scanned read(InputStream in) throws IOException {
        Scanned s = new Scanned();
        new ClassReader(in).accept(s, ClassReader.SKIP_CODE);
        return s;
    }
}
