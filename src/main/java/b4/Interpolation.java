package b4;

/** Linear interpolation used by the zoom animation. */
public final class Interpolation {
    public static float interpolate(float end, float start, float ratio, float base) {
        return base + ratio * (end - start);
    }
}
