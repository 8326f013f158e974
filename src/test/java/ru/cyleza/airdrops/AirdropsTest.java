/*
 * Runs the airdrop plug-in on the stub server, where each test gets a fresh server rooted in a
 * temporary folder, its single world and a player standing at (0.5, -60, 0.5). Tests that need a
 * landed case go through drop, which loads the plug-in, sends the command as the player, ticks the
 * server and hands back the one note block left behind. The other tests check the config copy on
 * load, the console's usage reply, opening a case by playing it, the ranges of random spawn points
 * and loot, and AirdropManager's chance and clean-up logic together with SpawnManagersManager's
 * lookup.
 */
package ru.cyleza.airdrops;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Player;
import org.bukkit.event.block.NotePlayEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.cyleza.airdrops.spawnmanagers.RoundAreaSpawnManager;
import ru.cyleza.airdrops.spawnmanagers.SpawnManager;

/** The plug-in as the stand-in server loads it. */
class AirdropsTest {

    /**
     * JUnit gives each test an empty folder, and the server uses it as its root, so no data folder
     * exists before the plug-in loads.
     */
    @TempDir
    Path folder;
    Server server;
    World world;
    Player player;

    @BeforeEach
    void start() throws ReflectiveOperationException {
        // AirdropManager keeps its entries across tests.
        Field airdrops = AirdropManager.class.getDeclaredField("airdrops");
        airdrops.setAccessible(true);
        ((List<?>) airdrops.get(null)).clear();
        server = new Server(folder.toFile());
        world = server.getWorlds().get(0);
        // The stub's grass tops out at y -61, so the player stands at -60 on the centre of block
        // (0, -60, 0) and stays there when it is ticked.
        player = world.addEntity(new Player(new Location(world, 0.5, -60, 0.5)));
    }

    /** Runs the command from the player, ticks until only the player is left and gives the case. */
    Block drop(String command) throws ReflectiveOperationException {
        server.loadPlugin();
        server.dispatchCommand(player, command);
        // The loop stops once only the player is left, or after 2000 ticks, so a case that never
        // lands fails the assertions below instead of looping forever.
        for (int tick = 0; tick < 2000 && world.getEntities().size() > 1; tick++) {
            server.tick();
        }
        assertEquals(List.of(player), world.getEntities());
        // No message means the executor returned true, because the stub command sends its usage
        // line when the executor returns false.
        assertEquals(List.of(), player.getMessages());
        // Exactly one set block, a note block: the falling case turned into a block and nothing
        // else was placed.
        assertEquals(List.of(Material.NOTE_BLOCK), List.copyOf(world.getBlocks().values()));
        return world.getBlocks().keySet().iterator().next();
    }

    @Test
    void loadCopiesTheBundledFileOnlyWhenNoneExists() throws Exception {
        Path file = folder.resolve("plugins/Airdrops/airdrops.yml");
        server.loadPlugin();
        assertEquals(new String(getClass().getResourceAsStream("/airdrops.yml").readAllBytes()), Files.readString(file));
        assertEquals(new RoundAreaSpawnManager(10), SpawnManagersManager.get("standard"));

        // The edited file must survive a second load on a fresh server that shares the folder, and
        // its type value must be all that reaches standard output.
        Files.writeString(file, "default-airdrop:\n  type: edited\n");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        // The finally block puts System.out back even if loading throws, so later tests print
        // normally.
        try {
            new Server(folder.toFile()).loadPlugin();
        } finally {
            System.setOut(out);
        }
        assertEquals("edited", printed.toString().strip());
        assertEquals("default-airdrop:\n  type: edited\n", Files.readString(file));
    }

    @Test
    void playerAirdropLandsInTheRoundArea() throws Exception {
        Block caze = drop("airdrop");

        // The ground's top is y -61, so a block that has landed sits at -60.
        assertEquals(-60, caze.y());
        // The bound allows a point up to 16 from (0.5, 0.5) plus flooring: each axis of the block
        // corner lies within 0.5 of the true offset, and hypot(0.5, 0.5) = sqrt(0.5), about 0.71.
        assertTrue(Math.hypot(caze.x(), caze.z()) <= 16 + Math.sqrt(0.5), caze.toString());
        // orElseThrow fails the test when no block-crack particle was spawned, and that particle's
        // data must be the grass of the ground.
        Object dust = world.getParticles().stream().filter(p -> p.particle() == Particle.BLOCK_CRACK).findFirst().orElseThrow().data();
        assertEquals(Material.GRASS_BLOCK, ((BlockData) dust).getMaterial());
    }

    @Test
    void consoleAirdropGetsTheUsage() throws Exception {
        server.loadPlugin();
        // From the console the executor must return false, and the stub then sends the usage with
        // <command> replaced by the label, which gives /airdrop.
        server.dispatchCommand(server.getConsoleSender(), "airdrop");
        // One tick lets any task the command scheduled run, so an unchanged world shows that
        // nothing was spawned.
        server.tick();

        assertEquals(List.of("/airdrop"), server.getConsoleSender().getMessages());
        assertEquals(List.of(player), world.getEntities());
        assertEquals(Map.of(), world.getBlocks());
    }

    @Test
    void playingTheLandedCaseOpensIt() throws Exception {
        Block caze = drop("airdrop");
        // At x 20, z 20 the distance from the origin is about 28.3, beyond the roughly 16.7
        // allowed for the case, so this note block can never be the case.
        Block built = world.getBlockAt(20, -60, 20);
        built.setType(Material.NOTE_BLOCK);

        server.getPluginManager().callEvent(new NotePlayEvent(caze));
        server.getPluginManager().callEvent(new NotePlayEvent(built));

        assertEquals(List.of(Material.AIR, Material.NOTE_BLOCK), List.of(caze.getType(), built.getType()));
    }

    @Test
    void spawnAirDropLandsUnderThePlayer() throws Exception {
        // The player at (0.5, -60, 0.5) floors to block (0, -60, 0), so the case must come down
        // exactly there.
        assertEquals(world.getBlockAt(0, -60, 0), drop("spawnairdrop"));
    }

    @Test
    void roundAreaPicksPointsWithinItsRadius() {
        // Each pick is checked inside the callback, because the manager hands the location to the
        // given airdrop rather than returning it.
        for (int i = 0; i < 1000; i++) {
            new RoundAreaSpawnManager(16).spawn(world, location -> {
                Block picked = location.getBlock();
                assertTrue(Math.hypot(picked.x(), picked.z()) <= 16 + Math.sqrt(0.5), picked.toString());
                // The location must be in the given world, with its block at y -60, the first air
                // above the grass.
                assertEquals(List.of(world, -60), List.of(location.getWorld(), picked.y()));
            });
        }
    }

    @Test
    void lootAmountsStayWithinMinAndMax() {
        java.util.Set<Integer> amounts = new java.util.TreeSet<>();
        for (int i = 0; i < 1000; i++) {
            // The set must be exactly 2, 3 and 4: no amount falls outside 2..4, and both ends are
            // reached within 1000 tries.
            amounts.add(new ItemWithChange(Material.WHITE_BANNER, 1, 2, 4).create().getAmount());
        }
        assertEquals(java.util.Set.of(2, 3, 4), amounts);
    }

    @Test
    void registriesSpawnOnlyEntriesThatPassTheirChance() {
        int[] spawned = new int[3];
        // This manager picks no place: spawn runs the airdrop at once with a null location, and
        // cleanAll counts its own calls in spawned[2].
        SpawnManager counting = new SpawnManager() {
            @Override
            public void spawn(World world, ru.cyleza.airdrops.airdrops.Airdrop airdrop) {
                airdrop.spawn(null);
            }

            @Override
            public void cleanAll() {
                spawned[2]++;
            }
        };
        AirdropManager.register(location -> spawned[0]++, null, 0, counting);
        AirdropManager.register(location -> spawned[1]++, null, 1, counting);
        for (int i = 0; i < 100; i++) {
            AirdropManager.spawn(world);
        }
        AirdropManager.cleanAll();

        // Over 100 rounds, chance 0 gives 0 and chance 1 gives 100; both entries share counting,
        // so cleanAll reaches it once per entry, 2 in all.
        assertEquals(List.of(0, 100, 2), List.of(spawned[0], spawned[1], spawned[2]));
        SpawnManagersManager.register("counting", counting);
        assertEquals(counting, SpawnManagersManager.get("counting"));
        // An unregistered name gives null rather than an exception.
        assertNull(SpawnManagersManager.get("missing"));
    }
}
