/*
 * Optional media and link URLs; AdxSplashLoader copies each non-empty one into requests.
 */
package ad.splash2;

public final class AdExtras {

    /*==附加广告内容==*/
    public String imageUrl;

    public String landingUrl;

    public String clickUrl;

    public String videoUrl;

    public String iconUrl;

    public String downloadUrl;
}
