/*
 * On a background thread, form-encodes the package name passed to execute and POSTs it to the
 * register path under AppConfig.serverUrl through AsyncHttpClient.fetch. The constructor keeps
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Sends the package name of this install to the catalog server, which records it.
 */
public class RegisterAppTask extends AsyncTask<String, Void, Void> {

    public RegisterAppTask(Context context) {
    }

    @Override
    protected Void doInBackground(String... packageNames) {
        try {
            // Only the first argument is sent; URLEncoder escapes characters that a form value
            // can't carry.
            String body = "package_name=" + URLEncoder.encode(packageNames[0], "UTF-8");
            // The response body is read and discarded; an error status arrives at the catch as an
            // IOException and is only printed.
            AsyncHttpClient.fetch("POST", AppConfig.serverUrl + "register", body.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
