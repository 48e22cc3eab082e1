// Stand-in for Fabric API's FabricClientCommandSource; the mod reads nothing from it.
package net.fabricmc.fabric.api.client.command.v2;

/**
 * Empty here, while Fabric's interface has methods such as sendFeedback and getClient.
 */
public interface FabricClientCommandSource {
}
