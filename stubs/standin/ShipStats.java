/*
 * Stand-in host: a ship's stats, made when first asked for. Every stat starts at 1, but flux
 * capacity (1000) and the hull repair stats (0).
 */
package standin;

import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DynamicStatsAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.MutableStat;
import com.fs.starfarer.api.combat.ShipVariantAPI;
import com.fs.starfarer.api.combat.StatBonus;

import java.util.LinkedHashMap;
import java.util.Map;

public class ShipStats implements MutableShipStatsAPI {
    private final Ship ship;
    private final DynamicStats dynamic = new DynamicStats();
    private final Map<String, StatBonus> stats = new LinkedHashMap<>();

    public ShipStats(Ship ship) {
        this.ship = ship;
    }

    public CombatEntityAPI getEntity() {
        return ship;
    }

    public ShipVariantAPI getVariant() {
        return ship.getVariant();
    }

    public DynamicStatsAPI getDynamic() {
        return dynamic;
    }

    /** Every stat asked for so far, by its getter's name without "get". */
    public Map<String, StatBonus> getAll() {
        return stats;
    }

    public MutableStat getAcceleration() {
        return stat("Acceleration", 1f);
    }

    public MutableStat getDeceleration() {
        return stat("Deceleration", 1f);
    }

    public MutableStat getMaxSpeed() {
        return stat("MaxSpeed", 1f);
    }

    public MutableStat getMaxTurnRate() {
        return stat("MaxTurnRate", 1f);
    }

    public MutableStat getTurnAcceleration() {
        return stat("TurnAcceleration", 1f);
    }

    public MutableStat getZeroFluxSpeedBoost() {
        return stat("ZeroFluxSpeedBoost", 1f);
    }

    public MutableStat getTimeMult() {
        return stat("TimeMult", 1f);
    }

    public MutableStat getFluxCapacity() {
        return stat("FluxCapacity", 1000f);
    }

    public MutableStat getArmorDamageTakenMult() {
        return stat("ArmorDamageTakenMult", 1f);
    }

    public MutableStat getHullDamageTakenMult() {
        return stat("HullDamageTakenMult", 1f);
    }

    public MutableStat getShieldDamageTakenMult() {
        return stat("ShieldDamageTakenMult", 1f);
    }

    public MutableStat getEnergyDamageTakenMult() {
        return stat("EnergyDamageTakenMult", 1f);
    }

    public MutableStat getEnergyShieldDamageTakenMult() {
        return stat("EnergyShieldDamageTakenMult", 1f);
    }

    public MutableStat getEmpDamageTakenMult() {
        return stat("EmpDamageTakenMult", 1f);
    }

    public MutableStat getShieldUnfoldRateMult() {
        return stat("ShieldUnfoldRateMult", 1f);
    }

    public MutableStat getBallisticWeaponDamageMult() {
        return stat("BallisticWeaponDamageMult", 1f);
    }

    public MutableStat getEnergyWeaponDamageMult() {
        return stat("EnergyWeaponDamageMult", 1f);
    }

    public MutableStat getBeamWeaponDamageMult() {
        return stat("BeamWeaponDamageMult", 1f);
    }

    public MutableStat getMissileWeaponDamageMult() {
        return stat("MissileWeaponDamageMult", 1f);
    }

    public MutableStat getBallisticRoFMult() {
        return stat("BallisticRoFMult", 1f);
    }

    public MutableStat getEnergyRoFMult() {
        return stat("EnergyRoFMult", 1f);
    }

    public MutableStat getMissileRoFMult() {
        return stat("MissileRoFMult", 1f);
    }

    public MutableStat getBallisticAmmoRegenMult() {
        return stat("BallisticAmmoRegenMult", 1f);
    }

    public MutableStat getEnergyAmmoRegenMult() {
        return stat("EnergyAmmoRegenMult", 1f);
    }

    public MutableStat getMissileAmmoRegenMult() {
        return stat("MissileAmmoRegenMult", 1f);
    }

    public MutableStat getHullRepairRatePercentPerSecond() {
        return stat("HullRepairRatePercentPerSecond", 0f);
    }

    public MutableStat getMaxHullRepairFraction() {
        return stat("MaxHullRepairFraction", 0f);
    }

    public MutableStat getSuppliesPerMonth() {
        return stat("SuppliesPerMonth", 1f);
    }

    public MutableStat getSuppliesToRecover() {
        return stat("SuppliesToRecover", 1f);
    }

    public StatBonus getBallisticWeaponRangeBonus() {
        return bonus("BallisticWeaponRangeBonus");
    }

    public StatBonus getEnergyWeaponRangeBonus() {
        return bonus("EnergyWeaponRangeBonus");
    }

    public StatBonus getBeamWeaponRangeBonus() {
        return bonus("BeamWeaponRangeBonus");
    }

    public StatBonus getMissileWeaponRangeBonus() {
        return bonus("MissileWeaponRangeBonus");
    }

    public StatBonus getSystemCooldownBonus() {
        return bonus("SystemCooldownBonus");
    }

    public StatBonus getSystemRegenBonus() {
        return bonus("SystemRegenBonus");
    }

    public StatBonus getPhaseCloakCooldownBonus() {
        return bonus("PhaseCloakCooldownBonus");
    }

    public StatBonus getFuelUseMod() {
        return bonus("FuelUseMod");
    }

    public StatBonus getCargoMod() {
        return bonus("CargoMod");
    }

    public StatBonus getFuelMod() {
        return bonus("FuelMod");
    }

    public StatBonus getMaxCrewMod() {
        return bonus("MaxCrewMod");
    }

    public StatBonus getMinCrewMod() {
        return bonus("MinCrewMod");
    }

    private MutableStat stat(String name, float base) {
        // Base values here are fixed numbers, not taken from the hull as in the game.
        return (MutableStat) stats.computeIfAbsent(name, k -> new MutableStat(base));
    }

    private StatBonus bonus(String name) {
        return stats.computeIfAbsent(name, k -> new StatBonus());
    }
}
