package com.brabeza.spv;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Name and icon of the sort order submenu, which never fires.
 */
public class ViewMenuAction extends AbstractAction
{
   public ViewMenuAction(MainWindow window, String name, IconProvider iconProvider)
   {
      super(name, iconProvider.icon("sort"));
   }

   public void actionPerformed(ActionEvent e)
   {
   }
}
