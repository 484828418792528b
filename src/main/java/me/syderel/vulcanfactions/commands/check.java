/*
 * Watches each EquipmentSetEvent and sends the entity a chat message when its helmet, chestplate,
 * leggings and boots are all leather. The four slots are checked in nested order, and the first
 * slot that is empty or holds another material ends the check without a message.
 */
package me.syderel.vulcanfactions.commands;

import me.syderel.vulcanfactions.VulcanFactions;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.EquipmentSetEvent;
import org.bukkit.plugin.Plugin;

public class check implements Listener {
    Plugin plugin = VulcanFactions.getPlugin(VulcanFactions.class);
    @EventHandler
    public void onCheck(EquipmentSetEvent e) {
        // Each slot is null-checked before getType is called, so an empty slot stops the check
        // instead of throwing.
        if (e.getHumanEntity().getInventory().getHelmet() != null && e.getHumanEntity().getInventory().getHelmet().getType().equals(Material.LEATHER_HELMET)) {
            if (e.getHumanEntity().getInventory().getChestplate() != null && e.getHumanEntity().getInventory().getChestplate().getType().equals(Material.LEATHER_CHESTPLATE)) {
                if (e.getHumanEntity().getInventory().getLeggings() != null && e.getHumanEntity().getInventory().getLeggings().getType().equals(Material.LEATHER_LEGGINGS)) {
                    if (e.getHumanEntity().getInventory().getBoots() != null && e.getHumanEntity().getInventory().getBoots().getType().equals(Material.LEATHER_BOOTS)) {
                        // Reached only when all four armour slots hold their matching leather
                        // piece.
                        e.getHumanEntity().sendMessage("Hi motherfucker!");
                    }
                }
            }
        }
    }
}
