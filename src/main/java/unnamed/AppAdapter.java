/*
 * Binds each AppItem of the given list to an item_app row. The title is set at once, while the
 * icon is downloaded from imgUrl on a shared pool and posted back to the main thread. Rows are
 * recycled, so each icon view is tagged with the URL it currently wants, and a finished download
 * is shown only if the tag still matches. A tap hands the item's link to the LinkOpener the caller
 * supplied.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import christmas.photo2019frame.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows each app of the catalog with its name and icon; a tap opens the app's link.
 */
public class AppAdapter extends RecyclerView.Adapter<AppAdapter.Holder> {

    /**
     * Static, so every adapter shares these two threads and at most two icons download at once.
     */
    private static final ExecutorService ICONS = Executors.newFixedThreadPool(2);
    private final LinkOpener opener;
    private final ArrayList<AppItem> apps;
    /**
     * Downloads finish on pool threads, and views may only be touched from the main thread, so
     * results are posted through this handler.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public AppAdapter(LinkOpener opener, ArrayList<AppItem> apps) {
        this.opener = opener;
        this.apps = apps;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final AppItem app = apps.get(position);
        holder.name.setText(app.title);
        // The placeholder stays where the icon can't be loaded.
        holder.icon.setImageResource(R.drawable.app_placeholder);
        // Marks the URL this row expects now; a later bind of the same holder overwrites it.
        holder.icon.setTag(app.imgUrl);
        ICONS.execute(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(app.imgUrl).openStream()) {
                    final Bitmap icon = BitmapFactory.decodeStream(in);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // Example: a row bound to A is scrolled away and rebound to B before
                            // A's icon arrives, so the tag reads B and A's bitmap is dropped. A
                            // null decode, when the data is not an image, also keeps the
                            // placeholder.
                            if (icon != null && app.imgUrl.equals(holder.icon.getTag())) {
                                holder.icon.setImageBitmap(icon);
                            }
                        }
                    });
                } catch (IOException ignored) {
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link is passed as it is; what opening it means is decided by the LinkOpener.
                opener.openUrl(app.link);
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static class Holder extends RecyclerView.ViewHolder {

        final ImageView icon;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivAppIcon);
            name = itemView.findViewById(R.id.tvAppName);
        }
    }
}
