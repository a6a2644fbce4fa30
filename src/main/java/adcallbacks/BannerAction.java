package adcallbacks;

/** A banner request posted to a banner holder; it runs on the holder's thread. */
public interface BannerAction extends Runnable {
}
