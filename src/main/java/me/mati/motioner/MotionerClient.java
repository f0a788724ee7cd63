/*
 * Client half of the motion feature. Replies from the server change local flags only when the name
 * they carry equals the client's own player name. The client-side /motioner commands call the same
 * handlers directly in singleplayer and otherwise send the matching "...player" packet to the
 * server. On each client tick, while automatic is on, the tick handler may request fresh motion
 * data and then adds the stored motion to the player's velocity. The static player reference is
 * set on world load and cleared on unload or when a send fails, and every command, handler and
 * tick returns early or does nothing while it is null.
 */
package me.mati.motioner;

import io.netty.buffer.Unpooled;

import me.mati.motioner.iface.IClientTick;
import me.mati.motioner.iface.ILoadWorld;
import me.mati.motioner.iface.IUnloadWorld;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MotionerClient implements ClientModInitializer{

    /**
     * Shared by the commands, the handlers and the tick; it is set only by the world-load
     * callback, and cleared by unload or a failed send.
     */
    public static class_1657 player;
    /**
     * Last values from send_motion_data, already divided by 10000 on the server; they stay 0 until
     * the first reply arrives.
     */
    double motionX = 0;
    double motionY = 0;
    double motionZ = 0;
    /**
     * Gate for the tick handler; nothing happens each tick unless this is true.
     */
    boolean automatic = false;
    /**
     * While true, every active tick sends one request_motion_data packet.
     */
    boolean automaticUpdate = true;
    /**
     * Set together with automatic by once, and cleared along with it after velocity is applied
     * once.
     */
    boolean oneLoop = false;

    public static final Logger log = LoggerFactory.getLogger("Motioner");

    @Override
    public void onInitializeClient() {

        ClientPlayNetworking.registerGlobalReceiver(new class_2960("motioner", "send_motion_data"),
                (client, handler, buf, responseSender) -> {
                    // The buffer is read on the receiving thread, and only the three plain doubles
                    // are handed to client.execute, which assigns the fields on the client thread
                    // where the tick handler reads them.
                    double x = buf.readDouble();
                    double y = buf.readDouble();
                    double z = buf.readDouble();
                    client.execute(() -> {
                        motionX = x;
                        motionY = y;
                        motionZ = z;
                    });
                });
        // Reads name then boolean, the layout written by the server's generateEnableResponse.
        ClientPlayNetworking.registerGlobalReceiver(new class_2960("motioner", "enable"),
                (client, handler, buf, responseSender) -> {
                    String playerName = buf.method_19772();
                    boolean status = buf.readBoolean();
                    client.execute(() -> enableCommand(playerName, status));
                });
        ClientPlayNetworking.registerGlobalReceiver(new class_2960("motioner", "once"),
                (client, handler, buf, responseSender) -> {
                    String playerName = buf.method_19772();
                    client.execute(() -> onceCommand(playerName));
                });
        ClientPlayNetworking.registerGlobalReceiver(new class_2960("motioner", "automaticupdate"),
                (client, handler, buf, responseSender) -> {
                    String playerName = buf.method_19772();
                    boolean status = buf.readBoolean();
                    client.execute(() -> automaticUpdateCommand(playerName, status));
                });
        ClientPlayNetworking.registerGlobalReceiver(new class_2960("motioner", "updatemotions"),
                (client, handler, buf, responseSender) -> {
                    String playerName = buf.method_19772();
                    client.execute(() -> updateMotionsCommand(playerName));
                });

        // Register Client Command: /motioner
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            // Every leaf follows the same pattern: with no player nothing happens, in singleplayer
            // the handler is called locally, and otherwise a request goes to the server, which
            // echoes it back.
            dispatcher.register(ClientCommandManager.literal("motioner")
                    .then(ClientCommandManager.literal("enable")
                            .then(ClientCommandManager.literal("true")
                                    .executes(context -> {
                                        // Singleplayer applies it directly, otherwise the server is asked
                                        if (player != null)
                                        {
                                            // In singleplayer the local handler runs only when
                                            // method_1576() is non-null; otherwise the command
                                            // does nothing and returns 1.
                                            if (isPlayerInSingleplayer(class_310.method_1551())) {
                                                if(class_310.method_1551().method_1576() != null){
                                                    enableCommand(player.method_5820(), true);
                                                }
                                            }
                                            else {
                                                // Layout is name then boolean, matching what the
                                                // server's enableplayer receiver reads; the name
                                                // comes from method_5477().getString(), the same
                                                // form the handlers compare against.
                                                class_2540 buf = new class_2540(Unpooled.buffer());
                                                buf.method_10814(player.method_5477().getString());
                                                buf.writeBoolean(true);
                                                ClientPlayNetworking.send(new class_2960("motioner", "enableplayer"), buf);
                                            }
                                        }
                                        return 1;
                                    }))
                            .then(ClientCommandManager.literal("false")
                                    .executes(context -> {
                                        // Singleplayer applies it directly, otherwise the server is asked
                                        if (player != null)
                                        {
                                            if (isPlayerInSingleplayer(class_310.method_1551())) {
                                                if(class_310.method_1551().method_1576() != null){
                                                    enableCommand(player.method_5820(), false);
                                                }
                                            }
                                            else {
                                                class_2540 buf = new class_2540(Unpooled.buffer());
                                                buf.method_10814(player.method_5477().getString());
                                                buf.writeBoolean(false);
                                                ClientPlayNetworking.send(new class_2960("motioner", "enableplayer"), buf);
                                            }
                                        }
                                        return 1;
                                    }))
                    )
                    .then(ClientCommandManager.literal("once")
                            .executes(context -> {
                                // Singleplayer applies it directly, otherwise the server is asked
                                if (player != null)
                                {
                                    // The once command has no boolean, so only the name is written
                                    // for onceplayer.
                                    if (isPlayerInSingleplayer(class_310.method_1551())) {
                                        if(class_310.method_1551().method_1576() != null){
                                            onceCommand(player.method_5820());
                                        }
                                    }
                                    else {
                                        class_2540 buf = new class_2540(Unpooled.buffer());
                                        buf.method_10814(player.method_5477().getString());
                                        ClientPlayNetworking.send(new class_2960("motioner", "onceplayer"), buf);
                                    }
                                }
                                return 1;
                            }))
                    .then(ClientCommandManager.literal("automaticUpdate")
                            .then(ClientCommandManager.literal("true")
                                    .executes(context -> {
                                        // Singleplayer applies it directly, otherwise the server is asked
                                        if (player != null)
                                        {
                                            // automaticUpdate only changes whether ticks send
                                            // requests; it does not turn the tick handler on.
                                            if (isPlayerInSingleplayer(class_310.method_1551())) {
                                                if(class_310.method_1551().method_1576() != null){
                                                    automaticUpdateCommand(player.method_5820(), true);
                                                }
                                            }
                                            else {
                                                class_2540 buf = new class_2540(Unpooled.buffer());
                                                buf.method_10814(player.method_5477().getString());
                                                buf.writeBoolean(true);
                                                ClientPlayNetworking.send(new class_2960("motioner", "automaticupdateplayer"), buf);
                                            }
                                        }
                                        return 1;
                                    }))
                            .then(ClientCommandManager.literal("false")
                                    .executes(context -> {
                                        // Singleplayer applies it directly, otherwise the server is asked
                                        if (player != null)
                                        {
                                            if (isPlayerInSingleplayer(class_310.method_1551())) {
                                                if(class_310.method_1551().method_1576() != null){
                                                    automaticUpdateCommand(player.method_5820(), false);
                                                }
                                            }
                                            else {
                                                class_2540 buf = new class_2540(Unpooled.buffer());
                                                buf.method_10814(player.method_5477().getString());
                                                buf.writeBoolean(false);
                                                ClientPlayNetworking.send(new class_2960("motioner", "automaticupdateplayer"), buf);
                                            }
                                        }
                                        return 1;
                                    }))
                    )
                    .then(ClientCommandManager.literal("updateMotions")
                            .executes(context -> {
                                // Singleplayer applies it directly, otherwise the server is asked
                                if (player != null)
                                {
                                    // updateMotions requests a single refresh, whether or not
                                    // automatic is on.
                                    if (isPlayerInSingleplayer(class_310.method_1551())) {
                                        if(class_310.method_1551().method_1576() != null){
                                            updateMotionsCommand(player.method_5820());
                                        }
                                    }
                                    else {
                                        class_2540 buf = new class_2540(Unpooled.buffer());
                                        buf.method_10814(player.method_5477().getString());
                                        ClientPlayNetworking.send(new class_2960("motioner", "updatemotionsplayer"), buf);
                                    }
                                }
                                return 1;
                            }))
            );
        });

        // The player is captured from field_1724 only when none is stored, so a second load keeps
        // the existing reference; both paths return field_5814.
        ILoadWorld.EVENT.register(() -> {
            if (player == null)
            {
                //Get player instance
                player = class_310.method_1551().field_1724;
                log.info("Getting player instances!");
                //Check if player instances are correct
                if (player == null)
                {
                    log.info("Error getting player instance!");
                }
            }
            else {
                log.info("Player already defined!");
                return class_1269.field_5814;
            }

            return class_1269.field_5814;
        });

        // Clearing the reference makes commands, reply handlers and the tick handler stop acting
        // until the next world load.
        IUnloadWorld.EVENT.register(() -> {
            //Set player instance to null
            if (player != null)
            {
                player = null;
                //Check if player instances are correct
                log.info("removing player instances!");
                if (player != null)
                {
                    log.info("Error removing player instances...");
                }
            }

            return class_1269.field_5814;
        });

        IClientTick.EVENT.register(() ->{
            if (player != null && automatic)
            {
                // Only the send is guarded; if it throws, the player reference is dropped and the
                // tick returns before touching velocity, and ticks do nothing until a later world
                // load sets player again.
                try{
                    if (automaticUpdate)
                    {
                        ClientPlayNetworking.send(new class_2960("motioner", "request_motion_data"), new class_2540(Unpooled.buffer()));
                    }
                }
                catch (Exception e)
                {
                    player = null;
                    log.info("Wow that was so close: " + e);
                    return class_1269.field_5814;
                }

                // The stored motion is added to the current velocity; with motionX 0.25 and a
                // current x velocity of 0.1, velocityX becomes 0.35.
                double velocityX = (motionX + player.method_18798().method_10216());
                double velocityY = (motionY + player.method_18798().method_10214());
                double velocityZ = (motionZ + player.method_18798().method_10215());
                // A value of 1 means the axis keeps its own velocity
                if (motionX == 1)
                {
                    velocityX = player.method_18798().method_10216();
                }
                if (motionY == 1)
                {
                    velocityY = player.method_18798().method_10214();
                }
                if (motionZ == 1)
                {
                    velocityZ = player.method_18798().method_10215();
                }

                // Velocity is set only when method_1493() returns false; on other ticks nothing is
                // applied and a pending once stays pending.
                if((!class_310.method_1551().method_1493())){
                    player.method_18800(velocityX, velocityY, velocityZ);
                    // Clearing both flags makes once apply motion on exactly one tick; that tick
                    // uses the values already stored, since a request sent above is answered on a
                    // later turn of the client thread.
                    if (oneLoop && automatic)
                    {
                        oneLoop = false;
                        automatic = false;
                    }
                }
            }
            return class_1269.field_5814;
        });
    }

    /**
     * Replies naming any other player are ignored, so echoes meant for someone else change nothing
     * here.
     */
    void enableCommand(String playerName, boolean status)
    {
        if (player != null)
        {
            if (playerName.equals(player.method_5477().getString()))
            {
                automatic = status;
            }
        }
    }

    /**
     * Sets both flags together; the tick handler clears them after one application.
     */
    void onceCommand(String playerName)
    {
        if (player != null)
        {
            if (playerName.equals(player.method_5477().getString()))
            {
                automatic = true;
                oneLoop = true;
            }
        }
    }

    /**
     * Changes only whether ticks send requests; automatic is left as it is.
     */
    void automaticUpdateCommand(String playerName, boolean status)
    {
        if (player != null)
        {
            if (playerName.equals(player.method_5477().getString()))
            {
                automaticUpdate = status;
            }
        }
    }

    /**
     * Sends one request using the same guard as the tick handler; a failed send drops the player
     * reference.
     */
    void updateMotionsCommand(String playerName)
    {
        if (player != null)
        {
            if (playerName.equals(player.method_5477().getString()))
            {
                try{
                    ClientPlayNetworking.send(new class_2960("motioner", "request_motion_data"), new class_2540(Unpooled.buffer()));
                }
                catch (Exception e)
                {
                    player = null;
                    log.info("Wow that was so close: " + e);
                }
            }
        }
    }

    /**
     * Returns whatever method_1496() returns on the given client.
     */
    public boolean isPlayerInSingleplayer(class_310 client) {
        if (client.method_1496()) {
            return true;
        }
        return false;
    }
}
