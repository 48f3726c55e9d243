/*
 * Stand-in host: a colony market. It makes industries from their classes, updates them (unapply,
 * then apply, on each), counts what they supply with the imports the host sets, keeps the
 * submarkets and the registered immigration modifiers, and writes an industry's tooltip.
 */
package standin;

import com.fs.starfarer.api.campaign.econ.Industry;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.econ.MarketImmigrationModifier;
import com.fs.starfarer.api.campaign.econ.MutableMarketStatsAPI;
import com.fs.starfarer.api.campaign.econ.SubmarketAPI;
import com.fs.starfarer.api.combat.MutableStat;
import com.fs.starfarer.api.combat.StatBonus;
import com.fs.starfarer.api.impl.campaign.population.PopulationComposition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Market implements MarketAPI {
    private final int size;
    private final boolean playerOwned;
    private final MutableStat stability = new MutableStat(0f);
    private final MutableStat incomeMult = new MutableStat(1f);
    private final StatBonus accessibility = new StatBonus();
    private final DynamicStats stats = new DynamicStats();
    private final Map<String, SubmarketAPI> submarkets = new LinkedHashMap<>();
    private final List<Industry> industries = new ArrayList<>();
    private final Map<String, Integer> imports = new HashMap<>();
    private final List<MarketImmigrationModifier> immigrationModifiers = new ArrayList<>();

    public Market(int size, boolean playerOwned) {
        this.size = size;
        this.playerOwned = playerOwned;
    }

    /** Makes the industry from its class, with the class's simple name as its id. */
    public <T extends Industry> T addIndustry(Class<T> type) throws ReflectiveOperationException {
        // Unlike the game, which adds an industry by its spec id from the industry data, this stub
        // builds it from a class with a no-argument constructor, which must be accessible.
        T industry = type.getDeclaredConstructor().newInstance();
        industry.init(type.getSimpleName(), this);
        industries.add(industry);
        return industry;
    }

    public void removeIndustry(Industry industry) {
        industry.unapply();
        industries.remove(industry);
        industry.getSupply().clear();
        industry.getDemand().clear();
    }

    /** One market update. */
    public void update() {
        for (Industry industry : new ArrayList<>(industries)) {
            industry.unapply();
            industry.apply();
        }
    }

    public void setImports(String commodityId, int quantity) {
        imports.put(commodityId, quantity);
    }

    public int getAvailable(String commodityId) {
        return getSupply(commodityId) + imports.getOrDefault(commodityId, 0);
    }

    public int getSupply(String commodityId) {
        int total = 0;
        for (Industry industry : industries) total += industry.getSupply().getOrDefault(commodityId, 0);
        return total;
    }

    public List<String> tooltip(Industry industry, Industry.IndustryTooltipMode mode) {
        Tooltip tooltip = new Tooltip();
        // The expanded flag is always false here, so only the collapsed tooltip is built; the game
        // builds the expanded one when the player asks for it.
        industry.createTooltip(mode, tooltip, false);
        return tooltip.getLines();
    }

    /** The market's immigration step: each registered modifier shapes the incoming population. */
    public PopulationComposition getIncoming() {
        PopulationComposition incoming = new PopulationComposition();
        for (MarketImmigrationModifier modifier : new ArrayList<>(immigrationModifiers)) {
            modifier.modifyIncoming(this, incoming);
        }
        return incoming;
    }

    public void addImmigrationModifier(MarketImmigrationModifier modifier) {
        if (!immigrationModifiers.contains(modifier)) immigrationModifiers.add(modifier);
    }

    public void removeImmigrationModifier(MarketImmigrationModifier modifier) {
        immigrationModifiers.remove(modifier);
    }

    public int getSize() {
        return size;
    }

    public boolean isPlayerOwned() {
        return playerOwned;
    }

    public MutableStat getStability() {
        return stability;
    }

    public MutableStat getIncomeMult() {
        return incomeMult;
    }

    public StatBonus getAccessibilityMod() {
        return accessibility;
    }

    public MutableMarketStatsAPI getStats() {
        return stats;
    }

    public SubmarketAPI getSubmarket(String id) {
        return submarkets.get(id);
    }

    public void addSubmarket(String id) {
        submarkets.put(id, new Submarket(id));
    }

    public void addSubmarket(SubmarketAPI submarket) {
        submarkets.put(submarket.getId(), submarket);
    }

    public void removeSubmarket(String id) {
        submarkets.remove(id);
    }

    public Map<String, SubmarketAPI> getSubmarkets() {
        return submarkets;
    }

    void restock() {
        for (SubmarketAPI submarket : submarkets.values()) ((Submarket) submarket).restock();
    }
}
