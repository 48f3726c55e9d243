/*
 * Shows floating lines of text over a ship as its hull falls to set fractions of its maximum. The
 * constructor fills a map of dialog entries, and applyEffectsAfterShipCreation attaches one
 * SaySomething listener per ship. Each frame that listener counts down every entry's cooldown and
 * compares the hull fraction with the entry's threshold to decide whether to show its text.
 */
package data.hullmods.speak;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.listeners.AdvanceableListener;

import java.awt.Color;
import java.util.HashMap;

public class Final_speak extends BaseHullMod{

    /**
     * The string keys only keep entries apart; HashMap order decides which due line is shown
     * first.
     */
    HashMap<String,DialogData> data = new HashMap<>();

    public Final_speak(){
        data.put("id1",new DialogData("你不是神...但你的灵魂仍是我的盛宴！",0.99f, new Color(0, 255, 255), 100, 600));
        data.put("id2",new DialogData("别得意！",0.68f, new Color(0, 255, 255), 100f, 600));
    }
    @Override
    public void applyEffectsAfterShipCreation(ShipAPI ship, String id) {
        // The class check stops repeated calls from stacking several listeners on one ship.
        if(!ship.hasListenerOfClass(SaySomething.class)){
            ship.addListener(new SaySomething(ship,data));
        }
    }

    class SaySomething implements AdvanceableListener{

        HashMap<String,DialogData> data;
        ShipAPI ship;
        SaySomething(ShipAPI ship,HashMap<String,DialogData> dialogs){
            // Copies every entry, so each ship runs its own timers.
            this.data = new HashMap<>();
            for (String key : dialogs.keySet()) {
                DialogData d = dialogs.get(key);
                this.data.put(key, new DialogData(d.text, d.threshold, d.color, d.size, d.cd));
            }
            this.ship = ship;
        }

        public void advance(float amount) {
            if(ship.isHulk()) {
                ship.removeListener(this);
            }
            for(String id : data.keySet()) {
                DialogData dialogdata = data.get(id);
                dialogdata.timer-=amount;//计时器递减
                // Example for id2: at 0.6 of max hull, 0.6 ≤ 0.68 with the timer at 0, so the text
                // shows and the timer becomes 600; it cannot repeat until 600 of amount has passed
                // or hull climbs above 0.68.
                if(ship.getHitpoints()/ship.getMaxHitpoints()<=dialogdata.threshold
                        && dialogdata.timer<=0) {//生命值低于阈值且冷却时间结束
                    ship.getFluxTracker().showOverloadFloatyIfNeeded(dialogdata.text, dialogdata.color, dialogdata.size, true);//播放文本
                    dialogdata.timer=dialogdata.cd;//重置计时器
                }
                else if (ship.getHitpoints()/ship.getMaxHitpoints()>dialogdata.threshold){//生命值回到阈值以上时清除冷却
                    dialogdata.timer=0;
                }
            }
        }
    }

    class DialogData{
        String text;
        float threshold;
        Color color;
        float size;
        float cd;
        float timer;

        /**
         * timer starts at 0, so an entry can fire on the first frame the hull is at or below its
         * threshold.
         */
        DialogData(String text,float threshold,Color color,float size,float cd){
            this.text = text;
            this.threshold = threshold;
            this.color = color;
            this.size = size;
            this.cd = cd;
            this.timer = 0;
        }
    }
}
