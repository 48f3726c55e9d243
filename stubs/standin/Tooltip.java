/* Stand-in host: a tooltip that keeps its lines as text. */
package standin;

import com.fs.starfarer.api.ui.TooltipMakerAPI;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class Tooltip implements TooltipMakerAPI {
    private final List<String> lines = new ArrayList<>();

    /**
     * Only the text is kept here: pad and color draw nothing.
     */
    public void addPara(String format, float pad, Color highlightColor, String... highlights) {
        StringBuilder line = new StringBuilder();
        int from = 0;
        for (String highlight : highlights) {
            int at = format.indexOf("%s", from);
            if (at < 0) break;
            line.append(format, from, at).append(highlight);
            from = at + 2;
        }
        lines.add(line.append(format.substring(from)).toString());
    }

    public List<String> getLines() {
        return lines;
    }
}
