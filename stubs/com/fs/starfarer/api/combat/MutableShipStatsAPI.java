/* Stand-in for the game's modding API: a ship's stats. */
package com.fs.starfarer.api.combat;

public interface MutableShipStatsAPI {
    /** The ship these stats belong to, or null before it is created. */
    CombatEntityAPI getEntity();

    ShipVariantAPI getVariant();

    DynamicStatsAPI getDynamic();

    MutableStat getAcceleration();

    MutableStat getDeceleration();

    MutableStat getMaxSpeed();

    MutableStat getMaxTurnRate();

    MutableStat getTurnAcceleration();

    MutableStat getZeroFluxSpeedBoost();

    MutableStat getTimeMult();

    MutableStat getFluxCapacity();

    MutableStat getArmorDamageTakenMult();

    MutableStat getHullDamageTakenMult();

    MutableStat getShieldDamageTakenMult();

    MutableStat getEnergyDamageTakenMult();

    MutableStat getEnergyShieldDamageTakenMult();

    MutableStat getEmpDamageTakenMult();

    MutableStat getShieldUnfoldRateMult();

    MutableStat getBallisticWeaponDamageMult();

    MutableStat getEnergyWeaponDamageMult();

    MutableStat getBeamWeaponDamageMult();

    MutableStat getMissileWeaponDamageMult();

    MutableStat getBallisticRoFMult();

    MutableStat getEnergyRoFMult();

    MutableStat getMissileRoFMult();

    MutableStat getBallisticAmmoRegenMult();

    MutableStat getEnergyAmmoRegenMult();

    MutableStat getMissileAmmoRegenMult();

    MutableStat getHullRepairRatePercentPerSecond();

    MutableStat getMaxHullRepairFraction();

    MutableStat getSuppliesPerMonth();

    MutableStat getSuppliesToRecover();

    StatBonus getBallisticWeaponRangeBonus();

    StatBonus getEnergyWeaponRangeBonus();

    StatBonus getBeamWeaponRangeBonus();

    StatBonus getMissileWeaponRangeBonus();

    StatBonus getSystemCooldownBonus();

    StatBonus getSystemRegenBonus();

    StatBonus getPhaseCloakCooldownBonus();

    StatBonus getFuelUseMod();

    StatBonus getCargoMod();

    StatBonus getFuelMod();

    StatBonus getMaxCrewMod();

    StatBonus getMinCrewMod();
}
