/*
 * Stand-in host: a ship system. useSystem() starts an idle system, which then runs IN, ACTIVE,
 * OUT and COOLDOWN for set times and goes IDLE. Its script's apply runs every frame while it is
 * on (IN, ACTIVE, OUT), and unapply once OUT ends.
 */
package standin;

import com.fs.starfarer.api.combat.ShipSystemAPI;
import com.fs.starfarer.api.plugins.ShipSystemStatsScript;

public class ShipSystem implements ShipSystemAPI {
    private final ShipSystemStatsScript script;
    private final float in, active, out, cooldown;
    private SystemState state = SystemState.IDLE;
    private float timer, effectLevel, outFrom;

    public ShipSystem(ShipSystemStatsScript script, float in, float active, float out, float cooldown) {
        this.script = script;
        this.in = in;
        this.active = active;
        this.out = out;
        this.cooldown = cooldown;
    }

    void activate() {
        if (state == SystemState.IDLE) forceState(SystemState.IN, 0f);
    }

    void advance(Ship ship, float amount) {
        if (state == SystemState.IDLE) return;
        timer += amount;
        if (state == SystemState.IN) {
            effectLevel = Math.min(1f, timer / in);
            if (timer >= in) forceState(SystemState.ACTIVE, 1f);
        } else if (state == SystemState.ACTIVE) {
            if (timer >= active) forceState(SystemState.OUT, 1f);
        } else if (state == SystemState.OUT) {
            effectLevel = Math.max(0f, outFrom * (1f - timer / out));
            if (timer >= out) {
                forceState(SystemState.COOLDOWN, 0f);
                if (script != null) script.unapply(ship.getMutableStats(), getId());
            }
        } else if (timer >= cooldown) {
            state = SystemState.IDLE;
        }
        if (isOn() && script != null) {
            script.apply(ship.getMutableStats(), getId(), ShipSystemStatsScript.State.valueOf(state.name()), effectLevel);
        }
    }

    public String getId() {
        // The id here is the script's class name; the game takes it from the system's spec.
        return script == null ? "system" : script.getClass().getSimpleName();
    }

    public SystemState getState() {
        return state;
    }

    public boolean isOn() {
        return state == SystemState.IN || state == SystemState.ACTIVE || state == SystemState.OUT;
    }

    public boolean isCoolingDown() {
        return state == SystemState.COOLDOWN;
    }

    public void forceState(SystemState state, float effectLevel) {
        this.state = state;
        this.effectLevel = effectLevel;
        outFrom = effectLevel;
        timer = 0f;
    }
}
