package c5;

/**
 * Stand-in for the Play services value that AdsHelper.zza supplies; it carries nothing.
 */
public final class j0_2 {
}
