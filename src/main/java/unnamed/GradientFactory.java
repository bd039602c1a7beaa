/*
 * Draws random gradient inputs from the public Random: colors returns two to four opaque colours,
 * and tileMode returns one Shader.TileMode, each equally likely. The size passed in is kept in a
 * public field; the context is not kept.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Shader;

import java.util.Random;

/**
 * Random colours and tile modes for a gradient over a view of the given size.
 */
public class GradientFactory {

    public Point size;
    public Random random = new Random();

    public GradientFactory(Context context, Point size) {
        this.size = size;
    }

    /** Two to four opaque colours. */
    public int[] colors() {
        // nextInt(3) gives 0, 1 or 2, so the array has 2, 3 or 4 entries.
        int[] colors = new int[2 + random.nextInt(3)];
        for (int i = 0; i < colors.length; i++) {
            // Each channel is drawn from 0 to 255 inclusive, and Color.rgb sets alpha to 255.
            colors[i] = Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
        }
        return colors;
    }

    public Shader.TileMode tileMode() {
        Shader.TileMode[] modes = Shader.TileMode.values();
        return modes[random.nextInt(modes.length)];
    }
}
