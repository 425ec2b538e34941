/*
 * Defines a client config spec with one boolean, showLumberjackPreview, which defaults to true.
 */
package com.evvoto.xiaslumberjack;

import net.minecraftforge.common.ForgeConfigSpec;

public final class LumberjackClientConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.BooleanValue SHOW_PREVIEW = BUILDER
        .comment("Muestra antes de talar todos los bloques que Lumberjack intentara romper.")
        .define("showLumberjackPreview", true);

    /**
     * This must stay after the option definitions, because static initializers run in textual
     * order and building earlier would leave the option out.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();

    private LumberjackClientConfig() {
    }
}
