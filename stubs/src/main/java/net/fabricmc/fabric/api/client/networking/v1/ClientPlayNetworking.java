// Stand-in for Fabric API's ClientPlayNetworking.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3244;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> receivers = new HashMap<>();

    public static void registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        receivers.put(channel, handler);
    }

    public static void send(class_2960 channel, class_2540 buf) {
        class_3244 connection = class_310.method_1551().connection;
        if (connection == null) {
            throw new IllegalStateException("Cannot send packets when not in game!");
        }
        connection.enqueue(() -> ServerPlayNetworking.receive(connection.player, channel, buf));
    }

    public static void receive(class_2960 channel, class_2540 buf) {
        PlayChannelHandler handler = receivers.get(channel);
        if (handler != null) {
            handler.receive(class_310.method_1551(), null, buf, null);
        }
    }

    public interface PlayChannelHandler {
        void receive(class_310 client, Object handler, class_2540 buf, Object responseSender);
    }
}
