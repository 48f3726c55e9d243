/* Stand-in host: a shot in flight from a weapon. */
package standin;

import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.WeaponAPI;

import org.lwjgl.util.vector.Vector2f;

public class Projectile implements DamagingProjectileAPI {
    private final WeaponAPI weapon;
    private final int owner;
    private final Vector2f location;
    private final Vector2f velocity;

    public Projectile(WeaponAPI weapon, int owner, Vector2f location, Vector2f velocity) {
        this.weapon = weapon;
        this.owner = owner;
        this.location = location;
        this.velocity = velocity;
    }

    public WeaponAPI getWeapon() {
        return weapon;
    }

    public int getOwner() {
        return owner;
    }

    public Vector2f getLocation() {
        return location;
    }

    public Vector2f getVelocity() {
        return velocity;
    }

    public float getFacing() {
        return (float) Math.toDegrees(Math.atan2(velocity.y, velocity.x));
    }

    public float getCollisionRadius() {
        // Fixed 0 here; in the game a shot's collision radius comes from its projectile spec.
        return 0f;
    }
}
