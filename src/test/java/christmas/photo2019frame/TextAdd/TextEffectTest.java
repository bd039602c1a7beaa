/*
 * Exercises the text screen, reached through Journey from the editor, with each test starting on a
 * fresh screen whose text is "Hello world". Most tests click a control and read the result back
 * from the EditText: its paint, shader, shadow, gravity, typeface or flags. drag reports a change
 * to the bar's listener the way a touch does. pick drives the colour dialog's bars and presses OK.
 * stickersShowInk renders the editor's static sticker view to tell whether a sticker was added.
 * The private members random and trimTransparent are reached through reflection.
 */
package christmas.photo2019frame.TextAdd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import christmas.photo2019frame.Extra.EditImage_Activity;
import christmas.photo2019frame.Journey;
import christmas.photo2019frame.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TextEffectTest {

    Act_TextEffect screen;
    EditText text;

    @Before
    public void openFromTheEditor() throws Exception {
        screen = Journey.openTextScreen();
        text = screen.findViewById(R.id.texteffect_tabtxt_demo);
        text.setText("Hello world");
    }

    void click(int id) {
        screen.findViewById(id).performClick();
    }

    /** A user's drag of the bar to progress. */
    void drag(int id, int progress) {
        SeekBar bar = screen.findViewById(id);
        // Calling the listener directly passes fromUser as true, which a plain setProgress would
        // not.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    /** Sets the latest colour dialog's red, green and blue bars and presses OK. */
    static void pick(int color) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's view is a group whose children 1 to 3 are the red, green and blue bars;
        // child 0 is left alone.
        ViewGroup bars = (ViewGroup) shadowOf(dialog).getView();
        ((SeekBar) bars.getChildAt(1)).setProgress(Color.red(color));
        ((SeekBar) bars.getChildAt(2)).setProgress(Color.green(color));
        ((SeekBar) bars.getChildAt(3)).setProgress(Color.blue(color));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Draining the main looper lets any work posted by the OK handler run before the caller
        // reads the text.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFontSpinnerOffersTwentyFourFontsAndSetsTheChosenOne() {
        Spinner fonts = screen.findViewById(R.id.spinnerFont);
        // The spinner has 24 entries. Entry 8 is labelled "Font" and, as the assertion message
        // states, selects a monospace face.
        assertEquals(24, fonts.getAdapter().getCount());
        TextView item = (TextView) fonts.getAdapter().getView(8, null, fonts);
        assertEquals("Font", item.getText().toString());
        // Pending work runs first, so the starting width is measured with the initial font.
        shadowOf(Looper.getMainLooper()).idle();
        float sans = text.getPaint().measureText("iiii");
        fonts.setSelection(8);
        shadowOf(Looper.getMainLooper()).idle();
        // Four narrow letters grow wider in monospace, so a width change of more than 0.5 px shows
        // that the typeface changed.
        assertNotEquals("monospace is wider", sans, text.getPaint().measureText("iiii"), 0.5f);
    }

    @Test
    public void sizeColourPresetsPickerAndOpacity() {
        ((SeekBar) screen.findViewById(R.id.size_seek)).setProgress(50);
        // Size progress is taken as scaled pixels: progress 50 becomes 50 times scaledDensity in
        // pixels.
        assertEquals(50 * screen.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01f);
        // Preset c1 is red. The picked colour is then read back exactly as chosen.
        click(R.id.c1);
        assertEquals(Color.RED, text.getCurrentTextColor());
        click(R.id.colorpicker);
        pick(Color.rgb(10, 20, 30));
        assertEquals(Color.rgb(10, 20, 30), text.getCurrentTextColor());

        click(R.id.c13);
        // Preset c13 gives this colour, and the opacity bar then replaces only its alpha.
        assertEquals(Color.rgb(0xAE, 0x1B, 0x98), text.getCurrentTextColor());
        drag(R.id.opacity_seek, 128);
        // Progress 128 keeps the RGB values and sets alpha to 128.
        assertEquals(Color.argb(128, 0xAE, 0x1B, 0x98), text.getCurrentTextColor());
        drag(R.id.opacity_seek, 0);
        // Progress 0 yields alpha 1, not 0.
        assertEquals("the floor is 1", Color.argb(1, 0xAE, 0x1B, 0x98), text.getCurrentTextColor());
    }

    @Test
    public void bitmapFillsTheClearTileAndARandomGradient() {
        // sh12 sets a bitmap shader and sh clears it; the gradient button then sets some shader.
        click(R.id.sh12);
        assertTrue(text.getPaint().getShader() instanceof BitmapShader);
        click(R.id.sh);
        assertNull(text.getPaint().getShader());
        click(R.id.gradiend_color);
        assertNotNull(text.getPaint().getShader());
        click(R.id.c2);
        assertNull("a preset clears the fill", text.getPaint().getShader());
        click(R.id.sh12);
        click(R.id.colorpicker);
        pick(Color.rgb(10, 20, 30));
        assertNull("so does a picked colour", text.getPaint().getShader());
    }

    @Test
    public void aRadialGradientOnAOnePixelTextGetsAPositiveRadius() throws Exception {
        // RadialGradient rejects a radius of zero or less, so building one on a 1 by 1 text shows
        // that the radius was kept positive.
        text.layout(0, 0, 1, 1);
        // Replacing the private random field makes every nextInt(bound) return 1, which fixes the
        // kind of gradient the button chooses.
        Field random = Act_TextEffect.class.getDeclaredField("random");
        random.setAccessible(true);
        random.set(screen, new Random() {
            @Override
            public int nextInt(int bound) {
                return 1;
            }
        });
        click(R.id.gradiend_color);
        assertTrue(text.getPaint().getShader() instanceof RadialGradient);
    }

    @Test
    public void theShadowBarHalvesItsProgressAndThePickerColoursTheShadow() {
        // Progress 7 is halved by integer division to 3, which is used for the radius and both
        // offsets; the shadow colour starts black.
        drag(R.id.shadow_seekBar, 7);
        assertEquals(3f, text.getShadowRadius(), 0f);
        assertEquals(3f, text.getShadowDx(), 0f);
        assertEquals(3f, text.getShadowDy(), 0f);
        assertEquals(Color.BLACK, text.getShadowColor());

        click(R.id.sd_color);
        pick(Color.RED);
        // Picking a shadow colour keeps the radius set by the bar.
        assertEquals(Color.RED, text.getShadowColor());
        assertEquals(3f, text.getShadowRadius(), 0f);
    }

    @Test
    public void alignmentAndTheStyleToggles() {
        click(R.id.g1);
        // Only the horizontal bits of gravity are compared, so the vertical gravity may be
        // anything.
        assertEquals(Gravity.LEFT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        click(R.id.g2);
        assertEquals(Gravity.CENTER_HORIZONTAL, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        click(R.id.g3);
        assertEquals(Gravity.RIGHT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        // Bold and italic toggle independently, starting from normal. Bold gives BOLD, italic adds
        // to it for BOLD_ITALIC, bold again leaves ITALIC, and italic again returns to NORMAL. The
        // last three steps repeat the pattern.
        int[] ids = {R.id.bold, R.id.italic, R.id.bold, R.id.italic, R.id.italic, R.id.bold, R.id.italic};
        int[] styles = {Typeface.BOLD, Typeface.BOLD_ITALIC, Typeface.ITALIC, Typeface.NORMAL, Typeface.ITALIC, Typeface.BOLD_ITALIC, Typeface.BOLD};
        for (int i = 0; i < ids.length; i++) {
            click(ids[i]);
            assertEquals("step " + i, styles[i], text.getTypeface().getStyle());
        }

        // Underline and strike are separate paint flags, and each click toggles only its own flag.
        click(R.id.underline);
        click(R.id.strike);
        assertEquals(Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG, text.getPaintFlags() & (Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG));
        click(R.id.underline);
        assertEquals(0, text.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, text.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        click(R.id.strike);
        assertEquals(0, text.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Test
    public void aPartialSelectionIsRecordedOncePerRangeInTheTaggedList() {
        int before = text.getCurrentTextColor();
        assertTrue(text.requestFocus());
        // Characters 6 to 11 are "world". The second selection is the same range given backwards,
        // 11 to 6, and adds no second entry, because start 6 and end 11 are stored either way.
        text.setSelection(6, 11);
        click(R.id.c1);
        text.requestFocus();
        text.setSelection(11, 6);
        click(R.id.c2);
        assertEquals(1, screen.textSpans.size());
        assertEquals(6, screen.textSpans.get(0).start);
        assertEquals(11, screen.textSpans.get(0).end);
        // The stored colour is the text colour from before c1 turned the range red, and c2 does
        // not overwrite it.
        assertEquals("the colour it had when first recorded", before, screen.textSpans.get(0).color);

        text.requestFocus();
        text.setSelection(0, 5);
        // A different range, 0 to 5, changed through the shadow bar adds a second entry.
        drag(R.id.shadow_seekBar, 4);
        assertEquals(2, screen.textSpans.size());

        text.requestFocus();
        // Selecting 0 to 11 covers the whole text, which is not recorded as a range; textSpans1
        // stays empty through every step.
        text.setSelection(0, 11);
        click(R.id.c4);
        assertEquals("the whole text records nothing", 2, screen.textSpans.size());
        assertEquals(0, screen.textSpans1.size());
    }

    @Test
    public void theTabsToggleTheirPanels() {
        // Each la_ tab shows its own panel and hides the others; the size tab shows both the size
        // panel and the opacity panel.
        View size = screen.findViewById(R.id.top_option);
        View opacity = screen.findViewById(R.id.opacity_rel);
        View color = screen.findViewById(R.id.color_rel);
        View shader = screen.findViewById(R.id.shader_rel);
        View shadow = screen.findViewById(R.id.shadow_rel);
        click(R.id.la_size);
        assertEquals(View.VISIBLE, size.getVisibility());
        assertEquals(View.VISIBLE, opacity.getVisibility());
        click(R.id.la_color);
        assertEquals(View.GONE, size.getVisibility());
        assertEquals(View.GONE, opacity.getVisibility());
        assertEquals(View.VISIBLE, color.getVisibility());
        click(R.id.la_shader);
        assertEquals(View.GONE, color.getVisibility());
        assertEquals(View.VISIBLE, shader.getVisibility());
        click(R.id.la_shadow);
        assertEquals(View.GONE, shader.getVisibility());
        assertEquals(View.VISIBLE, shadow.getVisibility());
        // Clicking the open tab again hides its panel.
        click(R.id.la_shadow);
        assertEquals(View.GONE, shadow.getVisibility());
    }

    @Test
    public void saveAddsTheTrimmedTextAsAStickerAndFinishes() {
        click(R.id.ivSave);
        Bitmap sticker = Act_TextEffect.resultBitmap;
        View frame = screen.findViewById(R.id.FLText);
        // The sticker is cropped to its opaque pixels, so it is smaller than the FLText frame in
        // both width and height.
        assertTrue(sticker.getWidth() < frame.getWidth() && sticker.getHeight() < frame.getHeight());
        assertTrue(screen.isFinishing());
        assertTrue(stickersShowInk());
    }

    /** Whether the editor's sticker view draws any pixel that is not transparent. */
    static boolean stickersShowInk() {
        // Draws the static sticker view, at its own size, into a new transparent bitmap and stops
        // at the first pixel with alpha above zero.
        Bitmap bitmap = Bitmap.createBitmap(EditImage_Activity.stickerView.getWidth(), EditImage_Activity.stickerView.getHeight(), Bitmap.Config.ARGB_8888);
        EditImage_Activity.stickerView.draw(new Canvas(bitmap));
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (Color.alpha(bitmap.getPixel(x, y)) > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void emptyTextAddsNothingVisible() {
        text.setText("");
        click(R.id.ivSave);
        // Empty text trims to nothing, so no result bitmap is produced and the editor draws no
        // sticker.
        assertNull(Act_TextEffect.resultBitmap);
        assertFalse(stickersShowInk());
    }

    @Test
    public void trimTransparentKeepsTheOpaqueBoundsAndGivesNullForNothing() throws Exception {
        // trimTransparent is private and static, which is why it is called through reflection with
        // a null receiver.
        Method trim = Act_TextEffect.class.getDeclaredMethod("trimTransparent", Bitmap.class);
        trim.setAccessible(true);
        Bitmap frame = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        // A fully transparent frame gives null.
        assertNull(trim.invoke(null, frame));
        // Any alpha above zero counts as content. The alpha-1 pixel at (3, 2) and the blue pixel
        // at (7, 4) bound x from 3 to 7 and y from 2 to 4. The result is therefore 5 wide and 3
        // high, and the blue pixel lands at (7-3, 4-2) = (4, 2).
        frame.setPixel(3, 2, Color.argb(1, 0, 0, 0));
        frame.setPixel(7, 4, Color.BLUE);
        Bitmap trimmed = (Bitmap) trim.invoke(null, frame);
        assertEquals(5, trimmed.getWidth());
        assertEquals(3, trimmed.getHeight());
        assertEquals(Color.BLUE, trimmed.getPixel(4, 2));
    }

    @Test
    public void backLeavesTheScreen() {
        // The back button finishes the screen.
        click(R.id.ivBack);
        assertTrue(screen.isFinishing());
    }
}
