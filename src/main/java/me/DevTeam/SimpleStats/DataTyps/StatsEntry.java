/*
 * Immutable record of one player's kill and death counts, keyed by UUID with a display name, which
 * Database builds from table rows and which can format a kill-to-death ratio.
 */
package me.DevTeam.SimpleStats.DataTyps;

import java.util.UUID;

public class StatsEntry {

    private final UUID userUUID;
    private final String userName;
    private final int kills;
    private final int deaths;

    public StatsEntry(UUID userUUID, String userName, int kills, int deaths) {
        this.userUUID = userUUID;
        this.userName = userName;
        this.kills = kills;
        this.deaths = deaths;
    }

    public UUID getUserUUID() {
        return userUUID;
    }

    public String getUserName() {
        return userName;
    }

    public int getKills() {
        return kills;
    }

    public int getDeaths() {
        return deaths;
    }

    public String getKDString() {
        // Deaths are floored at 1, so 5 kills and 0 deaths give 5.00, while 7 kills and 2 deaths
        // give 3.50, with two decimals in the default locale.
        return String.format("%.2f", (double) kills / Math.max(deaths, 1));
    }
}
