/*
 * Hands out the calling thread's own ThreadLocalRandom as the platform random, so threads do not
 * share one generator.
 */
package random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomProvider extends AbstractPlatformRandom {
    /**
     * Returns a current thread's {@link java.util.concurrent.ThreadLocalRandom}.
     */
    @Override
    public Random getImpl() {
        return ThreadLocalRandom.current();
    }
}
