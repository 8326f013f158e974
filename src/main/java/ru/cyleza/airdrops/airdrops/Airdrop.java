/*
 * A drop kind; spawn starts it at the given location.
 */
package ru.cyleza.airdrops.airdrops;

import org.bukkit.Location;

public interface Airdrop {

    void spawn(Location location);
    
}
