/*
 * Shared steps that carry the Robolectric tests to the editor and to the text screen. Each step
 * clicks a view, then open takes the Intent that the current activity queued and builds the next
 * activity from it. Steps must therefore run in order, and an activity's earlier queued intents
 * must be drained before the click whose target is checked. photo writes the image file that the
 * simulated picker result points to.
 */
package christmas.photo2019frame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import christmas.photo2019frame.Extra.EditImage_Activity;
import christmas.photo2019frame.Extra.HomeActivity;
import christmas.photo2019frame.Extra.StartingActivity;
import christmas.photo2019frame.TextAdd.Act_TextEffect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Walks the app from the launcher the way a user does: Start, pick a photo, then the text button. */
public class Journey {

    /**
     * An opaque colour with red 0, green 200 and blue 0. Tests compare decoded pixels against it
     * exactly, and EditorTest relies on its green being 100 or more.
     */
    public static final int PHOTO_COLOR = Color.rgb(0, 200, 0);

    /** Takes the next screen that the activity started, checks its class and starts it. */
    public static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails unless the queued intent targets the expected class. If nothing was queued, the
        // null intent throws here instead.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built with that same intent, so it sees whatever extras the previous
        // screen attached.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A green photo on the device, as the picker hands it back. */
    public static Uri photo(Context context) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PHOTO_COLOR);
        File file = new File(context.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so every decoded pixel keeps PHOTO_COLOR exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    public static EditImage_Activity openEditor() throws IOException {
        StartingActivity launcher = Robolectric.buildActivity(StartingActivity.class).setup().get();
        // The launcher first starts its permission request; taking that off the queue lets open
        // find the Home screen that the Start click starts.
        shadowOf(launcher).getNextStartedActivity();
        launcher.findViewById(R.id.ivStart).performClick();
        HomeActivity home = open(launcher, HomeActivity.class);
        home.findViewById(R.id.btnPick).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // Answers the picker request with RESULT_OK and the photo's file URI, as if a user chose
        // it, which makes Home start the editor.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo(home)));
        return open(home, EditImage_Activity.class);
    }

    public static Act_TextEffect openTextScreen() throws IOException {
        EditImage_Activity editor = openEditor();
        editor.findViewById(R.id.btnText).performClick();
        return open(editor, Act_TextEffect.class);
    }
}
