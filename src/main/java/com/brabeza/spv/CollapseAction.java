/*
 * Tells the main window to step its view, passing true. ExpandAction makes the same call with
 * false, so the two buttons move in opposite directions.
 */
package com.brabeza.spv;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * The tool bar's Previous View button.
 */
public class CollapseAction extends AbstractAction
{
   private final MainWindow window;

   public CollapseAction(MainWindow window, String name, Icon icon)
   {
      super(name, icon);
      this.window = window;
   }

   public void actionPerformed(ActionEvent e)
   {
      window.stepView(true);
   }
}
