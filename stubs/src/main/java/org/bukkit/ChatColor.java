// Stand-in for Paper's API: the chat colours that the plug-in uses, as their section-sign codes.
package org.bukkit;

public enum ChatColor {
    GOLD('6'), GREEN('a'), RED('c'), WHITE('f');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
