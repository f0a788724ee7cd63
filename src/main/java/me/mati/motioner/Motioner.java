/*
 * Registers an item and sets up the server side of the motion feature: a /motioner command tree
 * and five packet receivers. Commands and the four "...player" packets become reply packets on the
 * enable, once, automaticupdate and updatemotions channels. Each reply carries a player name, plus
 * a boolean for enable and automaticupdate, and goes back only to the player who issued the
 * command or packet; the client decides whether the name is its own. The request_motion_data
 * receiver makes sure the MotionX, MotionY and MotionZ scoreboard objectives exist, reads the
 * requesting player's three scores and returns them divided by 10000 on send_motion_data.
 */
package me.mati.motioner;

import io.netty.buffer.Unpooled;

import me.mati.motioner.item.vicho;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1792;
import net.minecraft.class_2170;
import net.minecraft.class_2378;
import net.minecraft.class_2540;
import net.minecraft.class_2658;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Motioner implements ModInitializer{

    /**
     * Inside the receiver lambdas below, this field is shadowed by their own server parameter.
     */
    public static MinecraftServer server;
    // This logger is used to write text to the console and the log file.
    public static final Logger log = LoggerFactory.getLogger("Motioner");
    /**
     * Built when the class loads, before onInitialize runs, so the same instance is the one
     * registered under motioner:vicho.
     */
    public static final class_1792 VICHO = new vicho(new FabricItemSettings());

    @Override
    public void onInitialize() {
        log.info("\u00bfVicho?");
        class_2378.method_10230(class_7923.field_41178, new class_2960("motioner", "vicho"), VICHO);

        // Every leaf passes the name from method_9228().method_5820() and the player from
        // method_44023() of the command source to a generate method, then returns 1, so all
        // branches behave alike apart from the channel and the boolean.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            dispatcher.register(class_2170.method_9247("motioner")
                    .then(class_2170.method_9247("enable")
                            .then(class_2170.method_9247("true")
                                    .executes((context) -> {
                                generateEnableResponse(context.getSource().method_9228().method_5820(), context.getSource().method_44023(), true);
                                return 1;
                            }))
                            .then(class_2170.method_9247("false")
                                    .executes((context) -> {
                                        generateEnableResponse(context.getSource().method_9228().method_5820(), context.getSource().method_44023(), false);
                                        return 1;
                                    }))
                    )
                    .then(class_2170.method_9247("once")
                            .executes((context) -> {
                                generateOnceResponse(context.getSource().method_9228().method_5820(), context.getSource().method_44023());
                                return 1;
                            }))
                    .then(class_2170.method_9247("automaticUpdate")
                            .then(class_2170.method_9247("true")
                                    .executes((context) -> {
                                        generateAutomaticUpdateResponse(context.getSource().method_9228().method_5820(), context.getSource().method_44023(), true);
                                        return 1;
                                    }))
                            .then(class_2170.method_9247("false")
                                    .executes((context) -> {
                                        generateAutomaticUpdateResponse(context.getSource().method_9228().method_5820(), context.getSource().method_44023(), false);
                                        return 1;
                                    }))
                    )
                    .then(class_2170.method_9247("updateMotions")
                            .executes((context) -> {
                                generateUpdateMotionsResponse(context.getSource().method_9228().method_5820(), context.getSource().method_44023());
                                return 1;
                            }))
            );
        });

        // Each receiver reads the name string first and the boolean second, the order the client
        // writes them, and calls the generate method directly from the receiver without
        // server.execute.
        ServerPlayNetworking.registerGlobalReceiver(new class_2960("motioner", "enableplayer"),
                (server, player, handler, buf, responseSender) -> {
                    generateEnableResponse(buf.method_19772(), player, buf.readBoolean());
                });
        ServerPlayNetworking.registerGlobalReceiver(new class_2960("motioner", "onceplayer"),
                (server, player, handler, buf, responseSender) -> {
                    generateOnceResponse(buf.method_19772(), player);
                });
        ServerPlayNetworking.registerGlobalReceiver(new class_2960("motioner", "automaticupdateplayer"),
                (server, player, handler, buf, responseSender) -> {
                    generateAutomaticUpdateResponse(buf.method_19772(), player, buf.readBoolean());
                });
        ServerPlayNetworking.registerGlobalReceiver(new class_2960("motioner", "updatemotionsplayer"),
                (server, player, handler, buf, responseSender) -> {
                    generateUpdateMotionsResponse(buf.method_19772(), player);
                });

        // The body runs through server.execute because it reads and writes scoreboard state,
        // unlike the four receivers above, which only build and send a packet.
        ServerPlayNetworking.registerGlobalReceiver(new class_2960("motioner", "request_motion_data"), (server, player, handler, buf, sender) -> server.execute(() -> {

            // A missing objective makes the lookup throw; create it in that case

            // Make sure MotionX exists
            try {
                // Any exception from this lookup, not only a missing objective, leads to the add
                // command, which is run through method_44252 with the command source from
                // method_3739.
                player.method_5682().method_3845().method_1165("MotionX").method_1117();
            } catch (Exception e) {
                server.method_3734().method_44252(server.method_3739(), "scoreboard objectives add MotionX dummy");
            }

            // Make sure MotionY exists
            try {
                player.method_5682().method_3845().method_1165("MotionY").method_1117();
            } catch (Exception e) {
                server.method_3734().method_44252(server.method_3739(), "scoreboard objectives add MotionY dummy");
            }

            // Make sure MotionZ exists
            try {
                player.method_5682().method_3845().method_1165("MotionZ").method_1117();
            } catch (Exception e) {
                server.method_3734().method_44252(server.method_3739(), "scoreboard objectives add MotionZ dummy");
            }

            // Each read looks the objective up again and reads the player's score under the name
            // from method_5820(), so the three objectives must exist by this point.
            double motionX = player.method_5682().method_3845().method_1180(player.method_5820(), player.method_5682().method_3845().method_1165("MotionX")).method_1126();
            double motionY = player.method_5682().method_3845().method_1180(player.method_5820(), player.method_5682().method_3845().method_1165("MotionY")).method_1126();
            double motionZ = player.method_5682().method_3845().method_1180(player.method_5820(), player.method_5682().method_3845().method_1165("MotionZ")).method_1126();
            // The zero check comes after the read, so this reply still carries 0; only later
            // requests see the stored 1, which is sent as 1 / 10000.0 = 0.0001.
            if(motionX == 0){
                player.method_5682().method_3845().method_1180(player.method_5820(), player.method_5682().method_3845().method_1165("MotionX")).method_1128(1);
            }
            if(motionY == 0){
                player.method_5682().method_3845().method_1180(player.method_5820(), player.method_5682().method_3845().method_1165("MotionY")).method_1128(1);
            }
            if(motionZ == 0){
                player.method_5682().method_3845().method_1180(player.method_5820(), player.method_5682().method_3845().method_1165("MotionZ")).method_1128(1);
            }

            // Send data after reading on server
            class_2540 motionData = new class_2540(Unpooled.buffer());
            // The division turns the stored integer score into the value the client adds to
            // velocity; a MotionX score of 2500 is sent as 0.25.
            motionData.writeDouble(motionX / 10000.0);
            motionData.writeDouble(motionY / 10000.0);
            motionData.writeDouble(motionZ / 10000.0);
            // The three doubles are written in X, Y, Z order, the order the client's
            // send_motion_data receiver reads them.
            class_2658 response = new class_2658(new class_2960("motioner", "send_motion_data"), motionData);
            player.field_13987.method_14364(response);
        }));


    }

    /**
     * Writes the name, then the status, matching the order the client's enable receiver reads
     * them; the reply goes to player, whatever name is in the buffer.
     */
    private void generateEnableResponse(String playerName, class_3222 player, boolean status) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.method_10814(playerName);
        buf.writeBoolean(status);
        class_2658 response = new class_2658(new class_2960("motioner", "enable"), buf);
        player.field_13987.method_14364(response);
    }

    /**
     * Payload is the name alone, with no boolean.
     */
    private void generateOnceResponse(String playerName, class_3222 player) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.method_10814(playerName);
        class_2658 response = new class_2658(new class_2960("motioner", "once"), buf);
        player.field_13987.method_14364(response);
    }

    /**
     * Same layout as the enable reply, name then boolean, but on the automaticupdate channel.
     */
    private void generateAutomaticUpdateResponse(String playerName, class_3222 player, boolean status) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.method_10814(playerName);
        buf.writeBoolean(status);
        class_2658 response = new class_2658(new class_2960("motioner", "automaticupdate"), buf);
        player.field_13987.method_14364(response);
    }

    /**
     * Name only; the client answers it by sending one request_motion_data packet.
     */
    private void generateUpdateMotionsResponse(String playerName, class_3222 player) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.method_10814(playerName);
        class_2658 response = new class_2658(new class_2960("motioner", "updatemotions"), buf);
        player.field_13987.method_14364(response);
    }
}
