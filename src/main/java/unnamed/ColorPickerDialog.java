/*
 * Builds a vertical layout with a swatch above three SeekBars, one each for red, green and blue,
 * ranging over 0 to 255 and starting at the channels of initialColor. Every bar change repaints
 * the swatch from color, which recombines the three bar positions, and OK passes that same value
 * to the listener; Cancel reports nothing. The constructor only creates the public dialog; the
 * caller shows it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A dialog with a red, a green and a blue bar and a swatch of the colour they make; it opens on the
 * initial colour and reports the chosen one when OK is pressed.
 */
public class ColorPickerDialog {

    public final AlertDialog dialog;
    private final SeekBar[] bars = new SeekBar[3];

    public ColorPickerDialog(Context context, int initialColor, final OnColorChangedListener listener) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final View swatch = new View(context);
        layout.addView(swatch, LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * context.getResources().getDisplayMetrics().density));
        // Alpha is dropped: only three channels are read, and Color.rgb makes the result opaque.
        // Example: 0x80FF0000 opens with bars at 255, 0 and 0 and is reported as 0xFFFF0000.
        int[] channels = {Color.red(initialColor), Color.green(initialColor), Color.blue(initialColor)};
        for (int i = 0; i < bars.length; i++) {
            bars[i] = new SeekBar(context);
            bars[i].setMax(255);
            // Progress is set before the listener is attached, so this doesn't call color while
            // the later bars are still null.
            bars[i].setProgress(channels[i]);
            bars[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    swatch.setBackgroundColor(color());
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(bars[i]);
        }
        // Paints the swatch once all three bars exist, since the listeners only fire on later
        // changes.
        swatch.setBackgroundColor(color());
        dialog = new AlertDialog.Builder(context)
                .setTitle("Pick a colour")
                .setView(layout)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onColorChanged(color());
                    }
                })
                .setNegativeButton("Cancel", null)
                .create();
    }

    private int color() {
        return Color.rgb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress());
    }

    public interface OnColorChangedListener {

        void onColorChanged(int color);
    }
}
