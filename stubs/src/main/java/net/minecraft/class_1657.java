// Stand-in for the game's PlayerEntity.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_1657 extends class_1297 {
    public class_1657(String name, MinecraftServer server, class_269 scoreboard) {
        super(name, server, scoreboard);
    }

    /**
     * Prints to standard output instead of showing the text in game.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println((overlay ? "[action bar] " : "[chat] ") + message.getString());
    }
}
