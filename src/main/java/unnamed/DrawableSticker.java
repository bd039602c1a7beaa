/*
 * Wraps a Drawable and, when drawn, sizes it to its intrinsic width and height at the canvas
 * origin, so callers place it by translating the canvas first, as StickerView does.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A sticker that draws its drawable at its own size.
 */
public class DrawableSticker {

    public final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    public void draw(Canvas canvas) {
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
    }
}
