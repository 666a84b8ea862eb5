package app.ads;

/**
 * Stand-in for a Crashlytics interface that AdsHelper implements; none of its members is called.
 */
public interface CrashlyticsInterface {
}
