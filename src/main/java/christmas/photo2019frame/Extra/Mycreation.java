/*
 * Lists the PNG files in the creations directory, sorts them, and feeds them to a GridView through
 * an anonymous BaseAdapter that decodes each file into a square thumbnail when its cell is shown.
 * The static folder method is also what EditImage_Activity saves into, so both screens use the
 * same directory.
 */
package christmas.photo2019frame.Extra;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import christmas.photo2019frame.R;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;

import unnamed.BaseActivity;

/**
 * Shows the saved creations as a grid of thumbnails.
 */
public class Mycreation extends BaseActivity {

    /** The one folder where creations are saved and read. */
    public static File folder(Context context) {
        // getExternalFilesDir creates the app-specific directory if needed and can return null
        // when shared storage is unavailable.
        return context.getExternalFilesDir("creations");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycreation);
        File[] found = folder(this).listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(".png");
            }
        });
        // listFiles returns null when the directory can't be read; the empty array then gives an
        // empty grid.
        final File[] files = found == null ? new File[0] : found;
        // Files sort by path, so while the timestamps in their names have the same number of
        // digits, older saves come first.
        Arrays.sort(files);
        // 100 dp in pixels; at density 2.0 each cell is 200 by 200 pixels.
        final int size = (int) (100 * getResources().getDisplayMetrics().density);
        ((GridView) findViewById(R.id.gvCreations)).setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return files.length;
            }

            @Override
            public Object getItem(int position) {
                return files[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the cell the grid recycles when there is one, replacing its layout params
                // and bitmap.
                ImageView thumbnail = convertView != null ? (ImageView) convertView : new ImageView(Mycreation.this);
                thumbnail.setLayoutParams(new AbsListView.LayoutParams(size, size));
                // Decodes the whole file on every bind, then crops the centre and scales it to
                // size by size.
                thumbnail.setImageBitmap(ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(files[position].getPath()), size, size));
                return thumbnail;
            }
        });
    }
}
