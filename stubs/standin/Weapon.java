/* Stand-in host: a non-beam weapon in a hardpoint on a ship at an offset from its centre (at facing 0), with its effect plugin. */
package standin;

import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.combat.WeaponSlotAPI;

import org.lwjgl.util.vector.Vector2f;

/**
 * Serves as both a weapon and its own slot, always reporting a non-beam, non-decorative hardpoint;
 * its location rotates the stored offset by the ship's facing, so offset (10,0) at facing 90 gives
 * the ship's location plus (0,10).
 */
public class Weapon implements WeaponAPI, WeaponSlotAPI {
    private final String id;
    private final WeaponType type;
    private final Ship ship;
    private final Vector2f offset;
    private float range = 1000f;
    private int ammo, maxAmmo;
    private EveryFrameWeaponEffectPlugin effect;

    public Weapon(String id, WeaponType type, Ship ship, float offsetX, float offsetY) {
        this.id = id;
        this.type = type;
        this.ship = ship;
        offset = new Vector2f(offsetX, offsetY);
        ship.getAllWeapons().add(this);
    }

    /** A shot from this weapon at its location, moving at the given velocity. */
    public Projectile fire(float vx, float vy) {
        Projectile projectile = new Projectile(this, ship.getOwner(), getLocation(), new Vector2f(vx, vy));
        ship.engine.addProjectile(projectile);
        return projectile;
    }

    public Weapon setRange(float range) {
        this.range = range;
        return this;
    }

    /** A weapon uses ammo when its max ammo is above 0. */
    public Weapon setMaxAmmo(int maxAmmo) {
        this.maxAmmo = maxAmmo;
        return this;
    }

    public Weapon setEffect(EveryFrameWeaponEffectPlugin effect) {
        this.effect = effect;
        return this;
    }

    EveryFrameWeaponEffectPlugin getEffect() {
        return effect;
    }

    public String getId() {
        return id;
    }

    public WeaponType getType() {
        return type;
    }

    public WeaponSlotAPI getSlot() {
        return this;
    }

    public boolean isHardpoint() {
        return true;
    }

    public Vector2f getLocation() {
        double angle = Math.toRadians(ship.getFacing());
        float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
        Vector2f at = ship.getLocation();
        return new Vector2f(at.x + offset.x * cos - offset.y * sin, at.y + offset.x * sin + offset.y * cos);
    }

    public float getRange() {
        return range;
    }

    public boolean isBeam() {
        return false;
    }

    public boolean isDecorative() {
        return false;
    }

    public boolean usesAmmo() {
        return maxAmmo > 0;
    }

    public int getAmmo() {
        return ammo;
    }

    public int getMaxAmmo() {
        return maxAmmo;
    }

    public void setAmmo(int ammo) {
        this.ammo = ammo;
    }
}
