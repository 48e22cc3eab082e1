// Stand-in for Minecraft's DeltaTracker: the partial tick of the frame, set by the stand-in game.
package net.minecraft.client;

public class DeltaTracker {
    private float partialTick = 1.0f;

    public float getGameTimeDeltaPartialTick(boolean runsNormally) {
        return partialTick;
    }

    public void setPartialTick(float partialTick) {
        this.partialTick = partialTick;
    }
}
