/*
 * Checks FileManagerHelper.loadFilesFromPath against a JUnit temporary folder that exists only for
 * the test. Two newly created files must come back as exactly that set, in any order. A subfolder
 * that was never created must give an empty result.
 */
package pixel.photo.pro.helpers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * FileManagerHelper.loadFilesFromPath: the folder's files; none for a missing folder.
 */
public class FileManagerHelperTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void loadFilesFromPath() throws Exception {
        File a = folder.newFile("a.jpg"), b = folder.newFile("b.jpg");
        // Both sides become sets, so the order of the returned files does not matter.
        assertEquals(new HashSet<>(Arrays.asList(a, b)),
                new HashSet<>(FileManagerHelper.loadFilesFromPath(folder.getRoot())));
        assertTrue(FileManagerHelper.loadFilesFromPath(new File(folder.getRoot(), "missing")).isEmpty());
    }
}
