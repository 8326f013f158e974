package ru.cyleza.airdrops.spawnmanagers;

import org.bukkit.World;

import ru.cyleza.airdrops.airdrops.Airdrop;

//При спавне дропа вызывается соответсвующий менеджер
public interface SpawnManager {

    /**
     * Chooses where in the world the airdrop lands and passes that place to it.
     */
    void spawn(World world, Airdrop airdrop);

    /**
     * AirdropManager.cleanAll calls this on every registered entry.
     */
    void cleanAll();

}
