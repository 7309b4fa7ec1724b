package zenderix;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

/**
 * Editeur de texte simple : ouvrir un fichier du dossier de travail, le modifier et l'enregistrer
 * en UTF-8. Fermer la fenetre ne termine pas le programme.
 */
public class TextEditorGUI extends JFrame
{
    private static final long serialVersionUID = 1L;
    /**
     * 25 rows by 70 columns set the size that pack gives the window.
     */
    protected JTextArea zone_texte = new JTextArea(25, 70);
    protected JMenu m_Fichier = new JMenu("Fichier");
    /** Le fichier de ouvreFichier, ou choisi au premier enregistrement. */
    protected File fileName;

    /** L'editeur, avec Ouvrir, Enregistrer et Fermer. */
    public TextEditorGUI()
    {
        this("ZendeRix: editer");
        // The title constructor builds the window, and this one only adds the three items.
        ajouteMenu("Ouvrir", new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Starts in the current folder, but the chosen path may lie elsewhere and is kept
                // whole.
                JFileChooser choixFichier = new JFileChooser(new File("."));
                if (choixFichier.showOpenDialog(TextEditorGUI.this) == JFileChooser.APPROVE_OPTION)
                    ouvreFichier(choixFichier.getSelectedFile().getPath());
            }
        });
        ajouteMenu("Enregistrer", new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                enregistre();
            }
        });
        ajouteMenu("Fermer", new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
    }

    /** La fenetre, son texte et un menu Fichier vide. */
    protected TextEditorGUI(String titre)
    {
        super(titre);
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        this.setIconImage(Toolkit.getDefaultToolkit().getImage("logo.png"));
        this.add(new JScrollPane(zone_texte));
        JMenuBar menu = new JMenuBar();
        menu.add(m_Fichier);
        this.setJMenuBar(menu);
        // pack runs before any text is set, so the size comes from the 25x70 area.
        this.pack();
    }

    /**
     * Appends the item at the end of Fichier, so the order of calls is the order of the menu.
     */
    protected void ajouteMenu(String texte, ActionListener action)
    {
        JMenuItem item = new JMenuItem(texte);
        item.addActionListener(action);
        m_Fichier.add(item);
    }

    public void affiche()
    {
        this.setVisible(true);
    }

    public void ouvreFichier(String cheminFichier)
    {
        this.fileName = new File(cheminFichier);
        try {
            // Bytes that are invalid in UTF-8 become replacement characters. Only one \n is
            // stripped below: "a\n\n" shows as "a\n".
            String texte = new String(Files.readAllBytes(fileName.toPath()), StandardCharsets.UTF_8);
            // ecrireFichier remet la fin de ligne finale a l'enregistrement
            zone_texte.setText(texte.endsWith("\n") ? texte.substring(0, texte.length() - 1) : texte);
        } catch (IOException ioe) {
            zone_texte.setText("Erreur: ouverture du fichier impossible !");
        }
    }

    /** Le fichier ou enregistrer un texte nouveau ; null si la saisie est annulee. */
    protected File choisitFichier()
    {
        JFileChooser choixFichier = new JFileChooser(new File("."));
        if (choixFichier.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
            return choixFichier.getSelectedFile();
        return null;
    }

    protected void enregistre()
    {
        // The first save of a new text asks for a file, and later saves reuse it.
        if (fileName == null) fileName = choisitFichier();
        // On cancel nothing is written and fileName stays null, so the next save asks again.
        if (fileName == null) return;
        try {
            StringTools.ecrireFichier(zone_texte.getText(), fileName.getPath());
        } catch (IOException ioe) {
            // Errors are only printed, and the window keeps its text.
            System.out.println("Erreur --" + ioe.toString());
        }
    }
}
