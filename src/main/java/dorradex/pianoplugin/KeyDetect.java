/*
 * Turns a player's hotbar into a two-octave keyboard. While piano mode is on, each change of held
 * slot plays a note-block sound and shows the note name in the action bar. The pitch is chosen
 * from the new slot, whether the player is sneaking, and a per-player octave flag. The flag is
 * shared with the toggle command, which also reads and seeds the maps in PianoPlugin. After each
 * note the selection is forced back to a rest slot: 0 for the lower octave, 8 for the upper.
 * Swapping hands flips the octave and moves the selection to the matching rest slot.
 */
package dorradex.pianoplugin;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;

public class KeyDetect implements Listener {

    /**
     * Per-player octave flag. True plays the lower set of pitches, with slot 0 as rest and slot 8
     * switching up; false plays the upper set, with slot 8 as rest and slot 0 switching down.
     * Entries are never removed here, and the reads below unbox the value, so every path that
     * first records a player in pianoEnable also seeds this map.
     */
    static HashMap<Player, Boolean> playerOctave = new HashMap<Player,Boolean>();
    
    /**
     * Handles every held-slot change but only acts when the player's pianoEnable entry is true; it
     * reads the slot being moved to, not the one being left.
     */
    @EventHandler
    public void onHeld(PlayerItemHeldEvent ev){
        // Starting value only: each note case overwrites it before playSound, and the
        // octave-switch cases never read it.
        float pitch = 0.5f;
        Player p = ev.getPlayer();

        // The first time a player is seen, register them with piano mode off, the harp sound
        // unless a type is already stored, and the lower octave, so later lookups never unbox a
        // null. Because the mode starts off, this slot change plays nothing.
        if(PianoPlugin.pianoEnable.get(p) == null){
            PianoPlugin.pianoEnable.put(p,false);
            PianoPlugin.pianoType.putIfAbsent(p,Sound.BLOCK_NOTE_BLOCK_HARP);
            playerOctave.put(p, true);
        }
        if(PianoPlugin.pianoEnable.get(p)){
            World w = p.getWorld();
            Location l = p.getLocation();
            // Hotbar slots run 0 to 8. A slot with no case in a switch does nothing, so slot 0 is
            // silent in the lower octave and slot 8 is silent in the upper one.
            int slot = ev.getNewSlot();
            // Read fresh on every note, so a new sound chosen with the type option takes effect on
            // the very next key.
            Sound s = PianoPlugin.pianoType.get(p);

            // Lower octave: each note snaps the selection back to slot 0, slot 8 switches up
            if(playerOctave.get(p)) {
                // Sneaking switches to the sharp notes shown in the action bar; slot 4 has no case
                // in either sneaking switch, so it sounds nothing there.
                if (p.isSneaking()) {
                    switch (slot) {
                        case 1:
                            pitch = 0.5f;
                            // Volume is the int read from config in PianoPlugin, widened to float
                            // for playSound.
                            w.playSound(l, s, PianoPlugin.volume, pitch);
                            p.sendActionBar("F♯");
                            // Snapping back to slot 0 makes the next press of any note slot a real
                            // slot change, so the same note can be played twice in a row; pressing
                            // the slot already held would not change the selection and so would
                            // play nothing.
                            p.getInventory().setHeldItemSlot(0);
                            break;
                        case 2:
                            pitch = 0.561231f;
                            w.playSound(l, s, PianoPlugin.volume, pitch);
                            p.sendActionBar("G♯");
                            p.getInventory().setHeldItemSlot(0);
                            break;
                        case 3:
                            pitch = 0.629961f;
                            w.playSound(l, s, PianoPlugin.volume, pitch);
                            p.sendActionBar("A♯");
                            p.getInventory().setHeldItemSlot(0);
                            break;
                        case 5:
                            pitch = 0.749154f;
                            w.playSound(l, s, PianoPlugin.volume, pitch);
                            p.sendActionBar("C♯");
                            p.getInventory().setHeldItemSlot(0);
                            break;
                        case 6:
                            pitch = 0.840896f;
                            w.playSound(l, s, PianoPlugin.volume, pitch);
                            p.sendActionBar("D♯");
                            p.getInventory().setHeldItemSlot(0);
                            break;
                        case 8:
                            // The selection is not reset on an octave switch, so the player stays
                            // on slot 8, which is the silent rest slot of the upper octave.
                            playerOctave.put(p, false);
                            p.sendActionBar(ChatColor.GREEN + "Octave Up");
                            break;
                    }
                } else {
                    switch (slot) {
                        case 1:
                            // Unsneaked slots 1 to 7 give the natural notes G through F in order;
                            // for example, slot 4 plays C at pitch 0.707107.
                            pitch = 0.529732f;
                            w.playSound(l, s, PianoPlugin.volume, pitch);
                            p.sendActionBar("G");
                            p.getInventory().setHeldItemSlot(0);
                            break;
                        case 2:
                            pitch = 0.594604f;
                            w.playSound(l, s, PianoPlugin.volume, pitch);
                            p.sendActionBar("A");
                            p.getInventory().setHeldItemSlot(0);
                            break;
                        case 3:
                            pitch = 0.667420f;
                            w.playSound(l, s, PianoPlugin.volume, pitch);
                            p.sendActionBar("B");
                            p.getInventory().setHeldItemSlot(0);
                            break;
                        case 4:
                            pitch = 0.707107f;
                            w.playSound(l, s, PianoPlugin.volume, pitch);
                            p.sendActionBar("C");
                            p.getInventory().setHeldItemSlot(0);
                            break;
                        case 5:
                            pitch = 0.793701f;
                            w.playSound(l, s, PianoPlugin.volume, pitch);
                            p.sendActionBar("D");
                            p.getInventory().setHeldItemSlot(0);
                            break;
                        case 6:
                            pitch = 0.890899f;
                            w.playSound(l, s, PianoPlugin.volume, pitch);
                            p.sendActionBar("E");
                            p.getInventory().setHeldItemSlot(0);
                            break;
                        case 7:
                            pitch = 0.943874f;
                            w.playSound(l, s, PianoPlugin.volume, pitch);
                            p.sendActionBar("F");
                            p.getInventory().setHeldItemSlot(0);
                            break;
                        case 8:
                            playerOctave.put(p, false);
                            p.sendActionBar(ChatColor.GREEN + "Octave Up");
                            break;
                    }
                }
            } else if(!playerOctave.get(p)) {
                // Upper octave: each note snaps the selection back to slot 8, slot 0 switches down
                if (p.isSneaking()) {
                    // Same layout as the lower octave, with the rest and switch slots mirrored.
                    // Each pitch is about double its lower-octave counterpart: G goes from
                    // 0.529732 to 1.059463, and G♯ from 0.561231 to 1.122462.
                    switch (slot) {
                        case 0:
                            // Switching down leaves the selection on slot 0, the silent rest slot
                            // of the lower octave.
                            playerOctave.put(p, true);
                            p.sendActionBar(ChatColor.RED + "Octave Down");
                            break;
                        case 1:
                            pitch = 1.f;
                            w.playSound(l, s, PianoPlugin.volume, pitch);
                            p.sendActionBar("F♯");
                            // Return to slot 8, this octave's rest slot, for the same reason slot
                            // 0 is used below.
                            p.getInventory().setHeldItemSlot(8);
                            break;
                        case 2:
                            pitch = 1.122462f;
                            w.playSound(l, s, PianoPlugin.volume, pitch);
                            p.sendActionBar("G♯");
                            p.getInventory().setHeldItemSlot(8);
                            break;
                        case 3:
                            pitch = 1.259921f;
                            w.playSound(l, s, PianoPlugin.volume, pitch);
                            p.sendActionBar("A♯");
                            p.getInventory().setHeldItemSlot(8);
                            break;
                        case 5:
                            pitch = 1.498307f;
                            w.playSound(l, s, PianoPlugin.volume, pitch);
                            p.sendActionBar("C♯");
                            p.getInventory().setHeldItemSlot(8);
                            break;
                        case 6:
                            pitch = 1.681793f;
                            w.playSound(l, s, PianoPlugin.volume, pitch);
                            p.sendActionBar("D♯");
                            p.getInventory().setHeldItemSlot(8);
                            break;
                        case 7:
                            pitch = 2.f;
                            w.playSound(l, s, PianoPlugin.volume, pitch);
                            p.sendActionBar("F♯");
                            p.getInventory().setHeldItemSlot(8);
                            break;
                    }
                } else {
                    switch (slot) {
                        case 0:
                            playerOctave.put(p, true);
                            p.sendActionBar(ChatColor.RED + "Octave Down");
                            break;
                        case 1:
                            pitch = 1.059463f;
                            w.playSound(l, s, PianoPlugin.volume, pitch);
                            p.sendActionBar("G");
                            p.getInventory().setHeldItemSlot(8);
                            break;
                        case 2:
                            pitch = 1.189207f;
                            w.playSound(l, s, PianoPlugin.volume, pitch);
                            p.sendActionBar("A");
                            p.getInventory().setHeldItemSlot(8);
                            break;
                        case 3:
                            pitch = 1.334840f;
                            w.playSound(l, s, PianoPlugin.volume, pitch);
                            p.sendActionBar("B");
                            p.getInventory().setHeldItemSlot(8);
                            break;
                        case 4:
                            pitch = 1.414214f;
                            w.playSound(l, s, PianoPlugin.volume, pitch);
                            p.sendActionBar("C");
                            p.getInventory().setHeldItemSlot(8);
                            break;
                        case 5:
                            pitch = 1.587401f;
                            w.playSound(l, s, PianoPlugin.volume, pitch);
                            p.sendActionBar("D");
                            p.getInventory().setHeldItemSlot(8);
                            break;
                        case 6:
                            pitch = 1.781797f;
                            w.playSound(l, s, PianoPlugin.volume, pitch);
                            p.sendActionBar("E");
                            p.getInventory().setHeldItemSlot(8);
                            break;
                        case 7:
                            pitch = 1.887749f;
                            w.playSound(l, s, PianoPlugin.volume, pitch);
                            p.sendActionBar("F");
                            p.getInventory().setHeldItemSlot(8);
                            break;
                    }
                }
            }
        }
    }
    
    /**
     * The swap-hands key flips the octave instead of moving items, but only while piano mode is
     * on. Boolean.TRUE.equals treats a player with no entry as off without unboxing a null.
     */
    @EventHandler
    public void onSwapHands(PlayerSwapHandItemsEvent ev){
        Player p = ev.getPlayer();
        if(Boolean.TRUE.equals(PianoPlugin.pianoEnable.get(p))){
            // An enabled player always has an octave entry: enabling goes through the toggle
            // command or through onHeld's first-seen block, and both seed this map.
            if(playerOctave.get(p)){
                playerOctave.put(p,false);
                p.sendActionBar(ChatColor.GREEN+"Octave Up");
                // Jumping to the new octave's rest slot means the slot that switches octave again
                // sits at the opposite end of the hotbar.
                p.getInventory().setHeldItemSlot(8);
            }else{
                playerOctave.put(p,true);
                p.sendActionBar(ChatColor.RED+"Octave Down");
                p.getInventory().setHeldItemSlot(0);
            }
            // Cancelling keeps the main-hand and off-hand items in place, so the key acts purely
            // as the octave switch.
            ev.setCancelled(true);
        }
    }
}
