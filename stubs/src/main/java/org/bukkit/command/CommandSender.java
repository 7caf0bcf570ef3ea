// Stand-in for Paper's API: whoever types a command; the stand-in server prints what it is sent.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class CommandSender {
    private final String name;
    private boolean op;

    public CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        Bukkit.getServer().print("[" + name + "] " + message);
    }

    /** No plug-in declares permissions here, so every one belongs to operators. */
    public boolean hasPermission(String permission) {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }
}
