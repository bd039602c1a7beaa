// Stand-in for the ad SDK's listener: the stand-in InterstitialAd reports to it.
package unnamed;

/**
 * Three callbacks, none with arguments.
 */
public interface AdListener {

    void onAdFailedToLoad();

    void onAdOpened();

    void onAdClosed();
}
