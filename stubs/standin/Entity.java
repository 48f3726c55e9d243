/* Stand-in host: something placed in the sector. */
package standin;

import com.fs.starfarer.api.campaign.SectorEntityToken;

import org.lwjgl.util.vector.Vector2f;

public class Entity implements SectorEntityToken {
    private String id;
    private final Vector2f location;

    public Entity(String id, float x, float y) {
        this.id = id;
        location = new Vector2f(x, y);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Vector2f getLocation() {
        return location;
    }

    public void setLocation(float x, float y) {
        location.set(x, y);
    }
}
