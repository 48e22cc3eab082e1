// Stand-in for Minecraft's Entity: a named box of fixed size standing at a position.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.AABB;

public abstract class Entity {
    public double xOld;
    public double yOld;
    public double zOld;
    private double x;
    private double y;
    private double z;
    private final String name;
    private final double width;
    private final double height;
    private boolean alive = true;

    protected Entity(String name, double width, double height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public AABB getBoundingBox() {
        return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    /**
     * Returns the name given to the constructor, unlike Minecraft, which returns the custom name
     * if there is one and otherwise the entity type's name.
     */
    public Component getName() {
        return Component.literal(name);
    }

    public boolean isAlive() {
        return alive;
    }

    public void kill() {
        alive = false;
    }
}
