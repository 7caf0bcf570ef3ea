package dorradex.pianoplugin;

import java.util.HashMap;
import java.util.Objects;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PianoPlugin extends JavaPlugin implements Runnable{
    /**
     * Per-player state shared with KeyDetect and TogglePiano. Entries are only ever added or
     * overwritten.
     */
    static HashMap<Player,Boolean> pianoEnable = new HashMap<Player,Boolean>();
    static HashMap<Player,Sound> pianoType = new HashMap<Player,Sound>();

    private final KeyDetect listener = new KeyDetect();
    /**
     * Read once in onEnable and passed as the volume of every note.
     */
    static int volume;

    public void onEnable(){
        getConfig();

        // Get the volume and default it to 2 if not set
        volume = getConfig().getInt("Piano Volume", 2);

        // Set the volume config to either 2 if it isnt set or whatever it was before
        getConfig().set("Piano Volume", volume);
        saveConfig();

        getServer().getPluginManager().registerEvents(listener, this);
        // getCommand returns null if "piano" is not declared in plugin.yml. This makes enabling
        // fail right away.
        Objects.requireNonNull(this.getCommand("piano")).setExecutor(new TogglePiano());
    }

    public void onDisable(){

    }
    
    @Override
    public void run() {
    }
}
