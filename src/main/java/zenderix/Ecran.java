/*
 * Reads the bounds of the default screen device once, when the object is built, and hands out
 * their top-left corner and size.
 */
package zenderix;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Position et dimensions de l'ecran principal.
 */
public class Ecran
{
    /**
     * Fixed per instance, so a screen change after construction is not seen.
     */
    private Rectangle bornes = GraphicsEnvironment.getLocalGraphicsEnvironment()
        .getDefaultScreenDevice().getDefaultConfiguration().getBounds();

    public Point retourneOrigine()
    {
        return bornes.getLocation();
    }

    public Dimension retourneTaille()
    {
        return bornes.getSize();
    }
}
