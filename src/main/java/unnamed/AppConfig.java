/*
 * Mutable static fields shared by the whole app: the server base URL that request paths are
 * appended to, this app's code, two links, and the list of catalog apps.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The catalog server and what the launcher last read from it.
 */
public class AppConfig {

    /** The catalog server: the stand-in in stubs/server listens here, on this machine. */
    public static String serverUrl = "http://localhost:8321/";
    public static String appCode = "photo2019frame";
    public static String privacyLink = "";
    public static String acLink = "";
    public static ArrayList<AppItem> apps = new ArrayList<>();
}
