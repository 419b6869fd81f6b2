// Stand-in for Forge's ForgeConfigSpec: with no config file loaded, each value is its default.
package net.minecraftforge.common;

public class ForgeConfigSpec {
    public static class Builder {
        public Builder comment(String comment) { return this; }
        public Builder push(String path) { return this; }
        public Builder pop() { return this; }
        public BooleanValue define(String name, boolean value) { return new BooleanValue(value); }
        /**
         * The range is ignored; Forge corrects values outside it.
         */
        public IntValue defineInRange(String name, int value, int min, int max) { return new IntValue(value); }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(); }
    }

    public record BooleanValue(Boolean get) {}
    public record IntValue(Integer get) {}
}
