/*
 * Builds a packet on the motioner:request_motion_data channel with an empty buffer; the server's
 * receiver reads nothing from it and answers with motion data.
 */
package me.mati.motioner;

import io.netty.buffer.Unpooled;

import net.minecraft.class_2540;
import net.minecraft.class_2658;
import net.minecraft.class_2960;

public class PacketRequestMotionData {
    public static class_2658 create() {
        return new class_2658(
                new class_2960("motioner", "request_motion_data"), // The same channel you registered server-side
                new class_2540(Unpooled.buffer()) // Empty buffer
        );
    }
}
