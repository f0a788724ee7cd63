// Stand-in for the game's ScoreboardObjective.
package net.minecraft;

public record class_266(String method_1117) {
}
