package v2;

/**
 * Stand-in for Glide's Lifecycle: adds (b) and removes (d) lifecycle listeners.
 */
public interface h_2 {
    void b(i_2 listener);

    void d(i_2 listener);
}
