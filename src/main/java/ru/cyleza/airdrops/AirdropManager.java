package ru.cyleza.airdrops;

import java.util.Vector;

import org.bukkit.World;

import ru.cyleza.airdrops.airdrops.Airdrop;
import ru.cyleza.airdrops.spawnmanagers.SpawnManager;

public final class AirdropManager {

    /**
     * The change field is the chance, from 0 to 1, that this entry is accepted when it is picked.
     */
    private record ManagedItem(Airdrop airdrop, ItemWithChange[] loot, float change, SpawnManager spawnManager) {}

    /**
     * Entries are only ever added, so every registered airdrop stays in the pool.
     */
    private static final Vector<ManagedItem> airdrops = new Vector<>();

    public static void register(Airdrop airdrop, ItemWithChange[] loot, float change, SpawnManager spawnManager) {
        airdrops.add(new ManagedItem(airdrop, loot, change, spawnManager));
    }

    public static void spawn(World world) {
        ManagedItem item;

        // Pick random airdrops until one passes its spawn chance
        do {
            // Each pass picks an entry at random with equal odds and keeps it with probability
            // change; 0.2 means about one pick in five.
            item = airdrops.get((int) (Math.random() * airdrops.size()));
        } while (!(Math.random() < item.change));

        item.spawnManager.spawn(world, item.airdrop);
    }

    public static void cleanAll() {
        for (ManagedItem airdrop : airdrops) {
            airdrop.spawnManager.cleanAll();
        }
    }
}
