// Stand-in host glue: reads data packs (data/<ns>/<folder>/...json) and resource packs (assets/...) from the classpath.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;

public final class DataPacks {
    private DataPacks() {}

    /** Every data/<ns>/<folder>/<path>.json, by <ns>:<path>. */
    public static Map<ResourceLocation, JsonElement> data(String folder) { return scan("data", folder); }

    /** Every assets/<ns>/<folder>/<path>.json, by <ns>:<path>. */
    public static Map<ResourceLocation, JsonElement> assets(String folder) { return scan("assets", folder); }

    /** One file, or null when no pack holds it. */
    public static JsonElement json(String root, ResourceLocation id, String folder) {
        String name = root + "/" + id.m_135827_() + "/" + folder + "/" + id.m_135815_() + ".json";
        try (InputStream in = DataPacks.class.getClassLoader().getResourceAsStream(name)) {
            return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Map<ResourceLocation, JsonElement> scan(String root, String folder) {
        Map<ResourceLocation, JsonElement> out = new TreeMap<>();
        for (String entry : System.getProperty("java.class.path").split(java.io.File.pathSeparator)) {
            Path path = Paths.get(entry);
            try {
                if (Files.isDirectory(path)) {
                    Path base = path.resolve(root);
                    if (!Files.isDirectory(base)) continue;
                    try (Stream<Path> files = Files.walk(base)) {
                        files.filter(Files::isRegularFile).forEach(f -> add(out, base.relativize(f).toString().replace('\\', '/'), folder, root));
                    }
                } else if (Files.isRegularFile(path) && entry.endsWith(".jar")) {
                    try (JarFile jar = new JarFile(path.toFile())) {
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                            String name = e.nextElement().getName();
                            if (name.startsWith(root + "/") && !name.endsWith("/")) add(out, name.substring(root.length() + 1), folder, root);
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return out;
    }

    private static void add(Map<ResourceLocation, JsonElement> out, String relative, String folder, String root) {
        int slash = relative.indexOf('/');
        if (slash < 0 || !relative.endsWith(".json")) return;
        String ns = relative.substring(0, slash);
        String rest = relative.substring(slash + 1);
        if (!rest.startsWith(folder + "/")) return;
        ResourceLocation id = new ResourceLocation(ns, rest.substring(folder.length() + 1, rest.length() - 5));
        // Each id keeps one file, whichever copy the class loader finds first, so same-named tag
        // files from several packs are not merged as Minecraft merges them.
        out.put(id, json(root, id, folder));
    }
}
