/*
 * Records player-versus-player kills and deaths in a MySQL database and answers a stats command
 * with them. Connection defaults are written to the config at load. At enable, the connection is
 * opened, the schema prepared and the listeners registered. Joins insert an entry per player, and
 * deaths with a distinct killer update both counters. The command reads entries, ranks and the top
 * list back from the same Database instance, so it relies on onEnable having run first.
 */
package me.DevTeam.SimpleStats;

import me.DevTeam.SimpleStats.DataTyps.StatsEntry;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class SimpleStats extends JavaPlugin implements Listener {

    /**
     * Single Database shared by the listeners and the command; it exists from construction but is
     * only connected in onEnable.
     */
    private Database mysql = new Database();

    @Override
    public void onLoad() {
        getConfig().addDefault("SimpleStats.MySQL.Host", "localhost");
        getConfig().addDefault("SimpleStats.MySQL.Port", 3306);
        getConfig().addDefault("SimpleStats.MySQL.Database", "ps_minecraft");
        getConfig().addDefault("SimpleStats.MySQL.User", "<username>");
        getConfig().addDefault("SimpleStats.MySQL.Password", "<password>");

        // With copyDefaults set, saveConfig writes any missing keys, so a first run produces a
        // file with placeholder credentials while keeping values already present.
        getConfig().options().copyDefaults(true);
        saveConfig();
    }

    @Override
    public void onEnable() {
        // Connect and initDatabase run before the listeners are registered, so no join or death
        // event reaches the Database before both calls.
        mysql.connect(getConfig().getString("SimpleStats.MySQL.Host"),
                getConfig().getInt("SimpleStats.MySQL.Port"),
                getConfig().getString("SimpleStats.MySQL.Database"),
                getConfig().getString("SimpleStats.MySQL.User"),
                getConfig().getString("SimpleStats.MySQL.Password"));
        mysql.initDatabase();
        Bukkit.getPluginManager().registerEvents(this, this);
    }

    @EventHandler
    public void on(PlayerJoinEvent e){
        // Runs on every join, including players who already have an entry.
        mysql.insertStatsEntry(e.getPlayer());
    }

    @EventHandler
    public void on(PlayerDeathEvent event) {
        Player victim = event.getEntity();
        Player killer = event.getEntity().getKiller();
        // Deaths without a player killer, such as falls or mobs, and self-kills leave both
        // counters unchanged.
        if (killer==null || victim.equals(killer))
            return;

        mysql.addDeath(victim);
        mysql.addKill(killer);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

        switch (cmd.getName()){
            case "stats":
                if (args.length == 0) {
                    StatsEntry statsEntry = mysql.getStatsEntry(sender.getName());
                    // An empty user name in the returned entry counts as no stats; returning false
                    // lets Bukkit show the command's usage text.
                    if (statsEntry.getUserName().equalsIgnoreCase("")) {
                        sender.sendMessage(ChatColor.RED + "no stats found :(");
                        return false;
                    }
                    sender.sendMessage(ChatColor.AQUA + "************* " + ChatColor.YELLOW + " SimpleStats | Your Stats " + ChatColor.AQUA + " *************");
                    sender.sendMessage(ChatColor.GOLD + "Rank: §c" + mysql.getRank(sender.getName()));
                    sender.sendMessage(ChatColor.GOLD + "Name                      Kills | Deaths       KD");
                    sender.sendMessage(ChatColor.GOLD + statsEntry.getUserName() + "             " + statsEntry.getKills() + " | " + statsEntry.getDeaths() + "                " + statsEntry.getKDString());
                }else {
                    // Lowercasing lets "TOP" match, while any other word is looked up as a player
                    // name exactly as typed.
                    switch (args[0].toLowerCase()){
                        case "top":
                            sender.sendMessage(ChatColor.AQUA + "************* " + ChatColor.YELLOW + " SimpleStats | Top 10 " + ChatColor.AQUA + " *************");
                            sender.sendMessage(ChatColor.GOLD + "#  Name                      Kills | Deaths       KD");
                            int i = 0;
                            for (StatsEntry statsEntry : mysql.getTopStats()){
                                  i++;
                                  // i numbers the rows from 1. The name is colored green (§a) when
                                  // the player is online and red (§c) otherwise, and the color
                                  // code counts toward the 16-character padding. The KD string is
                                  // appended to the format pattern rather than passed as an
                                  // argument.
                                  sender.sendMessage(ChatColor.AQUA + String.format("%2d. %-16s %4d | %-4d        "+statsEntry.getKDString(), i, Bukkit.getPlayer(statsEntry.getUserUUID()) == null?"§c"+statsEntry.getUserName(): "§a"+statsEntry.getUserName(), statsEntry.getKills(),statsEntry.getDeaths()));
                            }
                            return true;
                        default:
                            StatsEntry statsEntry = mysql.getStatsEntry(args[0]);
                            if (statsEntry.getUserName().equalsIgnoreCase("")) {
                                sender.sendMessage(ChatColor.RED + "no stats found :(");
                                return false;
                            }
                            sender.sendMessage(ChatColor.AQUA + "************* " + ChatColor.YELLOW + " SimpleStats | Stats " + ChatColor.AQUA + " *************");
                            sender.sendMessage(ChatColor.GOLD + "Rank: §c" + mysql.getRank(args[0]));
                            sender.sendMessage(ChatColor.GOLD + "Name                       Kills | Deaths       KD");
                            sender.sendMessage(ChatColor.GOLD + statsEntry.getUserName() + "             " + statsEntry.getKills() + " | " + statsEntry.getDeaths() + "                " + statsEntry.getKDString());
                    }
                }
        }

        // Reached for other command names and after the player stats output.
        return true;
    }

}
