// Stand-in for Minecraft's Font; nothing is measured or drawn.
package net.minecraft.client.gui;

public class Font {
}
