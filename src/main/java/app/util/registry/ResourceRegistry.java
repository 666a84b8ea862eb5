/*
 * Pairs resource classes with Glide ResourceEncoders and finds the encoder for a class by a
 * first-match scan under the instance lock.
 */
package app.util.registry;

import com.bumptech.glide.load.ResourceEncoder;

import java.util.ArrayList;
import java.util.List;

public class ResourceRegistry {

    public final List<Entry<?>> entries = new ArrayList<>();

    public static final class Entry<T> {
        public final Class<T> type;
        public final ResourceEncoder<T> encoder;

        public Entry(Class<T> type, ResourceEncoder<T> encoder) {
            this.type = type;
            this.encoder = encoder;
        }
    }

    public synchronized <Z> ResourceEncoder<Z> findEncoder(Class<Z> type) {
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            Entry<?> entry = entries.get(i);

            // isAssignableFrom lets an entry for a supertype match every subclass, so list order
            // decides the result. For example, an entry for Object placed before one for Bitmap
            // wins for Bitmap. A null result means no entry fits.
            if (entry.type.isAssignableFrom(type)) {
                @SuppressWarnings("unchecked")
                ResourceEncoder<Z> encoder = (ResourceEncoder<Z>) entry.encoder;
                return encoder;
            }
        }
        return null;
    }
}
