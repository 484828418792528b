// Stand-in: Bukkit API, called members only.
package org.bukkit.inventory;

public interface PlayerInventory {
    ItemStack getHelmet();

    ItemStack getChestplate();

    ItemStack getLeggings();

    ItemStack getBoots();
}
