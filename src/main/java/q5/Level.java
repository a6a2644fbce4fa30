/*
 * A plain data holder that Gson fills by field name; imageDimen carries the width and height that
 * LayoutListener divides by.
 */
package q5;

import java.util.List;

import models.Hotspot;

/** One level: its global number, the two images, their size and the differences to find. */
public class Level {
    public int number;
    public String imageUrl1;
    public String imageOverlay;
    public Hotspot imageDimen;
    public String type;
    public String title;
    public List<Hotspot> hotspots;
}
