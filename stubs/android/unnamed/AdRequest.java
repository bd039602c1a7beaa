// Stand-in for the ad SDK's request: it carries nothing, since no ad network is asked.
package unnamed;

/**
 * The builder always gives an empty request.
 */
public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
