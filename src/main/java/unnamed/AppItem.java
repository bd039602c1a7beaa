/*
 * Plain holder for a catalog entry's title, link and icon URL; the constructor sets them and they
 * stay public for later change.
 */
package unnamed;

/**
 * One app of the catalog.
 */
public class AppItem {

    public String title;
    public String link;
    public String imgUrl;

    public AppItem(String title, String link, String imgUrl) {
        this.title = title;
        this.link = link;
        this.imgUrl = imgUrl;
    }
}
