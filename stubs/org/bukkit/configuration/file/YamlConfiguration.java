// Stand-in for the Bukkit server API.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.MemorySection;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends MemorySection {

    public void load(String file) throws IOException, InvalidConfigurationException {
        try {
            Object data = new Yaml().load(Files.readString(Path.of(file)));
            map = data == null ? Map.of() : (Map<?, ?>) data;
        } catch (YAMLException | ClassCastException e) {
            throw new InvalidConfigurationException(e.getMessage());
        }
    }
}
