/*
 * Holds the six config values received in a ConfigSyncPacket, starting from built-in defaults
 * until apply runs for the first time. Readers use the static getters, and apply overwrites every
 * field from the packet in one pass.
 */
package com.evvoto.xiaslumberjack;

public final class SyncedLumberjackConfig {
    /**
     * Volatile makes each single read see the latest write. A reader running during apply can
     * still see some fields from the old packet and some from the new.
     */
    private static volatile int maxBlocks = 444;
    private static volatile boolean diagonals = true;
    private static volatile boolean leavesCriterion = true;
    private static volatile boolean smartDetection = true;
    private static volatile LumberjackConfig.DetectionStrictness strictness =
            LumberjackConfig.DetectionStrictness.BALANCED;
    private static volatile boolean manualOverride = true;

    private SyncedLumberjackConfig() {}

    public static void apply(ConfigSyncPacket packet) {
        maxBlocks = packet.maxBlocks();
        diagonals = packet.diagonals();
        leavesCriterion = packet.leavesCriterion();
        smartDetection = packet.smartDetection();
        strictness = packet.strictness();
        manualOverride = packet.manualOverride();
    }

    public static int maxBlocks() { return maxBlocks; }
    public static boolean diagonals() { return diagonals; }
    public static boolean leavesCriterion() { return leavesCriterion; }
    public static boolean smartDetection() { return smartDetection; }
    public static LumberjackConfig.DetectionStrictness strictness() { return strictness; }
    public static boolean manualOverride() { return manualOverride; }
}
