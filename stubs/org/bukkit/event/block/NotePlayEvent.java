// Stand-in for the Bukkit server API.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class NotePlayEvent {

    private final Block block;

    public NotePlayEvent(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }
}
