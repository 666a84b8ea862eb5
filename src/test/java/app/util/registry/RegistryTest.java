/*
 * Checks lookups in ResourceRegistry and TypeRegistry: encoders match by assignable type with the
 * first registered entry winning, and transform targets are collected across keys without repeats.
 */
package app.util.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;

@SuppressWarnings({"rawtypes", "unchecked"})
public class RegistryTest {

    // What it does is irrelevant; the tests tell instances apart by identity.
    static class Enc implements ResourceEncoder<Object> {
        public boolean encode(Resource<Object> data, File file, Options options) { return true; }
        public EncodeStrategy getEncodeStrategy(Options options) { return EncodeStrategy.NONE; }
    }

    @Test
    public void firstAssignableEncoderWins() {
        ResourceRegistry registry = new ResourceRegistry();
        Enc text = new Enc(), any = new Enc(), string = new Enc();
        registry.entries.add(new ResourceRegistry.Entry(CharSequence.class, text));
        // Integer is not a CharSequence, so no entry matches and null comes back.
        assertNull(registry.findEncoder(Integer.class));
        registry.entries.add(new ResourceRegistry.Entry(Object.class, any));
        registry.entries.add(new ResourceRegistry.Entry(String.class, string));
        // text was added first and String is a CharSequence, so it wins over the exact String
        // entry.
        assertSame(text, registry.findEncoder(String.class));
        assertSame(any, registry.findEncoder(Integer.class));
    }

    @Test
    public void transformTargetsInKeyOrderWithoutDuplicates() {
        TypeRegistry registry = new TypeRegistry();
        registry.getOrCreateTransforms("b").add(new TypeRegistry.Transform(Object.class, String.class, null));
        registry.getOrCreateTransforms("a").add(new TypeRegistry.Transform(CharSequence.class, Integer.class, null));
        registry.getOrCreateTransforms("a").add(new TypeRegistry.Transform(Object.class, StringBuilder.class, null));
        // Number does not accept String, so this transform never adds a target.
        registry.getOrCreateTransforms("a").add(new TypeRegistry.Transform(Number.class, Long.class, null));
        registry.getOrCreateTransforms("b").add(new TypeRegistry.Transform(String.class, String.class, null));
        // Keys are walked in creation order, "b" before "a": String from b, then Integer and
        // StringBuilder from a; b's second String is dropped as a repeat.
        assertEquals(Arrays.asList(String.class, Integer.class, StringBuilder.class),
                registry.findTransformTargets(String.class, Object.class));
        // Narrowing the target to CharSequence drops Integer; StringBuilder stays because it is a
        // CharSequence.
        assertEquals(Arrays.asList(String.class, StringBuilder.class),
                registry.findTransformTargets(String.class, CharSequence.class));
    }
}
