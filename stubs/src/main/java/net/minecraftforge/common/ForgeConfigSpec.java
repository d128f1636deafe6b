// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Config values by dotted path ("section.key"), each with its default and what makes a value valid. */
public class ForgeConfigSpec {
    public final Map<String, ConfigValue<?>> values;
    /** What save() wrote: the config file's contents. */
    public final Map<String, Object> file = new LinkedHashMap<>();

    private ForgeConfigSpec(Map<String, ConfigValue<?>> values) {
        this.values = values;
        values.values().forEach(v -> v.spec = this);
    }

    /** Loads a config file: each value takes the file's entry where it is valid, else its default. */
    public void load(Map<String, Object> contents) {
        values.forEach((path, v) -> v.load(contents.get(path)));
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();
        private String comment;

        public Builder comment(String c) { comment = c; return this; }
        public Builder push(String section) { path.add(section); return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }

        private <V extends ConfigValue<?>> V add(String key, V v) {
            String full = path.isEmpty() ? key : String.join(".", path) + "." + key;
            v.path = full;
            v.comment = comment;
            comment = null;
            values.put(full, v);
            return v;
        }

        public BooleanValue define(String key, boolean def) { return add(key, new BooleanValue(def)); }

        public <T> ConfigValue<T> define(String key, T def) { return add(key, new ConfigValue<>(def, o -> def.getClass().isInstance(o))); }

        public IntValue defineInRange(String key, int def, int min, int max) { return add(key, new IntValue(def, min, max)); }

        public DoubleValue defineInRange(String key, double def, double min, double max) { return add(key, new DoubleValue(def, min, max)); }

        public <T> ConfigValue<List<? extends T>> defineList(String key, List<? extends T> def, Predicate<Object> element) {
            return add(key, new ConfigValue<>(def, o -> o instanceof List<?> l && l.stream().allMatch(element)));
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }
    }

    public static class ConfigValue<T> {
        public final T def;
        private final Predicate<Object> valid;
        public String path, comment;
        private T value;
        private ForgeConfigSpec spec;

        ConfigValue(T def, Predicate<Object> valid) { this.def = def; this.valid = valid; this.value = def; }

        /**
         * Gives the default until load runs; Forge throws when a value is read before its config
         * is loaded.
         */
        public T get() { return value; }
        public void set(T v) { value = v; }
        public void save() { spec.file.put(path, value); }

        @SuppressWarnings("unchecked")
        void load(Object raw) { value = valid.test(raw) ? (T) raw : def; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean def) { super(def, o -> o instanceof Boolean); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(int def, int min, int max) { super(def, o -> o instanceof Integer i && i >= min && i <= max); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(double def, double min, double max) { super(def, o -> o instanceof Double d && d >= min && d <= max); }
    }
}
