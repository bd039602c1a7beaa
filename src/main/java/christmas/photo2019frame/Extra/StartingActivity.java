/*
 * Runs the app's start screen. On creation it asks for storage and camera permissions on Android
 * 6.0 and later, and prepares an interstitial ad that reloads after each close. It also runs
 * RegisterAppTask once, guarded by a "gm" preference, wires the start, creations, more and menu
 * buttons, and fetches a catalog that fills a four-column grid. The catalog response also replaces
 * AppConfig's privacy and "ac" links, which the more button and popup menu read when tapped, so a
 * tap before the response uses the values AppConfig already held. Navigation taps start the next
 * activity first and show the ad only if it has finished loading.
 */
package christmas.photo2019frame.Extra;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import christmas.photo2019frame.R;

import com.gun0912.tedpermission.TedPermissionActivity;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdListener;
import unnamed.AdRequest;
import unnamed.AppAdapter;
import unnamed.AppConfig;
import unnamed.AppItem;
import unnamed.AsyncHttpClient;
import unnamed.BaseActivity;
import unnamed.InterstitialAd;
import unnamed.JsonCallback;
import unnamed.LinkOpener;
import unnamed.PermissionHelper;
import unnamed.PermissionListener;
import unnamed.PermissionRequestBuilder;
import unnamed.PermissionSetup;
import unnamed.PermissionUtils;
import unnamed.PopupMenu;
import unnamed.RegisterAppTask;

/**
 * Start activity that also acts as a LinkOpener, so other code can ask it to open a URL in
 * whatever app handles it.
 */
public class StartingActivity extends BaseActivity implements LinkOpener  {

    private ImageView startImage, moreImage, menuImage,myCreationImage;
    LinearLayout bannerLayout;
    /**
     * Static so the static loadInterstitialAd can reach it. Each onCreate replaces it with a new
     * ad tied to the newest instance, and it must be assigned before loadInterstitialAd runs.
     */
    public static InterstitialAd mInterstitialAd;

    RecyclerView recyclerView;






    @Override
    public void openUrl(String url) {
        // No ActivityNotFoundException is caught here, so a URL that no installed app can handle
        // reaches the caller as that exception.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The default back handling is not called, so this activity is not finished and stays on
        // the stack beneath CloseActivity.
        startActivity(new Intent(StartingActivity.this, CloseActivity.class));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The window feature has to be requested before setContentView, because requesting it
        // afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_starting);




        // Both callbacks are empty, so granting or denying changes nothing on this screen.
        PermissionListener permissionlistener = new PermissionListener() {

            public void onPermissionGranted() {

            }

            public void onPermissionDenied(ArrayList<String> list) {


            }
        };
        // Only the listener, deny message and permission list are set here. The other extras sent
        // below keep whatever values PermissionSetup.with gave the builder.
        PermissionRequestBuilder permissionBuilder = PermissionSetup.with(this);
        permissionBuilder.permissionListener = permissionlistener;
        permissionBuilder.denyMessage = "If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]";
        permissionBuilder.permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
        if (permissionBuilder.permissionListener == null) {
            throw new IllegalArgumentException("You must setPermissionListener() on TedPermission");
        }
        if (PermissionUtils.isEmpty(permissionBuilder.permissions)) {
            throw new IllegalArgumentException("You must setPermissions() on TedPermission");
        }
        // Below API 23 permissions are granted at install time, so no request screen is launched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Hand the request over to the permission screen
            Intent permissionIntent = new Intent(permissionBuilder.context, TedPermissionActivity.class);
            permissionIntent.putExtra("permissions", permissionBuilder.permissions);
            permissionIntent.putExtra("rationale_title", permissionBuilder.rationaleTitle);
            permissionIntent.putExtra("rationale_message", permissionBuilder.rationaleMessage);
            permissionIntent.putExtra("deny_title", permissionBuilder.denyTitle);
            permissionIntent.putExtra("deny_message", permissionBuilder.denyMessage);
            permissionIntent.putExtra("package_name", permissionBuilder.context.getPackageName());
            permissionIntent.putExtra("setting_button", permissionBuilder.hasSettingButton);
            permissionIntent.putExtra("denied_dialog_close_text", permissionBuilder.deniedCloseButtonText);
            permissionIntent.putExtra("rationale_confirm_text", permissionBuilder.rationaleConfirmText);
            permissionIntent.putExtra("setting_button_text", permissionBuilder.settingButtonText);
            permissionIntent.putExtra("screen_orientation", permissionBuilder.screenOrientation);
            permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            TedPermissionActivity.startActivity(permissionBuilder.context, permissionIntent, permissionBuilder.permissionListener);
            // Runs right after the request screen is launched, not after the user answers it.
            PermissionHelper.markPermissionsRequested(permissionBuilder.context, permissionBuilder.permissions);
        }
        // Watches for every kind of VM policy violation but only logs them, so none of them stops
        // the app.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        // Reloading on close means the next navigation tap can find a fresh ad. A failed load does
        // nothing, so the ad stays unloaded until a later load is started.
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {

                loadInterstitialAd();

            }
        });
        // First load. Taps made before it completes simply navigate without an ad.
        loadInterstitialAd();

        final String packageName = getPackageName();
        SharedPreferences preferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        // The "gm" value has three states: empty on first launch, "0" while RegisterAppTask has
        // not been started, and "1" afterwards. First launch online: "" becomes "0", the task
        // runs, then the value is "1". First launch offline: it stays "0" and is tried again on
        // the next launch.
        String gm = preferences.getString("gm", "");
        if (gm.equals("")) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("gm", "0");
            // commit writes synchronously, so the re-read on the next line already sees "0".
            editor.commit();
            gm = preferences.getString("gm", "");
        }
        boolean isInternetPresent;
        ConnectivityManager cm =
                (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline here.
        isInternetPresent = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        try {
            if (isInternetPresent && gm.equals("0")) {
                // The flag becomes "1" as soon as the task is started, not when it finishes, so
                // later launches skip the task whatever its outcome.
                new RegisterAppTask(getApplicationContext()).execute(packageName);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("gm", "1");
                editor.commit();

            }

        } catch (Exception e) {
        }
        bannerLayout = findViewById(R.id.banner_layout);


        myCreationImage = findViewById(R.id.mycreation);
        myCreationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(StartingActivity.this, Mycreation.class);
                startActivity(intent);
                // The next activity is started before the ad is shown. The isLoaded check keeps an
                // unfinished ad from being shown.
                if (mInterstitialAd != null && mInterstitialAd.delegate.isLoaded()) {
                    mInterstitialAd.delegate.show();
                }

            }

        });
        startImage = findViewById(R.id.ivStart);
        moreImage = findViewById(R.id.ivmore);
        menuImage = findViewById(R.id.ivmenu);
        recyclerView = findViewById(R.id.rvSC);


        startImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(StartingActivity.this, HomeActivity.class);
                startActivity(intent);
                
                if (mInterstitialAd != null && mInterstitialAd.delegate.isLoaded()) {
                    mInterstitialAd.delegate.show();
                }
            }
        });

        moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // AppConfig.acLink is read at tap time, so once the catalog response arrives the
                // new value is used. ActivityNotFoundException means no installed app handles the
                // URI.
                Uri uri = Uri.parse(AppConfig.acLink);
                Intent intents = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intents);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(StartingActivity.this, "Please check your internet connection", Toast.LENGTH_LONG).show();
                }
            }
        });

        menuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopup(view);
            }
        });

        try {
            // The request path is serverUrl + "splash_1/" + appCode. The callback receives either
            // an error or the body, and any exception thrown while building the request is
            // swallowed by the outer catch.
            AsyncHttpClient.getInstance(this)
                    .request("GET", AppConfig.serverUrl + "splash_1/" + AppConfig.appCode)
                    .build()
                    .execute(new JsonCallback() {
                        @Override
                        public void onCompleted(Exception e, Object result) {
                            // The cast happens before the error check. On an error path a null
                            // result casts without failing, and the early return keeps the grid
                            // and AppConfig untouched.
                            String r = (String) result;
                            if (e != null) {
                                e.printStackTrace();
                                return;
                            }
                            try {
                                Log.d("app", r);
                                JSONObject obj = new JSONObject(r);
                                // Fields are assigned in order. A parse failure partway leaves the
                                // earlier ones updated, skips the adapter setup and prints its
                                // stack trace.
                                AppConfig.privacyLink = obj.getString("privacy_link");
                                AppConfig.acLink = obj.getString("ac_link");
                                JSONArray jsonArray = obj.getJSONArray("data");
                                // Clearing before refilling keeps a repeated response from
                                // duplicating entries. If "data" has three items and the second
                                // lacks "icon", the list keeps only the first item and the grid is
                                // never set up.
                                AppConfig.apps.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject ob = jsonArray.getJSONObject(i);
                                    String title = ob.getString("application_name");
                                    // The variable named description holds the "application_link"
                                    // value, which AppItem receives as its second argument.
                                    String description = ob.getString("application_link");
                                    // "icon" holds only a file name, served by the catalog
                                    // server under diversity/images/.
                                    String imgUrl = AppConfig.serverUrl + "diversity/images/" + ob.getString("icon");
                                    AppConfig.apps.add(new AppItem(title, description, imgUrl));
                                }
                                AppAdapter adapter = new AppAdapter(StartingActivity.this, AppConfig.apps);
                                // Four columns per row, so ten apps fill three rows of 4, 4 and 2.
                                recyclerView.setLayoutManager(new GridLayoutManager(StartingActivity.this, 4));
                                recyclerView.setAdapter(adapter);
                            } catch (Exception parseError) {
                                parseError.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
        }



    }

    /**
     * Inflates R.menu.menu_main into a popup anchored on the tapped view and routes item taps by
     * id. The listener is attached after the popup is shown, and every branch reports the tap as
     * handled by returning true.
     */
    public void showPopup(View view) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        new MenuInflater(popupMenu.context).inflate(R.menu.menu_main, popupMenu.menu);
        popupMenu.menuPopupHelper.show();
        popupMenu.listener = new PopupMenu.MenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int id = menuItem.getItemId();
                Intent intent;
                Uri parse;
                if (id == R.id.tvRate) {
                    // Uses the market scheme with this package's id. If no store app is installed,
                    // a toast is shown instead.
                    parse = Uri.parse("market://details?id=" + StartingActivity.this.getPackageName());
                    intent = new Intent(Intent.ACTION_VIEW, parse);
                    try {
                        StartingActivity.this.startActivity(intent);
                        return true;
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(StartingActivity.this, " unable to find market app", Toast.LENGTH_LONG).show();
                        return true;
                    }
                } else if (id == R.id.ivShare) {
                    // Writing the share image is allowed below API 23, where permissions come from
                    // the install, or once read access is granted. Otherwise the permission is
                    // requested with request code 6 and nothing is shared on this tap.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || StartingActivity.this.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                        // Decodes the banner drawable and writes it as image.png in the external
                        // cache, replacing any earlier copy. The quality value 100 has no effect
                        // because PNG is lossless.
                        Bitmap bitmap = BitmapFactory.decodeResource(StartingActivity.this.getResources(), R.drawable.appbnr);
                        File file = new File(String.valueOf(StartingActivity.this.getExternalCacheDir()) + "/image.png");
                        try {
                            FileOutputStream fileOutputStream = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                            fileOutputStream.flush();
                            fileOutputStream.close();
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/*");
                            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + StartingActivity.this.getPackageName());
                            // From API 23 the file goes out through FileProvider, whose authority
                            // is the package name plus ".provider" and must match a declared
                            // provider. Older versions send a plain file URI.
                            shareIntent.putExtra(Intent.EXTRA_STREAM, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? FileProvider.getUriForFile(StartingActivity.this, StartingActivity.this.getPackageName() + ".provider", file) : Uri.fromFile(file));
                            StartingActivity.this.startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                        } catch (Throwable e2) {
                            // Any failure while writing or sharing is rethrown unchecked instead
                            // of being reported to the user.
                            throw new RuntimeException(e2);
                        }
                    } else if (StartingActivity.this.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        StartingActivity.this.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 6);
                    }
                    return true;
                } else if (id == R.id.ivMore) {
                    parse = Uri.parse(AppConfig.acLink);
                    intent = new Intent(Intent.ACTION_VIEW, parse);
                    try {
                        StartingActivity.this.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(StartingActivity.this, "Please check your internet connection", Toast.LENGTH_LONG).show();
                    }
                    return true;
                } else {
                    // Ids that match no branch, including the privacy item when its link cannot be
                    // opened, still return true, so the menu treats the tap as handled.
                    if (id == R.id.privecy) {
                        parse = Uri.parse(AppConfig.privacyLink);
                        Intent privacyIntent = new Intent(Intent.ACTION_VIEW, parse);
                        try {
                            StartingActivity.this.startActivity(privacyIntent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(StartingActivity.this, "Please check your internet connection", Toast.LENGTH_LONG).show();
                        }
                    }
                    return true;
                }
            }
        };
    }


    /**
     * Builds a new request on every call. Depends on mInterstitialAd having been assigned in
     * onCreate, since it dereferences the static field directly.
     */
    static void loadInterstitialAd() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

}
