/*
 * Callback that AppAdapter invokes with an app's link when its row is tapped.
 */
package unnamed;

public interface LinkOpener {

    void openUrl(String url);
}
