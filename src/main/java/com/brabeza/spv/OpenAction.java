package com.brabeza.spv;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * File > Open..., Ctrl+O and the tool bar's Open button.
 */
public class OpenAction extends AbstractAction
{
   private final MainWindow window;

   public OpenAction(MainWindow window, String name, Icon icon)
   {
      super(name, icon);
      this.window = window;
   }

   public void actionPerformed(ActionEvent e)
   {
      window.promptForFile();
   }
}
