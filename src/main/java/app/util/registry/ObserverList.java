/*
 * Holds a mutable list of pairs, each tying a data class to a Glide Encoder for it. The list has
 * no lookup or locking of its own.
 */
package app.util.registry;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.Encoder;

public class ObserverList {

    public final List<Observer<?>> observers = new ArrayList<>();

    public static final class Observer<T> {
        public final Class<T> type;
        public final Encoder<T> decoder;

        public Observer(Class<T> type, Encoder<T> decoder) {
            this.type = type;
            this.decoder = decoder;
        }
    }
}
