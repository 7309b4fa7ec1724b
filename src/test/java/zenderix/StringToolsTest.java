/*
 * Checks two StringTools routines on files written into the working directory: inserting an
 * annotation into a text file, and collecting subject lemmas from XML.
 */
package zenderix;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;

public class StringToolsTest
{
    @Test
    public void lAnnotationRecritLesAccentsTelsQuels() throws Exception
    {
        StringTools.ecrireFichier("café chaud\nsecond é", "annote.txt");
        // Offset 0 puts the marker before the first character, and both é must come back
        // unchanged.
        StringTools.annoteFichierTexte("annote.txt", 0, "annote.tmp", "x");
        assertEquals(" (definition: x) café chaud\nsecond é", Dialogues.lit("annote.txt"));
    }

    @Test
    public void unSujetQuiFermeLeBlocDUnAutreEstLuAussi() throws Exception
    {
        StringTools.ecrireFichier("<node fonction=\"suj\">\n<node isleaf=\"true\" lemme=\"chat\"/>\n"
            + "<node fonction=\"suj\">\n<node isleaf=\"true\" lemme=\"souris\"/>\n</node>", "sujets.xml");
        StringTools.recupereSujet("sujets.xml");
        Field sujets = StringTools.class.getDeclaredField("listeSujet");
        sujets.setAccessible(true);
        // listeSujet is static, hence get(null); one </node> closes both subject blocks, yet both
        // lemmas must appear in order.
        assertEquals(Arrays.asList("chat", "souris"), sujets.get(null));
    }
}
