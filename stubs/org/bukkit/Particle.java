// Stand-in for the Bukkit server API.
package org.bukkit;

public enum Particle {
    CLOUD, BLOCK_CRACK
}
