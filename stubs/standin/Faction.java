/* Stand-in host: a faction and its relations with others. */
package standin;

import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.RelationshipAPI;

import java.util.HashMap;
import java.util.Map;

public class Faction implements FactionAPI {
    private final String id;
    private final Map<String, Float> relations = new HashMap<>();

    public Faction(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public RelationshipAPI getRelToPlayer() {
        return () -> relations.getOrDefault("player", 0f);
    }

    public void setRelationship(String factionId, float rel) {
        relations.put(factionId, rel);
    }

    public boolean isShowInIntelTab() {
        // Fixed false here; the game takes it from the faction's settings.
        return false;
    }
}
