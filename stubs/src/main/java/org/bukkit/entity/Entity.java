// Stand-in for the server's API: a thing in the world that can take damage.
package org.bukkit.entity;

public interface Entity {
}
