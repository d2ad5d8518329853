// Stand-in for the Bukkit 1.8 API (stubs/), written for PvpClasses; not the real API.
package org.bukkit;

public enum Statistic {
	PLAY_ONE_TICK
}
