// Stand-in for Paper's API: a player's hotbar selection.
package org.bukkit.inventory;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlayerInventory {
    private final Player holder;

    public PlayerInventory(Player holder) {
        this.holder = holder;
    }

    /** Moves the selection; as in Paper, this fires no event. */
    public void setHeldItemSlot(int slot) {
        Bukkit.getServer().print("[" + holder.getName() + "] slot " + slot);
    }
}
