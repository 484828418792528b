// Stand-in: Bukkit API, called members only.
package org.bukkit;

public enum ChatColor {
    BLUE('9'), GRAY('7'), RED('c'), STRIKETHROUGH('m');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
