/*
 * Checks that a started window shows its menus, bars, split pane, table and chart, and writes
 * spv.log. The test then moves, resizes and sets the divider, and calls the move and resize
 * handlers. A second window on the same file must come back with the same bounds and divider.
 */
package com.brabeza.spv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.io.File;
import java.util.concurrent.FutureTask;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class StartTest
{
   @Test
   public void startsWithItsPanesAndRemembersItsGeometry() throws Exception
   {
      MainWindow w = Ui.loaded("baseline.mpp");
      assertTrue(w.isShowing());
      assertEquals(3, w.getJMenuBar().getMenuCount());
      assertTrue(w.actionBar.isShowing() && w.filterBar.isShowing() && w.splitPane.isShowing());
      assertTrue(MainWindow.taskTable.isShowing() && w.outlineView.chartPanel().isShowing());
      assertNotNull(MainWindow.logHandler);
      assertTrue(new File(SettingsStore.folder(), "spv.log").exists());

      w.setBounds(60, 70, 900, 640);
      // The pause gives the window time to take its new bounds before the handlers read them.
      Thread.sleep(500);
      SwingUtilities.invokeAndWait(() -> w.splitPane.setDividerLocation(333));
      // The handlers are called directly with null events, so they must not need the event.
      w.componentMoved(null);
      w.componentResized(null);

      FutureTask<String> nag = Ui.answer("Continue");
      MainWindow again = new MainWindow(Ui.DATA + "baseline.mpp");
      nag.get();
      assertEquals(new Rectangle(60, 70, 900, 640), again.getBounds());
      assertEquals(333, again.splitPane.getDividerLocation());
   }
}
