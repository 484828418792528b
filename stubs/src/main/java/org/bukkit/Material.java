// Stand-in: Bukkit API, called members only.
package org.bukkit;

public enum Material {
    ENDER_PEARL, LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS,
    IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS
}
