/*
 * The example: plays the game's part for one plug-in class of the mod. It loads the class named
 * on the command line as the game does, runs it through the stand-in host in stubs/ and prints
 * what it changed. Not part of the mod's jar.
 *
 * Usage: Host <plug-in class> [colony size, default 6]
 */
package example;

import com.fs.starfarer.api.campaign.econ.Industry;
import com.fs.starfarer.api.campaign.impl.items.BaseSpecialItemPlugin;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.DynamicStatsAPI;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.combat.ShipSystemAIScript;
import com.fs.starfarer.api.combat.StatBonus;
import com.fs.starfarer.api.combat.WeaponAPI.WeaponType;
import com.fs.starfarer.api.plugins.ShipSystemStatsScript;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.CombatEngine;
import standin.DynamicStats;
import standin.Entity;
import standin.Fleet;
import standin.ItemStack;
import standin.Market;
import standin.Sector;
import standin.Ship;
import standin.ShipStats;
import standin.ShipSystem;
import standin.Weapon;

/**
 * Runs one plug-in class named on the command line against a small simulated game and prints what
 * it changed. main builds the class with its no-argument constructor and picks a path by the API
 * type it implements: industries go to colony, special items to rightClick, hull mods to hullMod,
 * and weapon effects, ship system scripts and system AIs to battle. Both combat paths drive a
 * CombatEngine through run, which calls a per-frame callback before each step and prints a summary
 * every 10 frames, then dump modified ship stats with printStats. Anything else, including a class
 * that cannot be loaded, ends with the usage line and exit code 2.
 */
public class Host {
    public static void main(String[] args) throws Exception {
        Object plugin = null;
        try {
            // Class.forName runs the class's static initializer, so a failing initializer surfaces
            // here as a LinkageError, while a missing class, a missing no-argument constructor or
            // a throwing constructor surface as ReflectiveOperationException.
            if (args.length > 0) plugin = Class.forName(args[0]).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | LinkageError e) {
            // Any load failure leaves plugin null, which matches none of the instanceof checks
            // below and so reaches the usage message instead of a stack trace.
            plugin = null;
        }
        // The size only matters on the industry path; a second argument that is not an integer
        // throws NumberFormatException out of main before any dispatch.
        int size = args.length > 1 ? Integer.parseInt(args[1]) : 6;
        // The first matching branch wins, so a class implementing several of these types runs only
        // on the earliest path; the three combat types share one branch, and battle tests each of
        // them again so one class can fill several roles at once.
        if (plugin instanceof Industry) colony(((Industry) plugin).getClass(), size);
        else if (plugin instanceof BaseSpecialItemPlugin) rightClick((BaseSpecialItemPlugin) plugin);
        else if (plugin instanceof BaseHullMod) hullMod((BaseHullMod) plugin);
        else if (plugin instanceof EveryFrameWeaponEffectPlugin || plugin instanceof ShipSystemStatsScript
                || plugin instanceof ShipSystemAIScript) battle(plugin);
        else {
            System.err.println("usage: Host <industry, special item, hull mod, weapon effect, ship system or system AI class> [colony size]");
            // Exit code 2 separates a bad argument from a normal run, which returns 0.
            System.exit(2);
        }
    }

    /** A player colony of the given size gets the industry and updates once. */
    static void colony(Class<? extends Industry> type, int size) throws ReflectiveOperationException {
        // The sector is created first and kept so the player-wide stats that an industry may
        // change can be printed at the end; the two arguments place the player fleet at the
        // origin.
        Sector sector = Sector.start(0f, 0f);
        // The second argument marks the colony as player-owned, which the tests show is what lets
        // an industry add an open market.
        Market market = new Market(size, true);
        Industry industry = market.addIndustry(type);
        // A single update applies the industry's effects, so every readout below shows the state
        // after exactly one pass.
        market.update();
        System.out.println("supply: " + industry.getSupply());
        System.out.println("demand: " + industry.getDemand());
        System.out.println("stability: " + market.getStability());
        System.out.println("income: " + market.getIncomeMult());
        System.out.println("accessibility: " + market.getAccessibilityMod());
        print("colony ", market.getStats().getDynamic());
        print("player ", sector.getPlayerStats().getDynamic());
        System.out.println("submarkets: " + market.getSubmarkets().values());
        System.out.println("incoming population: " + market.getIncoming());
        System.out.println("tooltip: " + market.tooltip(industry, Industry.IndustryTooltipMode.NORMAL));
    }

    /** Prints the stats looked up by name that carry a modifier. */
    static void print(String whose, DynamicStatsAPI dynamic) {
        // Starts from the named mods in insertion order, then overlays the named stats; an id
        // present in both keeps its first position but prints the stats entry.
        Map<String, StatBonus> stats = new LinkedHashMap<>(((DynamicStats) dynamic).getMods());
        stats.putAll(((DynamicStats) dynamic).getStats());
        stats.forEach((id, stat) -> {
            // Unmodified entries are skipped, so no output for a holder means the plug-in left it
            // untouched.
            if (!stat.isUnmodified()) System.out.println(whose + id + ": " + stat);
        });
    }

    /** A sector with the player fleet, both marker entities and one item in cargo; one right-click. */
    static void rightClick(BaseSpecialItemPlugin item) {
        // The player fleet starts at (300, -200), away from both markers, so a fleet that appears
        // next to the player is easy to tell apart.
        Sector sector = Sector.start(300f, -200f);
        // Two marker entities sit at opposite corners; after the click each is checked for whether
        // it still resolves to a plain entity.
        sector.addEntity(new Entity("Final_Pacition_device", 1000f, 1000f));
        sector.addEntity(new Entity("Final_galaxy_influence", -1000f, 1000f));
        ItemStack stack = new ItemStack(item, 1);
        // One right-click on a stack of one; the remaining count is printed last.
        stack.rightClick();
        for (String marker : new String[] {"Final_Pacition_device", "Final_galaxy_influence"}) {
            // Prints true only while the id still maps to a plain Entity; a fleet that took over
            // the marker's id prints false.
            System.out.println("marker " + marker + " left: " + (sector.getEntityById(marker) instanceof Entity
                    && !(sector.getEntityById(marker) instanceof Fleet)));
        }
        // Lists each fleet now in the sector together with the player's relation to its faction.
        for (Fleet fleet : sector.getFleets()) {
            System.out.println("fleet: " + fleet);
            System.out.println("relation to player: " + fleet.getFaction().getRelToPlayer().getRel());
        }
        System.out.println("messages: " + sector.getMessages());
        System.out.println("items left: " + stack.getCount());
    }

    /** The refit answers for each hull size, then a short battle. */
    static void hullMod(BaseHullMod mod) {
        for (HullSize size : HullSize.values()) {
            // A new ship per hull size, so refit answers from one size cannot affect the next.
            Ship ship = new Ship("refit", size, 0, 0f, 0f, 100f);
            // Final_Stellaris_base is preinstalled, so mods that check for it report against a
            // ship that has it.
            ship.getVariant().getHullMods().add("Final_Stellaris_base");
            List<String> params = new ArrayList<>(), sModParams = new ArrayList<>();
            // Parameter indices 0 to 7 are queried blindly; an index the mod does not define
            // prints as null.
            for (int i = 0; i < 8; i++) {
                params.add(mod.getDescriptionParam(i, size));
                sModParams.add(mod.getSModDescriptionParam(i, size));
            }
            System.out.println(size + ": applicable " + mod.isApplicableToShip(ship) + ", reason " + mod.getUnapplicableReason(ship)
                    + ", shown " + mod.showInRefitScreenModPickerFor(ship) + ", params " + params + ", S-mod params " + sModParams);
        }
        System.out.println("affects OP costs " + mod.affectsOPCosts() + ", name colour " + mod.getNameColor() + ", border " + mod.getBorderColor());

        CombatEngine engine = CombatEngine.start();
        // create(mod) applies the hull mod to the carrier before it joins the engine, so
        // creation-time effects are in place from the first frame.
        Ship carrier = engine.addShip(new Ship("carrier", HullSize.CAPITAL_SHIP, 0, 0f, 0f, 100f).create(mod));
        // A player ship is set because the tests show music mods play nothing without one.
        Ship player = engine.addShip(new Ship("player", HullSize.FRIGATE, 0, 0f, -600f, 50f));
        engine.setPlayerShip(player);
        Ship enemy = engine.addShip(new Ship("enemy", HullSize.CRUISER, 1, 1500f, 0f, 100f));
        // The gun belongs to the enemy, owner 1, so its shots come from the hostile side.
        Weapon gun = new Weapon("gun", WeaponType.BALLISTIC, enemy, 0f, 0f);
        // 60 frames of 1/30 s each, two seconds of battle in all.
        run(engine, 60, frame -> {
            // Fires on frames 0, 10, 20, 30, 40 and 50, six shots aimed at (-500, 0).
            if (frame % 10 == 0) gun.fire(-500f, 0f);
            // Halfway through the carrier loses hull, so effects tied to hull damage have 30
            // frames left in which to react.
            if (frame == 30) carrier.setHitpoints(400f);
        });
        printStats(engine);
    }

    /** A short battle for a weapon effect, a ship system or a system AI. */
    static void battle(Object plugin) {
        CombatEngine engine = CombatEngine.start();
        // The ship under test is owner 0 and the player ship; the enemy below is owner 1 and 800
        // units away.
        Ship ship = engine.addShip(new Ship("ship", HullSize.CAPITAL_SHIP, 0, 0f, 0f, 100f));
        engine.setPlayerShip(ship);
        Ship enemy = engine.addShip(new Ship("enemy", HullSize.CRUISER, 1, 800f, 0f, 100f));
        enemy.setFacing(90f);
        Weapon weapon = new Weapon("Final_Hegem_Supreme_protocol_1", WeaponType.ENERGY, ship, 0f, 0f);
        // Ten-round missile launcher on the tested ship; its ammo is printed at frame 700 so a
        // system that changes missile ammo shows up.
        Weapon missiles = new Weapon("missiles", WeaponType.MISSILE, ship, 0f, 0f).setMaxAmmo(10);
        if (plugin instanceof EveryFrameWeaponEffectPlugin) weapon.setEffect((EveryFrameWeaponEffectPlugin) plugin);
        ShipSystemStatsScript script = plugin instanceof ShipSystemStatsScript ? (ShipSystemStatsScript) plugin : null;
        ShipSystem system = new ShipSystem(script, 0.5f, 1f, 0.5f, 1f);
        // A system AI is attached only when the plug-in is one, otherwise null is passed.
        ship.setSystem(system, plugin instanceof ShipSystemAIScript ? (ShipSystemAIScript) plugin : null);
        // 90 frames, three seconds, for effects and AIs; 750 frames, 25 seconds, when a stats
        // script runs so the system can go through repeated cycles.
        run(engine, script == null ? 90 : 750, frame -> {
            // Fires on frames 0, 1 and 2 at x = 0, 100 and 200, y = 50, giving the weapon effect
            // three shots to react to.
            if (plugin instanceof EveryFrameWeaponEffectPlugin && frame < 3) weapon.fire(100f * frame, 50f);
            // The system is used again whenever it is idle, so the script is driven through as
            // many cycles as the run allows.
            if (script != null && system.getState() == com.fs.starfarer.api.combat.ShipSystemAPI.SystemState.IDLE) ship.useSystem();
            // Reached only in the 750-frame run; the 90-frame run stops before frame 700.
            if (frame == 700) System.out.println("missile ammo " + missiles.getAmmo() + " of " + missiles.getMaxAmmo());
        });
        System.out.println("system " + system.getState() + ", ship target " + ship.getShipTarget() + ", commands " + ship.getCommands());
        System.out.println("custom data " + ship.getCustomData());
        if (script != null) {
            // Status for index 0 in the ACTIVE state at full effect level 1; a script may return
            // null here, which prints as null.
            ShipSystemStatsScript.StatusData status = script.getStatusData(0, ShipSystemStatsScript.State.ACTIVE, 1f);
            System.out.println("status " + (status == null ? null : status.text));
        }
        printStats(engine);
    }

    /**
     * Callback run before each engine step and given the 0-based frame number, so inputs take
     * effect in that same step.
     */
    interface Frame {
        void before(int frame);
    }

    /** Runs frames of 1/30 s; every 10th prints what those 10 frames asked for, the ships and the projectiles. */
    static void run(CombatEngine engine, int frames, Frame before) {
        // A LinkedHashSet keeps each distinct log entry once per 10-frame window in first-seen
        // order, so a request repeated every frame prints once.
        Set<String> asked = new LinkedHashSet<>();
        for (int frame = 0; frame < frames; frame++) {
            before.before(frame);
            engine.advance(1f / 30f);
            asked.addAll(engine.getFrameLog());
            // Windows cover frames 0 to 9, 10 to 19 and so on; any frames after the last full
            // window are never summarised, which does not occur with the counts of 60, 90 and 750
            // used here.
            if (frame % 10 == 9) {
                System.out.println("frames to " + (frame + 1) + ": " + asked);
                asked.clear();
                for (ShipAPI ship : engine.getShips()) {
                    // Casts to Ship and ShipSystem assume that every ship and system in the engine
                    // comes from the standin package, as all those built in this class do.
                    System.out.println("  " + ship + " alive " + ship.isAlive() + ", listeners " + ((Ship) ship).getListeners().size()
                            + (ship.getSystem() == null ? "" : ", system " + ((ShipSystem) ship.getSystem()).getState()));
                }
                engine.getProjectiles().forEach(p -> System.out.println("  projectile at " + p.getLocation()));
            }
        }
    }

    static void printStats(CombatEngine engine) {
        for (ShipAPI ship : engine.getShips()) {
            // The cast to ShipStats gives access to every named stat bonus at once; only those
            // carrying a modifier print.
            for (Map.Entry<String, StatBonus> stat : ((ShipStats) ship.getMutableStats()).getAll().entrySet()) {
                if (!stat.getValue().isUnmodified()) System.out.println(ship + " " + stat.getKey() + ": " + stat.getValue());
            }
            // The same ship's dynamic stats print through print, prefixed with the ship so lines
            // from different ships stay apart.
            print(ship + " ", ship.getMutableStats().getDynamic());
        }
        // The engine-wide time multiplier is printed last, showing any change a plug-in made to
        // the battle's speed.
        System.out.println("battle time mult: " + engine.getTimeMult());
    }
}
