// Stand-in for Minecraft's Component (1.20.1, SRG names): translations are not rebuilt, so a component
// prints its key and arguments.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    /** translatable(key) */
    static MutableComponent m_237115_(String key) { return new MutableComponent(key); }

    /** translatable(key, args...) */
    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(key, args); }

    /** empty() */
    static MutableComponent m_237119_() { return new MutableComponent(""); }
}
