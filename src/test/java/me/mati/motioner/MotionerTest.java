package me.mati.motioner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import net.minecraft.class_2658;
import net.minecraft.class_2960;
import org.junit.jupiter.api.Test;

/** Each test plays typed lines in the stand-in game, started in a child JVM for fresh static state. */
class MotionerTest {
    private static final String HINT = "If it were you, I would activate \"allow-flight=true\"";
    private static final String MISSING_OBJECTIVE = "[error] Unknown scoreboard objective 'MotionX'";

    private static List<String> play(String lines, String... options) throws Exception {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "host.launch.Launcher"));
        command.addAll(List.of(options));
        Process game = new ProcessBuilder(command).redirectErrorStream(true).start();
        game.getOutputStream().write(lines.getBytes(StandardCharsets.UTF_8));
        game.getOutputStream().close();
        String output = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(game.waitFor(60, TimeUnit.SECONDS));
        return output.lines().toList();
    }

    /** The velocity the game prints after each tick line, as {x, y, z}. */
    private static List<double[]> velocities(List<String> output) {
        return output.stream().filter(line -> line.startsWith("velocity "))
                .map(line -> java.util.Arrays.stream(line.split(" ")).skip(1).mapToDouble(Double::parseDouble).toArray()).toList();
    }

    private static List<Double> velocitiesX(List<String> output) {
        return velocities(output).stream().map(velocity -> Math.round(velocity[0] * 1e6) / 1e6).toList();
    }

    @Test
    void serverStartHintsAtAllowFlightOnlyWhileItIsOff() throws Exception {
        assertTrue(play("").contains("[main] INFO Motioner - " + HINT));
        assertFalse(play("", "--allow-flight").stream().anyMatch(line -> line.contains(HINT)));
    }

    @Test
    void vichoShowsUwUOnceFromTheServerWorld() throws Exception {
        List<String> output = play("use motioner:vicho\n");
        assertEquals(List.of("client: CONSUME", "[action bar] UwU", "server: CONSUME"), output.subList(output.size() - 3, output.size()));
    }

    @Test
    void motionDataComesFromTheScoresAndZeroScoresAreStoredAsOne() throws Exception {
        List<String> output = play("tick\n/motioner enable true\n/scoreboard players set Player MotionX 2500\ntick 2\n"
                + "/scoreboard players set Player MotionX 2500\ntick\ntick\n");
        assertEquals(1, output.stream().filter(MISSING_OBJECTIVE::equals).count());
        List<double[]> velocities = velocities(output);
        assertEquals(0.25, velocities.get(2)[0], 1e-9);
        assertEquals(0.0001, velocities.get(2)[1], 1e-9);
        assertEquals(0.5, velocities.get(3)[0], 1e-9);
        assertEquals(0.0002, velocities.get(3)[2], 1e-9);
    }

    @Test
    void pushSkipsPausedTicksKeepsAxesAtOneAndFetchesOnlyWhenAsked() throws Exception {
        List<String> output = play("tick\n/motioner enable true\ntick 2\n/scoreboard players set Player MotionX 10000\n"
                + "/scoreboard players set Player MotionY 2500\ntick\npause\ntick 3\nunpause\n/motioner automaticUpdate false\ntick\n"
                + "/scoreboard players set Player MotionY 5000\ntick 2\n/motioner updateMotions\ntick\n");
        List<Double> y = velocities(output).stream().map(velocity -> velocity[1]).toList();
        assertEquals(List.of(0.0, 0.0, 0.25, 0.25, 0.5, 1.0, 1.5), y);
        assertTrue(velocities(output).stream().allMatch(velocity -> velocity[0] == 0));
    }

    /** enable, once (held over a paused tick), automaticUpdate and updateMotions, as typed by the player. */
    private static final String CLIENT_COMMANDS = "tick\n/motioner enable true\ntick 2\n/scoreboard players set Player MotionX 2500\ntick\n"
            + "/motioner enable false\ntick\n/motioner once\npause\ntick\nunpause\ntick\ntick\n/motioner automaticUpdate false\n"
            + "/motioner enable true\n/scoreboard players set Player MotionX 5000\ntick\n/motioner updateMotions\ntick\n";
    private static final List<Double> CLIENT_COMMANDS_X = List.of(0.0, 0.0, 0.25, 0.25, 0.25, 0.5, 0.5, 0.75, 1.25);

    @Test
    void clientCommandsApplyDirectlyInSingleplayer() throws Exception {
        assertEquals(CLIENT_COMMANDS_X, velocitiesX(play(CLIENT_COMMANDS)));
    }

    /** The team prefix shows in the player's display name, and not in the name that the echo is matched by. */
    @Test
    void clientCommandsMakeTheRoundTripInMultiplayer() throws Exception {
        String team = "/team add red\n/team modify red prefix \"Red \"\n/team join red Player\n";
        assertEquals(CLIENT_COMMANDS_X, velocitiesX(play(team + CLIENT_COMMANDS, "--multiplayer")));
    }

    @Test
    void serverCommandsAreEchoedToThePlayersClient() throws Exception {
        assertEquals(CLIENT_COMMANDS_X, velocitiesX(play(CLIENT_COMMANDS.replace("/motioner", "server /motioner"), "--multiplayer")));
    }

    @Test
    void pushFollowsTheShownWorld() throws Exception {
        List<String> output = play("/motioner enable true\ntick 3\n/scoreboard players set Player MotionX 2500\n/motioner enable\n"
                + "tick\n/motioner enable true\ntick 2\n/scoreboard players set Player MotionX 2500\ntick\nleave\ntick 2\njoin\ntick\ntick\n");
        assertTrue(output.contains(MISSING_OBJECTIVE));
        assertTrue(output.contains("[error] Unknown or incomplete command: motioner enable"));
        assertEquals(List.of(0.0, 0.0, 0.0, 0.25, 0.25, 0.0, 0.25), velocitiesX(output));
    }

    @Test
    void motionDataRequestIsEmptyOnItsChannel() {
        class_2658 packet = PacketRequestMotionData.create();
        assertEquals(new class_2960("motioner", "request_motion_data"), packet.channel());
        assertEquals(0, packet.data().readableBytes());
    }
}
