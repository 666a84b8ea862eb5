package app.util.registry;

import androidx.lifecycle.DefaultTranscoder;

import engine.DecodePath;
import engine.LoadPath;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import collection.ArrayMap;
import util.ClassKey;

public class EmptyResources {

    /**
     * Shared placeholder load path from Object to Object. It has one decode path with no decoders
     * and a default transcoder.
     */
    public static final LoadPath<?, ?, ?> EMPTY = new LoadPath<>(Object.class, Object.class, Object.class,
            Collections.singletonList(new DecodePath<>(Object.class, Object.class, Object.class, Collections.emptyList(), new DefaultTranscoder(), null)),
            null);

    public final ArrayMap<ClassKey, LoadPath<?, ?, ?>> loaders = new ArrayMap<>();
    public final AtomicReference<ClassKey> resourceRef = new AtomicReference<>();
}
