// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.util;

public final class Mth {
    private Mth() {}
    /**
     * Exact here, while Minecraft's sine and cosine read a lookup table, so results differ
     * slightly.
     */
    public static float m_14031_(float v) { return (float) Math.sin(v); }
    public static float m_14089_(float v) { return (float) Math.cos(v); }
    public static float m_14036_(float v, float lo, float hi) { return v < lo ? lo : Math.min(v, hi); }
    public static double m_14008_(double v, double lo, double hi) { return v < lo ? lo : Math.min(v, hi); }
    public static int m_14045_(int v, int lo, int hi) { return Math.min(Math.max(v, lo), hi); }
    public static int m_14107_(double v) { return (int) Math.floor(v); }
    public static float m_14179_(float t, float a, float b) { return a + t * (b - a); }
    public static double m_14139_(double t, double a, double b) { return a + t * (b - a); }
    /**
     * Exact here, while Minecraft uses its own approximation.
     */
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
    /** Wraps degrees into [-180, 180). */
    public static float m_14177_(float deg) {
        float d = deg % 360F;
        if (d >= 180F) d -= 360F;
        if (d < -180F) d += 360F;
        return d;
    }
    /** Turns from current toward target by at most step degrees. */
    public static float m_14148_(float current, float target, float step) {
        float diff = m_14177_(target - current);
        return current + m_14036_(diff, -step, step);
    }
}
