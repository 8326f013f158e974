package ru.cyleza.airdrops.spawnmanagers;

import org.bukkit.Location;
import org.bukkit.World;

import ru.cyleza.airdrops.airdrops.Airdrop;

public record RoundAreaSpawnManager(int radius) implements SpawnManager {

    @Override
    public void spawn(World world, Airdrop airdrop) {
        // 6.28 is about 2π. X and Z come from one angle and each is rounded to a whole block in
        // -radius..radius.
        double angle = Math.random() * 6.28;
        double x = Math.round(Math.cos(angle) * radius);
        // The height is fixed at -60 for every drop.
        double y = -60.0;
        double z = Math.round(Math.sin(angle) * radius);

        Location loc = new Location(world, x, y, z);

        airdrop.spawn(loc);
    }

    @Override
    public void cleanAll() {

    }

}
