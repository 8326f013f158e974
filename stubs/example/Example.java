// The example, the host's part: starts the stand-in server with the plug-in and runs its jobs.
package example;

import java.nio.file.Files;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.NotePlayEvent;

public class Example {

    public static void main(String[] args) throws Exception {
        Server server = new Server(Files.createTempDirectory("server").toFile());
        server.loadPlugin();
        World world = server.getWorlds().get(0);
        Player player = world.addEntity(new Player(new Location(world, 0.5, -60, 0.5)));

        server.dispatchCommand(server.getConsoleSender(), "airdrop");
        System.out.println("console ran /airdrop, was told " + server.getConsoleSender().getMessages());

        Block caze = drop(server, player, "airdrop");
        server.getPluginManager().callEvent(new NotePlayEvent(caze));
        System.out.println("played that note block: it is now " + caze.getType());
        drop(server, player, "spawnairdrop");

        server.disablePlugins();
        System.out.println("player was told " + player.getMessages());
    }

    /** Runs the command from the player, ticks until only the player is left and gives the case. */
    static Block drop(Server server, Player player, String command) {
        server.dispatchCommand(player, command);
        World world = player.getWorld();
        for (int tick = 1; tick <= 2000; tick++) {
            server.tick();
            if (world.getEntities().size() == 1) {
                Block caze = world.getBlocks().entrySet().stream().filter(e -> e.getValue() == Material.NOTE_BLOCK).findFirst().orElseThrow().getKey();
                System.out.println("/" + command + ": case down after " + tick + " ticks: " + caze.getType() + " at " + caze.x() + ", " + caze.y() + ", " + caze.z()
                        + "; entities left " + world.getEntities());
                return caze;
            }
        }
        throw new IllegalStateException("no case landed in 2000 ticks: " + world.getEntities());
    }
}
