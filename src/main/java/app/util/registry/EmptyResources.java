/*
 * Holds a LoadPath for Object data with one DecodePath that has no decoders and a UnitTranscoder.
 * Each instance also has a map from MultiClassKey to LoadPath and an atomic slot for a key. EMPTY
 * is one static value shared by all instances.
 */
package app.util.registry;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class EmptyResources {

    public static final LoadPath<?, ?, ?> EMPTY = new LoadPath<>(Object.class, Object.class, Object.class,
            Collections.singletonList(new DecodePath<>(Object.class, Object.class, Object.class, Collections.emptyList(), new UnitTranscoder<>(), null)),
            null);

    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> loaders = new ArrayMap<>();
    public final AtomicReference<MultiClassKey> resourceRef = new AtomicReference<>();
}
