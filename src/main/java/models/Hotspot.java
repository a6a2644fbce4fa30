/*
 * Plain mutable data holder; all fields are public and default to 0 and false.
 */
package models;

/** A difference: centre and radius in image pixels; also carries an image's width and height. */
public class Hotspot {
    public int x;
    public int y;
    public int radius;
    public int width;
    public int height;
    public boolean found;
}
