package com.brabeza.spv;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * File > Check for Updates, Ctrl+P and its tool bar button.
 */
public class HelpAction extends AbstractAction
{
   private final MainWindow window;

   public HelpAction(MainWindow window, String name, Icon icon)
   {
      super(name, icon);
      this.window = window;
   }

   public void actionPerformed(ActionEvent e)
   {
      window.checkForUpdates();
   }
}
