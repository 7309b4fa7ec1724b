package zenderix;

import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JProgressBar;

/**
 * Petite fenetre d'avancement, de 0 a 100.
 */
public class ProgressBar extends JFrame
{
    private static final long serialVersionUID = 1L;
    /**
     * Ranges from 0 to 100, so ajuste takes a percentage.
     */
    private JProgressBar barre = new JProgressBar(0, 100);

    public ProgressBar()
    {
        barre.setStringPainted(true);
        this.add(barre);
        this.setSize(300, 60);
        this.setLocationRelativeTo(null);
        this.setAlwaysOnTop(true);
        // The constructor shows the window at once, centred and above other windows.
        this.setVisible(true);
    }

    public void setLogo(String logo)
    {
        // The image path is relative to the current folder.
        this.setIconImage(Toolkit.getDefaultToolkit().getImage(logo));
    }

    public void titre(String titre)
    {
        this.setTitle(titre);
    }

    /** The jobs run on the event thread, so the bar is repainted at once. */
    public void ajuste(int valeur)
    {
        barre.setValue(valeur);
        barre.paintImmediately(barre.getVisibleRect());
    }

    public void ferme()
    {
        this.dispose();
    }
}
