/*
 * Reorders the model's full task list by one column's values. It then has the window reapply its
 * filters, as the filter bar's Apply button does, so the table and chart follow the new order.
 */
package com.brabeza.spv;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JTable;

/**
 * Puts the tasks in the order of one column's values;
 * the table and the chart then show them in that order.
 */
public class TaskSorter
{
   public static void sort(int column, JTable table, TaskTableModel model)
   {
      Object[][] pairs = new Object[model.tasks.size()][];
      for (int i = 0; i < pairs.length; i++)
      {
         // Each task is paired with its key, so the sort moves the keys and tasks together.
         pairs[i] = new Object[] {model.cell(i, column), model.tasks.elementAt(i)};
      }
      Arrays.sort(pairs, new Comparator()
      {
         public int compare(Object a, Object b)
         {
            Comparable x = (Comparable)((Object[])a)[0];
            Comparable y = (Comparable)((Object[])b)[0];
            if (x == null || y == null)
            {
               // A null key sorts before any non-null one, and two nulls count as equal.
               // Arrays.sort on objects is stable, so tasks with equal keys keep their earlier
               // order.
               return (x == null ? 0 : 1) - (y == null ? 0 : 1);
            }
            return x.compareTo(y);
         }
      });
      Vector order = new Vector();
      for (int i = 0; i < pairs.length; i++)
      {
         order.addElement(pairs[i][1]);
      }
      // Replaces the list rather than changing it in place. The model's cached shown rows still
      // hold indices into the old order.
      model.tasks = order;
      MainWindow.instance.applyFilters();
   }
}
