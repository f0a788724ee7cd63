// Stand-in for the game's CommandManager, which also knows the scoreboard and team commands that the game is played with.
package net.minecraft;

import com.google.gson.Gson;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final class_269 scoreboard;

    public class_2170(class_269 scoreboard) {
        this.scoreboard = scoreboard;
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public CommandDispatcher<class_2168> getDispatcher() {
        return dispatcher;
    }

    /**
     * Only five scoreboard and team command shapes are recognised, by splitting the line on single
     * spaces; any other line goes to the dispatcher, which holds only the commands registered on
     * it and not the game's full command tree. Failures are printed and give 0 instead of being
     * reported to the source.
     */
    public int method_44252(class_2168 source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        String[] words = line.split(" ");
        try {
            if (line.startsWith("scoreboard objectives add ") && words.length == 5) {
                scoreboard.addObjective(words[3]);
            } else if (line.startsWith("team add ") && words.length == 3) {
                scoreboard.addTeam(words[2]);
            } else if (line.startsWith("team modify ") && words.length >= 5 && words[3].equals("prefix")) {
                scoreboard.setTeamPrefix(words[2], new Gson().fromJson(line.split(" ", 5)[4], String.class));
            } else if (line.startsWith("team join ") && words.length == 4) {
                scoreboard.joinTeam(words[2], words[3]);
            } else if (line.startsWith("scoreboard players set ") && words.length == 6) {
                class_266 objective = scoreboard.method_1165(words[4]);
                if (objective == null) {
                    throw new IllegalArgumentException("Unknown scoreboard objective '" + words[4] + "'");
                }
                scoreboard.method_1180(words[3], objective).method_1128(Integer.parseInt(words[5]));
            } else {
                return dispatcher.execute(line, source);
            }
            return 1;
        } catch (RuntimeException e) {
            System.out.println("[error] " + e.getMessage());
            return 0;
        }
    }
}
