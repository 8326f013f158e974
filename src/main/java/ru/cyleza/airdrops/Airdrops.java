/*
 * Bukkit plugin entry point. On load it makes sure the data folder and airdrops.yml exist, copying
 * the bundled default when the file is absent, then reads the default-airdrop section. On enable
 * it stores itself for the drop schedulers, listens for events, registers one common airdrop with
 * AirdropManager and binds the two drop commands. Landed cases sit in the shared cases set until a
 * note is played on one, which clears that block.
 */
package ru.cyleza.airdrops;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.MemorySection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.NotePlayEvent;
import org.bukkit.plugin.java.JavaPlugin;

import ru.cyleza.airdrops.airdrops.CommonAirdrop;
import ru.cyleza.airdrops.spawnmanagers.RoundAreaSpawnManager;

public final class Airdrops extends JavaPlugin implements Listener {

    /**
     * Set only in onEnable, so getPlugin returns null before then; both drop classes pass it to
     * runTaskTimer.
     */
    private static Airdrops plugin;

    /**
     * The blocks where a drop case has landed and not yet been opened.
     */
    public static final Set<Block> cases = new HashSet<>();

    @Override
    public void onLoad() {
        String root = getDataFolder().getAbsolutePath();

        // SpawnManagersManager.get("standard") later returns this radius-10 manager.
        SpawnManagersManager.register("standard", new RoundAreaSpawnManager(10));

        try {
            if (!Files.exists(Path.of(root))) {
                Files.createDirectory(Path.of(root));
            }

            // The bundled copy is written only when the file is missing, so an existing file is
            // never overwritten.
            if (!Files.exists(Path.of(root + "/airdrops.yml"))) {
                try (FileOutputStream output = new FileOutputStream(Files.createFile(Path.of(root + "/airdrops.yml")).toFile())) {
                    output.write(getResource("airdrops.yml").readAllBytes());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        YamlConfiguration yaml = new YamlConfiguration();
        try {
            yaml.load(getDataFolder() + "/airdrops.yml");

            // get returns null when the key is absent, which the next check handles.
            MemorySection configSection = (MemorySection) yaml.get("default-airdrop");

            if (configSection != null) {
                System.out.println(configSection.get("type"));
            }
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEnable() {
        plugin = this;

        getServer().getPluginManager().registerEvents(this, this);

        // As the only entry, its 0.2 chance makes AirdropManager.spawn's pick loop accept about
        // one pass in five, repeating until one passes.
        AirdropManager.register(new CommonAirdrop(), null, 0.2f, new RoundAreaSpawnManager(16));

        // Only players get a drop in their world; returning false for others makes Bukkit show the
        // command usage.
        getCommand("airdrop").setExecutor((sender, command, label, args) -> {
            if (sender instanceof Player p) {
                AirdropManager.spawn(p.getWorld());
                return true;
            }
            return false;
        });
        getCommand("spawnairdrop").setExecutor(new SpawnAirDrop());
    }

    @Override
    public void onDisable() {
    }

    /**
     * The drop case is a note block, so playing a landed case turns that block into air.
     */
    @EventHandler
    public void onAirdropOpen(NotePlayEvent e) {
        // remove is true only for a tracked case, so other note blocks stay in place.
        if (cases.remove(e.getBlock())) {
            e.getBlock().setType(Material.AIR);
        }
    }

    public static Airdrops getPlugin() {
        return plugin;
    }

}
