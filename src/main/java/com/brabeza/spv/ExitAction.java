/*
 * Ends the program when its action fires. It first hands the window to MainWindow.cleanResourcesOf
 * and only then calls System.exit.
 */
package com.brabeza.spv;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * File > Exit: releases resources and ends the program.
 */
public class ExitAction extends AbstractAction
{
   private final MainWindow window;

   public ExitAction(MainWindow window, String name, IconProvider iconProvider)
   {
      super(name, iconProvider.icon("exit"));
      this.window = window;
   }

   public void actionPerformed(ActionEvent e)
   {
      // Cleanup must come first, because System.exit does not return and nothing after it runs.
      MainWindow.cleanResourcesOf(window);
      System.exit(0);
   }
}
