// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

/**
 * This stub class is concrete, unlike Minecraft's LivingEntity, which is abstract.
 */
public class LivingEntity extends Entity {
    public LivingEntity(String name, double width, double height) {
        super(name, width, height);
    }
}
