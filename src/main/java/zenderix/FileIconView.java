package zenderix;

import java.io.File;

import javax.swing.Icon;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.filechooser.FileView;

/**
 * Donne l'icone aux fichiers qu'accepte le filtre ; les autres prennent celle d'une autre vue, ou
 * l'icone par defaut.
 */
public class FileIconView extends FileView
{
    private FileNameExtensionFilter filtre;
    private Icon icone;
    private FileView autre;

    public FileIconView(FileNameExtensionFilter filtre, Icon icone)
    {
        this.filtre = filtre;
        this.icone = icone;
    }

    public FileIconView(FileNameExtensionFilter filtre, Icon icone, FileView autre)
    {
        this(filtre, icone);
        this.autre = autre;
    }

    @Override
    public Icon getIcon(File f)
    {
        // isFile keeps folders out, because an extension filter accepts every folder.
        if (f.isFile() && filtre.accept(f)) return icone;
        // A null icon lets the chooser's look and feel draw its default icon.
        return (autre != null) ? autre.getIcon(f) : null;
    }
}
