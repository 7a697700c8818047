/*
 * Pairs entries i and i+1 into a LinkedHashMap and wraps it read-only, so ("a", 1, "b", 2) gives
 * {a=1, b=2}.
 */
package util;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a read-only map from alternating keys and values, keeping their order.
 */
public class MapBuilder {

    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> of(Object... keysAndValues) {
        if (keysAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("keys and values must come in pairs");
        }
        Map<K, V> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // A repeated key replaces the earlier value but keeps the first key's position.
            map.put((K) keysAndValues[i], (V) keysAndValues[i + 1]);
        }
        return Collections.unmodifiableMap(map);
    }
}
