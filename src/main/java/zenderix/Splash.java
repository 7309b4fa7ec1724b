package zenderix;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;

/**
 * Ecran d'accueil : le logo au centre de l'ecran pendant un moment, puis ferme.
 */
public class Splash extends JWindow
{
    private static final long serialVersionUID = 1L;

    public void afficheSplashScreen()
    {
        // logo.png is read from the current folder.
        this.getContentPane().add(new JLabel(new ImageIcon("logo.png")));
        this.pack();
        this.setLocationRelativeTo(null);
        this.setVisible(true);
        try {
            // Blocks the calling thread for 2000 ms, two seconds, before the window is disposed.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        this.dispose();
    }
}
