package zenderix;

import java.io.File;

import javax.swing.Icon;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.filechooser.FileView;

/**
 * Donne l'icone aux fichiers qu'accepte le filtre ; les autres gardent l'icone par defaut.
 */
public class FileIconView extends FileView
{
    private FileNameExtensionFilter filtre;
    private Icon icone;

    public FileIconView(FileNameExtensionFilter filtre, Icon icone)
    {
        this.filtre = filtre;
        this.icone = icone;
    }

    @Override
    public Icon getIcon(File f)
    {
        return (f.isFile() && filtre.accept(f)) ? icone : null;
    }
}
