package c8;

/**
 * Stand-in for kotlinx.coroutines' internal DispatchedTask: a task that an event loop (n0_2)
 * queues and later runs.
 */
public abstract class i0_2<T> implements Runnable {
}
