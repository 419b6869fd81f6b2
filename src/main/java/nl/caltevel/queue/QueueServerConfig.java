/*
 * Defines the server config spec registered by CalteVelQueue: an enabled flag, a release interval
 * and a batch size, grouped under a release section. The interval is limited to 20 to 1200 ticks,
 * that is 1 to 60 seconds, and the batch size to 1 to 20.
 */
package nl.caltevel.queue;

import net.minecraftforge.common.ForgeConfigSpec;

public final class QueueServerConfig {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.BooleanValue ENABLED;
    public static final ForgeConfigSpec.IntValue RELEASE_INTERVAL_TICKS;
    public static final ForgeConfigSpec.IntValue RELEASE_BATCH_SIZE;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
        b.comment("CalteVel Queue server pacing. This controls how quickly queued players are released into the active world.")
                .push("release");
        ENABLED = b.comment("Enable the native release scheduler. CalteVelCore remains authoritative and will refuse releases when the soft cap is full.")
                .define("enabled", true);
        RELEASE_INTERVAL_TICKS = b.comment("Delay between release batches in server ticks. 20 ticks = 1 second. Default 60 = 3 seconds.")
                .defineInRange("intervalTicks", 60, 20, 1200);
        RELEASE_BATCH_SIZE = b.comment("Maximum players released per interval. Default 2.")
                .defineInRange("batchSize", 2, 1, 20);
        // pop closes the release section before build, so all three keys live under it.
        b.pop();
        SPEC = b.build();
    }

    private QueueServerConfig() {}
}
