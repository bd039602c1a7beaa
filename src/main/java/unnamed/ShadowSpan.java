/*
 * Stores a blur radius, x and y offsets and a shadow colour, and applies them as the paint's
 * shadow layer whenever its range is drawn. A radius of 0 removes the shadow layer.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * Draws its range with the given shadow layer.
 */
public class ShadowSpan extends CharacterStyle {

    private final float radius;
    private final float dx;
    private final float dy;
    private final int color;

    public ShadowSpan(float radius, float dx, float dy, int color) {
        this.radius = radius;
        this.dx = dx;
        this.dy = dy;
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setShadowLayer(radius, dx, dy, color);
    }
}
