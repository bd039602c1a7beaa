/*
 * Drives the photo editor end to end under Robolectric. Journey walks from the launcher to the
 * editor with a generated solid green photo, and the tests check what the editor shows and what a
 * save leaves on disk. The second test chains screens. Saving on the text screen hands a sticker
 * to the editor through the static EditImage_Activity.stickerView. The editor's save then writes a
 * PNG into Mycreation.folder, and a fresh launcher opens Mycreation to list it. count measures the
 * saved image by counting pixels of one kind.
 */
package christmas.photo2019frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import christmas.photo2019frame.Extra.EditImage_Activity;
import christmas.photo2019frame.Extra.Mycreation;
import christmas.photo2019frame.Extra.StartingActivity;
import christmas.photo2019frame.TextAdd.Act_TextEffect;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * Scans every row and column and counts one kind of pixel. With photo true it counts exact
     * matches of Journey.PHOTO_COLOR. Otherwise it counts fully opaque pixels whose green channel
     * is under 100, which the photo (green 200) never yields, so a match comes from something
     * drawn over it. The cost is one getPixel call per pixel, width times height.
     */
    static int count(Bitmap bitmap, boolean photo) {
        int found = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int pixel = bitmap.getPixel(x, y);
                if (photo ? pixel == Journey.PHOTO_COLOR : Color.alpha(pixel) == 255 && Color.green(pixel) < 100) {
                    found++;
                }
            }
        }
        return found;
    }

    @Test
    public void thePickedPhotoOpensInTheEditor() throws Exception {
        EditImage_Activity editor = Journey.openEditor();
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) editor.findViewById(R.id.ivPhoto)).getDrawable();
        // Pixel (10, 10) lies inside the 300 by 200 photo, so it matches the photo colour only if
        // the picked file was decoded and shown unchanged.
        assertEquals(Journey.PHOTO_COLOR, shown.getBitmap().getPixel(10, 10));
        // The editor has set up its static sticker view by this point; the text screen later adds
        // its sticker to it.
        assertNotNull(EditImage_Activity.stickerView);
    }

    @Test
    public void textBecomesAStickerAndSaveWritesThePhotoWithItThenMyCreationListsIt() throws Exception {
        Act_TextEffect textScreen = Journey.openTextScreen();
        ((EditText) textScreen.findViewById(R.id.texteffect_tabtxt_demo)).setText("Merry");
        textScreen.findViewById(R.id.ivSave).performClick();
        // Saving finishes the text screen. The editor is then reached through the sticker view's
        // context, since the test holds no direct handle to it.
        assertTrue(textScreen.isFinishing());

        EditImage_Activity editor = (EditImage_Activity) EditImage_Activity.stickerView.getContext();
        editor.findViewById(R.id.btnSave).performClick();
        // Expecting exactly one file assumes the folder held nothing before this save, so one save
        // wrote one image.
        File[] saved = Mycreation.folder(editor).listFiles();
        assertEquals(1, saved.length);
        // The toast names the full path of the file that was written.
        assertEquals("Saved to " + saved[0].getPath(), ShadowToast.getTextOfLatestToast());
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        // Both kinds of pixel must survive in the saved PNG: the photo's own green and the darker
        // text drawn over it.
        assertTrue(count(png, true) > 0);
        assertTrue("the text's dark pixels", count(png, false) > 0);

        StartingActivity launcher = Robolectric.buildActivity(StartingActivity.class).setup().get();
        // A new launcher again queues its permission request first; removing it lets Journey.open
        // see the activity that the click starts.
        shadowOf(launcher).getNextStartedActivity();
        launcher.findViewById(R.id.mycreation).performClick();
        Mycreation creations = Journey.open(launcher, Mycreation.class);
        GridView grid = creations.findViewById(R.id.gvCreations);
        // The adapter holds one entry per saved file, and building the first entry's view must
        // yield a decoded thumbnail bitmap.
        assertEquals(1, grid.getAdapter().getCount());
        ImageView thumbnail = (ImageView) grid.getAdapter().getView(0, null, grid);
        assertNotNull(((BitmapDrawable) thumbnail.getDrawable()).getBitmap());
    }
}
