/*
 * Loads the photo whose content URI arrives as the intent data into ivPhoto, under a StickerView
 * that is published through the static stickerView field. Text opens Act_TextEffect with a plain
 * intent and no extras. Save renders editFrame, with the photo and stickers it holds, into a
 * bitmap and writes it as a PNG into the directory that Mycreation.folder returns, which is the
 * same one the gallery screen lists.
 */
package christmas.photo2019frame.Extra;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import christmas.photo2019frame.R;
import christmas.photo2019frame.TextAdd.Act_TextEffect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.BaseActivity;
import unnamed.StickerView;

/**
 * Shows the picked photo under its stickers, opens the text screen, and saves the two as a PNG
 * into the creations folder.
 */
public class EditImage_Activity extends BaseActivity {

    /** Static, so the text screen can put its sticker here. */
    public static StickerView stickerView;
    FrameLayout editFrame;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);
        // Reassigned on every onCreate, so the static field always points at the view of the
        // editor created most recently.
        stickerView = findViewById(R.id.stickerView);
        editFrame = findViewById(R.id.editFrame);
        // Try-with-resources closes the stream. An unreadable URI shows a toast and leaves the
        // image view empty, while the buttons still work.
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            ((ImageView) findViewById(R.id.ivPhoto)).setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            Toast.makeText(this, "Can't open the photo", Toast.LENGTH_LONG).show();
        }
        findViewById(R.id.btnText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(EditImage_Activity.this, Act_TextEffect.class));
            }
        });
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
    }

    void save() {
        // Size comes from the current layout; createBitmap needs both width and height above zero.
        Bitmap bitmap = Bitmap.createBitmap(editFrame.getWidth(), editFrame.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the frame paints its children in their on-screen order, so the PNG shows the
        // stickers over the photo as the user sees them.
        editFrame.draw(new Canvas(bitmap));
        // The timestamp keeps successive saves from overwriting each other, and the .png suffix is
        // what the gallery's file filter accepts.
        File file = new File(Mycreation.folder(this), "creation_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the format ignores the quality argument.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            Toast.makeText(this, "Saved to " + file.getPath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(this, "Can't save: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
