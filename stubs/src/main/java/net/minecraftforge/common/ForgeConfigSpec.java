// Stand-in for Forge's net.minecraftforge.common.ForgeConfigSpec: a config layout of commented, ranged values in sections.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;

import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    private static final Logger LOGGER = LoggerFactory.getLogger(ForgeConfigSpec.class);

    private final Map<List<String>, ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;
    private CommentedConfig childConfig;

    private ForgeConfigSpec(Map<List<String>, ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
        for (ConfigValue<?> v : values.values()) v.spec = this;
    }

    @Override
    public ForgeConfigSpec self() { return this; }

    @Override
    public void acceptConfig(CommentedConfig data) { childConfig = data; }

    @Override
    public boolean isCorrect(CommentedConfig data) { return correct(data, true) == 0; }

    @Override
    public int correct(CommentedConfig data) { return correct(data, false); }

    private int correct(CommentedConfig data, boolean dryRun) {
        int count = 0;
        for (Map.Entry<List<String>, String> section : sectionComments.entrySet()) {
            List<String> path = section.getKey();
            Object raw = data.get(path);
            if (!(raw instanceof Config)) {
                if (dryRun) return 1;
                if (raw != null) LOGGER.warn("Incorrect key {} was corrected from {} to a section", String.join(".", path), raw);
                data.set(path, data.createSubConfig());
                count++;
            }
            if (section.getValue() != null && !Objects.equals(data.getComment(path), section.getValue())) {
                if (dryRun) return 1;
                data.setComment(path, section.getValue());
                count++;
            }
        }
        for (ConfigValue<?> value : values.values()) {
            Object raw = data.get(value.path);
            if (!value.accepts(raw)) {
                if (dryRun) return 1;
                LOGGER.warn("Incorrect key {} was corrected from {} to its default, {}.", String.join(".", value.path), raw, value.defaultValue);
                data.set(value.path, value.defaultValue);
                count++;
            }
            // Comments must match exactly here; Forge ignores differences in line endings when
            // comparing them.
            if (!Objects.equals(data.getComment(value.path), value.comment)) {
                if (dryRun) return 1;
                data.setComment(value.path, value.comment);
                count++;
            }
        }
        return count + removeUnknown(data, new ArrayList<>(), dryRun);
    }

    /** Removes the keys that the spec does not define. */
    private int removeUnknown(Config level, List<String> prefix, boolean dryRun) {
        int count = 0;
        for (String key : new ArrayList<>(level.valueMap().keySet())) {
            List<String> path = new ArrayList<>(prefix);
            path.add(key);
            Object raw = level.valueMap().get(key);
            if (values.containsKey(path)) continue;
            if (sectionComments.containsKey(path) && raw instanceof Config sub) {
                count += removeUnknown(sub, path, dryRun);
            } else {
                if (dryRun) return 1;
                LOGGER.warn("Removing unknown key {}", String.join(".", path));
                level.remove(List.of(key));
                count++;
            }
            if (dryRun && count > 0) return count;
        }
        return count;
    }

    /** Builds a spec: push/pop make TOML sections, comment(...) describes the next value or section. */
    public static class Builder {
        private final Map<List<String>, ConfigValue<?>> values = new LinkedHashMap<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private final List<String> currentPath = new ArrayList<>();
        private List<String> comment = List.of();

        public Builder comment(String... lines) {
            comment = Arrays.asList(lines);
            return this;
        }

        public Builder push(String path) {
            currentPath.addAll(Arrays.asList(path.split("\\.")));
            sectionComments.put(List.copyOf(currentPath), comment.isEmpty() ? null : String.join("\n", comment));
            comment = List.of();
            return this;
        }

        public Builder pop() {
            if (currentPath.isEmpty()) throw new IllegalArgumentException("Attempted to pop to top of config");
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            // Doubles also get the "> min" and "< max" forms here; Forge special-cases only
            // integer ranges and writes "min ~ max" for doubles.
            return define(new DoubleValue(fullPath(path), defaultValue, min, max, rangeComment(min, max, Double.MAX_VALUE, -Double.MAX_VALUE)));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return define(new IntValue(fullPath(path), defaultValue, min, max, rangeComment(min, max, Integer.MAX_VALUE, Integer.MIN_VALUE)));
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(values, sectionComments); }

        private List<String> fullPath(String path) {
            List<String> full = new ArrayList<>(currentPath);
            full.addAll(Arrays.asList(path.split("\\.")));
            return List.copyOf(full);
        }

        private String rangeComment(Object min, Object max, Object top, Object bottom) {
            String range = max.equals(top) ? "> " + min : min.equals(bottom) ? "< " + max : min + " ~ " + max;
            List<String> lines = new ArrayList<>(comment);
            lines.add("Range: " + range);
            comment = List.of();
            return String.join("\n", lines);
        }

        private <V extends ConfigValue<?>> V define(V value) {
            if (values.containsKey(value.path)) {
                throw new IllegalArgumentException("Config value " + String.join(".", value.path) + " defined twice");
            }
            values.put(value.path, value);
            return value;
        }
    }

    /** One value of the config; get() reads it from the loaded file. */
    public abstract static class ConfigValue<T> {
        final List<String> path;
        final T defaultValue;
        final String comment;
        ForgeConfigSpec spec;

        ConfigValue(List<String> path, T defaultValue, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
        }

        /** The loaded value; before the config is loaded this fails, as in Forge. */
        public T get() {
            if (spec == null || spec.childConfig == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded.");
            }
            Object raw = spec.childConfig.get(path);
            // This reads the file on every call and falls back to the default for an out-of-range
            // or mistyped value. Forge caches the first read and does no range check here, leaving
            // that to correction.
            return accepts(raw) ? convert(raw) : defaultValue;
        }

        abstract boolean accepts(Object raw);

        abstract T convert(Object raw);
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private final double min, max;

        DoubleValue(List<String> path, double defaultValue, double min, double max, String comment) {
            super(path, defaultValue, comment);
            this.min = min;
            this.max = max;
        }

        /** Any number is taken as a double (a TOML integer such as 1 included); it must be within the range. */
        @Override
        boolean accepts(Object raw) {
            return raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max;
        }

        @Override
        Double convert(Object raw) { return ((Number) raw).doubleValue(); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min, max;

        IntValue(List<String> path, int defaultValue, int min, int max, String comment) {
            super(path, defaultValue, comment);
            this.min = min;
            this.max = max;
        }

        /** Only a TOML integer within the range. */
        @Override
        boolean accepts(Object raw) {
            return (raw instanceof Integer || raw instanceof Long) && ((Number) raw).longValue() >= min && ((Number) raw).longValue() <= max;
        }

        @Override
        Integer convert(Object raw) { return ((Number) raw).intValue(); }
    }
}
