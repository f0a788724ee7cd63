// Stand-in for the game's ServerPlayNetworkHandler, holding its connection's packets in flight.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public class class_3244 {
    public final class_3222 player;
    private final Queue<Runnable> inFlight = new ArrayDeque<>();

    public class_3244(class_3222 player) {
        this.player = player;
    }

    /**
     * Queues the client-side receive call instead of sending over a network.
     */
    public void method_14364(class_2658 packet) {
        enqueue(() -> ClientPlayNetworking.receive(packet.channel(), packet.data()));
    }

    public void enqueue(Runnable delivery) {
        inFlight.add(delivery);
    }

    public void deliver() {
        for (Runnable delivery; (delivery = inFlight.poll()) != null; ) {
            delivery.run();
        }
    }
}
