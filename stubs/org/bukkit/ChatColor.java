// Stand-in for the Bukkit API.
package org.bukkit;

public class ChatColor {

    public static final String AQUA = "§b";
    public static final String GOLD = "§6";
    public static final String RED = "§c";
    public static final String YELLOW = "§e";
}
