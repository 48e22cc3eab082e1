// Stand-in for Fabric API's LevelRenderContext; the mod reads nothing from it.
package net.fabricmc.fabric.api.client.rendering.v1.level;

public interface LevelRenderContext {
}
