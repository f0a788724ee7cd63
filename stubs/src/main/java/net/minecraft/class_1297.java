// Stand-in for the game's Entity.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_1297 {
    private final String name;
    private final MinecraftServer server;
    private final class_269 scoreboard;
    private class_243 velocity = new class_243(0, 0, 0);

    public class_1297(String name, MinecraftServer server, class_269 scoreboard) {
        this.name = name;
        this.server = server;
        this.scoreboard = scoreboard;
    }

    public String method_5820() {
        return name;
    }

    public class_2561 method_5477() {
        return class_2561.method_30163(name);
    }

    public class_2561 method_5476() {
        return class_2561.method_30163(scoreboard.teamPrefix(name) + name);
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18800(double x, double y, double z) {
        velocity = new class_243(x, y, z);
    }

    public MinecraftServer method_5682() {
        return server;
    }
}
