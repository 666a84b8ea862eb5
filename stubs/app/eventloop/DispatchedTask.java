package app.eventloop;

/**
 * Stand-in for kotlinx.coroutines' internal DispatchedTask: a task that an event loop (EventLoop)
 * queues and later runs.
 */
public abstract class DispatchedTask<T> implements Runnable {
}
