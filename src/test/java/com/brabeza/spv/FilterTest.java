/*
 * Loads baseline.mpp once for the class. It then checks, through the window's type, flag, date,
 * level and resource boxes, which task IDs stay in the table for each choice.
 */
package com.brabeza.spv;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class FilterTest
{
   static MainWindow w;

   @BeforeClass
   public static void start() throws Exception
   {
      w = Ui.loaded("baseline.mpp");
   }

   /** Chooses a filter item of each box by index, the resource by name, and applies them. */
   private static List<Integer> filter(int type, int flag, int date, int level, Object resource)
      throws Exception
   {
      // The selections and the reload click run together on the event thread. invokeAndWait
      // returns only after the click has been handled there, so Ui.ids reads the table after the
      // new filters apply.
      SwingUtilities.invokeAndWait(() -> {
         w.typeFilter.setSelectedIndex(type);
         w.flagFilter.setSelectedIndex(flag);
         w.dateFilter.setSelectedIndex(date);
         w.levelFilter.setSelectedIndex(level);
         w.resourceFilter.setSelectedItem(resource);
         w.reloadButton.doClick();
      });
      return Ui.ids(w);
   }

   @Test
   public void eachFilterShowsItsTasks() throws Exception
   {
      // Item 0 of the resource box, with every other box at index 0, leaves all 15 tasks showing,
      // as the last assertion checks.
      Object all = w.resourceFilter.getItemAt(0);
      assertEquals(Arrays.asList(2, 3), filter(3, 0, 0, 0, all));
      assertEquals(Arrays.asList(4, 6, 7, 8, 9, 10, 11, 12, 13, 14), filter(4, 0, 0, 0, all));
      assertEquals(Arrays.asList(0, 1, 5, 6, 7), filter(0, 1, 0, 0, all));
      assertEquals(Arrays.asList(0, 1, 8), filter(0, 0, 0, 1, all));
      assertEquals(Arrays.asList(3, 4, 6), filter(0, 0, 0, 0, "Jon Iles"));
      // Flag and resource filters combine: ID 6 is the only task in both the flag-1 list (0, 1, 5,
      // 6, 7) and this resource's list (3, 4, 6).
      assertEquals(Arrays.asList(6), filter(0, 1, 0, 0, "Jon Iles"));
      for (int date = 1; date <= 4; date++)
      {
         assertEquals(Collections.emptyList(), filter(0, 0, date, 0, all));
      }
      assertEquals(15, filter(0, 0, 0, 0, all).size());
   }
}
