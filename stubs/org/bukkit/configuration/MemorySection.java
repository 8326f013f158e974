// Stand-in for the Bukkit server API.
package org.bukkit.configuration;

import java.util.Map;

public class MemorySection {

    protected Map<?, ?> map = Map.of();

    /** A nested map comes back as a section of its own. */
    public Object get(String path) {
        Object value = map.get(path);
        if (value instanceof Map<?, ?> nested) {
            MemorySection section = new MemorySection();
            section.map = nested;
            return section;
        }
        return value;
    }
}
