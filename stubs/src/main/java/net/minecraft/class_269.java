// Stand-in for the game's Scoreboard.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps teams only as a name-to-prefix map plus each player's team name; the game's Scoreboard
 * holds team objects with many more settings.
 */
public class class_269 {
    private final Map<String, class_266> objectives = new HashMap<>();
    private final Map<String, Map<class_266, class_267>> scores = new HashMap<>();
    private final Map<String, String> teamPrefixes = new HashMap<>();
    private final Map<String, String> playerTeams = new HashMap<>();

    public class_266 method_1165(String name) {
        return objectives.get(name);
    }

    public void addObjective(String name) {
        if (objectives.putIfAbsent(name, new class_266(name)) != null) {
            throw new IllegalArgumentException("An objective already exists by that name");
        }
    }

    public void addTeam(String team) {
        if (teamPrefixes.putIfAbsent(team, "") != null) {
            throw new IllegalArgumentException("A team already exists by that name");
        }
    }

    public void setTeamPrefix(String team, String prefix) {
        teamPrefixes.put(requireTeam(team), prefix);
    }

    public void joinTeam(String team, String player) {
        playerTeams.put(player, requireTeam(team));
    }

    private String requireTeam(String team) {
        if (!teamPrefixes.containsKey(team)) {
            throw new IllegalArgumentException("Unknown team '" + team + "'");
        }
        return team;
    }

    public String teamPrefix(String player) {
        return playerTeams.containsKey(player) ? teamPrefixes.get(playerTeams.get(player)) : "";
    }

    public class_267 method_1180(String player, class_266 objective) {
        return scores.computeIfAbsent(player, name -> new HashMap<>()).computeIfAbsent(objective, o -> new class_267());
    }
}
