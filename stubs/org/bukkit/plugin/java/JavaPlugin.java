// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class JavaPlugin {

    private final File file = new File("plugins/" + getClass().getSimpleName(), "config.yml");
    private final Config config = new Config();

    public JavaPlugin() {
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                config.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void onLoad() {
    }

    public void onEnable() {
    }

    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        return false;
    }

    public Config getConfig() {
        return config;
    }

    public void saveConfig() {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            config.store(out, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads and writes config.yml as Java properties text, unlike Bukkit's FileConfiguration,
     * which parses YAML.
     */
    public static class Config extends Properties {

        public Config() {
            super(new Properties());
        }

        public void addDefault(String path, Object value) {
            defaults.setProperty(path, String.valueOf(value));
        }

        public Config options() {
            return this;
        }

        public void copyDefaults(boolean copy) {
            if (copy)
                defaults.forEach(this::putIfAbsent);
        }

        public String getString(String path) {
            return getProperty(path);
        }

        public int getInt(String path) {
            // A missing or non-numeric value throws here, whereas Bukkit's getInt returns 0.
            return Integer.parseInt(getProperty(path));
        }
    }
}
