// Stand-in: Bukkit API, called members only.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;

/** The server fork's event: fired when a human entity's equipment slot is set. */
public class EquipmentSetEvent extends Event {
    private final HumanEntity humanEntity;

    public EquipmentSetEvent(HumanEntity humanEntity) {
        this.humanEntity = humanEntity;
    }

    public HumanEntity getHumanEntity() {
        return humanEntity;
    }
}
