// Stand-in for Paper's API: a world, whose sounds the stand-in server prints.
package org.bukkit;

public class World {
    private final String name;

    public World(String name) {
        this.name = name;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        Bukkit.getServer().print("[" + name + "] sound " + sound + " volume " + volume + " pitch " + pitch
                + " at " + location);
    }
}
