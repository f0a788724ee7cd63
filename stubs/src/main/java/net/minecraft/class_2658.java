// Stand-in for the game's CustomPayloadS2CPacket.
package net.minecraft;

public record class_2658(class_2960 channel, class_2540 data) {
}
