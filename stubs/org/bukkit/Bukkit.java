// Stand-in for the Bukkit API and server, whose main is the start.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

import me.DevTeam.SimpleStats.SimpleStats;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {

    private static final Map<UUID, Player> online = new HashMap<>();
    private static SimpleStats listener;

    public static Player getPlayer(UUID uuid) {
        return online.get(uuid);
    }

    public static Bukkit getPluginManager() {
        return new Bukkit();
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Keeps only the last listener, which must be a SimpleStats, and ignores the plugin
        // argument, whereas Bukkit registers the @EventHandler methods of every listener.
        Bukkit.listener = (SimpleStats) listener;
    }

    public static void main(String[] args) {
        SimpleStats plugin = new SimpleStats();
        plugin.onLoad();
        plugin.onEnable();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String[] words = in.nextLine().split(" ");
            if (words.length < 2)
                continue;
            Player player = new Player(words[0], words.length > 2 ? new Player(words[2], null) : null);
            if (words[1].equals("join"))
                online.put(player.getUniqueId(), player);
            if (words[1].equals("quit"))
                online.remove(player.getUniqueId());
            if (words[1].equals("join") && listener != null)
                listener.on((PlayerJoinEvent) () -> player);
            if (words[1].equals("dies") && listener != null)
                listener.on((PlayerDeathEvent) () -> player);
            String label = words[1].substring(1);
            if (words[1].startsWith("/") && !plugin.onCommand(player, () -> label, label, Arrays.copyOfRange(words, 2, words.length)))
                player.sendMessage("usage: /" + label);
        }
    }
}
