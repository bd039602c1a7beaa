/*
 * Runs the launcher against a CatalogServer on its fixed default port and prints what it loaded
 * instead of asserting anything. It prints the catalog address it read, the two links, and each
 * grid item's name, link and loaded icon colour. It reuses LauncherTest's waitFor and
 * loadedIconColor. Unlike LauncherTest, it does not set AppConfig, so the catalog is read from
 * whatever AppConfig.serverUrl already holds.
 */
package christmas.photo2019frame;

import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import catalog.CatalogServer;
import christmas.photo2019frame.Extra.StartingActivity;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppConfig;

/**
 * Starts the program: the catalog stand-in on its own port on this machine, then the launcher, and
 * prints what the launcher shows once the catalog and its icons have loaded. Named so that the
 * test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherRun {

    @Test
    public void run() throws Exception {
        CatalogServer server = new CatalogServer(CatalogServer.DEFAULT_PORT, Paths.get("stubs/server/data"));
        try {
            StartingActivity launcher = Robolectric.buildActivity(StartingActivity.class).setup().get();
            // The first started activity is the permission request; printing it also removes it
            // from the queue.
            System.out.println("Launcher started; it asked for: " + shadowOf(launcher).getNextStartedActivity());
            final RecyclerView grid = launcher.findViewById(R.id.rvSC);
            LauncherTest.waitFor(() -> grid.getAdapter() != null);
            // The grid has no child views until it has been measured and laid out, so this sizes
            // it to a 1080 by 1920 screen before the children are read.
            grid.measure(1080, 1920);
            grid.layout(0, 0, 1080, 1920);
            System.out.println("Catalog read from " + AppConfig.serverUrl + "splash_1/" + AppConfig.appCode);
            System.out.println("More apps link: " + AppConfig.acLink);
            System.out.println("Privacy link: " + AppConfig.privacyLink);
            System.out.println("The grid shows:");
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView name = grid.getChildAt(i).findViewById(R.id.tvAppName);
                // Blocks until the icon is a decoded bitmap. The colour is then printed as six hex
                // digits, with the alpha byte masked off.
                int color = LauncherTest.loadedIconColor(grid.getChildAt(i));
                System.out.println("  " + name.getText() + " -> " + AppConfig.apps.get(i).link
                        + String.format(", icon #%06X from %s", color & 0xFFFFFF, AppConfig.apps.get(i).imgUrl));
            }
        } finally {
            // Stops the server even when a wait times out, so the port is freed.
            server.stop();
        }
    }
}
