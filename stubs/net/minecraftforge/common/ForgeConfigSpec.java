// Stand-in for Forge's ForgeConfigSpec: each value holds its default until set(); no file is read or written,
// so sections and comments, which only shape that file, are not kept.
package net.minecraftforge.common;

public final class ForgeConfigSpec {
    private ForgeConfigSpec() {}

    public static class ConfigValue<T> {
        private volatile T value;

        ConfigValue(T defaultValue) { this.value = defaultValue; }

        public T get() { return value; }

        public void set(T value) { this.value = value; }
    }

    public static final class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean defaultValue) { super(defaultValue); }
    }

    public static final class IntValue extends ConfigValue<Integer> {
        IntValue(int defaultValue) { super(defaultValue); }
    }

    public static final class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        EnumValue(T defaultValue) { super(defaultValue); }
    }

    public static final class Builder {
        public Builder push(String section) { return this; }

        public Builder pop() { return this; }

        public Builder comment(String comment) { return this; }

        public BooleanValue define(String name, boolean defaultValue) { return new BooleanValue(defaultValue); }

        /**
         * Min and max are ignored, so set() takes any int, whereas Forge corrects out-of-range
         * values when the config is loaded.
         */
        public IntValue defineInRange(String name, int defaultValue, int min, int max) { return new IntValue(defaultValue); }

        public <T extends Enum<T>> EnumValue<T> defineEnum(String name, T defaultValue) { return new EnumValue<>(defaultValue); }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(); }
    }
}
