/*
 * Supplies one TextView per typeface in the list, each showing the same label in that typeface at
 * 20 sp with 8 dp padding, so a spinner previews every font. Positions and ids are list indices.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows the label once in each font, for the font spinner.
 */
public class FontAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<Typeface> fonts;
    private final String label;

    public FontAdapter(Context context, ArrayList<Typeface> fonts, String label) {
        this.context = context;
        this.fonts = fonts;
        this.label = label;
    }

    @Override
    public int getCount() {
        return fonts.size();
    }

    @Override
    public Object getItem(int position) {
        return fonts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are cast to TextView, which holds because this adapter only creates
        // TextViews.
        TextView view = convertView != null ? (TextView) convertView : new TextView(context);
        // 8 dp in pixels; at density 3.0 the padding is 24 pixels on every side.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        // The one-argument setTextSize takes sp units, so the size follows the user's font scale.
        view.setTextSize(20);
        view.setText(label);
        view.setTypeface(fonts.get(position));
        return view;
    }
}
