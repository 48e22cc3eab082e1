// Stand-in for Minecraft's ItemEntity, a dropped item.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;

public class ItemEntity extends Entity {
    public ItemEntity(String name, double width, double height) {
        super(name, width, height);
    }
}
