// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public class Entity extends CommandSender {

    private Location location;
    private Vector velocity = new Vector(0, 0, 0);
    private boolean gravity = true;
    private boolean onGround;
    private boolean dead;
    private Entity vehicle;

    public Entity(Location location) {
        this.location = location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location.clone();
    }

    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    public boolean teleport(Entity entity) {
        return teleport(entity.location);
    }

    public boolean setPassenger(Entity passenger) {
        passenger.vehicle = this;
        return true;
    }

    public Vector getVelocity() {
        return velocity;
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
    }

    public void setGravity(boolean gravity) {
        this.gravity = gravity;
    }

    public boolean isOnGround() {
        return onGround;
    }

    public void remove() {
        dead = true;
    }

    public boolean isDead() {
        return dead;
    }

    /** One server tick: a rider follows its vehicle; others fall, move, slow down and stop on solid blocks. */
    public void tick() {
        if (vehicle != null) {
            // A rider copies its vehicle's exact location, whereas Bukkit seats a passenger above
            // its vehicle.
            location = vehicle.getLocation();
            return;
        }
        Vector v = new Vector(velocity.x(), velocity.y() - (gravity ? 0.04 : 0), velocity.z());
        location.add(v);
        velocity = new Vector(v.x() * 0.98, v.y() * 0.98, v.z() * 0.98);
        Block block = location.getBlock();
        // Only the block at the new position is checked and a hit lifts the entity onto it, with
        // none of Bukkit's sideways collision.
        if (block.getType() != Material.AIR) {
            location.add(new Vector(0, block.y() + 1 - location.getY(), 0));
            velocity = new Vector(0, 0, 0);
            onGround = true;
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
