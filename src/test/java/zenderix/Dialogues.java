package zenderix;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Drives the windows as a user would: a menu item clicked on the event thread, then the modal
 * dialogs that it opens. The tests run in target/travail, a copy of the working folder.
 */
final class Dialogues
{
    /** Clicks the menu item without waiting; the latch opens once its job has returned. */
    static CountDownLatch clique(JFrame fenetre, String texte)
    {
        // The item is found before the click is queued, so a missing menu fails in the test
        // thread.
        final JMenuItem item = item(fenetre, texte);
        final CountDownLatch fini = new CountDownLatch(1);
        // invokeLater leaves the test thread free to answer the modal dialogs the job opens.
        SwingUtilities.invokeLater(() -> {
            // finally opens the latch even when the job throws, so attendFin does not wait the
            // full minute.
            try { item.doClick(0); } finally { fini.countDown(); }
        });
        return fini;
    }

    /** Clicks the menu item and waits for its job. */
    static void cliqueEtAttend(JFrame fenetre, String texte) throws Exception
    {
        // Use only for jobs that open no modal dialog, since invokeAndWait would block until it
        // closed.
        SwingUtilities.invokeAndWait(() -> item(fenetre, texte).doClick(0));
    }

    static void attendFin(CountDownLatch fini) throws InterruptedException
    {
        // Fails after 60 seconds rather than hanging the build.
        if (!fini.await(60, TimeUnit.SECONDS)) throw new AssertionError("le travail ne finit pas");
    }

    static JMenuItem item(JFrame fenetre, String texte)
    {
        // Searches the direct items of each menu only, so items inside submenus are not found.
        for (int i = 0; i < fenetre.getJMenuBar().getMenuCount(); i++)
            for (Component c : fenetre.getJMenuBar().getMenu(i).getMenuComponents())
                if (c instanceof JMenuItem && texte.equals(((JMenuItem) c).getText())) return (JMenuItem) c;
        throw new AssertionError("pas de menu " + texte);
    }

    /** The first showing component of that type, waited for. */
    static <T extends Component> T attend(Class<T> type) throws InterruptedException
    {
        // 600 tries of 50 ms each: up to 30 seconds.
        for (int essai = 0; essai < 600; essai++) {
            for (Window w : Window.getWindows()) {
                T t = cherche(w, type);
                // getWindows also lists hidden windows, so only a showing one counts.
                if (t != null && w.isShowing()) return t;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("pas de " + type.getSimpleName() + " a l'ecran");
    }

    private static <T> T cherche(Component c, Class<T> type)
    {
        if (type.isInstance(c)) return type.cast(c);
        if (c instanceof Container)
            for (Component enfant : ((Container) c).getComponents()) {
                T t = cherche(enfant, type);
                if (t != null) return t;
            }
        return null;
    }

    /** Approves the next file dialog with these files of the working folder. */
    static void choisit(String... noms) throws Exception
    {
        final JFileChooser choix = attend(JFileChooser.class);
        final File[] fichiers = new File[noms.length];
        // Absolute paths resolve names against the current folder, target/travail.
        for (int i = 0; i < noms.length; i++) fichiers[i] = new File(noms[i]).getAbsoluteFile();
        SwingUtilities.invokeAndWait(() -> {
            // A multi-selection chooser takes the whole list, and otherwise only the first name is
            // used.
            if (choix.isMultiSelectionEnabled()) choix.setSelectedFiles(fichiers);
            else choix.setSelectedFile(fichiers[0]);
            // Closes the dialog as its approve button would.
            choix.approveSelection();
        });
    }

    /** What a new main window shows once the first file dialog of the menu's job is cancelled. */
    static String annuleLeChoix(String menu) throws Exception
    {
        Fenetre fenetre = fenetre();
        CountDownLatch fini = clique(fenetre, menu);
        // Cancels the first chooser that the job opens.
        SwingUtilities.invokeAndWait(attend(JFileChooser.class)::cancelSelection);
        attendFin(fini);
        return fenetre.texte;
    }

    /** Answers the next question, returning its message. */
    static Object repond(int reponse) throws Exception
    {
        final JOptionPane question = attend(JOptionPane.class);
        // Setting the value closes the option dialog with that answer.
        SwingUtilities.invokeAndWait(() -> question.setValue(reponse));
        return question.getMessage();
    }

    static String lit(String fichier) throws Exception
    {
        return new String(Files.readAllBytes(new File(fichier).toPath()), StandardCharsets.UTF_8);
    }

    /** What Fenetre shows after efface, ecrit("") and affiche(fichier). */
    static String affichage(String fichier) throws Exception
    {
        // CRLF is folded to \n so the file compares with the window's text.
        return "\n" + lit(fichier).replace("\r\n", "\n");
    }

    static Fenetre fenetre()
    {
        // A fresh window for each test, so texte holds only this test's output.
        Fenetre fenetre = new Fenetre("ZendeRix", 30, 60, 0, 0);
        fenetre.setVisible(true);
        return fenetre;
    }
}
