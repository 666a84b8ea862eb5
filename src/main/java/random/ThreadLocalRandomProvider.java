package random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomProvider extends w7.a_2 {
    /**
     * Returns a current thread's {@link java.util.concurrent.ThreadLocalRandom}.
     */

    @Override
    public Random b() {
        // Looked up on every call, so each calling thread gets its own generator.
        Random current = ThreadLocalRandom.current();
        return current;
    }
}
