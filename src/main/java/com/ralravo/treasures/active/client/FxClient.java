/*
 * Keeps the effects announced by FxPacket plus one shared screen shake. add timestamps each effect
 * with a lifetime chosen by type. shakeForType merges a per-type shake into the shared state.
 * clientTick expires effects, then applies the shake and counts it down. active() returns the live
 * list, so readers see removals made by clientTick.
 */
package com.ralravo.treasures.active.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

/** Client-side list of running relic effects plus the matching screen shake. */
public final class FxClient {

    private FxClient() {}

    public static class Fx {
        public final int type;
        public final double x, y, z;
        public final float yaw, pitch;
        /**
         * startMs and durationMs are in System.currentTimeMillis terms, so expiry follows real
         * time rather than the tick count.
         */
        public final long startMs;
        /** Wall-clock duration before this FX expires. */
        public final int durationMs;

        Fx(int type, double x, double y, double z, float yaw, float pitch, long startMs, int durationMs) {
            this.type = type;
            this.x = x;
            this.y = y;
            this.z = z;
            this.yaw = yaw;
            this.pitch = pitch;
            this.startMs = startMs;
            this.durationMs = durationMs;
        }
    }

    private static final List<Fx> ACTIVE = new ArrayList<>();
    private static float shakeStrength = 0f;
    private static int shakeTicks = 0;

    private static int durationMs(int type) {
        // For example, type 4 lasts 1800 ms and any unlisted type lasts 800 ms.
        return switch (type) {
            case 0  -> 1300;
            case 1  -> 950;
            case 2  -> 1150;
            case 3  -> 1100;
            case 4  -> 1800;
            case 5  -> 1300;
            case 6  -> 1500;
            default -> 800;
        };
    }

    public static void add(int type, double x, double y, double z, float yaw, float pitch) {
        ACTIVE.add(new Fx(type, x, y, z, yaw, pitch, System.currentTimeMillis(), durationMs(type)));
    }

    public static void shake(float strength, int ticks) {
        // Taking the maximum of each field means a weaker shake that arrives mid-shake neither
        // weakens nor shortens the current one.
        shakeStrength = Math.max(shakeStrength, strength);
        shakeTicks = Math.max(shakeTicks, ticks);
    }

    public static List<Fx> active() {
        return ACTIVE;
    }

    /** Called from ActiveRelicClientTick.onClientTick every client tick. */
    public static void clientTick() {
        // An effect is removed only once more than durationMs has passed. One added at 1000 with
        // 950 ms is kept at 1950 and dropped at 1951.
        ACTIVE.removeIf(f -> (System.currentTimeMillis() - f.startMs) > f.durationMs);

        // Two-axis camera wobble that fades linearly as shakeTicks counts down.
        Minecraft mc = Minecraft.m_91087_();
        if (shakeTicks > 0 && mc.f_91074_ != null) {
            // With type 0 (3.2 strength, 9 ticks), the first tick has f = 1.5 and amp = 4.8, so dx
            // stays within ±1.2 and dy within ±0.84. On the last tick amp is about 0.53.
            float f = shakeTicks / 6f;
            float amp = shakeStrength * f;
            float dx = (float) ((Math.random() - 0.5) * amp * 0.5);
            float dy = (float) ((Math.random() - 0.5) * amp * 0.35);
            mc.f_91074_.m_19884_(dx, dy);
        }
        // Strength resets to zero when the count ends, so the next shake's maximum starts fresh.
        if (shakeTicks > 0 && --shakeTicks == 0) shakeStrength = 0f;
    }

    /** Per-relic shake strength. */
    public static void shakeForType(int type) {
        switch (type) {
            case 0  -> shake(3.2f, 9);
            case 1  -> shake(1.4f, 4);
            case 2  -> shake(2.6f, 6);
            case 3  -> shake(1.4f, 4);
            case 4  -> shake(1.1f, 4);
            case 5  -> shake(1.1f, 4);
            case 6  -> shake(3.4f, 9);
            default -> shake(1.0f, 3);
        }
    }
}
