// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;

/** A config whose values start at their defaults (no file is read in the stand-in). */
public class ForgeConfigSpec {
    public final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /**
         * The comment lines are dropped; Forge keeps them and writes them above the value in the
         * config file.
         */
        public Builder comment(String... lines) { return this; }
        public Builder push(String name) { path.add(name); return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }

        public IntValue defineInRange(String name, int def, int min, int max) {
            IntValue v = new IntValue(String.join(".", path) + (path.isEmpty() ? "" : ".") + name, def, min, max);
            values.add(v);
            return v;
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(List.copyOf(values)); }
    }

    public static class ConfigValue<T> {
        public final String path;
        private T value;

        ConfigValue(String path, T def) {
            this.path = path;
            this.value = def;
        }

        public T get() { return value; }
        public void set(T value) { this.value = value; }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, int def, int min, int max) {
            super(path, def);
            if (def < min || def > max) throw new IllegalArgumentException(path + ": default out of range");
        }
    }
}
