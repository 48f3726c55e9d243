/* Stand-in host: a market's shop; it counts how often the economy restocked it. */
package standin;

import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.econ.SubmarketAPI;

public class Submarket implements SubmarketAPI {
    private final String id;
    private FactionAPI faction;
    private int restocks;

    public Submarket(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public FactionAPI getFaction() {
        return faction;
    }

    public void setFaction(FactionAPI faction) {
        this.faction = faction;
    }

    public int getRestocks() {
        return restocks;
    }

    void restock() {
        restocks++;
    }

    @Override
    public String toString() {
        return id + " of " + (faction == null ? "no faction" : faction.getId()) + ", restocked " + restocks + "x";
    }
}
