// Stand-in for the Bukkit 1.8 API (stubs/), written for PvpClasses; not the real API.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;

public class EntityShootBowEvent extends Event {
	private final LivingEntity shooter;

	public EntityShootBowEvent(LivingEntity shooter) {
		this.shooter = shooter;
	}

	public LivingEntity getEntity() {
		return shooter;
	}
}
