package elevation;

import android.content.Context;
import android.graphics.Color;

import resources.ThemeAttr;

/**
 * Computes elevation overlay colors from the current theme. The overlay is only applied to a
 * background whose opaque color equals {@code colorSurface}.
 */
public final class ElevationOverlayProvider {
    /** Alpha used when the accent color is laid over the composite color. */
    public static final int OVERLAY_ELEVATION_OFFSET = (int) Math.round(5.1000000000000005);

    public final boolean enabled;
    public final int overlayColor;
    public final int accentColor;
    public final int surfaceColor;
    public final float displayDensity;

    /** Instantiates an overlay provider with the values obtained from the given context resource. */
    public ElevationOverlayProvider(Context context) {
        this.enabled = themeutil.ThemeValues.resolveBoolean(context, ThemeAttr.elevationOverlayEnabled, false);
        this.overlayColor = support.ParentActivityIntents.resolveColor(context, ThemeAttr.elevationOverlayColor, 0);
        this.accentColor = support.ParentActivityIntents.resolveColor(context, ThemeAttr.elevationOverlayAccentColor, 0);
        this.surfaceColor = support.ParentActivityIntents.resolveColor(context, ThemeAttr.colorSurface, 0);
        // Density converts the pixel elevation given to compositeOverlay into dp.
        this.displayDensity = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Uses the elevation overlay color from the current theme to calculate the color overlay for this
     * elevation superimposed against the provided {@code backgroundColor}.
     */
    public int compositeOverlay(
            int backgroundColor,
            float elevation) {
        // Alpha is forced to 255 before comparing, so a translucent surface-colored background
        // still qualifies.
        if (!this.enabled || colors.ColorMath.withAlpha(backgroundColor, 255) != surfaceColor) {
            // We only apply elevation overlays when enabled and when the background color is the same
            // as the surface color, so instead just return the input backgroundColor here.
            return backgroundColor;
        }

        float overlayAlphaFraction = calculateOverlayAlphaFraction(elevation);
        // Layering runs on the opaque color, and the caller's alpha is restored on return.
        int backgroundAlpha = Color.alpha(backgroundColor);

        backgroundColor = colors.ColorMath.withAlpha(backgroundColor, 255);
        int compositeColor =
                support.ParentActivityIntents.layer(backgroundColor, overlayAlphaFraction, overlayColor);

        // If there is an accent color defined in the theme, overlay it with a fixed low alpha.
        if (overlayAlphaFraction > 0.0f && accentColor != Color.TRANSPARENT) {
            // The accent is laid over only when some overlay was applied.
            compositeColor =
                    colors.ColorMath.compositeOver(colors.ColorMath.withAlpha(accentColor, OVERLAY_ELEVATION_OFFSET), compositeColor);
        }

        return colors.ColorMath.withAlpha(compositeColor, backgroundAlpha);
    }

    private float calculateOverlayAlphaFraction(float elevation) {
        // Zero or negative density or elevation gives no overlay and avoids dividing by zero.
        if (displayDensity <= 0 || elevation <= 0) {
            return 0f;
        }

        float elevationDp = elevation / displayDensity;
        // Example: 8 px at density 2 is 4 dp; ln(5) ≈ 1.609, times 4.5 plus 2 ≈ 9.24, so the
        // fraction is about 0.092.
        float alphaFraction = ((float) Math.log1p(elevationDp) * 4.5f + 2) / 100;
        return Math.min(alphaFraction, 1);
    }
}
