/*
 * Puts taunting text above a ship when its hull fraction sinks to fixed levels. The constructor
 * builds a map of dialog entries, and applyEffectsAfterShipCreation gives each ship a single
 * SaySomething listener. On every frame the listener reduces each entry's cooldown timer and shows
 * the entry's text when the hull fraction is at or below its threshold and that timer has run out.
 */
package data.hullmods.speak;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.listeners.AdvanceableListener;

import java.awt.Color;
import java.util.HashMap;

public class Final_speak_1 extends BaseHullMod{

    /**
     * Keys just separate the entries; the listener iterates them in HashMap order.
     */
    HashMap<String,DialogData> data = new HashMap<>();

    public Final_speak_1(){
        data.put("id1",new DialogData("还没完呢！",0.99f, new Color(0, 255, 255), 100, 600));
        data.put("id2",new DialogData("神，不惧死亡！",0.18f, new Color(0, 255, 255), 100f, 600));
    }
    @Override
    public void applyEffectsAfterShipCreation(ShipAPI ship, String id) {
        // Checking for an existing listener keeps repeat calls from adding duplicates.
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
                // Example: at 0.15 of max hull both entries qualify, since 0.15 ≤ 0.99 and 0.15 ≤
                // 0.18, so both lines show in one frame if their timers are at or below 0 and each
                // then waits 600.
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
         * timer begins at 0, letting an entry fire on its first qualifying frame.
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
