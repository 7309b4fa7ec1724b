package zenderix;

import java.awt.Dimension;
import java.awt.Point;

public class Main  {

    /**
     * Main
     */
    public static void main(String[] args) throws Exception {

        // Changes the system property only: the default charset is set at start-up, so the files
        // are read and written as UTF-8 by name.
        System.setProperty("file.encoding","UTF-8");


        //////////////////////////////////////////////////////////
        // Fenetre principale                                   //
        //////////////////////////////////////////////////////////

        //Titre fenetre
        String entete="ZendeRix 2011 TER Cydia M1 IFPRU";

        //Affichage du splashscreen
        new Splash().afficheSplashScreen();

        //objet ecran
        Ecran ecran = new Ecran();

        //position et dimensions de l'ecran
        Point origine = ecran.retourneOrigine();
        Dimension taille = ecran.retourneTaille();
        int yo = origine.y;
        int hauteur=30,largeur=60;
        // Centres horizontally using largeur as pixels: on a 1920-wide screen, 960 - 30 = 930.
        int xcentre = (taille.width/2)-(largeur/2);

        //ecriture en dur
        Fenetre fenetre = new Fenetre(entete,hauteur,largeur,xcentre,yo);
        fenetre.setLogo("logo.png");
        fenetre.setVisible(true);

        if (fenetre.isDisplayable())
        {
            // Makes the frame take the text area's preferred size, replacing the setSize done in
            // initComposant.
            fenetre.pack();
        }
    }
}
