/* Stand-in host: a hull outline given as corners around the ship's centre at facing 0. */
package standin;

import com.fs.starfarer.api.combat.BoundsAPI;

import org.lwjgl.util.vector.Vector2f;

import java.util.ArrayList;
import java.util.List;

public class Bounds implements BoundsAPI {
    private final List<Vector2f> corners = new ArrayList<>();
    private final List<SegmentAPI> segments = new ArrayList<>();

    /** A box of the given half length (along the facing) and half width. */
    public Bounds(float halfLength, float halfWidth) {
        corners.add(new Vector2f(halfLength, halfWidth));
        corners.add(new Vector2f(-halfLength, halfWidth));
        corners.add(new Vector2f(-halfLength, -halfWidth));
        corners.add(new Vector2f(halfLength, -halfWidth));
        update(new Vector2f(), 0f);
    }

    public void update(Vector2f location, float facing) {
        double angle = Math.toRadians(facing);
        float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
        List<Vector2f> placed = new ArrayList<>();
        for (Vector2f c : corners) {
            placed.add(new Vector2f(location.x + c.x * cos - c.y * sin, location.y + c.x * sin + c.y * cos));
        }
        segments.clear();
        for (int i = 0; i < placed.size(); i++) {
            Vector2f p1 = placed.get(i), p2 = placed.get((i + 1) % placed.size());
            segments.add(new SegmentAPI() {
                public Vector2f getP1() {
                    return p1;
                }

                public Vector2f getP2() {
                    return p2;
                }
            });
        }
    }

    public List<SegmentAPI> getSegments() {
        return segments;
    }
}
