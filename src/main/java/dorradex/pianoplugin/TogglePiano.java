/*
 * Handles the piano command for players. The toggle option flips piano mode in
 * PianoPlugin.pianoEnable. The type option replaces the player's note-block sound in pianoType or
 * lists the accepted names. Together with KeyDetect.playerOctave, these maps are the per-player
 * state the hotbar listener reads when notes are played. Each option is gated by its own
 * permission, and an unknown or missing type name gets a pointer to the list option.
 */
package dorradex.pianoplugin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TogglePiano implements CommandExecutor{
    /**
     * Returns false only for a non-player sender, which makes the server show the command's usage.
     * Every player path returns true, including unknown options and refused permissions.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender instanceof Player){
            // The sender is already known to be a Player; this fetches the online player with the
            // same name for the calls below.
            Player p = Bukkit.getServer().getPlayer(sender.getName());
            // Guards against this executor being attached to another command; PianoPlugin
            // registers it only for piano.
            if (cmd.getName().equalsIgnoreCase("piano")) {
                // equals is case-sensitive, so only the exact word toggle matches. A call with no
                // arguments matches neither option and returns true without a message.
                if(args.length > 0 && args[0].equals("toggle")){
                    assert p != null;
                    if(p.hasPermission("piano.toggle")){
                        // A known player just has the flag flipped. The early return skips the
                        // type check below, which could not match anyway because args[0] is
                        // toggle.
                        if(PianoPlugin.pianoEnable.containsKey(p)){
                            if(PianoPlugin.pianoEnable.get(p)){
                                PianoPlugin.pianoEnable.put(p, false);
                                p.sendMessage(ChatColor.RED + "Piano Off");
                            }else{
                                PianoPlugin.pianoEnable.put(p, true);
                                p.sendMessage(ChatColor.GREEN + "Piano On");
                            }
                            return true;
                        }else{
                            // A player the listener has never seen is enabled at once, and the
                            // defaults the listener expects are seeded: harp sound and lower
                            // octave, the same values its first-seen block would store. This keeps
                            // its unboxing reads of playerOctave from finding no entry. This path
                            // does not return early; it falls through to the type check, which
                            // fails, and then returns true.
                            PianoPlugin.pianoEnable.put(p, true);
                            p.sendMessage(ChatColor.GREEN + "Piano On");
                            if(!PianoPlugin.pianoType.containsKey(p))
                                PianoPlugin.pianoType.put(p,Sound.BLOCK_NOTE_BLOCK_HARP);
                            if(!KeyDetect.playerOctave.containsKey(p))
                                KeyDetect.playerOctave.put(p, true);
                        }
                    }else{
                        p.sendMessage(ChatColor.RED + "Lacking perm: piano.toggle");
                    }
                }
                // Checked separately from the toggle branch; the second argument names the sound.
                if(args.length > 0 && args[0].equals("type")){
                    assert p != null;
                    if(p.hasPermission("piano.type")){
                        // A missing second argument is replaced by a name that matches no case, so
                        // it reaches the default hint instead of indexing past the array.
                        switch (args.length > 1 ? args[1] : "") {
                            // This list is kept by hand and mirrors the case labels below, so
                            // adding a sound means adding it in both places.
                            case "list":
                                p.sendMessage(ChatColor.GOLD+"Piano Options:");
                                p.sendMessage(ChatColor.GREEN+"banjo");
                                p.sendMessage(ChatColor.GREEN+"basedrum");
                                p.sendMessage(ChatColor.GREEN+"bass");
                                p.sendMessage(ChatColor.GREEN+"bell");
                                p.sendMessage(ChatColor.GREEN+"bit");
                                p.sendMessage(ChatColor.GREEN+"chime");
                                p.sendMessage(ChatColor.GREEN+"cowbell");
                                p.sendMessage(ChatColor.GREEN+"didgeridoo");
                                p.sendMessage(ChatColor.GREEN+"flute");
                                p.sendMessage(ChatColor.GREEN+"guitar");
                                p.sendMessage(ChatColor.GREEN+"harp");
                                p.sendMessage(ChatColor.GREEN+"hat");
                                p.sendMessage(ChatColor.GREEN+"ironxylophone");
                                p.sendMessage(ChatColor.GREEN+"pling");
                                p.sendMessage(ChatColor.GREEN+"snare");
                                p.sendMessage(ChatColor.GREEN+"xylophone");
                                break;
                            // Choosing a type only stores the sound and sends no confirmation. It
                            // persists for the player until changed, whether or not piano mode is
                            // on.
                            case "banjo": {
                                PianoPlugin.pianoType.put(p, Sound.BLOCK_NOTE_BLOCK_BANJO);
                                break;
                            }
                            case "basedrum": {
                                PianoPlugin.pianoType.put(p, Sound.BLOCK_NOTE_BLOCK_BASEDRUM);
                                break;
                            }
                            case "bass": {
                                PianoPlugin.pianoType.put(p, Sound.BLOCK_NOTE_BLOCK_BASS);
                                break;
                            }
                            case "bell": {
                                PianoPlugin.pianoType.put(p, Sound.BLOCK_NOTE_BLOCK_BELL);
                                break;
                            }
                            case "bit": {
                                PianoPlugin.pianoType.put(p, Sound.BLOCK_NOTE_BLOCK_BIT);
                                break;
                            }
                            case "chime": {
                                PianoPlugin.pianoType.put(p, Sound.BLOCK_NOTE_BLOCK_CHIME);
                                break;
                            }
                            case "cowbell": {
                                // Typed names are not derived from the enum: cowbell maps to
                                // COW_BELL and ironxylophone to IRON_XYLOPHONE, so each name must
                                // be matched by hand.
                                PianoPlugin.pianoType.put(p, Sound.BLOCK_NOTE_BLOCK_COW_BELL);
                                break;
                            }
                            case "didgeridoo": {
                                PianoPlugin.pianoType.put(p, Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO);
                                break;
                            }
                            case "flute": {
                                PianoPlugin.pianoType.put(p, Sound.BLOCK_NOTE_BLOCK_FLUTE);
                                break;
                            }
                            case "guitar": {
                                PianoPlugin.pianoType.put(p, Sound.BLOCK_NOTE_BLOCK_GUITAR);
                                break;
                            }
                            case "harp": {
                                PianoPlugin.pianoType.put(p, Sound.BLOCK_NOTE_BLOCK_HARP);
                                break;
                            }
                            case "hat": {
                                PianoPlugin.pianoType.put(p, Sound.BLOCK_NOTE_BLOCK_HAT);
                                break;
                            }
                            case "ironxylophone": {
                                PianoPlugin.pianoType.put(p, Sound.BLOCK_NOTE_BLOCK_IRON_XYLOPHONE);
                                break;
                            }
                            case "pling": {
                                PianoPlugin.pianoType.put(p, Sound.BLOCK_NOTE_BLOCK_PLING);
                                break;
                            }
                            case "snare": {
                                PianoPlugin.pianoType.put(p, Sound.BLOCK_NOTE_BLOCK_SNARE);
                                break;
                            }
                            case "xylophone": {
                                PianoPlugin.pianoType.put(p, Sound.BLOCK_NOTE_BLOCK_XYLOPHONE);
                                break;
                            }
                            // Matching is case-sensitive, so a capitalised name such as Harp also
                            // lands here.
                            default:
                                p.sendMessage(ChatColor.RED + "INCORRECT TYPE:" + ChatColor.WHITE + "Please type " + ChatColor.GOLD + "/piano type list" + ChatColor.WHITE + " to see options.");
                                break;
                        }
                    }else{
                        p.sendMessage(ChatColor.RED + "Lacking perm: piano.type");
                    }
                }
            }
        }else {
            // Senders other than players, such as the console, get no message from this code, only
            // the usage text that the false result triggers.
            return false;
        }
        return true;
    }
}
