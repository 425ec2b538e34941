// Stand-in for Minecraft's MutableComponent (1.20.1, SRG names): a translation key and its arguments.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;

public final class MutableComponent implements Component {
    private final String key;
    private final Object[] args;

    MutableComponent(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    /** withStyle: styles only change how text is drawn, which the stand-in does not do. */
    public MutableComponent m_130940_(ChatFormatting style) { return this; }

    @Override
    public String getString() {
        if (args.length == 0) return key;
        return key + Arrays.stream(args).map(arg -> arg instanceof Component component ? component.getString()
                : String.valueOf(arg)).collect(Collectors.joining(", ", "[", "]"));
    }

    @Override
    public String toString() { return getString(); }
}
