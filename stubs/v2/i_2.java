package v2;

/**
 * Stand-in for Glide's LifecycleListener, of which only onStart is called.
 */
public interface i_2 {
    void onStart();
}
