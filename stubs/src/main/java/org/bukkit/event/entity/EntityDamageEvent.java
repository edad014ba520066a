// Stand-in for the server's API: an entity is about to take damage, unless a handler cancels it.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageEvent {
	public enum DamageCause {
		FALL, LAVA
	}

	private final Entity entity;
	private final DamageCause cause;
	private boolean cancelled;

	public EntityDamageEvent(Entity entity, DamageCause cause) {
		this.entity = entity;
		this.cause = cause;
	}

	public Entity getEntity() {
		return entity;
	}

	public DamageCause getCause() {
		return cause;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
