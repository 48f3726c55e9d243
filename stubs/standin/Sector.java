/*
 * Stand-in host: the campaign world, with its factions, named people, entities, player fleet and
 * stats, message list and economy. Every faction and person id the mod names exists.
 */
package standin;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.CampaignUIAPI;
import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.MessageDisplayAPI;
import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.econ.EconomyAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.characters.ImportantPeopleAPI;
import com.fs.starfarer.api.characters.MutableCharacterStatsAPI;
import com.fs.starfarer.api.characters.PersonAPI;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Sector implements SectorAPI, CampaignUIAPI, MessageDisplayAPI, ImportantPeopleAPI, EconomyAPI {
    private final Map<String, FactionAPI> factions = new LinkedHashMap<>();
    private final Map<String, PersonAPI> people = new LinkedHashMap<>();
    private final List<SectorEntityToken> entities = new ArrayList<>();
    private final List<String> messages = new ArrayList<>();
    private final DynamicStats playerStats = new DynamicStats();
    private final Fleet playerFleet;

    /** Makes a sector with the player fleet at (x, y) and hands it to the mod through Global. */
    public static Sector start(float x, float y) {
        Sector sector = new Sector(x, y);
        Global.setSector(sector);
        return sector;
    }

    public Sector(float x, float y) {
        playerFleet = new Fleet("player_fleet", "Player fleet", getFaction("player"), null, null, x, y);
        entities.add(playerFleet);
    }

    public FactionAPI getFaction(String id) {
        // An unknown id makes a new faction here; the game returns null for a faction that does
        // not exist.
        return factions.computeIfAbsent(id, Faction::new);
    }

    public List<FactionAPI> getAllFactions() {
        return new ArrayList<>(factions.values());
    }

    public ImportantPeopleAPI getImportantPeople() {
        return this;
    }

    public PersonAPI getPerson(String id) {
        // An unknown id makes a person here whose only data is its id; the game gives null for an
        // id never added.
        return people.computeIfAbsent(id, k -> () -> k);
    }

    public MutableCharacterStatsAPI getPlayerStats() {
        return playerStats;
    }

    public EconomyAPI getEconomy() {
        return this;
    }

    /**
     * Only counts a restock on each submarket here; the game regenerates the stock.
     */
    public void forceStockpileUpdate(MarketAPI market) {
        ((Market) market).restock();
    }

    public CampaignUIAPI getCampaignUI() {
        return this;
    }

    public MessageDisplayAPI getMessageDisplay() {
        return this;
    }

    public void addMessage(String text) {
        messages.add(text);
    }

    public List<String> getMessages() {
        return messages;
    }

    public CampaignFleetAPI getPlayerFleet() {
        return playerFleet;
    }

    public SectorEntityToken getEntityById(String id) {
        for (SectorEntityToken entity : entities) {
            if (id.equals(entity.getId())) return entity;
        }
        return null;
    }

    public void addEntity(SectorEntityToken entity) {
        entities.add(entity);
    }

    public void removeEntity(SectorEntityToken entity) {
        entities.remove(entity);
    }

    /** Every fleet in the sector but the player's. */
    public List<Fleet> getFleets() {
        List<Fleet> fleets = new ArrayList<>();
        for (SectorEntityToken entity : entities) {
            if (entity instanceof Fleet && entity != playerFleet) fleets.add((Fleet) entity);
        }
        return fleets;
    }
}
