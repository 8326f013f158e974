/*
 * An item type with a drop chance and a count range: random() decides whether it drops, and
 * create() builds a new stack whose count lies in min..max inclusive.
 */
package ru.cyleza.airdrops;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public final class ItemWithChange extends ItemStack {

    private float chance;

    private int min;
    private int max;

    public ItemWithChange(Material type, float chance, int min, int max) {
        super(type, 1);

        this.chance = chance;
        this.min = min;
        this.max = max;
    }

    /**
     * Returns true with probability chance; 0.25 gives about one call in four.
     */
    public boolean random() {
        return Math.random() <= chance;
    }

    public ItemStack create() {
        // With min 2 and max 5, Math.random()*4 truncates to 0..3, plus 2 gives 2..5.
        return new ItemStack(getType(), (int) (Math.random() * (max - min + 1)) + min);
    }

}
