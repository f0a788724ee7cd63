// Stand-in for the game's MinecraftServer.
package net.minecraft.server;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_269;

public class MinecraftServer {
    private final boolean flightEnabled;
    private final class_269 scoreboard = new class_269();
    private final class_2170 commandManager = new class_2170(scoreboard);

    public MinecraftServer(boolean flightEnabled) {
        this.flightEnabled = flightEnabled;
    }

    /**
     * Only prints a line; no world is loaded.
     */
    public void loadWorld() {
        System.out.println("Server world loaded");
    }

    public class_269 method_3845() {
        return scoreboard;
    }

    public class_2170 method_3734() {
        return commandManager;
    }

    public class_2168 method_3739() {
        return new class_2168(null);
    }

    /**
     * Runs the task at once on the calling thread.
     */
    public void execute(Runnable task) {
        task.run();
    }

    public boolean method_3718() {
        return flightEnabled;
    }
}
