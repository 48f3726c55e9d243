/*
 * Tests the two beacon items: a right-click on a stack of two should spend one item, replace any
 * marker entity with a single hostile fleet that takes the marker's id and faction, and post one
 * message. rightClick holds the checks both items share and returns the fleet, so each test only
 * adds its own name and flagship. Each call gets a new Sector, so fleets and messages from one
 * click never reach the next.
 */
package data.campaign.items;

import com.fs.starfarer.api.campaign.FleetAssignment;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.impl.items.BaseSpecialItemPlugin;

import org.junit.jupiter.api.Test;

import java.util.List;

import standin.Entity;
import standin.Fleet;
import standin.ItemStack;
import standin.Sector;

import static org.junit.jupiter.api.Assertions.*;

class SpecialItemsTest {

    /** Right-clicks one of two items in a sector whose player fleet is at (300, -200); returns the new fleet. */
    Fleet rightClick(BaseSpecialItemPlugin item, String markerId, boolean markerPresent, Sector sector) {
        // The marker sits at (10, 10), away from the player, so the location checks prove that the
        // fleet spawns at the player rather than at the marker.
        SectorEntityToken marker = new Entity(markerId, 10f, 10f);
        if (markerPresent) sector.addEntity(marker);
        // A stack of two shows that exactly one item is used, since the expected count is 1 rather
        // than 0.
        ItemStack stack = new ItemStack(item, 2);
        stack.rightClick();

        assertEquals(1, stack.getCount());
        // Holds whether or not the marker was added: afterwards the id may resolve to the spawned
        // fleet, never to the original marker.
        assertNotSame(marker, sector.getEntityById(markerId));
        List<Fleet> fleets = sector.getFleets();
        assertEquals(1, fleets.size());
        Fleet fleet = fleets.get(0);
        assertEquals(markerId, fleet.getId());
        assertEquals(markerId, fleet.getFaction().getId());
        assertEquals("ephah", fleet.getCaptain().getId());
        assertEquals(FleetAssignment.HOLD, fleet.getAssignment());
        // The fleet appears at the player's position (300, -200) set by Sector.start.
        assertEquals(300f, fleet.getLocation().x);
        assertEquals(-200f, fleet.getLocation().y);
        // A relation of -1 makes the new faction fully hostile to the player.
        assertEquals(-1f, sector.getFaction(markerId).getRelToPlayer().getRel());
        assertEquals(List.of("舰队的探测器受到了巨大的扰动,在这一切结束后,一支舰队出现在了你的附近."), sector.getMessages());
        return fleet;
    }

    @Test
    void annihilatorBeaconBringsAHostileFleetToThePlayer() {
        Fleet fleet = rightClick(new Final_Pacition_device(), "Final_Pacition_device", true, Sector.start(300f, -200f));
        assertEquals("神明歼灭者", fleet.getName());
        assertEquals("Final_the_Creation_Blue_Star_2_variant", fleet.getFlagshipVariant());
    }

    @Test
    void galaxyBeaconBringsTheKlosikFleetToThePlayer() {
        Fleet fleet = rightClick(new Final_galaxy(), "Final_galaxy_influence", true, Sector.start(300f, -200f));
        assertEquals("*无名光神·克洛诺斯*", fleet.getName());
        assertEquals("Final_Klosik_variant", fleet.getFlagshipVariant());
    }

    @Test
    void beaconsWorkWithoutTheirMarkerEntity() {
        rightClick(new Final_Pacition_device(), "Final_Pacition_device", false, Sector.start(300f, -200f));
        rightClick(new Final_galaxy(), "Final_galaxy_influence", false, Sector.start(300f, -200f));
    }
}
