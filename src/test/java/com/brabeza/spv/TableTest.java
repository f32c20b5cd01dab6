/*
 * Tests the task table of baseline.mpp, loaded once for the class. It checks the values the model
 * gives per column and how the renderers show them. It also checks that a click on a summary's
 * icon hides and restores its subtasks, and that the sort menu orders rows by name and back to ID
 * order.
 */
package com.brabeza.spv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class TableTest
{
   static MainWindow w;

   @BeforeClass
   public static void start() throws Exception
   {
      w = Ui.loaded("baseline.mpp");
   }

   @Test
   public void showsEachKindOfCellReadably() throws Exception
   {
      TaskTableModel m = w.tableModel;
      assertEquals("Name", MainWindow.taskTable.getColumnModel().getColumn(1).getHeaderValue());
      // GregorianCalendar months count from 0, so month 7 is August: 2006-08-24 08:00, matching
      // the rendered text below.
      assertEquals(new GregorianCalendar(2006, 7, 24, 8, 0).getTime(), m.getValueAt(1, 2));
      // Column 5 holds the percentage as a number; the renderer adds the sign, so 57 shows as
      // "57%".
      assertEquals(57, m.getValueAt(1, 5));
      assertEquals("Jon Iles, Wade Golden", m.getValueAt(6, 6));
      // assertSame requires the Boolean.TRUE constant itself, not just an equal value; its
      // renderer shows "Yes".
      assertSame(Boolean.TRUE, m.getValueAt(7, 9));
      assertEquals("2.2.1.1", m.getValueAt(14, 10));
      assertEquals("57%", text(1, 5));
      assertEquals("2006-08-24 08:00", text(1, 2));
      assertEquals("Yes", text(7, 9));
   }

   private static String text(int row, int column)
   {
      // prepareRenderer sets up the cell's renderer and returns it. The cast holds for
      // JLabel-based renderers such as DefaultTableCellRenderer.
      return ((JLabel)MainWindow.taskTable.prepareRenderer(
         MainWindow.taskTable.getCellRenderer(row, column), row, column)).getText();
   }

   @Test
   public void aClickOnTheIconTogglesASummary() throws Exception
   {
      // Base Task, row 1, outline level 1: its icon lies 10 px into the Name column.
      int x = MainWindow.taskTable.getColumn(ColumnIds.ids[0]).getWidth() + 10 + 3;
      // One row height plus 5 px lands inside row 1, while x already lies 3 px into the icon.
      int y = MainWindow.taskTable.getRowHeight() + 5;
      click(x, y);
      // Collapsing ID 1 drops IDs 2 to 7, which are its subtasks in this file; the second click
      // brings all 15 rows back.
      assertEquals(Arrays.asList(0, 1, 8, 9, 10, 11, 12, 13, 14), Ui.ids(w));
      click(x, y);
      assertEquals(15, w.tableModel.getRowCount());
   }

   private static void click(int x, int y) throws Exception
   {
      // The event goes straight to the window's mouseClicked on the event thread, as a single
      // click at (x, y) in table coordinates.
      SwingUtilities.invokeAndWait(() -> w.mouseClicked(new MouseEvent(MainWindow.taskTable,
         MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false)));
   }

   @Test
   public void sortsByNameAndBack() throws Exception
   {
      // Item 2 of the first menu is the sort-order submenu; its item 0 sorts by name and item 1
      // restores ID order.
      JMenu sortOrder = (JMenu)w.getJMenuBar().getMenu(0).getItem(2);
      SwingUtilities.invokeAndWait(() -> sortOrder.getItem(0).doClick());
      List<String> names = new ArrayList<String>();
      for (int row = 0; row < w.tableModel.getRowCount(); row++)
      {
         names.add(String.valueOf(w.tableModel.getValueAt(row, 1)));
      }
      assertEquals("Base Task", names.get(1));
      assertEquals("Subtask B1a", names.get(14));
      // Row 0 stays first, so only rows 1 to 14 are checked against their natural String order.
      List<String> sorted = new ArrayList<String>(names.subList(1, 15));
      sorted.sort(null);
      assertEquals(sorted, names.subList(1, 15));

      SwingUtilities.invokeAndWait(() -> sortOrder.getItem(1).doClick());
      assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14), Ui.ids(w));
   }
}
