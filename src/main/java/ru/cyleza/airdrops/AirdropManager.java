package ru.cyleza.airdrops;

import java.util.Vector;

import org.bukkit.World;

import ru.cyleza.airdrops.airdrops.Airdrop;
import ru.cyleza.airdrops.spawnmanagers.SpawnManager;

public final class AirdropManager {

    /**
     * The chance, from 0 to 1, is the odds that this entry is accepted when it is picked.
     */
    private record ManagedItem(Airdrop airdrop, ItemWithChange[] loot, float chance, SpawnManager spawnManager) {}

    /**
     * Entries are only ever added, so every registered airdrop stays in the pool.
     */
    private static final Vector<ManagedItem> airdrops = new Vector<>();

    public static void register(Airdrop airdrop, ItemWithChange[] loot, float chance, SpawnManager spawnManager) {
        airdrops.add(new ManagedItem(airdrop, loot, chance, spawnManager));
    }

    public static void spawn(World world) {
        ManagedItem item;

        // Pick random airdrops until one passes its spawn chance
        do {
            // Each pass picks an entry at random with equal odds and keeps it with probability
            // chance; 0.2 means about one pick in five.
            item = airdrops.get((int) (Math.random() * airdrops.size()));
        } while (!(Math.random() < item.chance));

        item.spawnManager.spawn(world, item.airdrop);
    }

    public static void cleanAll() {
        for (ManagedItem airdrop : airdrops) {
            airdrop.spawnManager.cleanAll();
        }
    }
}
