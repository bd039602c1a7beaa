/*
 * Keeps a text, an alignment and two rectangles in public fields, with a private anti-aliased
 * paint at 24 sp. refresh rebuilds the private StaticLayout from the current text, alignment and
 * textBounds width, so it has to be called again after any of these change.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Lays a sticker's text out inside its text bounds.
 */
public class StickerRenderer {

    public Drawable drawable;
    public final Rect bounds = new Rect();
    public final Rect textBounds = new Rect();
    public String text = "";
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private StaticLayout layout;

    public StickerRenderer(Context context) {
        // scaledDensity includes the user's font scale, so 24 follows the system text size
        // setting.
        paint.setTextSize(24 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void refresh() {
        // An empty textBounds has width 0; the max raises it to 1 pixel, so the text wraps roughly
        // one glyph per line.
        layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(1, textBounds.width()))
                .setAlignment(alignment)
                .build();
    }
}
