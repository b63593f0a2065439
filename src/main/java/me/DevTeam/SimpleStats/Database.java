/*
 * Keeps one JDBC connection to a MySQL database and stores per-player kill and death counts in a
 * Stats table keyed by the UUID string. connect must succeed before any other call, because every
 * statement goes through the private query helper on that connection. The helper binds string
 * parameters in order and maps any returned rows to StatsEntry objects. SQL errors are only
 * printed and yield an empty list.
 */
package me.DevTeam.SimpleStats;

import me.DevTeam.SimpleStats.DataTyps.StatsEntry;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.entity.Player;

public class Database {

    private Connection connection;

    public void connect(String host, int port, String database, String user, String password) {
        try {
            connection = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database, user, password);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void initDatabase() {
        query("CREATE TABLE IF NOT EXISTS Stats (UUID CHAR(36) PRIMARY KEY, UserName VARCHAR(16), Kills INT DEFAULT 0, Deaths INT DEFAULT 0)");
    }

    public void insertStatsEntry(Player player) {
        // INSERT IGNORE leaves a row with the same UUID primary key untouched, so calling this
        // again for a returning player keeps the counts and the stored name.
        query("INSERT IGNORE INTO Stats (UUID, UserName) VALUES (?, ?)", player.getUniqueId().toString(), player.getName());
    }

    public void addKill(Player player) {
        query("UPDATE Stats SET Kills = Kills + 1 WHERE UUID = ?", player.getUniqueId().toString());
    }

    public void addDeath(Player player) {
        query("UPDATE Stats SET Deaths = Deaths + 1 WHERE UUID = ?", player.getUniqueId().toString());
    }

    public StatsEntry getStatsEntry(String userName) {
        // When no row has this name, the result is a placeholder with a null UUID, an empty name
        // and zero counts.
        return query("SELECT * FROM Stats WHERE UserName = ?", userName).stream().findFirst().orElse(new StatsEntry(null, "", 0, 0));
    }

    public int getRank(String userName) {
        // Counts players with strictly more kills and adds one, so ties share a rank: kills of 10,
        // 8 and 8 give ranks 1, 2 and 2.
        return query("SELECT * FROM Stats WHERE Kills > (SELECT Kills FROM Stats WHERE UserName = ?)", userName).size() + 1;
    }

    public List<StatsEntry> getTopStats() {
        return query("SELECT * FROM Stats ORDER BY Kills DESC LIMIT 10");
    }

    private List<StatsEntry> query(String sql, String... values) {
        List<StatsEntry> entries = new ArrayList<>();
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                statement.setString(i + 1, values[i]);
            }
            // execute is true only when the statement produces a result set, so updates and table
            // creation skip the row mapping and return an empty list.
            if (statement.execute()) {
                ResultSet result = statement.getResultSet();
                while (result.next()) {
                    entries.add(new StatsEntry(UUID.fromString(result.getString("UUID")), result.getString("UserName"), result.getInt("Kills"), result.getInt("Deaths")));
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return entries;
    }
}
