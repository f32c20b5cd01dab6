/*
 * Tests loading. A file named on the command line fills the title, table and level and resource
 * boxes, and its path is saved to settings.properties. File > Open refuses a non-.mpp name and an
 * .mpp file that holds no project, and the window stays open after both. A second test starts with
 * no file and answers the startup prompt.
 */
package com.brabeza.spv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Properties;
import java.util.concurrent.FutureTask;

import org.junit.Test;

public class LoadTest
{
   @Test
   public void loadsTheFileOfTheCommandLineAndRejectsWhatIsNoProject() throws Exception
   {
      MainWindow w = Ui.loaded("baseline.mpp");
      File settings = SettingsStore.folder();
      assertTrue(w.getTitle().endsWith("baseline.mpp"));
      assertEquals(15, w.tableModel.getRowCount());
      assertEquals(5, w.levelFilter.getItemCount());
      assertEquals("4", w.levelFilter.getItemAt(4));
      assertEquals("Wade Golden", w.resourceFilter.getItemAt(1));
      assertEquals("Jon Iles", w.resourceFilter.getItemAt(2));
      assertTrue(w.reloadButton.isEnabled());
      Properties saved = new Properties();
      saved.load(new FileInputStream(new File(settings, "settings.properties")));
      assertTrue(saved.containsValue(new File(Ui.DATA + "baseline.mpp").getPath()));

      // File > Open: a wrong extension is refused and the prompt comes again.
      File text = new File(settings.getParentFile(), "notes.txt");
      Files.write(text.toPath(), "notes".getBytes());
      w.promptForFile();
      // The answering task starts before the choice is approved, because the refusal pane follows
      // from that choice.
      FutureTask<String> error = Ui.answer("OK");
      Ui.choose(text.getPath());
      // The refusal message is string 18 of the hidden strings. The prompt then shows again, which
      // is what the next choose picks a file in.
      assertEquals(Ui.string(18), error.get());

      File junk = new File(settings.getParentFile(), "x.mpp");
      Files.write(junk.toPath(), "not a project".getBytes());
      Ui.choose(junk.getPath());
      // An .mpp file holding plain text fails to load, and the error pane's message begins with
      // string 86.
      assertTrue(Ui.answer("OK").get().startsWith(Ui.string(86)));
      assertTrue(w.isShowing());
   }

   @Test
   public void promptsAtStartAndLoadsTheChosenFile() throws Exception
   {
      // With a fresh home and no arguments, the window shows the file prompt, which choose
      // answers.
      Ui.home();
      MainWindow w = Ui.start();
      Ui.choose(Ui.DATA + "sample.mpp");
      Ui.until(() -> w.fileName != null);
      assertTrue(w.getTitle().endsWith("sample.mpp"));
   }
}
