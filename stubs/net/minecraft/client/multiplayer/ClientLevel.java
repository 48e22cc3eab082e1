// Stand-in for Minecraft's ClientLevel (the client world); the mod only checks that one exists.
package net.minecraft.client.multiplayer;

public class ClientLevel {
}
