// Stand-in for the game itself: a server and a client in one process, played from typed lines.
package host;

import com.mojang.brigadier.CommandDispatcher;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.class_757;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public final class Game {
    private final MinecraftServer server;
    private final class_310 client;
    private final class_757 renderer = new class_757();
    private final CommandDispatcher<Object> clientCommands = new CommandDispatcher<>();
    private final class_1937 clientWorld = new class_1937(true);
    private final class_1937 serverWorld = new class_1937(false);
    private class_3222 serverPlayer;
    private class_746 player;

    private Game(boolean multiplayer, boolean allowFlight) {
        server = new MinecraftServer(allowFlight);
        CommandRegistrationCallback.EVENT.invoker().register(server.method_3734().getDispatcher(), null, null);
        server.loadWorld();
        client = new class_310(multiplayer ? null : server);
        ClientCommandRegistrationCallback.EVENT.invoker().register(clientCommands, null);
        join();
    }

    public static void main(String[] args) throws IOException {
        List<String> options = List.of(args);
        Game game = new Game(options.contains("--multiplayer"), options.contains("--allow-flight"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                game.play(line.trim());
            } catch (RuntimeException e) {
                System.out.println("[error] " + e.getMessage());
            }
        }
    }

    private void play(String line) {
        String[] words = line.split(" +");
        switch (words[0]) {
            case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
            case "pause" -> client.paused = true;
            case "unpause" -> client.paused = false;
            case "use" -> use(words[1]);
            case "leave" -> client.disconnect();
            case "join" -> join();
            case "server" -> server.method_3734().method_44252(new class_2168(serverPlayer), line.substring(6).trim());
            default -> {
                if (line.startsWith("/") && clientCommands.getRoot().getChild(words[0].substring(1)) != null) {
                    clientCommands.execute(line.substring(1), client);
                } else if (line.startsWith("/")) {
                    server.method_3734().method_44252(new class_2168(serverPlayer), line);
                } else if (!line.isEmpty()) {
                    System.out.println("Unknown line: " + line);
                }
            }
        }
    }

    private void join() {
        serverPlayer = new class_3222("Player", server);
        player = new class_746("Player", server.method_3845());
        client.field_1724 = player;
        client.connection = serverPlayer.field_13987;
    }

    private void tick(int passes) {
        for (int i = 0; i < passes; i++) {
            client.tick();
            if (client.field_1724 != null) {
                renderer.renderWorld();
            }
        }
        class_243 velocity = player.method_18798();
        System.out.println("velocity " + velocity.method_10216() + " " + velocity.method_10214() + " " + velocity.method_10215());
    }

    private void use(String id) {
        String[] parts = id.split(":", 2);
        class_1792 item = class_7923.field_41178.get(parts.length == 2 ? new class_2960(parts[0], parts[1]) : new class_2960("minecraft", id));
        if (item == null) {
            System.out.println("Unknown item: " + id);
            return;
        }
        System.out.println("client: " + item.method_7836(clientWorld, player, class_1268.field_5808).method_5467());
        System.out.println("server: " + item.method_7836(serverWorld, serverPlayer, class_1268.field_5808).method_5467());
    }
}
