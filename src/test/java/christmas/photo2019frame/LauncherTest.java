/*
 * Checks the launcher screen against a CatalogServer started on a free port for each test, with
 * AppConfig pointed at it and its links and app list reset first. launchWithCatalog builds the
 * launcher, discards the permission request it starts first, and pumps the main looper until the
 * grid has an adapter. waitFor is the polling loop beneath it, and loadedIconColor waits for one
 * grid item's icon to load. tapMenuItem opens the overflow popup, fires one item and returns what
 * that item started. The tests cover permissions, install registration, the catalog grid,
 * interstitial ads, menu actions and the exit prompt.
 */
package christmas.photo2019frame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import catalog.CatalogServer;
import christmas.photo2019frame.Extra.CloseActivity;
import christmas.photo2019frame.Extra.HomeActivity;
import christmas.photo2019frame.Extra.Mycreation;
import christmas.photo2019frame.Extra.StartingActivity;
import com.gun0912.tedpermission.TedPermissionActivity;

import java.io.File;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdListener;
import unnamed.AppConfig;
import unnamed.PermissionHelper;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * The permissions the launcher must request, in the order it passes them to the permission
     * screen.
     */
    static final String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    CatalogServer server;

    @Before
    public void startCatalog() throws Exception {
        // Port 0 lets the server take any free port, which port() reports back for the URL, so
        // these tests do not need the fixed default port.
        server = new CatalogServer(0, Paths.get("stubs/server/data"));
        AppConfig.serverUrl = "http://localhost:" + server.port() + "/";
        // AppConfig is static and outlives each test, so the code, links and app list are reset
        // before the launcher reads them. The code becomes part of the catalog request path.
        AppConfig.appCode = "photo2019frame";
        AppConfig.privacyLink = "";
        AppConfig.acLink = "";
        AppConfig.apps.clear();
    }

    @After
    public void stopCatalog() {
        // Stopping the server after each test gives the next test a new port and an empty
        // registration list.
        server.stop();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 10 seconds, every 20 ms. After each failed check it asserts that the
        // deadline has not passed, then runs the queued main-looper tasks so that callbacks posted
        // by background loads can finish. For example, a condition that holds after three passes
        // returns after about 60 ms.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits until the grid item's icon is the loaded bitmap, not the placeholder; gives its colour. */
    static int loadedIconColor(View item) throws InterruptedException {
        final ImageView icon = item.findViewById(R.id.ivAppIcon);
        waitFor(() -> icon.getDrawable() instanceof BitmapDrawable);
        // Reading only the corner pixel is enough because the test compares each icon against one
        // flat colour.
        return ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(0, 0);
    }

    /** Starts the launcher, takes its permission request off the queue and waits for the grid. */
    static StartingActivity launchWithCatalog() throws InterruptedException {
        final StartingActivity launcher = Robolectric.buildActivity(StartingActivity.class).setup().get();
        // Discards the permission request the launcher starts on creation, so later checks see the
        // next activity it starts.
        shadowOf(launcher).getNextStartedActivity();
        // The adapter is set only once the catalog has loaded;
        // aFailedCatalogRequestKeepsTheEarlierValues shows it stays null when the load fails.
        waitFor(() -> ((RecyclerView) launcher.findViewById(R.id.rvSC)).getAdapter() != null);
        return launcher;
    }

    @Test
    public void startUpIsFullScreenAndAsksForPermissionsThroughThePermissionScreen() {
        StartingActivity launcher = Robolectric.buildActivity(StartingActivity.class).setup().get();
        // Full screen is a window flag, checked by masking the window's flags.
        assertTrue((launcher.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        Intent request = shadowOf(launcher).getNextStartedActivity();
        assertEquals(TedPermissionActivity.class.getName(), request.getComponent().getClassName());
        assertArrayEquals(PERMISSIONS, request.getStringArrayExtra("permissions"));
        for (String permission : PERMISSIONS) {
            // The launcher marks each permission as asked in PermissionHelper.PREFS before the
            // permission screen answers.
            assertTrue(launcher.getSharedPreferences(PermissionHelper.PREFS, Context.MODE_PRIVATE).getBoolean(permission, false));
        }

        // Camera is granted up front, so the permission screen asks only for the two storage
        // permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        TedPermissionActivity screen = Robolectric.buildActivity(TedPermissionActivity.class, request).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(new String[]{PERMISSIONS[0], PERMISSIONS[1]}, asked.requestedPermissions);
        // Answering with one grant and one denial still finishes the permission screen.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(screen.isFinishing());
    }

    @Test
    public void registersTheInstallOnceWhenOnline() throws Exception {
        Robolectric.buildActivity(StartingActivity.class).setup();
        // Registration goes out as a background request, so the test polls until the server has
        // logged one; the logged entry is the package name.
        waitFor(() -> server.registrations.size() == 1);
        assertEquals("christmas.photo2019frame", server.registrations.get(0));

        // A second launch waits for the catalog and then gives any further request 300 ms. The
        // count staying at 1 shows the install is registered once.
        launchWithCatalog();
        Thread.sleep(300);
        assertEquals(1, server.registrations.size());
    }

    @Test
    public void doesNotRegisterWhenOffline() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the launcher treats the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        StartingActivity launcher = launchWithCatalog();
        Thread.sleep(300);
        assertTrue(server.registrations.isEmpty());
        // The offline path stores "0" under the gm key, in the preferences named after the
        // package.
        assertEquals("0", launcher.getSharedPreferences(launcher.getPackageName(), Context.MODE_PRIVATE).getString("gm", ""));
    }

    @Test
    public void catalogFillsAFourColumnGridAndATapOpensTheAppsLink() throws Exception {
        StartingActivity launcher = launchWithCatalog();
        // The links and the five apps come from the catalog that the server returned for
        // photo2019frame.
        assertEquals("https://photo-frame.example/privacy", AppConfig.privacyLink);
        assertEquals("https://photo-frame.example/apps", AppConfig.acLink);
        assertEquals(5, AppConfig.apps.size());

        RecyclerView grid = launcher.findViewById(R.id.rvSC);
        // Four columns. The measure and layout calls follow because the grid has no child views
        // before a layout pass.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        // The colours of the icons that the stand-in serves, in the catalog's order.
        int[] iconColors = {Color.rgb(0x1E, 0x88, 0xE5), Color.rgb(0xE5, 0x39, 0x35), Color.rgb(0x43, 0xA0, 0x47),
                Color.rgb(0x8E, 0x24, 0xAA), Color.rgb(0xFB, 0x8C, 0x00)};
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tvAppName)).getText().toString());
            // Each item's icon must match the colour served for that position, which checks both
            // the order and that the loaded image replaced the placeholder.
            assertEquals(iconColors[i], loadedIconColor(grid.getChildAt(i)));
        }
        assertEquals("Snow Globe Camera", names.get(0));
        assertEquals(5, names.size());

        // Tapping the second item opens that app's link with ACTION_VIEW.
        grid.getChildAt(1).performClick();
        Intent open = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse("https://photo-frame.example/apps/gift-tag"), open.getData());
    }

    @Test
    public void aFailedCatalogRequestKeepsTheEarlierValues() throws Exception {
        // An unknown app code makes the catalog request fail, and the links hold recognisable
        // earlier values to compare against.
        AppConfig.appCode = "unknown";
        AppConfig.privacyLink = "earlier-privacy";
        AppConfig.acLink = "earlier-apps";
        StartingActivity launcher = Robolectric.buildActivity(StartingActivity.class).setup().get();
        // There is no success signal to wait for, so the main looper is pumped for about one
        // second without a condition.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("earlier-privacy", AppConfig.privacyLink);
        assertEquals("earlier-apps", AppConfig.acLink);
        // A failed request leaves the links untouched and attaches no grid adapter.
        assertNull(((RecyclerView) launcher.findViewById(R.id.rvSC)).getAdapter());
    }

    @Test
    public void startOpensHomeShowingTheLoadedInterstitialAndLoadsANewOne() throws Exception {
        StartingActivity launcher = launchWithCatalog();
        // An interstitial is already loaded by the time the launcher is up.
        assertTrue(StartingActivity.mInterstitialAd.delegate.isLoaded());
        launcher.findViewById(R.id.ivStart).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        // After the Start click has opened Home, the ad delegate again reports a loaded
        // interstitial.
        assertTrue(StartingActivity.mInterstitialAd.delegate.isLoaded());

        final ArrayList<String> events = new ArrayList<>();
        // A listener set at this point records the events of the second Start click.
        StartingActivity.mInterstitialAd.setAdListener(new AdListener() {
            public void onAdFailedToLoad() {
                events.add("failed");
            }

            public void onAdOpened() {
                events.add("opened");
            }

            public void onAdClosed() {
                events.add("closed");
            }
        });
        launcher.findViewById(R.id.ivStart).performClick();
        // The second click opens and then closes the ad, in that order, and reports no load
        // failure.
        assertEquals("[opened, closed]", events.toString());
        // Unlike after the first click, the delegate now reports no loaded ad.
        assertFalse(StartingActivity.mInterstitialAd.delegate.isLoaded());
    }

    @Test
    public void myCreationOpensTheCreations() throws Exception {
        StartingActivity launcher = launchWithCatalog();
        launcher.findViewById(R.id.mycreation).performClick();
        assertEquals(Mycreation.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreAppsOpensTheCatalogLinkOrSaysWhenNothingCanOpenIt() throws Exception {
        StartingActivity launcher = launchWithCatalog();
        launcher.findViewById(R.id.ivmore).performClick();
        // More apps opens the catalog's apps link.
        assertEquals(Uri.parse("https://photo-frame.example/apps"), shadowOf(launcher).getNextStartedActivity().getData());

        // checkActivities makes a start fail when no activity resolves the intent, so the launcher
        // falls back to its connection toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        launcher.findViewById(R.id.ivmore).performClick();
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
    }

    static Intent tapMenuItem(StartingActivity launcher, int id) {
        // Opens the popup from the menu button, then calls its item listener directly; the
        // listener must report the item as handled.
        launcher.findViewById(R.id.ivmenu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(shadowOf(popup).isShowing());
        assertTrue(shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id)));
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void menuRatesSharesTheBannerAndOpensMoreAndPrivacy() throws Exception {
        StartingActivity launcher = launchWithCatalog();
        // Rate opens the store page for this package; More and Privacy open the catalog's two
        // links.
        assertEquals(Uri.parse("market://details?id=christmas.photo2019frame"), tapMenuItem(launcher, R.id.tvRate).getData());
        assertEquals(Uri.parse("https://photo-frame.example/apps"), tapMenuItem(launcher, R.id.ivMore).getData());
        assertEquals(Uri.parse("https://photo-frame.example/privacy"), tapMenuItem(launcher, R.id.privecy).getData());

        // With storage read granted, Share writes image.png to the external cache and sends it
        // through the app's file provider, wrapped in a chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        Intent chooser = tapMenuItem(launcher, R.id.ivShare);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://christmas.photo2019frame.provider/shared/image.png", stream.toString());
        assertTrue(new File(launcher.getExternalCacheDir(), "image.png").length() > 0);
    }

    @Test
    public void shareWithoutTheStoragePermissionAsksForIt() throws Exception {
        StartingActivity launcher = launchWithCatalog();
        // Without that permission, Share starts the system permission request instead, with
        // request code 6 and only storage read.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", tapMenuItem(launcher, R.id.ivShare).getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(launcher).getLastRequestedPermission();
        assertEquals(6, asked.requestCode);
        assertArrayEquals(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, asked.requestedPermissions);
    }

    @Test
    public void backAsksWhetherToLeaveAndYesClosesNoReturns() throws Exception {
        StartingActivity launcher = launchWithCatalog();
        // Back does not finish the launcher; it starts CloseActivity to ask first.
        launcher.onBackPressed();
        Intent ask = shadowOf(launcher).getNextStartedActivity();
        assertEquals(CloseActivity.class.getName(), ask.getComponent().getClassName());
        assertFalse(launcher.isFinishing());

        // Each answer is tried on its own instance built from the same intent, and each answer
        // finishes its screen.
        CloseActivity no = Robolectric.buildActivity(CloseActivity.class, ask).setup().get();
        no.findViewById(R.id.btnNo).performClick();
        assertTrue(no.isFinishing());

        CloseActivity yes = Robolectric.buildActivity(CloseActivity.class, ask).setup().get();
        yes.findViewById(R.id.btnYes).performClick();
        assertTrue(yes.isFinishing());
    }
}
