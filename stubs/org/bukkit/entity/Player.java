package org.bukkit.entity;

// Stand-in for the Bukkit API: a player, here only the killer of a mob.
public class Player {
}
