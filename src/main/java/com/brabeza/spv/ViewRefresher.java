package com.brabeza.spv;

import javax.swing.JComponent;

/**
 * Brings the window's panes up to date before a view is drawn.
 */
public class ViewRefresher
{
   public static void refresh(boolean repaint)
   {
      MainWindow window = MainWindow.instance;
      if (repaint && window != null)
      {
         ((JComponent)window.getContentPane()).revalidate();
         window.repaint();
      }
   }
}
