// Stand-in for the Bukkit API of a Minecraft server: a YAML configuration. Values stand at dotted
// paths ("Iron.X") in nested sections; a path with no value answers its default, if one was added.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final Map<String, Object> root;
	private final Map<String, Object> defaults = new HashMap<>();

	private FileConfiguration(Map<String, Object> root) {
		this.root = root;
	}

	/** Reads the file; an empty one gives an empty configuration. */
	public static FileConfiguration load(File file) {
		// Here a missing file throws UncheckedIOException, unlike Bukkit's
		// YamlConfiguration.loadConfiguration, which gives an empty configuration.
		try (Reader in = Files.newBufferedReader(file.toPath())) {
			Map<String, Object> root = new Yaml().load(in);
			return new FileConfiguration(root == null ? new LinkedHashMap<>() : root);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void save(File file) {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		// Here a missing parent folder makes this throw, unlike Bukkit's FileConfiguration.save,
		// which creates parent folders first.
		try (Writer out = Files.newBufferedWriter(file.toPath())) {
			new Yaml(options).dump(root, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = section.get(keys[i]);
			if (!(child instanceof Map)) {
				child = new LinkedHashMap<String, Object>();
				section.put(keys[i], child);
			}
			section = (Map<String, Object>) child;
		}
		section.put(keys[keys.length - 1], value);
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value == null ? defaults.get(path) : value;
	}
}
