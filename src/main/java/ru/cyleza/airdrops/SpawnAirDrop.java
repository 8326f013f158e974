/*
 * Command executor that drops a note-block case from 300 blocks above the calling player. The case
 * is a gravity-free falling block pushed down at a speed set from the height, carrying a
 * spruce-fence falling block as passenger, while sixteen invisible banner-wearing armor stands
 * form a ring. A task run every tick keeps the stands on the fence, turns gravity back on and
 * removes the stands once the case is within 8 blocks of the start height, and on landing records
 * the block in Airdrops.cases.
 */
package ru.cyleza.airdrops;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.EulerAngle;
import org.bukkit.util.Vector;

public class SpawnAirDrop implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player player) {
            spawn(player.getLocation(), 300);
            return true;
        }
        return false;
    }

    public void spawn(Location loc, int height) {
        World world = loc.getWorld();

        // The case starts height blocks straight above loc.
        FallingBlock caze = world.spawnFallingBlock(
                loc.clone().add(new Vector(0, height, 0)),
                Material.NOTE_BLOCK.createBlockData()
        );
        caze.setGravity(false);

        java.util.Vector<ArmorStand> armorStands = new java.util.Vector<>();

        for (int i = 0; i < 16; i++) {
            ArmorStand armorStand = (ArmorStand) world.spawnEntity(caze.getLocation(), EntityType.ARMOR_STAND);
            armorStand.setHelmet(new ItemStack(Material.WHITE_BANNER));
            // Sixteen stands at 22.5 degrees apart cover the full 360 degrees of yaw, and the -107
            // degree pitch tilts each banner.
            armorStand.setHeadPose(new EulerAngle(Math.toRadians(-107), Math.toRadians(22.5f * i), 0));
            armorStand.setGravity(false);
            armorStand.setVisible(false);
            armorStands.add(armorStand);
        }

        // Speed scales with height: at 300 the downward velocity is 0.0195*300 = 5.85 blocks per
        // tick.
        caze.setVelocity(new Vector(0, -0.0195 * height, 0));

        FallingBlock knot = world.spawnFallingBlock(caze.getLocation(), Material.SPRUCE_FENCE.createBlockData());
        knot.setGravity(false);
        caze.setPassenger(knot);

        new BukkitRunnable(){

            // Eight blocks above the start; once the case reaches this block height, gravity
            // returns.
            final double targetY = loc.getY() + 8;

            @Override
            public void run() {
                // On landing, the fence is removed, the block is recorded as an openable case and
                // the timer stops.
                if (caze.isOnGround()) {
                    caze.getLocation().getWorld().spawnParticle(Particle.CLOUD, caze.getLocation(), 100, 0.15, 0, 0.15, 0.05);
                    knot.remove();
                    Airdrops.cases.add(caze.getLocation().getBlock());
                    this.cancel();
                } else {
                    for (ArmorStand armorStand : armorStands) {
                        armorStand.teleport(knot.getLocation());
                    }
                }

                // The check runs after the landing branch, so stands are still removed when the
                // case lands before reaching targetY.
                if (caze.getLocation().getBlockY() <= targetY || caze.isOnGround()) {
                    caze.setGravity(true);
                    for (var armorStand : armorStands) {
                        armorStand.remove();
                    }
                }
            }
        }.runTaskTimer(Airdrops.getPlugin(), 0, 1);
    }

}
