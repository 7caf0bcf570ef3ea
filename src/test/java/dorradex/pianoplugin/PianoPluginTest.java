/*
 * Drives the plug-in end to end through the console script of the Server from the stubs and checks
 * the text it prints and the config.yml it writes. A fresh Server is built over a JUnit temporary
 * folder on every call to run. Every script first joins Steve and makes him an operator, so he
 * holds every permission. The helpers build the sound line a note should print at the spawn point
 * 0,64,0 and the path of the plug-in's config file.
 */
package dorradex.pianoplugin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test starts the stand-in server from stubs/ with the plug-in and types console lines. */
class PianoPluginTest {
    /**
     * JUnit gives each test its own empty directory, so a config.yml saved in one test never
     * reaches another.
     */
    @TempDir
    File folder;

    /** What the server prints after "join Steve" and "op Steve". */
    private List<String> run(String... lines) throws Exception {
        // The PrintStream writes UTF-8 and the captured bytes are decoded as UTF-8, so the § and ♯
        // characters compare correctly.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Building the Server enables the plug-in, so its config is read and saved here, before
        // any scripted line runs.
        new Server(folder, new PrintStream(bytes, true, StandardCharsets.UTF_8))
                .run(new BufferedReader(new StringReader("join Steve\nop Steve\n" + String.join("\n", lines))));
        List<String> out = List.of(bytes.toString(StandardCharsets.UTF_8).split("\n"));
        // Drops "Steve joined the game" and "Steve is now an operator", so index 0 answers the
        // first scripted line.
        return out.subList(2, out.size());
    }

    private static String sound(String instrument, String volume, String pitch) {
        return "[world] sound BLOCK_NOTE_BLOCK_" + instrument + " volume " + volume + " pitch " + pitch
                + " at 0.0,64.0,0.0";
    }

    private File config() {
        return new File(folder, "plugins/PianoPlugin/config.yml");
    }

    @Test
    void enableWritesDefaultVolumeAndBindsPiano() throws Exception {
        // Index 0 is "Piano On" and index 1 is the slot selection, so index 2 is the first note's
        // sound; with no config file, the volume is 2.
        assertEquals(sound("HARP", "2.0", "0.529732"), run("Steve /piano toggle", "Steve slot 1").get(2));
        assertEquals("Piano Volume: 2\n", Files.readString(config().toPath()));
    }

    @Test
    void configuredVolumeIsTheVolumeOfNotes() throws Exception {
        // The file must exist before run, because the plug-in reads its config while the Server is
        // being built.
        config().getParentFile().mkdirs();
        Files.writeString(config().toPath(), "Piano Volume: 1\n");
        assertEquals(sound("HARP", "1.0", "0.529732"), run("Steve /piano toggle", "Steve slot 1").get(2));
        assertEquals("Piano Volume: 1\n", Files.readString(config().toPath()));
    }

    @Test
    void toggleSwitchesPianoOnAndOff() throws Exception {
        assertEquals(List.of("[Steve] §aPiano On", "[Steve] §cPiano Off"),
                run("Steve /piano toggle", "Steve /piano toggle"));
    }

    /**
     * subList cuts off the action bar and snap-back lines that follow the note.
     */
    @Test
    void toggleRules() throws Exception {
        // An instrument chosen before the first toggle is kept, also across a key pressed meanwhile
        assertEquals(List.of("Alex joined the game", "[Alex] §cLacking perm: piano.toggle", "[Steve] §aPiano On",
                        "[Steve] slot 1", sound("BANJO", "2.0", "0.529732")),
                run("join Alex", "Alex /piano toggle", "Steve /piano type banjo", "Steve /piano toggle", "Steve slot 1")
                        .subList(0, 5));
        // Before the first toggle, slot 1 only moves the selection and plays nothing.
        assertEquals(List.of("[Steve] slot 1", "[Steve] §aPiano On", "[Steve] slot 1", sound("BANJO", "2.0", "0.529732")),
                run("Steve /piano type banjo", "Steve slot 1", "Steve /piano toggle", "Steve slot 1").subList(0, 4));
    }

    @Test
    void typeListShowsTheSixteenInstruments() throws Exception {
        List<String> out = run("Steve /piano type list");
        assertEquals("[Steve] §6Piano Options:", out.get(0));
        // substring(17) strips "BLOCK_NOTE_BLOCK_", so IRON_XYLOPHONE is expected as
        // "ironxylophone", in the enum's declaration order.
        assertEquals(Arrays.stream(org.bukkit.Sound.values())
                        .map(s -> "[Steve] §a" + s.name().substring(17).replace("_", "").toLowerCase()).toList(),
                out.subList(1, out.size()));
    }

    @Test
    void typeChoosesTheInstrumentOfTheNextNotes() throws Exception {
        assertEquals(sound("IRON_XYLOPHONE", "2.0", "0.529732"),
                run("Steve /piano toggle", "Steve /piano type ironxylophone", "Steve slot 1").get(2));
    }

    @Test
    void typeRules() throws Exception {
        // An unknown name and a missing name both get this hint.
        String hint = "§cINCORRECT TYPE:§fPlease type §6/piano type list§f to see options.";
        assertEquals(List.of("[Steve] " + hint, "[Steve] " + hint, "Alex joined the game",
                        "[Alex] §cLacking perm: piano.type"),
                run("Steve /piano type piano", "Steve /piano type", "join Alex", "Alex /piano type list"));
    }

    @Test
    void consoleGetsTheUsage() throws Exception {
        // The expected line is the plugin.yml usage text, with <command> replaced by the label,
        // which PluginCommand.execute sends when the executor returns false.
        assertEquals(List.of("[console] /piano <toggle|type <name|list>>"), run("/piano toggle"));
    }

    @Test
    void notesPlayAndSnapBackToTheRestSlot() throws Exception {
        // Skips "Piano On": the note plays, its name goes to the action bar, and the selection
        // returns to slot 0.
        assertEquals(List.of("[Steve] slot 1", sound("HARP", "2.0", "0.529732"), "[Steve action bar] G", "[Steve] slot 0"),
                run("Steve /piano toggle", "Steve slot 1").subList(1, 5));
    }

    /**
     * In the first script, indexes 0 and 1 are "Piano On" and "sneaking"; nothing after the slot 8
     * selection is checked.
     */
    @Test
    void noteRules() throws Exception {
        // Sneaking plays the sharps, and slot 4 has none: the selection stays
        assertEquals(List.of("[Steve] slot 2", sound("HARP", "2.0", "0.561231"), "[Steve action bar] G♯", "[Steve] slot 0",
                        "[Steve] slot 4", "[Steve] slot 8"),
                run("Steve /piano toggle", "Steve sneak", "Steve slot 2", "Steve slot 4", "Steve slot 8").subList(2, 8));
        // The upper octave doubles the lower one and snaps back to 8; sneaking on 7 is F♯ at 2.0
        assertEquals(List.of("[Steve] slot 1", sound("HARP", "2.0", "1.059463"), "[Steve action bar] G", "[Steve] slot 8",
                        "[Steve] sneaking", "[Steve] slot 7", sound("HARP", "2.0", "2.0"), "[Steve action bar] F♯",
                        "[Steve] slot 8"),
                run("Steve /piano toggle", "Steve slot 8", "Steve slot 1", "Steve sneak", "Steve slot 7").subList(3, 12));
        // Nothing plays before any toggle, nor once the piano is off
        assertEquals(List.of("[Steve] slot 1", "[Steve] §aPiano On", "[Steve] §cPiano Off", "[Steve] slot 1"),
                run("Steve slot 1", "Steve /piano toggle", "Steve /piano toggle", "Steve slot 1"));
    }

    @Test
    void slotsEightAndZeroChangeOctave() throws Exception {
        // After Octave Up and then Octave Down, slot 1 plays at the lower octave's pitch again.
        assertEquals(List.of("[Steve] slot 8", "[Steve action bar] §aOctave Up", "[Steve] slot 0",
                        "[Steve action bar] §cOctave Down", "[Steve] slot 1", sound("HARP", "2.0", "0.529732")),
                run("Steve /piano toggle", "Steve slot 8", "Steve slot 0", "Steve slot 1").subList(1, 7));
    }

    @Test
    void swapHandsFlipsOctaveWhilePianoIsOn() throws Exception {
        // While the piano is on, each swap is cancelled and moves the selection to 8 or 0; once it
        // is off, the swap goes through.
        assertEquals(List.of("[Steve action bar] §aOctave Up", "[Steve] slot 8", "[Steve] swap cancelled",
                        "[Steve action bar] §cOctave Down", "[Steve] slot 0", "[Steve] swap cancelled",
                        "[Steve] §cPiano Off", "[Steve] hands swapped"),
                run("Steve /piano toggle", "Steve swap", "Steve swap", "Steve /piano toggle", "Steve swap").subList(1, 9));
    }
}
