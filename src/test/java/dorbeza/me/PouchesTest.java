/*
 * Runs the pouches plug-in end to end through Server: start can wipe plugins/VenusPouches, loads
 * the plug-in from the test class loader and returns what it printed, and type feeds lines as the
 * console or as players and returns only the output they caused. Expected strings therefore carry
 * the § colour codes and the "[who] " prefix that Server.print puts on each line. edit and
 * copyPouch change the YAML files on disk between steps. Edits to messages.yml and config.yml show
 * after /pouch reload or a restart, while edits to a pouch file show at its next use.
 */
package dorbeza.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dorbeza.me.config.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.bukkit.Server;
import org.junit.Test;

// Each test starts the stand-in server on a new plugins/VenusPouches and types lines, as its users do.
public class PouchesTest {

    /**
     * One buffer holds all printed output; start and type reset it first, so each returns only the
     * lines of its own step.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private Server server;

    private String start(String version, boolean fresh) throws Exception {
        // With fresh, the folder is deleted so the plug-in writes its default files again; walk
        // lists a folder before its contents, so reverse order deletes files before their folders,
        // which File.delete needs to be empty.
        if (fresh && Files.exists(Paths.get("plugins/VenusPouches"))) {
            try (Stream<Path> files = Files.walk(Paths.get("plugins/VenusPouches"))) {
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        printed.reset();
        // UTF-8 keeps the § sign intact, and autoflush puts each line in the buffer as soon as it
        // is printed.
        server = new Server(version, new PrintStream(printed, true, "UTF-8"));
        server.load(getClass().getClassLoader());
        // a server starts in a new JVM, with no file read yet
        Config.reload("messages");
        Config.reload("config");
        return printed.toString("UTF-8");
    }

    private String type(String... lines) throws IOException {
        printed.reset();
        for (String line : lines) server.type(line);
        return printed.toString("UTF-8");
    }

    private static void edit(String file, String from, String to) throws IOException {
        Path path = Paths.get("plugins/VenusPouches/" + file);
        String text = new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
        // Fails the test when the default file no longer holds the text, since replace would
        // otherwise change nothing and go unnoticed.
        assertTrue(text.contains(from));
        Files.write(path, text.replace(from, to).getBytes(StandardCharsets.UTF_8));
    }

    private static void copyPouch(String from, String to) throws IOException {
        // Files.copy throws FileAlreadyExistsException if the target exists, so this relies on a
        // fresh start.
        Files.copy(Paths.get("plugins/VenusPouches/pouches/" + from + ".yml"), Paths.get("plugins/VenusPouches/pouches/" + to + ".yml"));
    }

    private static int find(String regex, String output) {
        Matcher matcher = Pattern.compile(regex).matcher(output);
        // The regex must hold one group of digits; when nothing matches, the failure message shows
        // the regex and the whole output.
        assertTrue(regex + " in\n" + output, matcher.find());
        return Integer.parseInt(matcher.group(1));
    }

    @Test
    public void startWritesTheDefaultFilesOnceAndEnables() throws Exception {
        // Server.load writes only "enabled: false" into a missing file, so the serverUuid checked
        // below must have been added while the plug-in loaded.
        Files.deleteIfExists(Paths.get("plugins/bStats/config.yml"));
        String output = start("1.16.5", true);
        String bStats = new String(Files.readAllBytes(Paths.get("plugins/bStats/config.yml")), StandardCharsets.UTF_8);
        assertTrue(bStats, bStats.contains("enabled: false\n") && bStats.contains("serverUuid: "));
        for (String file : new String[] {"messages", "config", "inventory", "pouches/default", "pouches/particle", "pouches/money"}) {
            assertTrue(file, new File("plugins/VenusPouches/" + file + ".yml").exists());
        }
        assertTrue(output, output.endsWith("[console] §aLoading listener's...\n[console] §6§lVENUS POUCHES v2.3\n"));

        // Restarting without fresh must keep the edited file rather than write the default over
        // it; the reload reply then shows the edited text.
        edit("messages.yml", "Reloaded", "Read again");
        start("1.16.5", false);
        assertTrue(type("/pouch reload").contains("Read again"));
    }

    @Test
    public void helpFillsTheMainLines() throws Exception {
        start("1.16.5", true);
        String output = type("/pouch");
        assertTrue(output, output.contains("[console] §8[§6Pouches§8] §6§lVenusPouches §ev2.3\n"));
        assertTrue(output, output.contains("[console] §e/Pouch list §7- lists every pouch\n"));
    }

    @Test
    public void reloadReadsMessagesAndConfigAgain() throws Exception {
        start("1.16.5", true);
        type("/pouch");
        edit("config.yml", "&6Pouches", "&bBags");
        edit("messages.yml", "Reloaded messages.yml and config.yml.", "Done.");
        // The prefix comes from config.yml and the text from messages.yml, so this one reply shows
        // that both files were read again.
        assertEquals("[console] §8[§bBags§8] §aDone.\n", type("/pouch reload"));
    }

    @Test
    public void listNamesEveryPouchFile() throws Exception {
        start("1.16.5", true);
        copyPouch("default", "extra");
        String output = type("/pouch list");
        for (String id : new String[] {"default", "particle", "money"}) {
            assertTrue(output, output.contains("[console] §6" + id + "\n"));
        }
        // With extra.yml copied in, the reply must come to six lines, though only the three
        // default names are checked by text.
        assertEquals(6, output.split("\n").length);
    }

    @Test
    public void guiShowsCloseButtonPouchesAndFiller() throws Exception {
        start("1.16.5", true);
        String output = type("join Steve op", "Steve: /pouch gui");
        assertTrue(output, output.contains("[Steve] opens §6§lPouches\n"));
        assertTrue(output, output.contains("[Steve]   22: §cClose x1\n"));
        for (String name : new String[] {"§6Default Pouch", "§5Particle Pouch", "§eMoney Pouch"}) {
            // The three pouches may sit in any of slots 0 to 2.
            assertTrue(output, Pattern.compile("\\[Steve]   [0-2]: " + name + " x1\n").matcher(output).find());
        }
        // A limit of -1 keeps a trailing empty piece, so the piece count minus one counts every
        // filler; 23 fillers, 3 pouches and Close fill 27 slots.
        assertEquals(23, output.split("§8- x1", -1).length - 1);
    }

    @Test
    public void guiClickGivesOnePouchFillerNothingAndCloseCloses() throws Exception {
        for (String version : new String[] {"1.12.2", "1.16.5"}) {
            start(version, true);
            int slot = find("(\\d+): §6Default Pouch", type("join Steve op", "Steve: /pouch gui"));
            // Slot 26 holds filler, so the inventory check after this shows that the filler gave
            // nothing and the pouch click gave one.
            type("Steve: click " + slot, "Steve: click 26");
            assertEquals(version, "[Steve] Inventory\n[Steve]   0: §6Default Pouch x1\n", type("Steve: inventory"));
            // These gives add enough items that the next menu click can no longer place its pouch,
            // which is then dropped at the player's position.
            for (int give = 0; give < 35; give++) type("/pouch give Steve money 1");
            assertTrue(version, type("Steve: click " + slot).contains("[world] §6Default Pouch x1 dropped at 0.5, 64.0, 0.5\n"));
            assertEquals("[Steve] closes the inventory\n", type("Steve: click 22"));
        }
    }

    @Test
    public void giveChecksPlayerPouchAndAmount() throws Exception {
        start("1.16.5", true);
        type("join Steve op");
        // Here 63 passes and 64 fails as too large, while giveall below passes 64 and fails only
        // at 65.
        assertEquals("[console] §8[§6Pouches§8] §aGave Steve 63x default.\n[Steve] §8[§6Pouches§8] §aYou received 63x default.\n",
                type("/pouch give Steve default 63"));
        assertTrue(type("Steve: inventory").contains("0: §6Default Pouch x63"));
        assertTrue(type("/pouch give Alex default 1").contains("§cAlex is not online."));
        assertTrue(type("/pouch give Steve gold 1").contains("§cThe pouch gold doesn't exist."));
        assertTrue(type("/pouch give Steve default 64").contains("§cThat amount is too large."));
        // Slot 1 stays empty, so none of the rejected gives added an item.
        assertFalse(type("Steve: inventory").contains("1:"));
        // After these gives, a further 63 no longer fit and are dropped in the world.
        for (int give = 0; give < 35; give++) type("/pouch give Steve default 63");
        assertTrue(type("/pouch give Steve default 63").contains("[world] §6Default Pouch x63 dropped at 0.5, 64.0, 0.5\n"));
    }

    @Test
    public void silentGiveTellsOnlyTheSender() throws Exception {
        start("1.16.5", true);
        type("join Steve op");
        // The reply goes only to the console; Steve gets no line of his own.
        assertEquals("[console] §8[§6Pouches§8] §aSilently gave Steve 2x money.\n", type("/pouch sgive Steve money 2"));
        assertTrue(type("Steve: inventory").contains("0: §eMoney Pouch x2"));
        assertTrue(type("/pouch sgive Alex money 1").contains("§cAlex is not online."));
        assertTrue(type("/pouch sgive Steve gold 1").contains("§cThe pouch gold doesn't exist."));
        assertTrue(type("/pouch sgive Steve money 64").contains("§cThat amount is too large."));
        assertFalse(type("Steve: inventory").contains("1:"));
    }

    @Test
    public void giveAllGivesEveryoneAndBroadcastsUnlessEmpty() throws Exception {
        start("1.16.5", true);
        type("join Steve op", "join Alex");
        String output = type("/pouch giveall particle 64");
        assertTrue(output, output.contains("[console] §8[§6Pouches§8] §aGave 64x particle to 2 players.\n"));
        assertTrue(output, output.contains("[Alex] §8[§6Pouches§8] §eEveryone received 64x particle!\n"));
        assertTrue(type("Alex: inventory").contains("0: §5Particle Pouch x64"));
        assertTrue(type("/pouch giveall particle 65").contains("§cThat amount is too large."));
        assertTrue(type("/pouch giveall gold 1").contains("§cThe pouch gold doesn't exist."));

        // An empty broadcast text stops the broadcast while the pouch is still given, as the next
        // two checks show.
        edit("messages.yml", "GIVE-ALL-BROADCAST: \"%prefix% &eEveryone received %amount%x %pouch%!\"", "GIVE-ALL-BROADCAST: \"\"");
        type("/pouch reload");
        assertFalse(type("/pouch giveall particle 1").contains("[Alex]"));
        assertTrue(type("Alex: inventory").contains("1: §5Particle Pouch x1"));
    }

    @Test
    public void withoutTheAdminPermissionNothingIsDone() throws Exception {
        start("1.16.5", true);
        type("join Bob");
        // Bob joined without op, so the permission check refuses before any item is given.
        assertEquals("[Bob] §8[§6Pouches§8] §cYou don't have permission to do that.\n", type("Bob: /pouch give Bob default 1"));
        assertEquals("[Bob] Inventory\n", type("Bob: inventory"));
    }

    @Test
    public void redeemWithoutAnimationPaysAtOnceWithinMinAndMax() throws Exception {
        start("1.16.5", true);
        edit("pouches/default.yml", "Max: 10", "Max: 2");
        type("join Steve op", "/pouch give Steve default 42");
        String output = type("Steve: use");
        // Server has no give command, so the plug-in's console command is echoed as unknown, and
        // the payout is read from that echo.
        int random = find("\\[console] Unknown command: give Steve diamond (\\d+)\n", output);
        assertTrue(output, output.contains("[Steve] §8[§6Pouches§8] §aYou found §e" + random + " §adiamonds in the default pouch.\n"));
        assertTrue(output, output.contains("[console] §8[§6Pouches§8] §eSteve §aopened a default pouch.\n"));
        assertTrue(output, output.contains("[Steve] title: §6" + random + " diamonds | §efrom the default pouch\n"));
        assertTrue(type("Steve: inventory").contains("0: §6Default Pouch x41"));

        Set<Integer> seen = new TreeSet<>();
        seen.add(random);
        // Forty more uses with Max 2 must show both 1 and 2, and nothing else.
        for (int use = 0; use < 40; use++) seen.add(find("give Steve diamond (\\d+)\n", type("Steve: use")));
        assertEquals("[1, 2]", seen.toString());
        edit("pouches/default.yml", "Max: 2", "Max: 1");
        // No reload comes between this edit and the use, so the pouch file is read again at use
        // time.
        assertTrue(type("Steve: use").contains("[console] Unknown command: give Steve diamond 1\n"));
    }

    @Test
    public void particleRedeemPlacesTheBlockThenPaysThatPouch() throws Exception {
        start("1.16.5", true);
        copyPouch("particle", "gems");
        // gems differs from particle in its command, Max and block, so each pouch's output can be
        // told apart.
        edit("pouches/gems.yml", "emerald %random%", "diamond %random%");
        edit("pouches/gems.yml", "Max: 5", "Max: 1");
        edit("pouches/gems.yml", "ENDER_CHEST", "CHEST");
        type("join Steve op", "/pouch give Steve gems 2", "/pouch give Steve particle 1");
        assertTrue(type("Steve: use").contains("§cPlace this pouch on the ground."));

        String output = type("Steve: use block");
        assertTrue(output, output.contains("[world] block at 0, 64, 0 set to CHEST\n"));
        assertTrue(output, output.contains("named §5§lSteve's pouch\n"));
        assertTrue(output, output.contains("named §dOpening...\n"));
        // A second use on the same spot while the first pouch is opening prints nothing. gems
        // keeps particle's display name, so slot 0 showing x1 means only one gems pouch was spent.
        assertEquals("", type("Steve: use block"));
        assertTrue(type("Steve: inventory").contains("0: §5Particle Pouch x1"));
        // Slot 1 holds the real particle pouch; its block is set one above the clicked block, at
        // 2, 64, 0.
        assertTrue(type("Steve: hold 1", "Steve: use block 2 63 0").contains("[world] block at 2, 64, 0 set to ENDER_CHEST\n"));

        // There is no payout in the first 99 ticks but both pouches pay in the next one, so
        // payment falls on the 100th tick after opening.
        assertFalse(type("wait 99").contains("give Steve"));
        output = type("wait 1");
        assertTrue(output, output.contains("[console] Unknown command: give Steve diamond 1\n"));
        find("\\[console] Unknown command: give Steve emerald ([1-5])\n", output);
        output = type("wait 5");
        assertTrue(output, output.contains("[world] block at 0, 64, 0 set to AIR\n") && output.contains("[world] block at 2, 64, 0 set to AIR\n"));
        assertEquals(4, output.split(" removed\n", -1).length - 1);
    }

    @Test
    public void titleRedeemShowsFramesThenPaysThatPouch() throws Exception {
        start("1.16.5", true);
        copyPouch("money", "coins");
        edit("pouches/coins.yml", "eco give", "coin give");
        edit("pouches/coins.yml", "Max: 5000", "Max: 100");
        type("join Steve op", "/pouch give Steve money 2", "/pouch give Steve coins 1", "Steve: use");
        assertTrue(type("Steve: inventory").contains("0: §eMoney Pouch x1"));
        String output = type("wait 80");
        assertEquals(output, 10, output.split("\\[Steve] title: ", -1).length - 1);
        type("Steve: hold 1", "Steve: use");
        // The money pouch pays between tick 80 and tick 90 with its own eco command and range, not
        // those of the coins pouch, even though coins was opened in between.
        int random = find("\\[console] Unknown command: eco give Steve (\\d+)\n", type("wait 10"));
        assertTrue(random >= 100 && random <= 5000);
        // The coins pouch, opened 10 ticks later, pays with its own coin command and a Max of 100.
        assertTrue(type("wait 80").contains("[console] Unknown command: coin give Steve 100\n"));
    }

    @Test
    public void unknownAnimationIsReported() throws Exception {
        start("1.16.5", true);
        copyPouch("default", "spin");
        edit("pouches/spin.yml", "Animation: noAnimation", "Animation: Spin");
        type("join Steve op", "/pouch give Steve spin 1");
        assertEquals("[Steve] §8[§6Pouches§8] §cThis pouch has an invalid animation.\n", type("Steve: use"));
    }

    @Test
    public void joinShowsAnOpTheBannerForTheVersion() throws Exception {
        start("1.12.2", true);
        String output = type("join Steve op");
        // On 1.12.2 an op gets the banner and no notice that the menu is unavailable.
        assertTrue(output, output.contains("[Steve] §6§nhttps://resource.example/\n"));
        assertFalse(output, output.contains("not available"));

        start("1.16.5", true);
        assertTrue(type("join Steve op").contains("[Steve] §c/pouch gui is not available in your server version\n"));
        // A player without op sees nothing from the plug-in on joining; only the console join line
        // is printed.
        assertEquals("[console] Bob joined the game\n", type("join Bob"));
    }
}
