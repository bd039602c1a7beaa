// Stand-in for the ad SDK's interstitial: there is no ad network here, so loadAd marks the ad
// loaded at once, and show() marks it unloaded and reports opened then closed, drawing nothing.
package unnamed;

import android.content.Context;

/**
 * Delegate holds the loaded flag and listener; show() reports opened and closed even when
 * unloaded.
 */
public class InterstitialAd {

    public final Delegate delegate = new Delegate();

    public InterstitialAd(Context context) {
    }

    /** No ad network is asked, so the unit id goes nowhere. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        delegate.listener = listener;
    }

    public void loadAd(AdRequest request) {
        delegate.loaded = true;
    }

    public static class Delegate {

        private boolean loaded;
        private AdListener listener;

        public boolean isLoaded() {
            return loaded;
        }

        public void show() {
            loaded = false;
            if (listener != null) {
                listener.onAdOpened();
                listener.onAdClosed();
            }
        }
    }
}
