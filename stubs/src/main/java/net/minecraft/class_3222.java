// Stand-in for the game's ServerPlayerEntity.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    /**
     * Gets its network handler at construction, not on joining.
     */
    public final class_3244 field_13987 = new class_3244(this);

    public class_3222(String name, MinecraftServer server) {
        super(name, server, server.method_3845());
    }
}
