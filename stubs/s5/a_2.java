package s5;

/**
 * Stand-in for a Play services supplier interface that AdsHelper implements: zza returns a value.
 */
public interface a_2 {
    Object zza();
}
