// Stand-in for the game's MinecraftClient.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static class_310 instance;
    private final MinecraftServer integratedServer;
    public class_746 field_1724;
    public class_3244 connection;
    public boolean paused;

    public class_310(MinecraftServer integratedServer) {
        this.integratedServer = integratedServer;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public boolean method_1493() {
        return paused;
    }

    public boolean method_1496() {
        return integratedServer != null;
    }

    public MinecraftServer method_1576() {
        return integratedServer;
    }

    /**
     * Runs the task at once on the calling thread, where the game's client hands it to its own
     * thread.
     */
    public void execute(Runnable task) {
        task.run();
    }

    public void tick() {
        if (connection != null) {
            connection.deliver();
        }
    }

    public void disconnect() {
        field_1724 = null;
        connection = null;
    }
}
