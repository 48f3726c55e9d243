/*
 * Slows hostile projectiles near a ship by spending a regenerating pool. At ship creation the hull
 * mod attaches a listener carrying the four tuning fields. Each frame the listener refills the
 * pool and measures each projectile's distance to the hull outline through getMinDistance and
 * getDistanceFromPointToLine. It pulls projectiles of other owners back against their motion
 * relative to the ship, and shows the pool percentage when this is the player's ship.
 */
package data.hullmods.built_in;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.BoundsAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.listeners.AdvanceableListener;

import java.util.List;

import org.lwjgl.util.vector.Vector2f;

public class Final_Unstable_spatial extends BaseHullMod{
	float MAXENERGY=100;
	float COSTPERPRO=1f;
	float ENERGYRECOVER=20f;
	float EFFECTDIS=100000f;
	
	@Override
	public void applyEffectsAfterShipCreation(ShipAPI ship,String id){
		ship.addListener(new nolimitScript(ship,MAXENERGY,COSTPERPRO,ENERGYRECOVER,EFFECTDIS));
	}
	
	class nolimitScript implements AdvanceableListener{
		ShipAPI ship;
		float maxenergy;
		float costperpro;
		float energyrecover;
		float effectdis;
		float energy;
		nolimitScript(ShipAPI ship,float maxenergy,float costperpro,float energyrecover,float effectdis){
			this.ship=ship;
			this.maxenergy=maxenergy;
			this.costperpro=costperpro;
			this.energyrecover=energyrecover;
			this.effectdis=effectdis;
			this.energy=0f;
		}
		@Override
		public void advance(float amount){
			energy+=energyrecover*amount;
			if (energy>maxenergy){
				energy=maxenergy;
			}
			for (DamagingProjectileAPI x:Global.getCombatEngine().getProjectiles()){
				float dis=getMinDistance(x.getLocation(),ship);
				// The pool is tested once per projectile, so the last one served can push it below
				// zero until the clamp after the loop. Each served projectile costs 1 per second,
				// so serving more than 20 at once drains the pool faster than the 20-per-second
				// refill.
				if (dis<effectdis && x.getOwner()!=ship.getOwner() && energy>0){
					// The pull factor is 1 on the hull and 0.5 at 50000 units, so a projectile
					// touching the hull loses all of this frame's motion relative to the ship.
					energy-=costperpro*amount;
					//越靠近舰体，敌方弹丸相对舰船的移动被抵消得越多
					x.getLocation().set(x.getLocation().x-(effectdis-dis)/effectdis*(x.getVelocity().x-ship.getVelocity().x)*amount,
											x.getLocation().y-(effectdis-dis)/effectdis*(x.getVelocity().y-ship.getVelocity().y)*amount);
				}
			}
			if (!ship.isAlive()){
				ship.removeListener(this);
			}
			if (energy<0)
				energy=0;

			if (Global.getCombatEngine().getPlayerShip()!=null){
				if (Global.getCombatEngine().getPlayerShip()==ship)
					Global.getCombatEngine().maintainStatusForPlayerShip("nolimit", "撕裂空间物质", "\"撕裂空间物质\"撕裂空间率:", String.valueOf((int)(energy/maxenergy*100))+"%", false);
			}
		}
	}
	
	public float getMinDistance(Vector2f point,ShipAPI ship){
		Vector2f loc=ship.getLocation();
		BoundsAPI bounds=ship.getExactBounds();
		bounds.update(loc, ship.getFacing());
		List<BoundsAPI.SegmentAPI> segments=bounds.getSegments();
		float mindis=999999f;
		for (BoundsAPI.SegmentAPI x:segments){
			Vector2f p1=x.getP1();
			Vector2f p2=x.getP2();
			float dis=getDistanceFromPointToLine(point,p1,p2,true);
			if (dis<mindis)
				mindis=dis;
		}
		return mindis;
	}
	
	public float getDistanceFromPointToLine(Vector2f point,Vector2f lp1,Vector2f lp2,boolean isSegment){
		//点到直线距离:d=|ba向量*bc|/|bc|
		Vector2f ba=new Vector2f(point.x-lp1.x,point.y-lp1.y);
		Vector2f bc=new Vector2f(lp2.x-lp1.x,lp2.y-lp1.y);
		// For ends (0,0),(10,0) and point (5,3), bq is 5 and q is (5,0), and the cross product
		// over |cq| gives 3. For point (15,3), bq is 15 > 10, so the distance |ca| to lp2 is
		// returned.
		float bq=(ba.x*bc.x+ba.y*bc.y)/bc.length();
		//q的坐标
		Vector2f q=new Vector2f(bq/bc.length()*bc.x+lp1.x,bq/bc.length()*bc.y+lp1.y);
		Vector2f ca=new Vector2f(point.x-lp2.x,point.y-lp2.y);
		Vector2f cq=new Vector2f(q.x-lp2.x,q.y-lp2.y);
		
		if (isSegment){
			//bq是否在线段上
			if (bq>bc.length() )
				return ca.length();
			else if (cq.length()>bc.length())
				return ba.length();	
		}
		//d的计算方式为d=|ca向量 *cq向量|/|cq|
		float aq=(ca.x*cq.y-ca.y*cq.x)/cq.length();
		if (aq<0)
			aq=aq*(-1f);
		return aq;
	}
}
