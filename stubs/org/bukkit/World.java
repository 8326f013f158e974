// Stand-in for the Bukkit server API.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;

public class World {

    public record SpawnedParticle(Particle particle, Location location, int count, Object data) {}

    private final Map<Block, Material> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<SpawnedParticle> particles = new ArrayList<>();

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    /** The blocks set; all others are grass up to y -61, air above. */
    public Map<Block, Material> getBlocks() {
        return blocks;
    }

    public <T extends Entity> T addEntity(T entity) {
        entities.add(entity);
        return entity;
    }

    public FallingBlock spawnFallingBlock(Location location, BlockData data) {
        return addEntity(new FallingBlock(location, data));
    }

    public Entity spawnEntity(Location location, EntityType type) {
        // The type is ignored and every call spawns an ArmorStand, whereas Bukkit spawns the
        // requested type.
        return addEntity(new ArmorStand(location));
    }

    /** The live entities. */
    public List<Entity> getEntities() {
        entities.removeIf(Entity::isDead);
        return new ArrayList<>(entities);
    }

    public List<SpawnedParticle> getParticles() {
        return particles;
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        spawnParticle(particle, location, count, offsetX, offsetY, offsetZ, extra, null);
    }

    public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra, T data) {
        // The offsets and extra are dropped and only recorded, whereas Bukkit uses them to spread
        // and shape the particles.
        particles.add(new SpawnedParticle(particle, location.clone(), count, data));
    }
}
