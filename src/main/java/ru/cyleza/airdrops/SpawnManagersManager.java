/*
 * Static string-keyed registry of spawn managers; registering an existing key replaces the old
 * manager, and get returns null for unknown keys.
 */
package ru.cyleza.airdrops;

import java.util.HashMap;
import java.util.Map;

import ru.cyleza.airdrops.spawnmanagers.SpawnManager;

public final class SpawnManagersManager {

    private final static Map<String, SpawnManager> registeredSpawnManagers = new HashMap<>();

    public static void register(String key, SpawnManager spawnManager) {
        registeredSpawnManagers.put(key, spawnManager);
    }

    public static SpawnManager get(String key) {
        return registeredSpawnManagers.get(key);
    }

}
