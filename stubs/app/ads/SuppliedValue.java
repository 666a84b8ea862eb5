package app.ads;

/**
 * Stand-in for the Play services value that AdsHelper.zza supplies; it carries nothing.
 */
public final class SuppliedValue {
}
