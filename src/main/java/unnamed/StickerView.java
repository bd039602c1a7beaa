/*
 * Keeps its stickers in a list and redraws them all in onDraw, translating the canvas so each
 * drawable's intrinsic box is centred in the view, then letting the sticker draw at the origin.
 * save and restore around each sticker stop one translation from shifting the next.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Draws the stickers that it holds, each centred, in the order they were added.
 */
public class StickerView extends View {

    private final ArrayList<DrawableSticker> stickers = new ArrayList<>();

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSticker(DrawableSticker sticker) {
        stickers.add(sticker);
        // Requests a redraw so the new sticker appears at once; the newest is drawn last, on top
        // of the others.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (DrawableSticker sticker : stickers) {
            canvas.save();
            // Example: a 200 by 100 drawable in a 1000 by 800 view is translated to (400, 350).
            canvas.translate((getWidth() - sticker.drawable.getIntrinsicWidth()) / 2f,
                    (getHeight() - sticker.drawable.getIntrinsicHeight()) / 2f);
            sticker.draw(canvas);
            canvas.restore();
        }
    }
}
