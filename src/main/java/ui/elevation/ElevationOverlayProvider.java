/*
 * Computes surface colors tinted according to elevation. The Context constructor reads the overlay
 * switch, overlay color, accent color and surface color from the theme, along with display
 * density; the other constructor takes the same values directly. compositeOverlayIfNeeded tints
 * only when the switch is on and the background matches the surface color. compositeOverlay turns
 * elevation into an alpha fraction, blends the overlay into an opaque copy of the background,
 * layers the accent on top when there is one, then restores the background's own alpha.
 */
package ui.elevation;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import theme.ThemeUtils;

import material.ElevationAttrs;

import color.ColorBlender;

public class ElevationOverlayProvider {
  /**
   * round(255 × 0.02) = round(5.1) = 5, the fixed alpha at which the accent color is layered.
   */
  private static final int ACCENT_ALPHA = Math.round(255 * 0.02f);

  private final boolean themeElevationOverlayEnabled;
  private final int elevationOverlayColor;
  private final int elevationOverlayAccentColor;
  private final int surfaceColor;
  private final float displayDensity;

  public ElevationOverlayProvider(Context context) {
    // The false and 0 arguments are the fallbacks passed with each theme attribute lookup.
    this(
        ThemeUtils.getBoolean(context, ElevationAttrs.ELEVATION_OVERLAY_ENABLED, false),
        ColorBlender.getColor(context, ElevationAttrs.ELEVATION_OVERLAY_COLOR, 0),
        ColorBlender.getColor(context, ElevationAttrs.ELEVATION_OVERLAY_ACCENT_COLOR, 0),
        ColorBlender.getColor(context, ElevationAttrs.SURFACE_COLOR, 0),
        context.getResources().getDisplayMetrics().density);
  }

  public ElevationOverlayProvider(
      boolean themeElevationOverlayEnabled,
      int elevationOverlayColor,
      int elevationOverlayAccentColor,
      int surfaceColor,
      float displayDensity) {
    this.themeElevationOverlayEnabled = themeElevationOverlayEnabled;
    this.elevationOverlayColor = elevationOverlayColor;
    this.elevationOverlayAccentColor = elevationOverlayAccentColor;
    this.surfaceColor = surfaceColor;
    this.displayDensity = displayDensity;
  }

  /** Returns whether the ElevationOverlay should be drawn. */
  public boolean isEnabled() {
    return this.themeElevationOverlayEnabled;
  }

  /** Composites the overlay color for elevated surfaces with default surface color. */
  public int compositeSurfaceOverlay(float elevation) {
    return compositeOverlayIfNeeded(surfaceColor, elevation);
  }

  /** Composites the overlay color for elevated surfaces with specified background color. */
  public int compositeOverlayIfNeeded(int backgroundColor, float elevation) {
    // Any other background, or a disabled overlay, is returned unchanged.
    return themeElevationOverlayEnabled && isSurfaceColor(backgroundColor)
        ? compositeOverlay(backgroundColor, elevation)
        : backgroundColor;
  }

  /** Composites the overlay color for elevated surfaces with specified background color. */
  public int compositeOverlay(int backgroundColor, float elevation) {
    float overlayAlphaFraction = calculateOverlayAlpha(elevation);
    int compositeAlpha = Color.alpha(backgroundColor);
    // Blending uses an opaque copy so the background's alpha does not weaken the tint; the
    // original alpha is put back on the result.
    int compositeAlphaOpaque = ColorUtils.setAlphaComponent(backgroundColor, 255);
    int elevationColor =
        ColorBlender.blend(compositeAlphaOpaque, elevationOverlayColor, overlayAlphaFraction);
    // The accent is layered only when some overlay is applied at all and an accent color is set.
    if (overlayAlphaFraction > 0.0f && elevationOverlayAccentColor != Color.TRANSPARENT) {
      elevationColor =
          ColorBlender.compositeColors(
              elevationColor,
              ColorUtils.setAlphaComponent(elevationOverlayAccentColor, ACCENT_ALPHA));
    }
    return ColorUtils.setAlphaComponent(elevationColor, compositeAlpha);
  }

  /**
   * Returns a translucent overlay alpha level for elevated surfaces. The alpha is needed for
   * overlay the surface color for correct result.
   */
  public float calculateOverlayAlpha(float elevation) {
    // A non-positive density or elevation gives 0, which also skips the accent. For density 2 and
    // elevation 8: 8 / 2 = 4, ln(5) ≈ 1.609, 4.5 × 1.609 + 2 ≈ 9.24, and 9.24 / 100 ≈ 0.092; the
    // result is capped at 1.
    return (displayDensity <= 0 || elevation <= 0)
        ? 0.0f
        : Math.min(((4.5f * (float) Math.log1p(elevation / displayDensity) + 2) / 100f), 1f);
  }

  private boolean isSurfaceColor(int backgroundColor) {
    // The background's alpha is forced to 255 before comparing, so a translucent background whose
    // RGB matches surfaceColor counts as surface.
    return ColorUtils.setAlphaComponent(backgroundColor, 255) == surfaceColor;
  }
}
