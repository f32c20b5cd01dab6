/*
 * Reapplies the main window's filters when the filter bar's Apply button is pressed. TaskSorter
 * ends with the same call.
 */
package com.brabeza.spv;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The filter bar's Apply button.
 */
public class ReloadAction implements ActionListener
{
   private final MainWindow window;

   public ReloadAction(MainWindow window)
   {
      this.window = window;
   }

   public void actionPerformed(ActionEvent e)
   {
      window.applyFilters();
   }
}
