/*
 * Groups decoder-backed transforms, each from a source class to a target class, under string keys,
 * and answers which target classes a source can become. getOrCreateTransforms returns the live
 * list for a key, creating it on first use, and records the key in first-seen order.
 * findTransformTargets walks the keys in that order and collects the distinct target classes of
 * matching transforms.
 */
package app.util.registry;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TypeRegistry {

    public final List<String> keys = new ArrayList<>();
    public final Map<String, List<Transform<?, ?>>> transformsByKey = new HashMap<>();

    public static class Transform<T, R> {
        public final Class<T> sourceType;
        public final Class<R> targetType;
        public final ResourceDecoder<T, R> converter;

        public Transform(Class<T> sourceType, Class<R> targetType, ResourceDecoder<T, R> converter) {
            this.sourceType = sourceType;
            this.targetType = targetType;
            this.converter = converter;
        }

        public boolean matches(Class<?> dataClass, Class<?> targetClass) {
            // The two sides check in opposite directions: the data may be a subclass of the
            // source, while the requested target must be a supertype of what the converter
            // produces. For example, an InputStream-to-Bitmap transform matches data
            // FileInputStream with target Object, but not with target Drawable.
            return sourceType.isAssignableFrom(dataClass) && targetClass.isAssignableFrom(targetType);
        }
    }

    public final synchronized List<Transform<?, ?>> getOrCreateTransforms(String key) {
        // The contains check keeps each key in keys only once, so a repeat call neither duplicates
        // the key nor moves it.
        if (!keys.contains(key)) {
            keys.add(key);
        }
        List<Transform<?, ?>> transforms = transformsByKey.get(key);
        if (transforms == null) {
            transforms = new ArrayList<>();
            transformsByKey.put(key, transforms);
        }
        return transforms;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T, R> List<Class<R>> findTransformTargets(Class<T> sourceType, Class<R> targetType) {
        List<Class<R>> matches = new ArrayList<>();
        for (String key : keys) {
            List<Transform<?, ?>> transforms = transformsByKey.get(key);
            if (transforms == null) continue;

            for (Transform<?, ?> transform : transforms) {
                if (transform.matches(sourceType, targetType)) {
                    Class<R> match = (Class<R>) transform.targetType;
                    // This check keeps one copy of a target class that several transforms or keys
                    // reach, and the result stays in first-found order.
                    if (!matches.contains(match)) {
                        matches.add(match);
                    }
                }
            }
        }
        return matches;
    }
}
