/*
 * Declares the shared Lumberjack settings as one Forge config spec, with every option grouped
 * under a lumberjack section. ConfigSyncPacket.current reads these values to send them to clients.
 */
package com.evvoto.xiaslumberjack;

import net.minecraftforge.common.ForgeConfigSpec;

public final class LumberjackConfig {
    /**
     * The constant names are the values the config entry accepts, so renaming one changes what
     * existing config files must contain.
     */
    public enum DetectionStrictness {
        LENIENT,
        BALANCED,
        STRICT
    }

    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.BooleanValue SMART_TREE_DETECTION;
    public static final ForgeConfigSpec.IntValue MAX_BLOCKS;
    public static final ForgeConfigSpec.BooleanValue ALLOW_DIAGONAL_CONNECTIONS;
    public static final ForgeConfigSpec.BooleanValue USE_LEAVES_CRITERION;
    public static final ForgeConfigSpec.EnumValue<DetectionStrictness> DETECTION_STRICTNESS;
    public static final ForgeConfigSpec.BooleanValue ALLOW_MANUAL_OVERRIDE;

    public static final ForgeConfigSpec SPEC;

    static {
        // Every define between push and pop lands inside the lumberjack section.
        BUILDER.push("lumberjack");
        SMART_TREE_DETECTION = BUILDER
            .comment("Analiza la estructura conectada antes de talarla y evita construcciones probables.")
            .define("smartTreeDetection", true);

        // The default of 444 is also the upper bound, so the range only allows lowering it. Any
        // value outside 1..444 fails the range check.
        MAX_BLOCKS = BUILDER
            .comment("Maximo absoluto de bloques que puede incluir una operacion Lumberjack.")
            .defineInRange("maxBlocks", 444, 1, 444);

        ALLOW_DIAGONAL_CONNECTIONS = BUILDER
            .comment("Permite encontrar ramas y troncos conectados diagonalmente.")
            .define("allowDiagonalConnections", true);

        USE_LEAVES_CRITERION = BUILDER
            .comment("Usa hojas etiquetadas como minecraft:leaves como senal de arbol natural.")
            .define("useLeavesCriterion", true);

        // The default is BALANCED, the middle of the three levels.
        DETECTION_STRICTNESS = BUILDER
            .comment("Rigurosidad de la heuristica: LENIENT, BALANCED o STRICT.")
            .defineEnum("detectionStrictness", DetectionStrictness.BALANCED);

        ALLOW_MANUAL_OVERRIDE = BUILDER
            .comment("Permite mantener pulsada la tecla de override para talar estructuras rechazadas.")
            .define("allowManualOverride", true);
        BUILDER.pop();

        // The spec is built only after pop, so the section is closed before the spec is finalized.
        SPEC = BUILDER.build();
    }

    private LumberjackConfig() {
    }
}
