/*
 * Airdrop that drops a note-block case from 150 blocks above a block-centred location. A fence
 * falling block rides the case, and sixteen small invisible marker armor stands with banners
 * follow it each tick. Between 50 and 10 blocks above the target, a per-tick task opens the
 * banners and slows the fall. At 9 blocks or on landing, gravity returns and a second task removes
 * the stands one per tick. On landing, the block is stored in Airdrops.cases and the task ends.
 */
package ru.cyleza.airdrops.airdrops;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

import ru.cyleza.airdrops.Airdrops;

public final class CommonAirdrop implements Airdrop {

    @Override
    public void spawn(Location location) {
        // This shifts the caller's Location itself by half a block, so the case lands centred; the
        // cloud particles use the shifted point too.
        location.add(new Vector(0.5, 0, 0.5));

        World world = location.getWorld();

        Location dropLoc = location.clone().add(new Vector(0, 150, 0));

        java.util.Vector<ArmorStand> armorStands = new java.util.Vector<>();

        FallingBlock caze = world.spawnFallingBlock(dropLoc, Material.NOTE_BLOCK.createBlockData());
        Entity knot = world.spawnFallingBlock(dropLoc, Material.SPRUCE_FENCE.createBlockData());

        caze.setPassenger(knot);

        for (int i = 0; i < 16; i++) {
            ArmorStand as = (ArmorStand) world.spawnEntity(dropLoc, EntityType.ARMOR_STAND);

            // Sixteen stands at 22.5 degrees apart give a full 360 degree ring.
            as.setHeadPose(as.getHeadPose().setY(Math.toRadians(22.5f * i)));
            as.setVisible(false);
            as.setMarker(true);
            as.setHelmet(new ItemStack(Material.WHITE_BANNER));
            as.setSmall(true);
            armorStands.add(as);
        }

        new BukkitRunnable() {

            double delta = 0.0;

            final int targetY = location.getBlockY();

            @Override
            public void run() {

                // With a count of 0, Bukkit treats the offset as a direction and the last value as
                // speed, so one cloud particle rises at 0.1.
                world.spawnParticle(Particle.CLOUD, location, 0, 0, 1, 0, 0.1);

                // Whole-block height of the case above the target block.
                int deltaY = caze.getLocation().getBlockY() - targetY;

                for (ArmorStand armorStand : armorStands) {
                    armorStand.teleport(knot);
                }

                if (deltaY <= 50 && deltaY > 9) {

                    // delta is 0 only on the first tick in the band, so gravity stays on for that
                    // tick and is switched off from the next one.
                    if (delta != 0.0)
                        caze.setGravity(false);

                    for (ArmorStand armorStand : armorStands) {
                        // The pitch eases in: at delta 0.25 it is -107*0.5 = -53.5 degrees, and it
                        // reaches -107 when delta caps at 1 after 50 ticks.
                        armorStand.setHeadPose(armorStand.getHeadPose().setX(Math.toRadians(-107 * Math.sqrt(delta))));
                    }
                    delta = Math.min(delta + 0.02, 1.0);
                    // Each tick adds 0.035 upward, capped at -0.2; -1.0 becomes -0.965, and the
                    // fall settles at 0.2 blocks per tick.
                    caze.setVelocity(new Vector(0, Math.min(caze.getVelocity().getY() + 0.035, -0.2), 0));
                }

                if (deltaY == 9 || caze.isOnGround()) {
                    caze.setGravity(true);

                    // Removes stand i each tick, from index 0 up to 15, then cancels itself.
                    new BukkitRunnable() {

                        int i = 0;

                        @Override
                        public void run() {
                            armorStands.get(i).remove();

                            if (i >= 15) {
                                this.cancel();
                            }

                            i++;
                        }
                    }.runTaskTimer(Airdrops.getPlugin(), 0, 1);
                }

                if (caze.isOnGround()) {
                    // The burst of block-crack particles uses the block data of the block under
                    // the case.
                    caze.getLocation().getWorld().spawnParticle(Particle.BLOCK_CRACK, caze.getLocation(), 100, 0.2, 0, 0.2, 0.05, caze.getLocation().add(new Vector(0, -1, 0)).getBlock().getBlockData());
                    knot.remove();
                    Airdrops.cases.add(caze.getLocation().getBlock());
                    this.cancel();
                }
            }
        }.runTaskTimer(Airdrops.getPlugin(), 0, 1);
    }

}
