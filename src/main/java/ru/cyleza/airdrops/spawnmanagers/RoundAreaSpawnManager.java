package ru.cyleza.airdrops.spawnmanagers;

import org.bukkit.Location;
import org.bukkit.World;

import ru.cyleza.airdrops.airdrops.Airdrop;

public record RoundAreaSpawnManager(int radius) implements SpawnManager {

    @Override
    public void spawn(World world, Airdrop airdrop) {
        // 6.28 is about 2π. X and Z use separate angles and each is rounded to a whole block in
        // -radius..radius.
        double x = Math.round(Math.cos(Math.random() * 6.28) * radius);
        // The height is fixed at -60 for every drop.
        double y = -60.0;
        double z = Math.round(Math.sin(Math.random() * 6.28) * radius);

        Location loc = new Location(world, x, y, z);

        airdrop.spawn(loc);
    }

    @Override
    public void cleanAll() {

    }

}
