/*
 * Tests how the window reacts to the licence file in a fresh settings home: none, text that is no
 * licence, or a wrong key. Each case starts a MainWindow on sample.mpp and answers the nag pane
 * when one is expected. It then waits for the load and checks the nag message or the rows shown.
 */
package com.brabeza.spv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;
import java.util.concurrent.FutureTask;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class LicenseTest
{
   /**
    * A null licence writes no file. A null nagAnswer means no pane is expected, so none is
    * answered and nagText goes unused.
    */
   private static MainWindow open(String licence, String nagAnswer, String nagText) throws Exception
   {
      File settings = Ui.home();
      if (licence != null)
      {
         settings.mkdirs();
         // The licence file's name is string 0 of the window's hidden strings, read through
         // Ui.string.
         Files.write(new File(settings, Ui.string(0)).toPath(), licence.getBytes("UTF-8"));
      }
      // The answering task starts before the constructor, so it is already polling when the nag
      // appears.
      FutureTask<String> nag = nagAnswer == null ? null : Ui.answer(nagAnswer);
      MainWindow w = new MainWindow(Ui.DATA + "sample.mpp");
      if (nag != null)
      {
         assertTrue(nag.get().contains(nagText));
      }
      Ui.until(() -> w.fileName != null);
      return w;
   }

   @Test
   public void withoutALicenceTheNagComesAndTwentyTasksShow() throws Exception
   {
      MainWindow w = open(null, "Continue", "not registered");
      // 23 tasks are read, but getRowCount gives 20, so without a licence only twenty of them
      // show.
      assertEquals(23, w.tableModel.tasks.size());
      assertEquals(20, w.tableModel.getRowCount());

      // Help > License Key...: the nag again, then the file loads anew.
      Vector before = w.tableModel.tasks;
      JMenuItem key = w.getJMenuBar().getMenu(2).getItem(0);
      FutureTask<String> nag = Ui.answer("Continue");
      SwingUtilities.invokeLater(key::doClick);
      assertTrue(nag.get().contains("not registered"));
      // Comparing the tasks vector by identity with before proves the file was read again, not
      // just redrawn.
      Ui.until(() -> w.tableModel.tasks != before && w.tableModel.getRowCount() == 20);
   }

   @Test
   public void aDamagedLicenceIsToldApart() throws Exception
   {
      open("no licence here", "Continue", "damaged");
   }

   @Test(timeout = 30000)
   public void aWrongKeyGetsNoNagAndStillTwentyTasks() throws Exception
   {
      MainWindow w = open("Licensee: Test User\nKey: 0000-0000-0000-0000\n", null, null);
      assertEquals(20, w.tableModel.getRowCount());
   }
}
