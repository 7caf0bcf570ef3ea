// Stand-in for Paper's API: a player on the stand-in server.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {
    private final Location location;
    private final PlayerInventory inventory = new PlayerInventory(this);
    private boolean sneaking;

    public Player(String name, Location location) {
        super(name);
        this.location = location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    /**
     * This returns the same Location on every call; Bukkit returns a new copy of the current
     * position.
     */
    public Location getLocation() {
        return location;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public void sendActionBar(String message) {
        Bukkit.getServer().print("[" + getName() + " action bar] " + message);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }
}
