/*
 * Displays lines of text over a ship one by one as its hull drops through many fractions of its
 * maximum. The constructor loads 27 dialog entries with thresholds falling from 0.95 to 0.12, and
 * applyEffectsAfterShipCreation attaches one SaySomething listener per ship. Each frame the
 * listener reduces every entry's cooldown and shows the text of any entry whose threshold the hull
 * fraction has reached while its timer is spent. A gradual loss of hull therefore brings the lines
 * out roughly in threshold order.
 */
package data.hullmods.speak;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.listeners.AdvanceableListener;

import java.awt.Color;
import java.util.HashMap;

public class Final_speak_2 extends BaseHullMod{
    /**
     * Keys id1 to id27 only tell the entries apart; lines that fall due together come out in
     * HashMap order, not key order.
     */
    HashMap<String,DialogData> data = new HashMap<>();

    public Final_speak_2(){
        // Thresholds fall in steps of 0.05 down to 0.6, then in steps of 0.03 down to 0.12, and
        // every entry uses the same color, size and 600 cooldown.
        data.put("id1",new DialogData("野蛮、残酷、嗜血，那是我希望在人们中看到的",0.95f, new Color(0, 255, 255), 100, 600));
        data.put("id2",new DialogData("更新是什么？能吃吗？",0.9f, new Color(0, 255, 255), 100, 600));
        data.put("id3",new DialogData("想回到旧时代吗?",0.85f, new Color(0, 255, 255), 100, 600));
        data.put("id4",new DialogData("[创世纪]虽然是极致造物但不是专打架，垫底也合情合理",0.8f, new Color(0, 255, 255), 100, 600));
        data.put("id5",new DialogData("所有事物都应该臣服于我的脚下！",0.75f, new Color(0, 255, 255), 100, 600));
        data.put("id6",new DialogData("作者船什么时候登场？那就得等有素材",0.7f, new Color(0, 255, 255), 100, 600));
        data.put("id7",new DialogData("你知道地——球是什么吗？",0.65f, new Color(0, 255, 255), 100, 600));
        data.put("id8",new DialogData("你知道巅峰时期的领主有多强？",0.6f, new Color(0, 255, 255), 100, 600));
        data.put("id9",new DialogData("是否知道空间站防御能够遇到正常预见不了的船？",0.57f, new Color(0, 255, 255), 100, 600));
        data.put("id10",new DialogData("有些东西是你们这些人有，而我没有的……我想它叫做死亡感知？",0.54f, new Color(0, 255, 255), 100, 600));
        data.put("id11",new DialogData("不管是新版还是旧版？新世界的势力依然无敌",0.51f, new Color(0, 255, 255), 100, 600));
        data.put("id12",new DialogData("[领主]与[九龙簪-九簪]论实力旗鼓相当",0.48f, new Color(0, 255, 255), 100, 600));
        data.put("id13",new DialogData("左下角多探探也许能找到一艘唯一船",0.45f, new Color(0, 255, 255), 100, 600));
        data.put("id14",new DialogData("嗯，开局就有的插件但你就是装不上",0.42f, new Color(0, 255, 255), 100, 600));
        data.put("id15",new DialogData("如果我能卖一个召唤自己的召唤物，那一定会非常酷的……",0.39f, new Color(0, 255, 255), 100, 600));
        data.put("id16",new DialogData("你知道极致造物最强的是哪一艘吗",0.36f, new Color(0, 255, 255), 100, 600));
        data.put("id17",new DialogData("你很幸运，我站在你这一边",0.33f, new Color(0, 255, 255), 100, 600));
        data.put("id18",new DialogData("你知道一路做下来哪艘船最大？",0.3f, new Color(0, 255, 255), 100, 600));
        data.put("id19",new DialogData("我是制造一场灾难所需要的一切",0.27f, new Color(0, 255, 255), 100, 600));
        data.put("id20",new DialogData("站在战力巅峰的[黑色繁星]",0.24f, new Color(0, 255, 255), 100, 600));
        data.put("id21",new DialogData("你知道极致造物最强的是哪一艘吗?",0.21f, new Color(0, 255, 255), 100, 600));
        // This repeats the text of id19 at a lower threshold, so the same line can appear at both
        // 0.27 and 0.18.
        data.put("id22",new DialogData("我是制造一场灾难所需要的一切",0.18f, new Color(0, 255, 255), 100, 600));
        data.put("id23",new DialogData("没那个技术就别想了",0.15f, new Color(0, 255, 255), 100, 600));
        data.put("id24",new DialogData("开局到黑圣捡一领主能为你解决一切事情",0.12f, new Color(0, 255, 255), 100, 600));
        // id25 to id27 reuse the thresholds 0.9, 0.6 and 0.3, so each one comes due in the same
        // frame as id2, id8 or id18.
        data.put("id25",new DialogData("我认为所有的现代艺术看起来都很不错，尤其是染血的道具",0.9f, new Color(0, 255, 255), 100, 600));
        data.put("id26",new DialogData("好吧，实际就是黑saber",0.6f, new Color(0, 255, 255), 100, 600));
        data.put("id27",new DialogData("梦境故事的主角也许装得上",0.3f, new Color(0, 255, 255), 100, 600));
    }
    @Override
    public void applyEffectsAfterShipCreation(ShipAPI ship, String id) {
        // Only one listener per ship is attached, however often this runs.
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
            // Once the ship is a hulk the listener removes itself from it.
            if(ship.isHulk()) {
                ship.removeListener(this);
            }
            for(String id : data.keySet()) {
                DialogData dialogdata = data.get(id);
                dialogdata.timer-=amount;//计时器递减
                // Example: if one hit drops hull from 1.0 to 0.5, every entry with a threshold of
                // at least 0.5 is due at once, which is id1 to id11 plus id25 and id26, so
                // thirteen lines show in that frame.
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
         * cd is the value the timer is reset to after each showing, and timer starts at 0 so the
         * first qualifying frame fires.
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
