/*
 * Draws lightning between this weapon's shots. Every frame it gathers the live projectiles fired
 * by this weapon, and every 0.1 seconds it spawns a visual-only EMP arc between each pair of them.
 */
package data.weapons.combat;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.WeaponAPI;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class Final_Cast_gods_and_great_weapon_co implements EveryFrameWeaponEffectPlugin {
    private static final Color FLARECOLOR1 = new Color(0,215,255,85);
    private static final Color FLARECOLOR2 = new Color(122,106,255,255);
    float timer=0;
    @Override
    public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {
        // timer adds seconds across frames and is reset to 0, not reduced by 0.1, so any time past
        // 0.1 is dropped.
        timer+=amount;
        List<DamagingProjectileAPI> projectiles =new ArrayList<>();
        for(DamagingProjectileAPI pro: Global.getCombatEngine().getProjectiles()){
            if(pro.getWeapon()==null||pro.getWeapon()!=weapon)continue;
            projectiles.add(pro);
        }
        // every 0.1 seconds, link each pair of this weapon's projectiles with an arc
        if(timer>=0.1f){
            timer=0;
            for(int i=0;i<projectiles.size();i++){
                // Starting j at i+1 draws each pair once, so n projectiles give n(n-1)/2 arcs: for
                // example, 4 give 6.
                for (int j=i+1;j<projectiles.size();j++){
                    Global.getCombatEngine().spawnEmpArcVisual(projectiles.get(i).getLocation(), projectiles.get(i), projectiles.get(j).getLocation(), projectiles.get(j),30f,FLARECOLOR1,FLARECOLOR2);
                }
            }
        }
    }
}
