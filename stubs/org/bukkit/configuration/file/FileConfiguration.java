/*
 * Loads the file once into nested maps, follows dotted paths through them and saves the whole tree
 * in block style.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

// Stand-in for the Bukkit API: a YAML file whose dotted paths ("config.zombie") are sections.
public class FileConfiguration {

	private final File file;
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private Map<String, Object> root;

	@SuppressWarnings("unchecked")
	public FileConfiguration(File file) {
		this.file = file;
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				root = (Map<String, Object>) new Yaml().load(in);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		if (root == null) {
			root = new LinkedHashMap<String, Object>();
		}
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	// The options are kept here too.
	public FileConfiguration options() {
		return this;
	}

	// Adds each default whose path is missing; values already there stay.
	public void copyDefaults(boolean copy) {
		for (Map.Entry<String, Object> entry : defaults.entrySet()) {
			// Copies at once, and getBoolean ignores defaults; in Bukkit this only sets a flag,
			// and reads of missing paths fall back to added defaults.
			if (copy && get(entry.getKey()) == null) {
				set(entry.getKey(), entry.getValue());
			}
		}
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	// Numbers and strings of digits; anything else is left out.
	public List<Integer> getIntegerList(String path) {
		List<Integer> list = new ArrayList<Integer>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				try {
					list.add(Integer.valueOf(item.toString().trim()));
				} catch (NumberFormatException e) {
				}
			}
		}
		return list;
	}

	public void save() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer out = new FileWriter(file)) {
			new Yaml(options).dump(root, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private Object get(String path) {
		Object node = root;
		for (String key : path.split("\\.")) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		return node;
	}

	@SuppressWarnings("unchecked")
	private void set(String path, Object value) {
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		section.put(keys[keys.length - 1], value);
	}
}
