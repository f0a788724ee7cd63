// Stand-in for the game's GameRenderer; it draws nothing.
package net.minecraft;

public class class_757 {
    public void renderWorld() {
    }
}
