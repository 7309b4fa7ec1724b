/*
 * Builds the main window: a text area in a scroll pane, plus a menu bar with three menus whose
 * items each get an inner listener class. Displayed text builds up in texte through ecrit, which
 * rebuilds the text area on every call. efface empties the content pane and resets texte, and
 * affiche feeds a UTF-8 file to ecrit line by line. Handlers that show text follow the same order:
 * efface, ecrit(""), then affiche or ecrit, then pack if the frame is displayable. The other items
 * open separate windows or web pages.
 */
package zenderix;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterException;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

public class Fenetre extends JFrame
{
    private static final long serialVersionUID = 1L;
    /**
     * volet and zone_texte are replaced by a new scroll pane and text area on every ecrit call, so
     * they always point to the most recent pair.
     */
    protected JScrollPane volet;
    protected JTextArea zone_texte;
    /**
     * Accumulated display text. It is reset to "" by initComposant and efface and grows by one
     * line per ecrit.
     */
    protected String texte;
    protected String titre;
    protected String logo;
    /**
     * Content pane captured when the object is built. efface clears it.
     */
    protected Container cp = getContentPane();
    /**
     * h and l are used twice: as rows and columns of the JTextArea, and as pixel height and width
     * in setSize. With Main's 30 and 60, the area has 30 rows and 60 columns, but setSize(60, 30)
     * is called.
     */
    protected int h;
    protected int l;
    protected int x;
    protected int y;

    /** classe interne du menu */

    /** e_Editer */
    class e_Editer implements ActionListener
    {
        Fenetre fenetre;

        public e_Editer(Fenetre f)
            {
                fenetre = f;
            }

        @Override
    	public void actionPerformed(ActionEvent e)
        {
	        new TextEditorGUI().affiche();
            }
    }

    /** e_Creer */
    class e_Creer implements ActionListener
    {
        Fenetre fenetre;

        public e_Creer(Fenetre f)
            {
                fenetre = f;
            }

        @Override
    	public void actionPerformed(ActionEvent e)
        {
            String FichierSource="creercorpus.txt";
            // efface removes every component, so ecrit("") is needed to put a text area back
            // before affiche appends to it. It also leaves texte as "\n", so the shown text starts
            // with a blank line.
            fenetre.efface();
            fenetre.ecrit("");
            try {
                // The file is shown, the example page opened and the corpus window created only
                // when the file exists. Otherwise a single message line is written instead.
                if (new File(FichierSource).exists())
                {
                    fenetre.affiche(FichierSource);
                    Ouvrir.url("http://exemples.example/ExempleAnl.html");
                    new CreerCorpus().affiche();
                }
                else
                {
                    fenetre.ecrit(FichierSource+" n'existe pas !");
                }
            } catch (Exception e1) {
	        e1.printStackTrace();
            }
            // pack() makes a window displayable, so it is called only when the frame already is,
            // that is, after it has been shown and not disposed.
            if (fenetre.isDisplayable())
            {
                fenetre.pack();
            }
        }
    }

    /** e_Fabriquer */
    class e_Fabriquer implements ActionListener
    {
        Fenetre fenetre;

        public e_Fabriquer(Fenetre f)
            {
                fenetre = f;
            }

        @Override
    	public void actionPerformed(ActionEvent e)
        {
            try {
                // Receives this window and its title. An InterruptedException is only printed.
                new AppliLexi(fenetre , fenetre.titre);
            } catch (InterruptedException e1) {
		e1.printStackTrace();
            }
        }
    }

    /** e_Modifier */
    class e_Modifier implements ActionListener
    {
        Fenetre fenetre;

        public e_Modifier(Fenetre f)
            {
                fenetre = f;
            }

        @Override
    	public void actionPerformed(ActionEvent e)
        {
            // The ModifierLexique constructor itself clears this window and writes its help text
            // into it. ouvreFichier then loads fichierHumain.txt, which also becomes the file that
            // validation writes to.
            ModifierLexique ml = new ModifierLexique(fenetre);
            ml.ouvreFichier("fichierHumain.txt");
            ml.setVisible(true);
        }
    }

    /** e_Annoter */
    class e_Annoter implements ActionListener
    {
        Fenetre fenetre;

        public e_Annoter(Fenetre f)
            {
                fenetre = f;
            }

        @Override
    	public void actionPerformed(ActionEvent e)
        {

            try {
                // Any exception from building the annotation window is caught and printed, not
                // only InterruptedException.
                new AppliAnnot(fenetre , fenetre.titre);
            } catch (Exception e1) {
		e1.printStackTrace();
            }
        }
    }

    /** e_Imprimer */
    class e_Imprimer implements ActionListener
    {
        Fenetre fenetre;

        public e_Imprimer(Fenetre f)
            {
                fenetre = f;
            }

        @Override
    	public void actionPerformed(ActionEvent e)
        {
            try {
                // Prints the text area created by the latest ecrit call. JTextArea.print shows a
                // print dialog first. A PrinterException is only printed.
                fenetre.zone_texte.print();
            } catch (PrinterException e1) {
		e1.printStackTrace();
            }
        }
    }

    /** e_Quitter */
    class e_Quitter implements ActionListener
    {
        @Override
    	public void actionPerformed(ActionEvent e)
        {
	        // Ends the whole JVM, so every open window closes with it.
	        System.exit(0);
            }
    }

    /** e_Preferences */
    class e_Preferences implements ActionListener
    {
        Fenetre fenetre;

        public e_Preferences(Fenetre f)
            {
                fenetre = f;
            }

        @Override
    	public void actionPerformed(ActionEvent e)
        {
            ModifierPreferences mp = new ModifierPreferences(fenetre);
            mp.ouvreFichier("sygpath");
            mp.setVisible(true);
        }
    }

    /** e_Profil */
    class e_Profil implements ActionListener
    {
        Fenetre fenetre;

        public e_Profil(Fenetre f)
            {
                fenetre = f;
            }

        @Override
    	public void actionPerformed(ActionEvent e)
        {
            ModifierProfil mprofil = new ModifierProfil(fenetre);
            mprofil.ouvreFichier("profil.txt");
            mprofil.setVisible(true);
        }
    }

    /** e_Aide */
    class e_Aide implements ActionListener
    {
        Fenetre fenetre;

        public e_Aide(Fenetre f)
            {
                fenetre = f;
            }

        @Override
    	public void actionPerformed(ActionEvent e)
        {
            Ouvrir.url("http://zenderix.example/aide");
        }
    }

    /** e_MAJ */
    class e_MAJ implements ActionListener
    {
        Fenetre fenetre;

        public e_MAJ(Fenetre f)
            {
                fenetre = f;
            }

        @Override
    	public void actionPerformed(ActionEvent e)
        {
            Ouvrir.url("http://zenderix.example/maj");
        }
    }

    /** e_APropos */
    class e_APropos implements ActionListener
    {
        Fenetre fenetre;

        public e_APropos(Fenetre f)
            {
                fenetre = f;
            }

        @Override
    	public void actionPerformed(ActionEvent e)
        {
            // Same sequence as e_Creer: clear, re-add a text area, then show the file or a
            // not-found line, then repack.
            String FichierSource="apropos.txt";
            fenetre.efface();
            fenetre.ecrit("");

            try {
                if (new File(FichierSource).exists())
                {
                    fenetre.affiche(FichierSource);
                }
                else
                {
                    fenetre.ecrit(FichierSource+" non trouvé !");
                }
            } catch (Exception e1) {
	        e1.printStackTrace();
            }
            if (fenetre.isDisplayable())
            {
                fenetre.pack();
            }
        }
    }

    ////////////////////////////////////// fonctions ///////////////////////////
    /**
     * Constructeur
     * param1 legende de la fenetre
     * param2,3 dimension de la fenetre
     * param4,5 position de la fenetre
     */
    public Fenetre(String titre,int hauteur,int largeur,int xposition, int yposition)
    {
        super(titre); //appel du constructeur de JFrame
        this.titre=titre;
        h=hauteur;
        l=largeur;
        x=xposition;
        y=yposition;
        // Must run after h, l, x and y are assigned, because initComposant reads them for the
        // location, the text area size and the frame size.
        this.initComposant();

        JMenuBar menu = new JMenuBar();
        setJMenuBar(menu);

        JMenu m_Fichier = new JMenu("Fichier");
        menu.add(m_Fichier);

        JMenuItem m_Editer = new JMenuItem("Editer");
        m_Fichier.add(m_Editer);
        m_Editer.addActionListener(new e_Editer(this));

        JMenuItem m_Creer = new JMenuItem("Créer un corpus");
        m_Fichier.add(m_Creer);
        m_Creer.addActionListener(new e_Creer(this));

        JMenuItem m_Fabriquer = new JMenuItem("Fabriquer le lexique");
        m_Fichier.add(m_Fabriquer);
        m_Fabriquer.addActionListener(new e_Fabriquer(this));

        JMenuItem m_Modifier = new JMenuItem("Modifier le lexique");
        m_Fichier.add(m_Modifier);
        m_Modifier.addActionListener(new e_Modifier(this));

        JMenuItem m_Annoter = new JMenuItem("Annoter un fichier");
        m_Fichier.add(m_Annoter);
        m_Annoter.addActionListener(new e_Annoter(this));

        JMenuItem m_Imprimer = new JMenuItem("Imprimer");
        m_Fichier.add(m_Imprimer);
        m_Imprimer.addActionListener(new e_Imprimer(this));

        JMenuItem m_Quitter = new JMenuItem("Quitter");
        m_Fichier.add(m_Quitter);
        // The quit handler needs no reference to the window, since it exits the program.
        m_Quitter.addActionListener(new e_Quitter());

        JMenu m_Edition = new JMenu("Edition");
        menu.add(m_Edition);

        JMenuItem m_Preferences = new JMenuItem("Preferences");
        m_Edition.add(m_Preferences);
        m_Preferences.addActionListener(new e_Preferences(this));

        JMenuItem m_Profil = new JMenuItem("Profil");
        m_Edition.add(m_Profil);
        m_Profil.addActionListener(new e_Profil(this));

        JMenu m_Question = new JMenu("?");
        menu.add(m_Question);

        JMenuItem m_Aide = new JMenuItem("Aide");
        m_Question.add(m_Aide);
        m_Aide.addActionListener(new e_Aide(this));

        JMenuItem m_MAJ = new JMenuItem("Mise a jour");
        m_Question.add(m_MAJ);
        m_MAJ.addActionListener(new e_MAJ(this));

        JMenuItem m_APropos = new JMenuItem("A propos de ZendeRix");
        m_Question.add(m_APropos);
        m_APropos.addActionListener(new e_APropos(this));
    }

    /**
    * Ferme la fenetre
    */
    public void ferme()
    {
        // After dispose, isDisplayable returns false, so the guarded pack calls in the handlers do
        // nothing for this window.
        this.dispose();
    }


    /**
     * Affiche un logo alternatif
     * @param logo fichier
     */
    public void setLogo(String logo)
    {
    	this.logo=logo;
		// Toolkit.getImage loads the image lazily, so a missing file is not reported here; the
		// icon simply does not appear.
		Image image = Toolkit.getDefaultToolkit().getImage(logo);
		this.setIconImage(image);
    }


    /**
    * ecrit une chaine dans une fenetre
    * @param t le texte a afficher
    */
    public void ecrit(String t)
    {
	    // The text accumulates until efface resets texte. For example, ecrit("a") then ecrit("b")
	    // gives "a\nb\n".
	    this.texte=texte+t+'\n';

        // Sets EXIT_ON_CLOSE again, replacing the DISPOSE_ON_CLOSE that initComposant set last.
        // From the first ecrit on, closing this window ends the program.
        this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
	    // The new area gets the whole of texte, not just t. So each call redisplays every
	    // accumulated line, with h rows and l columns.
	    zone_texte = new JTextArea(this.texte,h,l);
	    zone_texte.setFont(new Font("Serif",Font.BOLD,15));
	    volet = new JScrollPane(zone_texte, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	    // Each call adds another scroll pane at CENTER. BorderLayout lays out only the component
	    // most recently added with that constraint.
	    this.add(volet,BorderLayout.CENTER);
    }

     /**
      * Parametrages
      */
	public void initComposant()
	{
 		//taille et position
		this.setLocation(x,y);

		// Starting from "" keeps the first ecrit from producing "null" at the front, because
		// concatenating a null String yields "null".
		this.texte="";
		this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
	    zone_texte = new JTextArea(h,l);
	    volet = new JScrollPane(zone_texte, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	    this.add(volet,BorderLayout.CENTER);
		this.setAlwaysOnTop(true);
		this.setResizable(true);
        // The later setting wins, so until ecrit runs, closing the window only disposes it instead
        // of exiting.
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // Width is l and height is h in pixels. A later pack() replaces this size with the
        // preferred size of the contents.
        this.setSize(this.l, this.h);
	}

 	/**
 	 * Efface le contenu de la fenetre
      */
 	public void efface()
 	{
         // Removes every child of the content pane, including the scroll pane. Text stays hidden
         // until ecrit adds a new one. The menu bar is not in the content pane, so it stays.
         this. cp.removeAll();
         this.texte="";
 	}

    /**
     * Affiche un fichier text dans une fenetre
     */
    public void affiche(String cheminFichier)
    {
        try {
			// Each line read goes through ecrit. A file of n lines therefore rebuilds the text
			// area n times, and readLine's stripped line ends are restored by ecrit.
			BufferedReader buff = new BufferedReader(new FileReader(cheminFichier, StandardCharsets.UTF_8));
			String ligne="";
			while ((ligne = buff.readLine())!= null)
		    {
		      this.ecrit(ligne);
		    }
			buff.close();
        }

	 catch (IOException ioe) {
		// On a read error, a message goes to standard output, and lines already shown stay in the
		// window.
		System.out.println("Erreur --" + ioe.toString());
	}
    }
}
