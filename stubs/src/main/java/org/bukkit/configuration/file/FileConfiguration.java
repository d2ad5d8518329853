// Stand-in for the Bukkit 1.8 API (stubs/), written for PvpClasses; not the real API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Values and defaults under dotted paths ("arena.players.NAME.kit"), kept flat; YAML nests them by the dots.
 * The plugin's Timer thread reads it while the server writes it, hence the locks.
 */
public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private final Options options = new Options();

	public class Options {
		private boolean copyDefaults;

		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}

		public boolean copyDefaults() {
			return copyDefaults;
		}
	}

	public Options options() {
		return options;
	}

	/** null removes the path and all below it. */
	public synchronized void set(String path, Object value) {
		values.keySet().removeIf(key -> under(key, path));
		if (value != null) {
			values.put(path, value);
		}
	}

	public synchronized void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public synchronized Object get(String path) {
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : false;
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	/** Set here, or, with copyDefaults, given a default. A path above set values is set too. */
	public synchronized boolean isSet(String path) {
		return contains(values, path) || (options.copyDefaults && contains(defaults, path));
	}

	private static boolean contains(Map<String, Object> map, String path) {
		return map.keySet().stream().anyMatch(key -> under(key, path));
	}

	/** The key is the path, or a path below it. */
	private static boolean under(String key, String path) {
		return key.equals(path) || key.startsWith(path + ".");
	}

	/** The values of a file; a missing file leaves none. */
	public synchronized void load(File file) throws IOException {
		values.clear();
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				flatten(read(in), "", values);
			}
		}
	}

	/** The defaults of a bundled file. */
	public synchronized void setDefaults(InputStream in) throws IOException {
		flatten(read(in), "", defaults);
	}

	private static Map<?, ?> read(InputStream in) throws IOException {
		try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			Object root = new Yaml().load(reader);
			return root instanceof Map ? (Map<?, ?>) root : new LinkedHashMap<Object, Object>();
		}
	}

	private static void flatten(Map<?, ?> map, String prefix, Map<String, Object> into) {
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			if (entry.getValue() instanceof Map) {
				flatten((Map<?, ?>) entry.getValue(), prefix + entry.getKey() + ".", into);
			} else if (entry.getValue() != null) {
				into.put(prefix + entry.getKey(), entry.getValue());
			}
		}
	}

	/** Writes the values, with the defaults merged in when copyDefaults is on. */
	@SuppressWarnings("unchecked")
	public synchronized void save(File file) throws IOException {
		Map<String, Object> flat = new LinkedHashMap<String, Object>();
		if (options.copyDefaults) {
			flat.putAll(defaults);
		}
		flat.putAll(values);
		Map<String, Object> tree = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, Object> entry : flat.entrySet()) {
			Map<String, Object> section = tree;
			String[] keys = entry.getKey().split("\\.");
			for (int i = 0; i < keys.length - 1; i++) {
				if (!(section.get(keys[i]) instanceof Map)) {
					section.put(keys[i], new LinkedHashMap<String, Object>());
				}
				section = (Map<String, Object>) section.get(keys[i]);
			}
			section.put(keys[keys.length - 1], entry.getValue());
		}
		DumperOptions dump = new DumperOptions();
		dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
		try (Writer writer = new OutputStreamWriter(Files.newOutputStream(file.toPath()), StandardCharsets.UTF_8)) {
			new Yaml(dump).dump(tree, writer);
		}
	}

	/** A copy of the values, for the console to print what a line changed. */
	public synchronized Map<String, Object> getValues() {
		return new LinkedHashMap<String, Object>(values);
	}
}
