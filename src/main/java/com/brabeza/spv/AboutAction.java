/*
 * Runs the main window's project information display when this action fires, such as from the View
 * menu entry the comment names.
 */
package com.brabeza.spv;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * View > Project Information.
 */
public class AboutAction extends AbstractAction
{
   private final MainWindow window;

   public AboutAction(MainWindow window, String name)
   {
      super(name);
      this.window = window;
   }

   public void actionPerformed(ActionEvent e)
   {
      window.showProjectInformation();
   }
}
