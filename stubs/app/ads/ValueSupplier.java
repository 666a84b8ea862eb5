package app.ads;

/**
 * Stand-in for a Play services supplier interface that AdsHelper implements: zza returns a value.
 */
public interface ValueSupplier {
    Object zza();
}
