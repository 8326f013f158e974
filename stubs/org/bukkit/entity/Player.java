// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import org.bukkit.Location;

public class Player extends Entity {

    public Player(Location location) {
        super(location);
    }
}
