package com.bw2801.plugins.monsterdrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MonsterdropTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Each kill returns the drops of a new world, so none carry over from earlier kills.
	 */
	private final Server server = new Server();

	// Loads the plug-in as the server does, with config.yml holding yml beforehand, and enables it.
	private Monsterdrop enable(String yml) throws Exception {
		Monsterdrop plugin = (Monsterdrop) server.load(folder.getRoot());
		if (yml != null) {
			// Written before onEnable, since the config is read from disk once, on first use.
			config().getParentFile().mkdirs();
			Files.write(config().toPath(), yml.getBytes("UTF-8"));
		}
		plugin.onEnable();
		return plugin;
	}

	private File config() {
		return new File(folder.getRoot(), "plugins/Monsterdrop/config.yml");
	}

	// The one stack a kill dropped: its id from the list, its amount 0 or 1.
	private void assertDropFrom(List<Integer> list, List<ItemStack> drops) {
		assertEquals(1, drops.size());
		assertTrue(list.contains(drops.get(0).getTypeId()));
		assertTrue(drops.get(0).getAmount() <= 1);
	}

	@Test
	public void newInstallWritesAndReadsDefaults() throws Exception {
		Monsterdrop plugin = enable(null);
		String yml = new String(Files.readAllBytes(config().toPath()), "UTF-8");
		// Counts occurrences: a file ending "a: true\nb: true\n" splits into three pieces,
		// counting 2.
		assertEquals(15, yml.split(": true").length - 1);
		assertTrue(yml.contains("poweredcreeper:\n- '310'"));
		assertEquals(Arrays.asList(268, 269, 270, 271, 290), plugin.zombie);
		assertEquals(Arrays.asList(310, 311, 312, 313), plugin.poweredcreeper);
		assertTrue(plugin.benderman && plugin.bmagmacube && plugin.bwolf);
	}

	@Test
	public void adminEditsAreKept() throws Exception {
		Monsterdrop plugin = enable("config:\n  zombie: false\nzombie: [1, 2]\n");
		String yml = new String(Files.readAllBytes(config().toPath()), "UTF-8");
		// The edits survive the save in block style, while the missing wolf switch is added as
		// true.
		assertTrue(yml.contains("zombie: false") && yml.contains("zombie:\n- 1\n- 2\n") && yml.contains("wolf: true"));
		assertEquals(Arrays.asList(1, 2), plugin.zombie);
		assertTrue(!plugin.bzombie && plugin.bwolf);
		assertEquals(5, plugin.skeleton.size());
		// a switched-off mob drops nothing extra
		assertEquals(0, server.kill("ZOMBIE").size());
	}

	@Test
	public void startsAndStopsByPluginYml() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			// run prints only arguments and drops, so the first and last lines come from the
			// plug-in.
			Server.run(folder.getRoot(), "GHAST");
		} finally {
			System.setOut(out);
		}
		String[] lines = printed.toString().split("\n");
		assertEquals("Monsterdrop v1.0 enabled!", lines[0]);
		assertEquals("GHAST", lines[1]);
		assertTrue(lines[2].matches("  dropped item (276|277|278|279|293) x[01]"));
		assertEquals("Monsterdrop v1.0 disabled!", lines[3]);
	}

	@Test
	public void playerKillDropsFromTheMobsList() throws Exception {
		Monsterdrop plugin = enable(null);
		assertDropFrom(plugin.zombie, server.kill("ZOMBIE"));
		// A leading - leaves the killer null.
		assertEquals(0, server.kill("-ZOMBIE").size());
	}

	@Test
	public void mobsOwnRules() throws Exception {
		Monsterdrop plugin = enable(null);
		// ENDERMAN:12 carries id 12, adding a second stack of 1 to 3 of it; a plain enderman
		// carries id 0 and gives one stack.
		List<ItemStack> drops = server.kill("ENDERMAN:12");
		assertDropFrom(plugin.enderman, drops.subList(0, 1));
		assertEquals(12, drops.get(1).getTypeId());
		assertTrue(drops.get(1).getAmount() >= 1 && drops.get(1).getAmount() <= 3);
		assertDropFrom(plugin.enderman, server.kill("ENDERMAN"));
		// Slimes up to size 3 drop nothing.
		for (int size = 1; size <= 3; size++) {
			assertEquals(0, server.kill("SLIME:" + size).size());
		}
		assertDropFrom(plugin.slime, server.kill("SLIME:4"));
		// A wolf that is not angry drops nothing.
		assertEquals(0, server.kill("WOLF").size());
		assertDropFrom(plugin.wolf, server.kill("WOLF:angry"));
		assertDropFrom(plugin.poweredcreeper, server.kill("CREEPER:powered"));
		// With the powered switch off, a powered creeper drops from the plain creeper list.
		plugin.bpoweredcreeper = false;
		assertDropFrom(plugin.creeper, server.kill("CREEPER:powered"));
	}
}
