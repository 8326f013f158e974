// Stand-in for the Bukkit server API.
package org.bukkit;

import org.bukkit.block.data.BlockData;

public enum Material {
    AIR, GRASS_BLOCK, NOTE_BLOCK, SPRUCE_FENCE, WHITE_BANNER;

    public BlockData createBlockData() {
        return new BlockData(this);
    }
}
