// Stand-in for the Bukkit server API.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;

public record Block(World world, int x, int y, int z) {

    public Material getType() {
        // Unset blocks read as grass at y -61 or below and as air above, a fixed terrain, whereas
        // Bukkit reads the loaded world.
        return world.getBlocks().getOrDefault(this, y <= -61 ? Material.GRASS_BLOCK : Material.AIR);
    }

    public void setType(Material type) {
        world.getBlocks().put(this, type);
    }

    public BlockData getBlockData() {
        return getType().createBlockData();
    }
}
