/*
 * Editor window for a lexicon file. It loads a UTF-8 file into an editable pane and offers copy,
 * cut, paste, select-all and clear through both buttons and menu items. Validation writes the text
 * back to the last file opened successfully, then starts ReduireLexique with the parent window.
 * The constructor that takes a Fenetre first clears that window and shows modifierLexique.txt
 * there. Cancel hides the editor and writes a cancellation line into the parent. Both of these
 * handlers work through the parent set by that constructor.
 */
package zenderix;

import java.awt.Color;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;

public class ModifierLexique extends JFrame {

	private static final long serialVersionUID = 1L;
	/**
	 * Save target for validation. It keeps this default until ouvreFichier reads a file
	 * successfully.
	 */
	private File fileName = new File("fichierGN.txt");
    private Fenetre fenetre;
	protected String logo;


    /**
     * Builds the form without a parent window. fenetre stays null.
     */
    public ModifierLexique() {
        initComponents();
    }


    /**
     * Constructeur
     * @param fenetre parente
     */
    public ModifierLexique(Fenetre fenetre) {
        this.fenetre = fenetre;
        // Effacement
        this.fenetre.efface();
        this.fenetre.ecrit("");
        // Affichage
        this.fenetre.affiche("modifierLexique.txt");
        if (this.fenetre.isDisplayable())
            {
                this.fenetre.pack();
            }
        initComponents();
    }

    /**
     * Sets the icon of this editor frame, using the same lazy Toolkit loading as Fenetre.setLogo.
     */
    public void setLogo(String logo)
    {
    	this.logo=logo;
		Image image = Toolkit.getDefaultToolkit().getImage(logo);
		this.setIconImage(image);
    }


   //ouverture d'un fichier contenu dans le chemin du parametre
   public void ouvreFichier(String cheminfichier)
    {
		// Reads lines while the reader reports ready and appends "\n" after each one, so a file
		// holding "a\nb" is shown as "a\nb\n".
		StringBuilder stringBuilder=new StringBuilder();

		try
		{
			BufferedReader reader=new BufferedReader(new FileReader(cheminfichier, StandardCharsets.UTF_8));
			while (reader.ready())
			{
				stringBuilder.append(reader.readLine()+"\n");
			}
			reader.close();
			// The pane text is replaced only after the whole read succeeds.
			editPane.setText(stringBuilder.toString());
			// fileName changes only on success. A failed open keeps the previous save target while
			// the pane shows the error line.
			this.fileName=new File(cheminfichier);

		} catch (IOException ioe) {
			editPane.setText("Erreur: ouverture du fichier impossible !");
        }
  }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // The icon is set before any component is created. pack() at the end of this method then
        // sizes the frame.
        setLogo("logo.png");
        copyButton = new JButton();
        jScrollPane1 = new JScrollPane();
        editPane = new JEditorPane();
        cutButton = new JButton();
        pasteButton = new JButton();
        selectAllButton = new JButton();
        clearButton = new JButton();
        jMenuBar1 = new JMenuBar();
        jMenu1 = new JMenu();
        cancelMenu = new JMenuItem();
        validateMenu = new JMenuItem();
        jMenu2 = new JMenu();
        copyMenu = new JMenuItem();
        cutMenu = new JMenuItem();
        pasteMenu = new JMenuItem();
        selectAllMenu = new JMenuItem();
        clearMenu = new JMenuItem();
        jSeparator1 = new JSeparator();
        helpMenu = new JMenuItem();

        // Closing this editor with the window button ends the whole program, whereas the Annuler
        // item only hides it.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setTitle("ZendeRix: modifier le lexique");
        setName("mainFrame"); // NOI18N

        copyButton.setText("Copier");
        copyButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                copyButtonActionPerformed(evt);
            }
        });

        // Removes the horizontal scroll bar from the editor's scroll area, so only vertical
        // scrolling is offered.
        jScrollPane1.setHorizontalScrollBar(null);

        // A light background colour, with 20-pixel side margins and 3-pixel top and bottom margins
        // inside the edited text.
        editPane.setBackground(new Color(250, 250, 242));
        editPane.setMargin(new Insets(3, 20, 3, 20));
        jScrollPane1.setViewportView(editPane);

        cutButton.setText("Couper");
        cutButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cutButtonActionPerformed(evt);
            }
        });

        pasteButton.setText("Coller");
        pasteButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                pasteButtonActionPerformed(evt);
            }
        });

        selectAllButton.setText("Selectionner tout");
        selectAllButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                selectAllButtonActionPerformed(evt);
            }
        });

        clearButton.setText("Effacer tout");
        clearButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                clearButtonActionPerformed(evt);
            }
        });

        jMenu1.setText("Fichier");

        cancelMenu.setText("Annuler");
        cancelMenu.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cancelMenuActionPerformed(evt);
            }
        });
        jMenu1.add(cancelMenu);

        // Ctrl+O triggers validation, which saves the text and starts the lexicon reduction.
        validateMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK));
        validateMenu.setText("Valider les modifications");
        validateMenu.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                validateMenuActionPerformed(evt);
            }
        });
        jMenu1.add(validateMenu);

        jMenuBar1.add(jMenu1);

        jMenu2.setText("Edit");

        copyMenu.setText("Copier");
        copyMenu.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                copyMenuActionPerformed(evt);
            }
        });
        jMenu2.add(copyMenu);

        cutMenu.setText("Couper");
        cutMenu.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cutMenuActionPerformed(evt);
            }
        });
        jMenu2.add(cutMenu);

        pasteMenu.setText("Coller");
        pasteMenu.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                pasteMenuActionPerformed(evt);
            }
        });
        jMenu2.add(pasteMenu);

        selectAllMenu.setText("Selectionner tout");
        selectAllMenu.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                selectAllMenuActionPerformed(evt);
            }
        });
        jMenu2.add(selectAllMenu);

        clearMenu.setText("Clear");
        clearMenu.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                clearMenuActionPerformed(evt);
            }
        });
        jMenu2.add(clearMenu);
        jMenu2.add(jSeparator1);

        helpMenu.setText("Aide pour modifier le lexique");
        helpMenu.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                helpMenuActionPerformed(evt);
            }
        });
        jMenu2.add(helpMenu);

        jMenuBar1.add(jMenu2);

        setJMenuBar(jMenuBar1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the scroll pane starts at a default width of 485 and can grow without
        // limit, with container gaps on both sides. The five buttons sit in one left-aligned row.
        // The first nested sequential group holds only a gap.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 485, Short.MAX_VALUE)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED))
                        .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                            .addComponent(copyButton)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(cutButton)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(pasteButton)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(selectAllButton)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(clearButton))))
                .addContainerGap())
        );
        // Vertically, the button row comes first, aligned on the text baseline. An empty parallel
        // group and two related gaps follow, then the scroll pane, which starts at 323 pixels high
        // and takes any extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(copyButton)
                    .addComponent(cutButton)
                    .addComponent(pasteButton)
                    .addComponent(selectAllButton)
                    .addComponent(clearButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 323, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Sizes the frame to the preferred sizes given by the group layout.
        pack();
    }

    /**
     * The button and menu handlers below call the matching JEditorPane clipboard or selection
     * operation directly, so each button and its menu item behave the same.
     */
    private void copyButtonActionPerformed(ActionEvent evt) {
        editPane.copy();
    }

    private void cutButtonActionPerformed(ActionEvent evt) {
        editPane.cut();
    }

    private void pasteButtonActionPerformed(ActionEvent evt) {
        editPane.paste();
    }

    private void selectAllButtonActionPerformed(ActionEvent evt) {
        editPane.selectAll();
    }

    private void copyMenuActionPerformed(ActionEvent evt) {
        editPane.copy();
    }

    private void cutMenuActionPerformed(ActionEvent evt) {
        editPane.cut();
    }

    private void pasteMenuActionPerformed(ActionEvent evt) {
        editPane.paste();
    }

    private void selectAllMenuActionPerformed(ActionEvent evt) {
        editPane.selectAll();
    }

    private void helpMenuActionPerformed(ActionEvent evt) {
		// Replaces the editor content with the help file, read the same way as in ouvreFichier.
		// fileName is not changed, so the save target stays the lexicon file.
		StringBuilder stringBuilder=new StringBuilder();

		try
		{
			BufferedReader reader=new BufferedReader(new FileReader("modifierLexique.txt", StandardCharsets.UTF_8));
			while (reader.ready())
			{
				stringBuilder.append(reader.readLine()+"\n");
			}
			reader.close();
			editPane.setText(stringBuilder.toString());

		} catch (IOException ioe) {
			editPane.setText("fichier modifierLexique.txt non trouvé !");
        }
    }

    private void cancelMenuActionPerformed(ActionEvent evt) {
    	// The editor is only hidden, not disposed, so its state remains in the frame object.
    	setVisible(false);

        // On efface
        fenetre.efface();
        fenetre.ecrit("");
        fenetre.ecrit("*** Modification du lexique annulée ***");

        if (fenetre.isDisplayable())
        {
            fenetre.pack();
        }

    }

    private void validateMenuActionPerformed(ActionEvent evt) {
        // Hidden, and the edited text saved, before ReduireLexique is built; an interruption
        // during that step is only printed.
        setVisible(false);
        try {
			// Writes the whole pane text to the current save target. If this throws IOException,
			// ReduireLexique is not created and the error is only printed.
			StringTools.ecrireFichier(editPane.getText(), fileName.getPath());
			new ReduireLexique(fenetre , "*** Réduction du lexique ***");
		} catch (InterruptedException | IOException e1) {
			e1.printStackTrace();
		}
    }

    private void clearButtonActionPerformed(ActionEvent evt) {
        editPane.setText("");
    }

    private void clearMenuActionPerformed(ActionEvent evt) {
        editPane.setText("");
    }

    // Variables declaration
    private JButton clearButton;
    private JMenuItem clearMenu;
    private JButton copyButton;
    private JMenuItem copyMenu;
    private JButton cutButton;
    private JMenuItem cutMenu;
    /**
     * The single document that every button, menu handler and file load in this class reads or
     * replaces.
     */
    private JEditorPane editPane;
    private JMenuItem helpMenu;
    private JMenu jMenu1;
    private JMenu jMenu2;
    private JMenuBar jMenuBar1;
    private JScrollPane jScrollPane1;
    private JSeparator jSeparator1;
    private JButton pasteButton;
    private JMenuItem pasteMenu;
    private JButton selectAllButton;
    private JMenuItem selectAllMenu;
    private JMenuItem validateMenu;
    private JMenuItem cancelMenu;
    // End of variables declaration

}
