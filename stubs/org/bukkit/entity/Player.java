// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

    private final String name;
    private final Player killer;

    public Player(String name, Player killer) {
        this.name = name;
        this.killer = killer;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        // Derived from the name here, whereas Bukkit returns the player's own unique id.
        return UUID.nameUUIDFromBytes(name.getBytes());
    }

    public Player getKiller() {
        return killer;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Player && ((Player) other).name.equals(name);
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }
}
