// Stand-in for Minecraft's LocalPlayer (the local player); the mod only checks that one exists.
package net.minecraft.client.player;

public class LocalPlayer {
}
